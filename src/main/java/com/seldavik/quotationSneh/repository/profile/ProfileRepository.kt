/*
 * Declares the profile operations a view model runs; each takes the StateEvent that triggered it
 * and answers with DataState values of ProfileViewState, carrying data, a message or both.
 */
package com.seldavik.quotationSneh.repository.profile

import com.seldavik.quotationSneh.ui.setting.ProfileActivity
import com.seldavik.quotationSneh.ui.setting.state.ProfileViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The signed-in user's own profile; each call returns a cold flow, so work starts only when
 * collected.
 */
interface ProfileRepository {

    fun changePassword(
        stateEvent: StateEvent,
        password: String
    ): Flow<DataState<ProfileViewState>>

    fun getRegionData(
        stateEvent: StateEvent
    ): Flow<DataState<ProfileViewState>>

    fun updateUserInfo(
        stateEvent: StateEvent,
        userInfo: ProfileActivity.UserInfo
    ): Flow<DataState<ProfileViewState>>

    /**
     * Sends the edited fields together with an optional picture part; profileImage may be null.
     */
    fun updateUserInfoWithProfilePic(
        stateEvent: StateEvent,
        userInfo: ProfileActivity.UserInfoWithProfilePic,
        profileImage: MultipartBody.Part?
    ): Flow<DataState<ProfileViewState>>

    /**
     * Takes the user id already wrapped as a RequestBody, so it can travel as a multipart field
     * beside the picture.
     */
    fun updateProfilePic(
        stateEvent: StateEvent,
        userID: RequestBody,
        profileImage: MultipartBody.Part?
    ): Flow<DataState<ProfileViewState>>

    fun getAuthUserDetails(
        stateEvent: StateEvent
    ): Flow<DataState<ProfileViewState>>
}
