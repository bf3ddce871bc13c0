/*
 * Builds the navigation action from the code screen to the change-password screen and stores the
 * auth token in the arguments under "auth_token".
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

/**
 * The private constructor means callers get an action only through the companion factory.
 */
class VerifyOtpFragmentDirections private constructor() {
  private data class ActionVerifyOtpFragmentToChangePasswordFragment(
    val authToken: String = "default"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_verifyOtpFragment_to_changePasswordFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("auth_token", this.authToken)
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so the private data class stays hidden from callers.
     */
    fun actionVerifyOtpFragmentToChangePasswordFragment(authToken: String = "default"): NavDirections
        = ActionVerifyOtpFragmentToChangePasswordFragment(authToken)
  }
}
