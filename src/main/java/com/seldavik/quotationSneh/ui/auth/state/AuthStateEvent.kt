/*
 * Models each authentication request as one subtype of a sealed class, carrying the inputs that
 * request needs and a fixed failure message from errorInfo. Because the class is sealed, a when
 * over AuthStateEvent can cover every case without an else branch.
 */
package com.seldavik.quotationSneh.ui.auth.state

import com.seldavik.quotationSneh.util.StateEvent

sealed class AuthStateEvent: StateEvent
{

    data class LoginAttemptEvent(
        val email: String,
        val password: String
    ) : AuthStateEvent()
    {
        override fun errorInfo(): String
        {
            return "Login attempt failed."
        }

        /**
         * Overriding toString replaces the data class default, which would print the email and
         * password, with a fixed name.
         */
        override fun toString(): String
        {
            return "LoginAttemptEvent"
        }
    }

    // Carries no data, so it is a plain class and each instance is equal only to itself.
    class CheckPreviousAuthUser : AuthStateEvent()
    {
        override fun errorInfo(): String
        {
            return "Error checking for previously authenticated user."
        }

        override fun toString(): String
        {
            return "LoginStateEvent"
        }
    }

    data class ForgotPassEvent(
        val email: String
    ) : AuthStateEvent()
    {
        override fun errorInfo(): String
        {
            return "Error"
        }

        override fun toString(): String
        {
            return "ForgotPassEvent"
        }
    }

    data class VerifyOTPEvent(
        val email: String,
        val otpCode: String
    ) : AuthStateEvent()
    {
        override fun errorInfo(): String
        {
            return "Error"
        }

        override fun toString(): String
        {
            return "VerifyOTPEvent"
        }
    }

    data class ChangePasswordEvent(
        val authToken: String,
        val password: String
    ): AuthStateEvent()
    {
        override fun errorInfo(): String
        {
            return "Error"
        }

        override fun toString(): String
        {
            return "ChangePasswordEvent"
        }
    }
}
