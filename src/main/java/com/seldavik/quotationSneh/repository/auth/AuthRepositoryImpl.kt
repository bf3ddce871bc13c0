/*
 * Implements the auth repository: login, restoring a previously logged-in session,
 * forgot-password, OTP verification and password change. Each is exposed as a cold Flow that emits
 * one DataState<AuthViewState> each time it is collected. The network methods run their API call
 * through safeApiCall on Dispatchers.IO and hand the result to an anonymous
 * NetworkResponseHandler, whose handleSuccess turns a LoginResponse into data or into a Snackbar
 * error according to its success flag. Login is the only path here that writes state: it caches
 * the user and token through the DAOs, then stores the email, user id and token in shared
 * preferences. checkPreviousAuthUser reads that state back in reverse order (saved email, then
 * cached user by email, then token by user id), so it finds a session left by attemptLogin only
 * when both the cache writes and the preference writes completed.
 */
package com.seldavik.quotationSneh.repository.auth

import android.content.SharedPreferences
import android.util.Log
import com.seldavik.quotationSneh.api.auth.AuthApiService
import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.repository.buildError
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.auth.state.AuthViewState
import com.seldavik.quotationSneh.ui.auth.state.LoginFields
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@AuthScope
class AuthRepositoryImpl
    /**
     * sharedPreferences is only read, for the previous email, and sharedPrefsEditor is only
     * written, in saveAuthenticatedUserToPrefs. checkPreviousAuthUser can see what a login saved
     * only if the editor was obtained from that same SharedPreferences instance.
     */
    @Inject
    constructor(
        internal val authApiService: AuthApiService,
        val authUserDao: AuthUserDao,
        val authTokenDao: AuthTokenDao,
        val sharedPreferences: SharedPreferences,
        val sharedPrefsEditor: SharedPreferences.Editor,
        val sessionManager: SessionManager,
    ) : AuthRepository {
        // Log tag for the validation-error and missing-token debug lines below.
        internal val TAG = "AppDebug"

        // Validates the fields locally first, so an invalid email or password never reaches the
        // network. Otherwise it calls the login endpoint and, on a successful response, writes the
        // user and token to the cache and to preferences before emitting the response.
        override fun attemptLogin(
            stateEvent: StateEvent,
            email: String,
            password: String,
        ): Flow<DataState<AuthViewState>> =
            flow {
                // The validation result is compared with LoginError.none(), which is the value
                // meaning no problem. Any other value is passed to buildError and emitted as a
                // Snackbar error.
                val loginFieldErrors =
                    LoginFields(
                        email,
                        password,
                    ).isValidForLogin()
                if (loginFieldErrors != LoginFields.LoginError.none()) {
                    Log.d(TAG, "emitting error: $loginFieldErrors")
                    val dataState =
                        buildError(loginFieldErrors, UIComponentType.Snackbar(), stateEvent)
                    emit(dataState)
                } else {
                    // The request runs on the IO dispatcher, and it is the wrapped outcome from
                    // safeApiCall, not a raw response, that the handler below receives.
                    val apiResult =
                        safeApiCall(Dispatchers.IO) {
                            authApiService.login(email, password)
                        }

                    // getResult produces the single DataState that is emitted. handleSuccess only
                    // supplies the mapping for a returned LoginResponse, and any other outcome is
                    // left to NetworkResponseHandler.
                    emit(
                        object : NetworkResponseHandler<AuthViewState, LoginResponse>(
                            response = apiResult,
                            stateEvent = stateEvent,
                        ) {
                            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {
                                // success is the server's own flag. A response that arrived but
                                // carries success false goes to the else branch and shows the
                                // server's message in a Snackbar.
                                if (resultObj.success) {
                                    // Insert into cache
                                    resultObj.data?.user?.let { user ->
                                        authUserDao
                                            .insertUserOrIgnore(
                                                user.toAuthUser(),
                                            )
                                    }
                                    // The token row is keyed by user.id, the same id
                                    // checkPreviousAuthUser later passes to searchByUserId. The
                                    // insert's return value decides whether login continues: for
                                    // example, 7 carries on to the preference write, while -1 ends
                                    // with an error.
                                    val rowToken =
                                        resultObj.data?.let { result ->
                                            result.user?.let { user ->
                                                authTokenDao.insert(
                                                    AuthToken(
                                                        user.id,
                                                        result.token,
                                                    ),
                                                )
                                            }
                                        }

                                    // rowToken is null when the response has no data or no user;
                                    // that case and a negative value are both treated as a failed
                                    // cache insert and end the login with an error before anything
                                    // is written to preferences.
                                    if (rowToken == null || rowToken < 0) {
                                        // Returning here skips saveAuthenticatedUserToPrefs, so a
                                        // failed token insert leaves the preferences as they were,
                                        // even though the user row may already be cached.
                                        return DataState.error(
                                            response =
                                                Response(
                                                    message = "Something went wrong.\nPlease Try restarting the app.",
                                                    uiComponentType = UIComponentType.Snackbar(),
                                                    messageType = MessageType.Error(),
                                                ),
                                            stateEvent = stateEvent,
                                        )
                                    }
                                    // save to shared preferences
                                    saveAuthenticatedUserToPrefs(resultObj)

                                    // The full LoginResponse reaches the view state only after
                                    // both the cache write and the preference write, so observers
                                    // get data only once the session is stored.
                                    return DataState.data(
                                        data =
                                        AuthViewState(
                                            loginResponse = resultObj,
                                        ),
                                        stateEvent = stateEvent,
                                    )
                                } else {
                                    return DataState.error(
                                        response =
                                            Response(
                                                message = resultObj.message,
                                                uiComponentType = UIComponentType.Snackbar(),
                                                messageType = MessageType.Error(),
                                            ),
                                        stateEvent = stateEvent,
                                    )
                                }
                            }
                        }.getResult(),
                    )
                }
            }

        // Writes the email, user id and token under fixed keys. A response missing data or user
        // returns before any put, so none of the three keys is written in that case.
        override fun saveAuthenticatedUserToPrefs(loginResponse: LoginResponse) {
            val data = loginResponse.data ?: return
            val user = data.user ?: return
            // Each put is followed by its own apply, which updates the in-memory values at once
            // and writes to disk in the background. The email key is the only one
            // checkPreviousAuthUser reads back.
            sharedPrefsEditor.putString("com.seldavik.quotationSneh.PREVIOUS_AUTH_USER_EMAIL", user.email)
                .apply()
            sharedPrefsEditor.putInt("com.seldavik.quotationSneh.AUTH_USER_ID", user.id).apply()
            sharedPrefsEditor.putString("com.seldavik.quotationSneh.AUTH_TOKEN", data.token).apply()
        }

        // Restores a session from local storage alone, with no network call: first the saved
        // email, then the cached user, then the cached token. Every miss ends in the same silent
        // error as returnNoTokenFound.
        override fun checkPreviousAuthUser(stateEvent: StateEvent): Flow<DataState<AuthViewState>> =
            flow {
                val previousAuthUserEmail =
                    sharedPreferences.getString(
                        "com.seldavik.quotationSneh.PREVIOUS_AUTH_USER_EMAIL",
                        null,
                    )
                // isNullOrBlank treats a missing key (null) and a blank value such as "  " alike;
                // both end in returnNoTokenFound without touching the database.
                if (previousAuthUserEmail.isNullOrBlank()) {
                    emit(returnNoTokenFound(stateEvent))
                } else {
                    // The email lookup runs on the IO dispatcher through safeCacheCall.
                    // handleSuccess below supplies the mapping when an AuthUser comes back.
                    val cacheResult =
                        safeCacheCall(Dispatchers.IO) {
                            authUserDao.searchUserByEmail(previousAuthUserEmail)
                        }

                    emit(
                        object : CacheResponseHandler<AuthViewState, AuthUser>(
                            response = cacheResult,
                            stateEvent = stateEvent,
                        ) {
                            override suspend fun handleSuccess(resultObj: AuthUser): DataState<AuthViewState> {
                                // A negative id counts as no user: for example, id 0 passes this
                                // check, while -1 falls through to the error below.
                                if (resultObj.id > -1) {
                                    val authToken =
                                        authTokenDao.searchByUserId(resultObj.id)
                                    // Both the token row and its token field must be non-null; a
                                    // row whose token is null counts as not found.
                                    if (authToken != null && authToken.token != null) {
                                        return DataState.data(
                                            data =
                                            AuthViewState(
                                                authToken = authToken,
                                            ),
                                            stateEvent = stateEvent,
                                        )
                                    }
                                }
                                Log.d(
                                    TAG,
                                    "createCacheRequestAndReturn: AuthToken not found...",
                                )
                                // Uses UIComponentType.None and the same message as
                                // returnNoTokenFound, so a cache miss and a missing saved email
                                // produce identical DataStates.
                                return DataState.error(
                                    response =
                                        Response(
                                            message = "Done checking for previously authenticated user.",
                                            uiComponentType = UIComponentType.None(),
                                            messageType = MessageType.Error(),
                                        ),
                                    stateEvent = stateEvent,
                                )
                            }
                        }.getResult(),
                    )
                }
            }

        // Built as an error rather than as data, so "no previous user" travels on the error path
        // with UIComponentType.None instead of a Snackbar.
        override fun returnNoTokenFound(stateEvent: StateEvent) =
            DataState.error<AuthViewState>(
                response =
                    Response(
                        message = "Done checking for previously authenticated user.",
                        uiComponentType = UIComponentType.None(),
                        messageType = MessageType.Error(),
                    ),
                stateEvent = stateEvent,
            )

        // Sends only the email to the forgot-password endpoint. A successful response is placed in
        // forgotPassResponse, and nothing is cached or saved to preferences.
        override fun forgotPassword(
            stateEvent: StateEvent,
            email: String,
        ): Flow<DataState<AuthViewState>> =
            flow {
                val apiResult =
                    safeApiCall(Dispatchers.IO) {
                        authApiService.forgotPass(email)
                    }

                emit(
                    object : NetworkResponseHandler<AuthViewState, LoginResponse>(
                        response = apiResult,
                        stateEvent = stateEvent,
                    ) {
                        override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {
                            if (resultObj.success) {
                                return DataState.data(
                                    data =
                                    AuthViewState(
                                        forgotPassResponse = resultObj,
                                    ),
                                    stateEvent = stateEvent,
                                )
                            } else {
                                return DataState.error(
                                    response =
                                        Response(
                                            message = resultObj.message,
                                            uiComponentType = UIComponentType.Snackbar(),
                                            messageType = MessageType.Error(),
                                        ),
                                    stateEvent = stateEvent,
                                )
                            }
                        }
                    }.getResult(),
                )
            }

        // Sends the email and the code together to the verification endpoint. Whether this ends in
        // data or in an error depends solely on the server's success flag.
        override fun verifyOTP(
            stateEvent: StateEvent,
            email: String,
            otpCode: String,
        ): Flow<DataState<AuthViewState>> =
            flow {
                val apiResult =
                    safeApiCall(Dispatchers.IO) {
                        authApiService.verifyOTP(email, otpCode)
                    }

                emit(
                    object : NetworkResponseHandler<AuthViewState, LoginResponse>(
                        response = apiResult,
                        stateEvent = stateEvent,
                    ) {
                        // On success the OTP response is returned in verifyOtp and nothing
                        // is persisted here.
                        override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {
                            if (resultObj.success) {
                                return DataState.data(
                                    data =
                                    AuthViewState(
                                        verifyOtp = resultObj
                                    ),
                                    stateEvent = stateEvent,
                                )
                            } else {
                                // A rejected code reaches the caller as the server's message in a
                                // Snackbar, in the same shape as the other network failures in
                                // this class.
                                return DataState.error(
                                    response =
                                        Response(
                                            message = resultObj.message,
                                            uiComponentType = UIComponentType.Snackbar(),
                                            messageType = MessageType.Error(),
                                        ),
                                    stateEvent = stateEvent,
                                )
                            }
                        }
                    }.getResult(),
                )
            }

        // The token arrives as a parameter and is passed straight to the API rather than read from
        // the AUTH_TOKEN preference, so the caller decides which token authorises the change.
        // Success lands in changePassword, and nothing local is updated.
        override fun changePassword(
            stateEvent: StateEvent,
            authToken: String,
            password: String,
        ): Flow<DataState<AuthViewState>> =
            flow {

                val apiResult =
                    safeApiCall(Dispatchers.IO) {
                        authApiService.changePassword(authToken, password)
                    }

                emit(
                    object : NetworkResponseHandler<AuthViewState, LoginResponse>(
                        response = apiResult,
                        stateEvent = stateEvent,
                    ) {
                        override suspend fun handleSuccess(resultObj: LoginResponse): DataState<AuthViewState> {
                            if (resultObj.success) {
                                return DataState.data(
                                    data =
                                    AuthViewState(
                                        changePassword = resultObj
                                    ),
                                    stateEvent = stateEvent,
                                )
                            } else {
                                return DataState.error(
                                    response =
                                        Response(
                                            message = resultObj.message,
                                            uiComponentType = UIComponentType.Snackbar(),
                                            messageType = MessageType.Error(),
                                        ),
                                    stateEvent = stateEvent,
                                )
                            }
                        }
                    }.getResult(),
                )
            }
    }
