package com.seldavik.quotationSneh.repository.auth

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.ui.auth.state.AuthViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

/**
 * Sign-in and password recovery; each flow call returns a cold flow, so work starts only when
 * collected.
 */
interface AuthRepository {

    /**
     * When run through BaseViewModel.launchJob, the stateEvent's toString is the job key, so a
     * second equal login waits for the first to end.
     */
    fun attemptLogin(
        stateEvent: StateEvent,
        email: String,
        password: String
    ): Flow<DataState<AuthViewState>>

    /**
     * Not a flow: it runs at once on the caller's thread and returns nothing.
     */
    fun saveAuthenticatedUserToPrefs(loginResponse: LoginResponse)

    /**
     * Looks for the session of the user who signed in last, from the cache only.
     */
    fun checkPreviousAuthUser(stateEvent: StateEvent): Flow<DataState<AuthViewState>>

    /**
     * Returns one DataState straight away rather than a flow.
     */
    fun returnNoTokenFound(stateEvent: StateEvent): DataState<AuthViewState>

    /**
     * First of the recovery steps; verifyOTP follows for the same email.
     */
    fun forgotPassword(
        stateEvent: StateEvent,
        email: String
    ): Flow<DataState<AuthViewState>>

    fun verifyOTP(
        stateEvent: StateEvent,
        email: String,
        otpCode: String
    ): Flow<DataState<AuthViewState>>

    /**
     * authToken is the token returned by verifyOTP, not the session token.
     */
    fun changePassword(
        stateEvent: StateEvent,
        authToken: String,
        password: String
    ): Flow<DataState<AuthViewState>>
}
