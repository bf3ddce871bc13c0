/*
 * Exposes a single argument-free navigation action from the change-password screen to the login
 * screen; the class itself cannot be instantiated.
 */
package com.seldavik.quotationSneh.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class ChangePasswordFragmentDirections private constructor() {
  companion object {
    fun actionChangePasswordFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changePasswordFragment_to_loginFragment)
  }
}
