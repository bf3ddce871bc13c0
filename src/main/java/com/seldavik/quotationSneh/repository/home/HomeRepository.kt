/*
 * Declares the data operations behind the home screen as one interface. Every method takes a
 * StateEvent and returns a Flow of DataState wrapping a HomeViewState, so callers collect each
 * operation's results the same way.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface HomeRepository {

    fun syncData(stateEvent: StateEvent, lastTimestamp: Long): Flow<DataState<HomeViewState>>

    fun getCustomerList(stateEvent: StateEvent, timeStamp: Long): Flow<DataState<HomeViewState>>

    fun logout(stateEvent: StateEvent, uuid: String): Flow<DataState<HomeViewState>>

    fun getUserProfile(stateEvent: StateEvent): Flow<DataState<HomeViewState>>

    /**
     * The device details use HomeActivity's nested RegisterDeviceInfo type, so this repository
     * contract depends on that UI class.
     */
    fun registerDevice(stateEvent: StateEvent, registerDeviceInfo: HomeActivity.RegisterDeviceInfo): Flow<DataState<HomeViewState>>

    fun getAuthUserDetails(stateEvent: StateEvent, authToken: AuthToken): Flow<DataState<HomeViewState>>

    fun removeLocalDbTables(stateEvent: StateEvent): Flow<DataState<HomeViewState>>

    fun userSync(stateEvent: StateEvent, lastTimestamp: Long): Flow<DataState<HomeViewState>>

}
