package com.seldavik.quotationSneh.repository.customer

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.network_response.CustomerSync
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.ui.customer.state.CustomerFields
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Network-bound loader for the customer list: applies a CustomerSync delta to the local tables,
 * then reports the cached list in CustomerViewState.customerFields.customerListFromAPI.
 */
class CustomerListApiResource(
    val repository: CustomerRepositoryImpl,
    val stateEvent: StateEvent,
    private val timeStamp: Long,
    val simpleSQLiteQuery: SimpleSQLiteQuery?,

    dispatcher: CoroutineDispatcher,
    handlerStateEvent: StateEvent,
    apiCall: suspend () -> CustomerSync?,
    cacheCall: suspend () -> List<Customer>?,

    ) : NetworkBoundResource<CustomerSync, List<Customer>, CustomerViewState>(
    dispatcher,
    handlerStateEvent,
    apiCall,
    cacheCall
) {
    /**
     * Passes a null state event, so this emission does not complete the request.
     */
    override fun handleCacheSuccess(resultObj: List<Customer>): DataState<CustomerViewState> {
        return DataState.data(
            response = null,
            data = CustomerViewState(
                customerFields = CustomerFields(
                    customerListFromAPI = resultObj
                )
            ),
            stateEvent = null,
        )
    }

    /**
     * Carries the original stateEvent, so this emission marks the request as finished.
     */
    override fun handleCacheSuccessAndReturn(resultObj: List<Customer>): DataState<CustomerViewState> {
        return DataState.data(
            response = null,
            data = CustomerViewState(
                customerFields = CustomerFields(
                    customerListFromAPI = resultObj
                )
            ),
            stateEvent = stateEvent,
        )
    }

    override suspend fun updateCache(networkObject: CustomerSync?) {
        if (networkObject != null) {
            // Writes run on the IO dispatcher, and withContext returns only after every launched
            // insert and delete has completed.
            withContext(Dispatchers.IO) {

                networkObject.data?.let {
                    // add
                    coroutineScope {
                        it.add?.customerList?.let {
                            // Each customer gets its own child coroutine, so inserts are not ordered
                            // against each other; all of them finish before the removals below.
                            for (customer in it) {
                                try {
                                    // The try covers only starting launch, not the DAO call inside it,
                                    // so a failing insert is not caught here.
                                    launch {
                                        repository.customerDao.insertCustomerData(
                                            customer)
                                    }
                                }catch (e:Exception){}
                            }
                        }
                    }
                    // remove
                    it.remove?.customerIds?.let {
                        // Removals are launched only after every insert has completed, so an id
                        // that is both added and removed ends up deleted.
                        for (customerId in it) {
                            try {
                                launch {
                                        repository.customerDao.deleteCustomerById(
                                            customerId
                                        )
                                }
                            }catch (e:Exception){}
                        }
                    }
                }
            }
            // The server timestamp is stored only after the rows are written, and it is stored
            // even when data is null.
            repository.sharedPrefEditor
                .putLong("com.seldavik.quotationSneh.CUSTOMER_SYNC_TIME_STAMP", networkObject.timeStamp)
                .apply()
        }
    }

}
