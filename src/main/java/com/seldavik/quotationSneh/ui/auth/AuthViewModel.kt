/*
 * Turns each AuthStateEvent into an AuthRepository flow of DataState<AuthViewState> and passes it
 * to launchJob, which runs it. Results come back through handleNewData, which sends every non-null
 * field through its own setter. Each setter takes the current state (or a new one), returns early
 * if the value is unchanged, and otherwise assigns the value and publishes. An unknown event gives
 * a single error message instead of a repository call, and clearing the view model cancels any job
 * still running.
 */
package com.seldavik.quotationSneh.ui.auth

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.repository.auth.AuthRepository
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.ui.auth.state.AuthViewState
import com.seldavik.quotationSneh.ui.auth.state.LoginFields
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@AuthScope
class AuthViewModel @Inject constructor(
    val authRepository: AuthRepository
): BaseViewModel<AuthViewState>(){

    /**
     * Each field is applied on its own, so one result carrying, for example, both authToken and
     * loginResponse publishes the view state twice.
     */
    override fun handleNewData(data: AuthViewState) {

        data.authToken?.let {
            setAuthToken(it)
        }
        data.loginResponse?.let {
            setLoginResponse(it)
        }
        data.forgotPassResponse?.let {
            setForgotPassResponse(it)
        }
        data.verifyOtp?.let {
            setVerifyOtpResponse(it)
        }
        data.changePassword?.let {
            setChangePasswordResponse(it)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Each event type brings its own parameters to the matching repository call; the chosen
        // flow is only built here and is run by launchJob.
        val job: Flow<DataState<AuthViewState>> = when(stateEvent) {

            is AuthStateEvent.LoginAttemptEvent -> {
                authRepository.attemptLogin(
                    stateEvent = stateEvent,
                    email = stateEvent.email,
                    password = stateEvent.password
                )
            }

            is AuthStateEvent.CheckPreviousAuthUser -> {
                authRepository.checkPreviousAuthUser(stateEvent)
            }

            is AuthStateEvent.ForgotPassEvent -> {
                authRepository.forgotPassword(stateEvent = stateEvent, email = stateEvent.email)
            }

            is AuthStateEvent.VerifyOTPEvent -> {
                authRepository.verifyOTP(stateEvent = stateEvent, email = stateEvent.email, otpCode = stateEvent.otpCode)
            }

            is AuthStateEvent.ChangePasswordEvent -> {
                authRepository.changePassword(stateEvent = stateEvent, authToken = stateEvent.authToken, password = stateEvent.password)
            }

            else -> {
                // The flow builder is cold, so this error is emitted only when launchJob collects
                // it, and it is tied to the same stateEvent.
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    fun setLoginFields(loginFields: LoginFields){
        val update = getCurrentViewStateOrNew()
        // Skipping equal values avoids republishing, which would re-run the activity's observers
        // for no change.
        if(update.loginFields == loginFields){
            return
        }
        update.loginFields = loginFields
        setViewState(update)
    }

    fun setLoginResponse(loginResponse: LoginResponse) {
        val update = getCurrentViewStateOrNew()
        if(update.loginResponse == loginResponse){
            return
        }
        update.loginResponse = loginResponse
        setViewState(update)
    }

    fun setAuthToken(authToken: AuthToken) {
        val update = getCurrentViewStateOrNew()
        if(update.authToken == authToken){
            return
        }
        update.authToken = authToken
        setViewState(update)
    }

    /**
     * Forgot password, OTP verification and password change all return LoginResponse, so separate
     * fields keep their results apart for the activity.
     */
    fun setForgotPassResponse(forgotPassResponse: LoginResponse) {
        val update = getCurrentViewStateOrNew()
        if(update.forgotPassResponse == forgotPassResponse){
            return
        }
        update.forgotPassResponse = forgotPassResponse
        setViewState(update)
    }

    fun setVerifyOtpResponse(verifyOtpResponse: LoginResponse) {
        val update = getCurrentViewStateOrNew()
        if(update.verifyOtp == verifyOtpResponse){
            return
        }
        update.verifyOtp = verifyOtpResponse
        setViewState(update)
    }

    fun setChangePasswordResponse(changePassword: LoginResponse) {
        val update = getCurrentViewStateOrNew()
        if(update.changePassword == changePassword){
            return
        }
        update.changePassword = changePassword
        setViewState(update)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops any repository flows still running once this view model is
        // destroyed.
        cancelActiveJobs()
    }

    /**
     * Supplies an empty AuthViewState whenever the base class needs a starting state.
     */
    override fun initNewViewState(): AuthViewState {
        return AuthViewState()
    }
}
