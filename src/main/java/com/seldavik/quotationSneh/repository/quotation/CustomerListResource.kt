/*
 * Adapts the generic NetworkBoundResource to customer syncing. The base class receives the network
 * and cache functions, and these overrides turn a cached customer list into a QuotationViewState
 * and write a CustomerSync response into the local store. updateCache inserts each added customer
 * in parallel on the IO dispatcher, then deletes the removed ids. It records the response's
 * timestamp in shared preferences only if no insert threw.
 */
package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.api.main.network_response.CustomerSync
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class CustomerListResource(
    val repository : QuotationRepositoryImpl,
    val stateEvent: StateEvent,
    val timeStamp : Long,
    dispatcher: CoroutineDispatcher,
    handlerStateEvent : StateEvent,
    cacheFunction : (suspend ()-> List<Customer>),
    networkFunction : (suspend ()-> CustomerSync)
) : NetworkBoundResource<CustomerSync,List<Customer>,QuotationViewState>(
    dispatcher,handlerStateEvent,networkFunction,cacheFunction
){
    /**
     * Wraps the cached list with no state event attached.
     */
    override fun handleCacheSuccess(resultObj: List<Customer>): DataState<QuotationViewState> {
        return  DataState.data(
            response = null,
            data = QuotationViewState(customerList = resultObj),
            stateEvent = null
        )
    }

    /**
     * Builds the same wrapping as handleCacheSuccess, but the result carries the stateEvent passed
     * to this resource instead of null.
     */
    override fun handleCacheSuccessAndReturn(resultObj: List<Customer>): DataState<QuotationViewState> {
        return  DataState.data(
                response = null,
                data = QuotationViewState(customerList = resultObj),
                stateEvent = stateEvent
        )
    }

    override suspend fun updateCache(networkObject: CustomerSync?) {
        networkObject ?: return
        // This is an AtomicBoolean because the inserts run as concurrent coroutines that may set
        // it from different threads.
        val insertFailed = AtomicBoolean(false)

        networkObject?.apply {
            withContext(Dispatchers.IO){
                // coroutineScope suspends until every launched insert has completed.
                coroutineScope {
                    data?.add?.customerList?.forEach { customer ->
                        // The try runs inside the coroutine, so a failed insert does not cancel the
                        // sibling jobs.
                        launch {
                            try {
                                repository.insertCustomerData(customer)
                            }catch (exception : Exception){
                                insertFailed.set(true)
                            }
                        }
                    }
                }
                // Deletes start only after every insert has finished, so a customer id present in
                // both lists ends up removed.
                data?.remove?.customerIds?.forEach { id ->
                    try {
                        // Each launch is a child of the withContext scope, so withContext returns
                        // only after every delete has finished.
                        launch {
                            repository.deleteCustomerById(id)
                        }
                    }catch (exception : Exception){
                        //ignore
                    }
                }
            }
        }

        // A single failed insert skips the timestamp write, so the stored sync time keeps its
        // previous value. For example, with 3 inserts and 1 failure, 2 rows are written and the
        // deletes still run, but the timestamp is unchanged.
        if (insertFailed.get()) return
        // update Shared Pref
        // Save Timestamp
        with(repository.sharedPrefEditor){
            // The sync timestamp is saved only after the customer rows have been written.
            putLong(
                "com.seldavik.quotationSneh.CUSTOMER_SYNC_TIME_STAMP",
                networkObject.timeStamp
            ).apply()
        }

    }
}
