/*
 * Holds the home screen's view state and turns state events into repository calls. setStateEvent
 * reads the cached auth token, picks a repository flow for the event type and passes it to
 * launchJob from BaseViewModel. handleNewData sends each non-null field of an incoming
 * HomeViewState to its matching setter. Each setter reads the current or a new state, writes one
 * field and calls setViewState. onCleared cancels any jobs still active.
 */
package com.seldavik.quotationSneh.ui.home

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.api.main.network_response.RegisterDevice
import com.seldavik.quotationSneh.api.main.network_response.SyncData
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.home.HomeRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.home.state.HomeStateEvent
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Both dependencies are injected; the session manager supplies the token that gates every event,
 * and the repository builds the flow for each event.
 */
class HomeViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val homeRepository: HomeRepositoryImpl
) : BaseViewModel<HomeViewState>() {
    fun setRegisterDeviceData(registerDevice: RegisterDevice) {
        val update = getCurrentViewStateOrNew()
        // A value equal to the stored one (by its equals) returns early without calling
        // setViewState, so repeated delivery of the same data causes no new state push.
        if (update.registerDevice == registerDevice) {
            return
        }
        update.registerDevice = registerDevice
        setViewState(update)
    }

    fun setUserProfileResponse(userProfile: AuthUser) {
        val update = getCurrentViewStateOrNew()
        // Same early return as the other setters; userProfileInfo and authUser are separate fields
        // even though both hold an AuthUser.
        if (update.userProfileInfo == userProfile) {
            return
        }
        update.userProfileInfo = userProfile
        setViewState(update)
    }

    fun setSyncData(syncData: SyncData) {
        val update = getCurrentViewStateOrNew()
        if (update.syncData == syncData) {
            return
        }
        update.syncData = syncData
        setViewState(update)
    }

    fun setAuthUserDetails(authUser: AuthUser) {
        val update = getCurrentViewStateOrNew()
        if (update.authUser == authUser) {
            return
        }
        update.authUser = authUser
        setViewState(update)
    }

    fun setSalesManData(salesManList: List<SalesMan>) {
        val update = getCurrentViewStateOrNew()
        // List equality compares elements in order, so a new list with the same salesmen in the
        // same order is skipped.
        if (update.salesManList == salesManList) {
            return
        }
        update.salesManList = salesManList
        setViewState(update)
    }

    fun setCustomerListData(customerList: List<Customer>) {
        val update = getCurrentViewStateOrNew()
        // A customer list is stored only when it differs element by element from the current one;
        // an empty list differs from null and is stored.
        if (update.customerList == customerList) {
            return
        }
        update.customerList = customerList
        setViewState(update)
    }

    fun setLogoutResponse(logout: LoginResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.logout == logout) {
            return
        }
        update.logout = logout
        setViewState(update)
    }

    fun setRemoveLocalDbTables(removeLocalDbTables: Boolean) {
        val update = getCurrentViewStateOrNew()
        // Because the field is nullable, passing false while it is still null counts as a change
        // and is stored.
        if (update.removeLocalDbTables == removeLocalDbTables) {
            return
        }
        update.removeLocalDbTables = removeLocalDbTables
        setViewState(update)
    }

    override fun initNewViewState(): HomeViewState {
        return HomeViewState()
    }

    /**
     * Null fields are skipped, so a result that fills only one field leaves the others as they
     * were; for example, a sync result with only syncData set changes nothing but syncData.
     */
    override fun handleNewData(data: HomeViewState) {
        data.registerDevice?.let { registerDevice ->
            setRegisterDeviceData(registerDevice)
        }
        data.userProfileInfo?.let { userProfile -> setUserProfileResponse(userProfile) }
        data.authUser?.let { authUser -> setAuthUserDetails(authUser) }
        data.syncData?.let { syncData -> setSyncData(syncData) }
        data.salesManList?.let { salesman -> setSalesManData(salesman) }
        data.customerList?.let { customerList -> setCustomerListData(customerList) }
        data.logout?.let { logout -> setLogoutResponse(logout) }
        // False is non-null, so a false flag is still passed on to its setter.
        data.removeLocalDbTables?.let { removeLocalDbTables ->
            setRemoveLocalDbTables(removeLocalDbTables)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // When no token is cached, the let block below is skipped and the event is dropped without
        // emitting any DataState.
        val authToken = sessionManager.cachedToken.value

        // Only GetAuthUserDetails sends the token on, but a non-null token is required before any
        // event reaches the repository.
        authToken?.let { token ->
            val job: Flow<DataState<HomeViewState>> = when (stateEvent) {
                is HomeStateEvent.RegisterDeviceEvent ->
                    homeRepository.registerDevice(
                        stateEvent,
                        stateEvent.registerDeviceInfo
                    )

                is HomeStateEvent.GetUserProfileInfo -> homeRepository.getUserProfile(stateEvent)

                is HomeStateEvent.SyncDataEvent -> homeRepository.syncData(
                    stateEvent,
                    stateEvent.lastTimestamp
                )

                is HomeStateEvent.GetAuthUserDetails ->
                    homeRepository.getAuthUserDetails(
                        stateEvent,
                        token
                    )

                is HomeStateEvent.UserSyncEvent -> homeRepository.userSync(
                    stateEvent,
                    stateEvent.lastTimestamp
                )

                is HomeStateEvent.GetCustomerListEvent -> homeRepository.getCustomerList(
                    stateEvent,
                    stateEvent.lastTimestamp
                )

                is HomeStateEvent.LogoutEvent -> homeRepository.logout(
                    stateEvent,
                    stateEvent.uuid
                )

                is HomeStateEvent.RemoveLocalDbTablesEvent ->
                    homeRepository.removeLocalDbTables(stateEvent)

                else -> {
                    // An unknown event gets a one-item flow holding an error DataState tagged with
                    // that event, so launchJob handles it like any other result.
                    flow<DataState<HomeViewState>> {
                        emit(
                            DataState.error(
                                Response(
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
            // The event goes to launchJob along with its flow.
            launchJob(stateEvent, job)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup so that no repository flow launched here keeps running after
        // the ViewModel is cleared.
        cancelActiveJobs()
    }

}
