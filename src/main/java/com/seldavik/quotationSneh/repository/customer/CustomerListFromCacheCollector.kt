package com.seldavik.quotationSneh.repository.customer

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.customer.state.CustomerFields
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads customers from the local database with a caller-built query and emits exactly one
 * DataState per collect call.
 */
class CustomerListFromCacheCollector(
    private val repository: CustomerRepositoryImpl,
    private val simpleSQLiteQuery: SimpleSQLiteQuery?,
    private val stateEvent: StateEvent
) {
    suspend fun collect(collector: FlowCollector<DataState<CustomerViewState>>) {
        val cacheResult = safeCacheCall(Dispatchers.IO) {
            // The query is passed through unchanged, so its filter and sort order decide which
            // rows and in what order appear in customerListDataFromCache.
            repository.customerDao.getCustomerData(simpleSQLiteQuery)
        }

        val cacheResponse =
            object : CacheResponseHandler<CustomerViewState, List<Customer>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: List<Customer>): DataState<CustomerViewState> {
                    // An empty result still becomes a data state with an empty
                    // customerListDataFromCache; response is null, so no message is shown.
                    return DataState.data(
                        response = null,
                        data = CustomerViewState(
                            customerFields = CustomerFields(customerListDataFromCache = resultObj)
                        ),
                        stateEvent = stateEvent
                    )
                }

            }.getResult()

        collector.emit(cacheResponse)
    }
}
