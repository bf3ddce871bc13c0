/*
 * Applies a user sync response to the local salesman table and wraps cached salesman lists in
 * inquiry view states. It is a NetworkBoundResource that takes UserSync from the network and
 * List<SalesMan> from the cache. updateCache writes through the repository's salesman DAO and
 * shared preferences editor. The two cache handlers build the same InquiryViewState, with the list
 * in its sixth slot. They differ only in whether the returned DataState carries a state event.
 */
package com.seldavik.quotationSneh.repository.inquiry

import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.CoroutineDispatcher

class InquiryUserSyncResource(private val repository: InquiryRepositoryImpl,
                              private val stateEvent: StateEvent,
                              private val lastTimestamp: Long,
                              dispatcher: CoroutineDispatcher,
                              cacheStateEvent: StateEvent,
                              networkCall: (suspend () -> UserSync)?,
                              cacheCall: (suspend () -> List<SalesMan>)?
): NetworkBoundResource<UserSync, List<SalesMan>, InquiryViewState>(
    dispatcher,
    cacheStateEvent,
    networkCall,
    cacheCall
){

    override suspend fun updateCache(networkObject: UserSync?) {
        // A null response returns before anything is written, so the stored sync timestamp stays
        // unchanged.
        if(networkObject == null)
            return
        // When data is null, no rows change, but the response timestamp is still saved below.
        if(networkObject.data != null) {
            // A non-admin user gets the stored salesman list replaced by the synced one
            if(networkObject.data.isAdmin == 0)
                repository.salesManDao.deleteAllSaleMan()

            networkObject.data.add?.salesManList?.let { salesManList ->
                for (salesManObject in salesManList) {
                    repository.salesManDao.insertSalesMan(salesManObject)
                }
            }

            // Removals run after insertions, so an id that is both added and removed in one
            // response ends up deleted.
            networkObject.data.remove?.userIds?.let { userIds ->
                for(id in userIds){
                    repository.salesManDao.deleteSalesManById(id)
                }
            }
        }
        // The sync timestamp is stored only after the list is applied, so an insert or delete
        // that throws leaves the old one, and the next sync asks for the same changes again.
        repository.sharedPreferencesEditor.putLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", networkObject.timestamp).apply()
    }

    /**
     * Passes null as the state event, unlike handleCacheSuccessAndReturn.
     */
    override fun handleCacheSuccess(resultObj: List<SalesMan>): DataState<InquiryViewState> {
        return DataState.data(
            null,
            InquiryViewState (
                null,
                null,
                null,
                null,
                null,
                resultObj,
                null
            ),
            null
        )
    }

    /**
     * Attaches the constructor's stateEvent to the result, not the cacheStateEvent handed to the
     * base class.
     */
    override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>): DataState<InquiryViewState> {
        return DataState.data(
            null,
            InquiryViewState (
                null,
                null,
                null,
                null,
                null,
                resultObj,
                null
            ),
            stateEvent
        )
    }
}
