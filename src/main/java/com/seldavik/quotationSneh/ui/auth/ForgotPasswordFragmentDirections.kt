/*
 * Builds the navigation action from the forgot-password screen to the OTP screen and puts the
 * email into the argument bundle under the "email" key. The private constructor and the private
 * data class leave the companion factory as the only way to create it.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class ForgotPasswordFragmentDirections private constructor() {
    /**
     * If no email is given, it falls back to "default". Being a data class, two actions with the
     * same email compare equal.
     */
    private data class ActionForgotPasswordFragmentToVerifyOtpFragment(val email: String = "default") : NavDirections {
        override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_verifyOtpFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun actionForgotPasswordFragmentToVerifyOtpFragment(email: String = "default"): NavDirections = ActionForgotPasswordFragmentToVerifyOtpFragment(email)
    }
}
