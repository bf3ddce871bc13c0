/*
 * Syncs customers from a network response into the local table and builds home view states from
 * cached customer lists. updateCache applies the response's added customers and removed IDs, then
 * saves the response timestamp in shared preferences only if none of those writes threw. The two
 * cache handlers wrap the list in a HomeViewState in the same way. They differ only in the event
 * they attach: one attaches none, the other the constructor's stateEvent, which is separate from
 * the event passed to NetworkBoundResource.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.CustomerSync
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerListResource (
    private val homeRepository: HomeRepositoryImpl,
    private val stateEvent: StateEvent,
    private val timeStamp: Long,
    dispatcher: CoroutineDispatcher,
    event: StateEvent,
    apiCall: suspend () -> CustomerSync?,
    cacheCall: suspend () -> List<Customer>?,
    ):NetworkBoundResource<CustomerSync, List<Customer>, HomeViewState>
    (dispatcher, event, apiCall, cacheCall){

    /**
     * A null response changes nothing. If data is null, the table is left alone but writeFailed
     * stays false, so the response timestamp is still saved.
     */
    override suspend fun updateCache(networkObject: CustomerSync?) {
        if (networkObject!=null){
            val sharedPreferenceEditor = homeRepository.sharedPrefEditor
            val pref_key =   "com.seldavik.quotationSneh.CUSTOMER_SYNC_TIME_STAMP"
            // Every insert and delete coroutine shares this flag, and they may run on different IO
            // threads, so it is atomic; any failed write sets it, and nothing clears it.
            val writeFailed = AtomicBoolean(false)
            withContext(Dispatchers.IO){
                networkObject.data?.let{
                    // Insert added customers and delete removed ones, each in its own coroutine
                    coroutineScope {
                        it.add?.customerList?.let { list ->
                            for (customer in list){
                                // Each insert runs in its own concurrent coroutine, so there is no
                                // ordering between inserts; all of them finish before the deletes
                                // below.
                                launch {
                                    try {
                                        homeRepository.customerDao.insertCustomerData(customer)
                                    }catch (e:Exception){
                                        writeFailed.set(true)
                                    }
                                }
                            }
                        }
                    }
                    // Deletes are launched in the withContext scope, so they run concurrently with
                    // one another. withContext returns only after all of them finish, which keeps
                    // the flag check below after every write.
                    it.remove?.customerIds?.let { list ->
                        for (customerId in list){
                            launch {
                                try {
                                    homeRepository.customerDao.deleteCustomerById(customerId)
                                }catch (e:Exception){
                                    writeFailed.set(true)
                                }
                            }
                        }
                    }
                }
            }
            // The timestamp is written only after every table change has succeeded. apply()
            // commits it asynchronously.
            if (!writeFailed.get()) {
                // Example: with three added customers and two removed IDs, if one delete throws,
                // the flag is true, this put is skipped, and the previously stored timestamp
                // stays.
                sharedPreferenceEditor.putLong(pref_key, networkObject.timeStamp).apply()
            }
        }
    }

    override fun handleCacheSuccess(resultObj: List<Customer>): DataState<HomeViewState> {
        val viewState = HomeViewState(
            customerList = resultObj
        )
        return DataState.data(
            response = null,
            data = viewState,
            stateEvent = null
        )
    }

    override fun handleCacheSuccessAndReturn(resultObj: List<Customer>): DataState<HomeViewState> {
        val viewState = HomeViewState(
            customerList = resultObj
        )
        return DataState.data(
            response = null,
            data = viewState,
            stateEvent = stateEvent
        )
    }

}
