/*
 * Holds the login form's email and password and checks them, returning the first problem as a
 * message or "None".
 */
package com.seldavik.quotationSneh.ui.auth.state

import com.seldavik.quotationSneh.util.isValidEmail

data class LoginFields(
    var login_email: String? = null,
    var login_password: String? = null
){
    class LoginError{
        companion object{
            fun invalidEmail() = "Invalid Email"

            fun none() = "None"

            fun mustFillAllFields() = "Required"

        }
    }

    /**
     * A null or empty email returns Required before its format is tested, so the !! on the next
     * check never sees null.
     */
    fun isValidForLogin(): String {

        if (login_email.isNullOrEmpty()) {
            return LoginError.mustFillAllFields()
        }
        if (isValidEmail(login_email!!) == false) {
            return LoginError.invalidEmail()
        }
        if (login_password.isNullOrEmpty()) {
            return LoginError.mustFillAllFields()
        }
        return LoginError.none()
    }

    override fun toString(): String {
        return "LoginState(" +
                "email=${login_email}, " +
                "password=${login_password}" +
                ")"
    }
}
