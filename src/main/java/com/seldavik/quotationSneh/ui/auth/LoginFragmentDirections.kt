/*
 * Provides the login-to-forgot-password navigation as an action with no arguments, created only
 * through the companion because the constructor is private.
 */
package com.seldavik.quotationSneh.ui.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToForgotPasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment)
    }
}
