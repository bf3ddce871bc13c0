/*
 * Fetches the signed-in user's profile from the network, stores it in the local AuthUser table,
 * then serves it from that cache as HomeViewState.userProfileInfo. NetworkBoundResource receives
 * the dispatcher, handlerStateEvent and the two call lambdas. This class supplies updateCache,
 * which copies the response's user into authUserDao, and two cache-success handlers that wrap the
 * AuthUser. The separate stateEvent is used only by handleCacheSuccessAndReturn.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fetches a LoginResponse and writes its user into the AuthUser cache, emitting HomeViewState with
 * userProfileInfo set.
 */
class UserProfileResource(
    private val repository: HomeRepositoryImpl,
    private val stateEvent: StateEvent,
    dispatcher: CoroutineDispatcher,
    handlerStateEvent: StateEvent,
    apiCall: suspend () -> LoginResponse?,
    cacheCall: suspend () -> AuthUser?
) :
    NetworkBoundResource<LoginResponse, AuthUser, HomeViewState>(
        dispatcher,
        handlerStateEvent,
        apiCall,
        cacheCall
    ) {
    /**
     * Each field of the user DTO is written to updateUserInfo by name, with pincode and parentId
     * converted to strings first.
     */
    override suspend fun updateCache(networkObject: LoginResponse?) {
        // With no response, no data or no user, the cache is left unchanged.
        networkObject?.data?.user?.let { userDto ->
            repository.authUserDao.updateUserInfo(
                userId = userDto.id,
                firstName = userDto.firstName,
                lastName = userDto.lastName,
                phoneNumber = userDto.phoneNumber,
                address = userDto.address,
                country = userDto.country,
                state = userDto.state,
                city = userDto.city,
                // The server may send the pincode as a number or as a string
                pincode = when (userDto.pincode) {
                    is Number -> userDto.pincode.toString()
                    is String -> userDto.pincode
                    // For example, pincode 560001 sent as a number is stored as "560001", the
                    // string "560001" is kept as is, and null or any other type is stored as an
                    // empty string.
                    null -> ""
                    else -> ""
                },
                profilePic = userDto.profilePic,
                designation = userDto.designation,
                parentId = userDto.parentId.toString(),
                status = userDto.status,
                isAdmin = userDto.isAdmin,
                isDeleted = userDto.isDeleted,
                deletedAt = userDto.deletedAt,
                createdAt = userDto.createdAt,
                updatedAt = userDto.updatedAt
            )
        }
    }

    /**
     * Passes no stateEvent, so this result is not tagged with the resource's stateEvent, unlike
     * the one from handleCacheSuccessAndReturn.
     */
    override fun handleCacheSuccess(resultObj: AuthUser): DataState<HomeViewState> {
        return DataState.data(response = null, HomeViewState(userProfileInfo = resultObj))
    }

    override fun handleCacheSuccessAndReturn(resultObj: AuthUser): DataState<HomeViewState> {
        return DataState.data(
            response = null,
            HomeViewState(userProfileInfo = resultObj),
            stateEvent = stateEvent
        )
    }

}
