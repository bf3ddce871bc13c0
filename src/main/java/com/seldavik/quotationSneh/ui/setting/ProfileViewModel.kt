/*
 * Turns profile screen events into repository calls and keeps their results in a ProfileViewState.
 * setStateEvent picks a ProfileRepository flow for each ProfileStateEvent and hands it, with the
 * event, to launchJob. Results come back through handleNewData, which passes each non-null field
 * to its setter. Each setter reads the current or a new state, returns early when that field
 * already equals the value, and otherwise assigns it and calls setViewState. Active jobs are
 * cancelled in onCleared.
 */
package com.seldavik.quotationSneh.ui.setting

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.repository.profile.ProfileRepository
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.setting.state.ProfileStateEvent
import com.seldavik.quotationSneh.ui.setting.state.ProfileViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.flow

class ProfileViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val profileRepository: ProfileRepository
) : BaseViewModel<ProfileViewState>() {

    // Fields are checked in a fixed order, and each non-null one goes through its own setter. Data
    // carrying both authUser and regionList therefore leads to two setViewState calls, while null
    // fields leave the stored values untouched.
    override fun handleNewData(data: ProfileViewState) {
        data.authUser?.let { authUser ->
            setAuthUserDetails(authUser)
        }

        data.changePassword?.let { changePassword ->
            setChangePasswordResponse(changePassword)
        }

        data.regionList?.let { regionList ->
            setRegionResponse(regionList)
        }

        data.updateUserInfo?.let { updateUserInfo ->
            setUpdatedUserInfoResponse(updateUserInfo)
        }

        data.profilePicUpdate?.let { profilePicUpdate ->
            setProfilePicUpdatedResponse(profilePicUpdate)
        }
    }

    private fun setChangePasswordResponse(changePassword: LoginResponse) {
        val update = getCurrentViewStateOrNew()

        // The check uses equals, so a response equal to the stored one does not trigger
        // setViewState again.
        if (update.changePassword == changePassword) return

        update.changePassword = changePassword
        setViewState(update)
    }

    // The remaining setters follow the same compare, assign and publish steps. For regionList the
    // comparison is by list contents, so a new list with equal elements in the same order is
    // skipped.
    fun setRegionResponse(regionList: List<Region>) {
        val update = getCurrentViewStateOrNew()

        if (update.regionList == regionList) return

        update.regionList = regionList
        setViewState(update)
    }

    fun setUpdatedUserInfoResponse(updateUserInfo: LoginResponse) {
        val update = getCurrentViewStateOrNew()

        if (update.updateUserInfo == updateUserInfo) return

        update.updateUserInfo = updateUserInfo
        setViewState(update)
    }

    fun setProfilePicUpdatedResponse(profilePicUpdate: LoginResponse) {
        val update = getCurrentViewStateOrNew()

        if (update.profilePicUpdate == profilePicUpdate) return

        update.profilePicUpdate = profilePicUpdate
        setViewState(update)
    }

    fun setAuthUserDetails(authUser: AuthUser) {
        val update = getCurrentViewStateOrNew()

        if (update.authUser == authUser) return

        update.authUser = authUser
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {

        // Each branch gives back the flow to launch. The repository methods receive the event
        // itself along with the values taken from it. The else branch covers any StateEvent that
        // is not one of these ProfileStateEvent types.
        val job = when (stateEvent) {
            is ProfileStateEvent.GetAuthUserDetails -> {
                profileRepository.getAuthUserDetails(stateEvent)
            }

            is ProfileStateEvent.ChangePasswordEvent -> {
                profileRepository.changePassword(
                    stateEvent = stateEvent,
                    password = stateEvent.newPassword
                )
            }

            is ProfileStateEvent.GetRegionDataEvent -> {
                profileRepository.getRegionData(stateEvent = stateEvent)
            }

            is ProfileStateEvent.UpdateUserInfoEvent -> {
                profileRepository.updateUserInfo(
                    stateEvent = stateEvent,
                    userInfo = stateEvent.userInfo
                )
            }

            is ProfileStateEvent.UpdateUserInfoEventWithProfilePic -> {
                profileRepository.updateUserInfoWithProfilePic(
                    stateEvent = stateEvent,
                    userInfo = stateEvent.userInfo,
                    profileImage = stateEvent.profilePic
                )
            }

            is ProfileStateEvent.UpdateUserProfilePic -> {
                profileRepository.updateProfilePic(
                    stateEvent = stateEvent,
                    userID = stateEvent.userID,
                    profileImage = stateEvent.profilePic
                )
            }

            else -> {
                // Builds a cold flow that, once collected, emits a single error DataState with the
                // message "Invalid state event" and no UI component. Unknown events therefore
                // still pass through launchJob like the others.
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

    override fun initNewViewState(): ProfileViewState {
        return ProfileViewState()
    }

    // Calls cancelActiveJobs after the base clean-up in super.onCleared.
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
