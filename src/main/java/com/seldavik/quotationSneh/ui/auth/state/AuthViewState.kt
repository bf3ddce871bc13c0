/*
 * Holds the auth screen state: login fields, which start as an empty LoginFields, and the token
 * and each request's response, which stay null until set.
 */
package com.seldavik.quotationSneh.ui.auth.state

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.models.AuthToken

data class AuthViewState(

    var loginFields: LoginFields? = LoginFields(),
    var loginResponse: LoginResponse? = null,
    var authToken: AuthToken? = null,
    var forgotPassResponse: LoginResponse? = null,
    var verifyOtp: LoginResponse? = null,
    var changePassword: LoginResponse? = null
)
