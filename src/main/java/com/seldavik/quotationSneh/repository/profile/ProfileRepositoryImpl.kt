/*
 * Backs the profile screens with a mix of server calls and local-database reads. Each method
 * returns a cold flow: when it is collected, it runs one call on the IO dispatcher and emits the
 * single DataState that its handler's getResult builds. Network results go through a
 * NetworkResponseHandler whose handleSuccess turns a LoginResponse into view-state data or a
 * Snackbar error, based on its success flag. Cache reads go through a CacheResponseHandler.
 * changePassword, updateUserInfo and updateProfilePic also write server data back into the token
 * or user tables before emitting, so later cache reads such as getAuthUserDetails see the new
 * values.
 */
package com.seldavik.quotationSneh.repository.profile

import android.content.SharedPreferences
import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.setting.ProfileActivity
import com.seldavik.quotationSneh.ui.setting.state.ProfileViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Keeps no mutable state of its own. The token and user id are read from SharedPreferences each
 * time a flow is collected, so a value stored after the flow was created is still picked up.
 */
class ProfileRepositoryImpl @Inject constructor(
    private val mainApiService: MainApiService,
    private val authTokenDao: AuthTokenDao,
    private val regionDao: RegionDao,
    private val authUserDao: AuthUserDao,
    val sharedPreferences: SharedPreferences
) : ProfileRepository {
    /**
     * Nothing runs until the returned flow is collected, and each collection repeats the API call.
     * The stored token falls back to an empty string when the preference key is absent.
     */
    override fun changePassword(
        stateEvent: StateEvent,
        password: String
    ): Flow<DataState<ProfileViewState>> = flow {

        // safeApiCall switches to IO for the request and wraps its outcome for the handler below.
        val apiResult = safeApiCall(IO){
            mainApiService.changePassword(
                sharedPreferences.getString("com.seldavik.quotationSneh.AUTH_TOKEN", "") ?: "",
                password
            )
        }

        // Only handleSuccess is overridden here. getResult on the handler produces the one
        // DataState that this flow emits.
        emit(object: NetworkResponseHandler<ProfileViewState, LoginResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // A reply that arrives with success set to false still comes through here. It is then
            // turned into an error carrying the server's own message.
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<ProfileViewState> {
                if(resultObj.success){
                    // Changing the password returns a fresh token, which must replace the stored
                    // one for this user or later calls would keep using the old token. Without a
                    // user no token row can be built, and result stays null.
                    val result = resultObj.data?.let { data ->
                        data.user?.let { user ->
                            val authToken = AuthToken(
                                userId = user.id!!,
                                token = data.token
                            )
                            // save the auth token in the local database
                            authTokenDao.insert(authToken)
                        }
                    }

                    // A missing user or a negative insert result means the row was not written; the
                    // password change is still reported as an error, since the new token would not
                    // survive in the cache.
                    if(result == null || result < 0){
                        // A fixed message is used because the server reported success, and only
                        // the local token write failed.
                        return DataState.error(
                            response = Response(
                                message = "Something went wrong.\nPlease Try restarting the app.",
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }


                    // No message is attached, so the screen reacts to changePassword in the view
                    // state.
                    return DataState.data(
                        response = null,
                        data = ProfileViewState(
                           changePassword = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
                else{
                    // The server refused the change, and its message is shown as is in a Snackbar.
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult())

    }

    /**
     * Reads regions from the local database only, with no network call, so the list is whatever
     * was stored earlier.
     */
    override fun getRegionData(
        stateEvent: StateEvent
    ): Flow<DataState<ProfileViewState>> = flow {
        // safeCacheCall moves the DAO read onto IO and wraps its outcome for CacheResponseHandler.
        val cacheResult = safeCacheCall(IO){
            regionDao.getRegionData()
        }

        emit(object : CacheResponseHandler<ProfileViewState, List<Region>>(
            response = cacheResult,
            stateEvent = stateEvent,
        ){
            // The list is passed on unchanged, with no filtering or sorting here, so its order is
            // the order the DAO returns.
            override suspend fun handleSuccess(resultObj: List<Region>): DataState<ProfileViewState> {
                return DataState.data(
                    response = null,
                    data = ProfileViewState(
                        regionList = resultObj
                    ),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    /**
     * Sends every editable field, including the user id, to the server. On success it mirrors the
     * user the server sends back into the local user table, so the cached copy matches the server
     * rather than the values typed on screen.
     */
    override fun updateUserInfo(
        stateEvent: StateEvent,
        userInfo: ProfileActivity.UserInfo
    ): Flow<DataState<ProfileViewState>> = flow{

        // The fields are passed as named arguments, so a field whose value is dropped would not
        // fail to compile as long as that API parameter has a default.
        val apiResult = safeApiCall(IO){
            mainApiService.updateUserInfo(
                userId = userInfo.userId,
                firstName = userInfo.firstName,
                lastName = userInfo.lastName,
                phoneNumber = userInfo.phoneNumber,
                address = userInfo.address,
                country = userInfo.country,
                state = userInfo.state,
                city = userInfo.city,
                pinCode = userInfo.pinCode
            )
        }

        // On this path only a successful reply changes local data; a rejected reply leaves the
        // cached user untouched.
        emit(object : NetworkResponseHandler<ProfileViewState, LoginResponse>(
            response = apiResult,
            stateEvent = stateEvent,
        ){
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<ProfileViewState> {
                if(resultObj.success){
                    // If the reply has no data or no user, the local write is skipped, but success
                    // is still emitted below.
                    resultObj.data?.user?.let {
                        // update the data in the local database
                        authUserDao.updateUserInfo(
                            userId = it.id!!,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            phoneNumber = it.phoneNumber,
                            address = it.address,
                            country = it.country,
                            state = it.state,
                            city = it.city,
                            pincode = when (it.pincode) {
                                // The server's pincode may come back as a number or as text, and
                                // both are stored as text. For example, 560001 becomes "560001",
                                // and a Double 123.0 becomes "123.0"; null or any other type is
                                // stored as "".
                                null -> ""
                                is Number -> "${it.pincode}"
                                is String -> it.pincode
                                else -> ""
                            },
                            profilePic = it.profilePic,
                            designation = it.designation,
                            parentId = it.parentId.toString(),
                            status = it.status,
                            isAdmin = it.isAdmin,
                            isDeleted = it.isDeleted,
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt,
                            deletedAt = it.deletedAt
                        )
                    }

                    // Only updateUserInfo is set, and every other ProfileViewState field keeps its
                    // default.
                    return DataState.data(
                        response = null,
                        data = ProfileViewState(
                            updateUserInfo = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
                else{
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
            }

        }.getResult())
    }

    /**
     * Unlike updateUserInfo, this sends no user id and writes nothing to the local user table on
     * success. The cached user keeps its old values until another write such as updateProfilePic
     * refreshes it. profileImage may be null, and it is passed through as given.
     */
    override fun updateUserInfoWithProfilePic(
        stateEvent: StateEvent,
        userInfo: ProfileActivity.UserInfoWithProfilePic,
        profileImage: MultipartBody.Part?
    ): Flow<DataState<ProfileViewState>> = flow{

        val apiResult = safeApiCall(IO){
            mainApiService.updateUserInfoWithProfilePic(
                firstName = userInfo.firstName,
                lastName = userInfo.lastName,
                phoneNumber = userInfo.phoneNumber,
                address = userInfo.address,
                country = userInfo.country,
                state = userInfo.state,
                city = userInfo.city,
                pinCode = userInfo.pinCode,
                profileImage = profileImage
            )
        }

        emit(object : NetworkResponseHandler<ProfileViewState, LoginResponse>(
            response = apiResult,
            stateEvent = stateEvent,
        ){
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<ProfileViewState> {
                if(resultObj.success){
                    // The result is reported under the same updateUserInfo key as the plain
                    // update, so observers cannot tell the two paths apart by field.
                    return DataState.data(
                        response = null,
                        data = ProfileViewState(
                            updateUserInfo = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
                else{
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
            }

        }.getResult())
    }

    /**
     * The user id arrives as a RequestBody, ready to be a multipart part next to the image. The
     * image part may be null.
     */
    override fun updateProfilePic(
        stateEvent: StateEvent,
        userID: RequestBody,
        profileImage: MultipartBody.Part?
    ): Flow<DataState<ProfileViewState>> = flow {

        val apiResult = safeApiCall(IO){
            mainApiService.updateProfilePic(
                userId = userID,
                profileImage = profileImage
            )
        }

        // A successful reply here updates the cached user, so the new profilePic path reaches
        // getAuthUserDetails.
        emit(object : NetworkResponseHandler<ProfileViewState, LoginResponse>(
            response = apiResult,
            stateEvent = stateEvent,
        ){
            override suspend fun handleSuccess(resultObj: LoginResponse): DataState<ProfileViewState> {
                if(resultObj.success){
                    // The same full-row update as in updateUserInfo, so every cached column is
                    // overwritten with the server's copy, not just profilePic.
                    resultObj.data?.user?.let {
                        // save the data in local database
                        authUserDao.updateUserInfo(
                            userId = it.id,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            phoneNumber = it.phoneNumber,
                            address = it.address,
                            country = it.country,
                            state = it.state,
                            city = it.city,
                            pincode = when (it.pincode) {
                                // Same pincode rule as in updateUserInfo: a number becomes its
                                // text form, a string is kept, and anything else becomes "".
                                null -> ""
                                is Number -> "${it.pincode}"
                                is String -> it.pincode
                                else -> ""
                            },
                            profilePic = it.profilePic,
                            designation = it.designation,
                            parentId = it.parentId.toString(),
                            status = it.status,
                            isAdmin = it.isAdmin,
                            isDeleted = it.isDeleted,
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt,
                            deletedAt = it.deletedAt
                        )
                    }

                    // Reported under profilePicUpdate, which keeps it separate from the text-only
                    // updates.
                    return DataState.data(
                        response = null,
                        data = ProfileViewState(
                            profilePicUpdate = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
                else{
                    // Rejected uploads surface the server's message and leave the local row as it
                    // was.
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult())
    }

    /**
     * Looks up the current user in the local table only, using the id saved in preferences. If no
     * id was saved, the lookup uses 0.
     */
    override fun getAuthUserDetails(stateEvent: StateEvent): Flow<DataState<ProfileViewState>> = flow{

        val cacheResult = safeCacheCall(IO){
            // The preference is read inside the cache call, so it reflects the value at collection
            // time.
            authUserDao.searchUserByUserId(sharedPreferences.getInt("com.seldavik.quotationSneh.AUTH_USER_ID", 0))
        }

        emit(object : CacheResponseHandler<ProfileViewState, AuthUser>(
            response = cacheResult,
            stateEvent = stateEvent,
        ){

            // Emits the cached user as authUser for the profile screen to fill its fields.
            override suspend fun handleSuccess(resultObj: AuthUser): DataState<ProfileViewState> {
                return DataState.data(
                    response = null,
                    data = ProfileViewState(
                        authUser = resultObj
                    ),
                    stateEvent = stateEvent
                )
            }

        }.getResult())

    }
}
