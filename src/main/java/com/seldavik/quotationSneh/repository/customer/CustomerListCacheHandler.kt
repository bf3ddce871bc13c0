package com.seldavik.quotationSneh.repository.customer

import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.ui.customer.state.CustomerFields
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.delay

class CustomerListCacheHandler(
    private val owner: CustomerListApiResource,
    private val apiResult: CacheResult<List<Customer>?>,
    cacheResult: CacheResult<List<Customer>?>,
    stateEvent: StateEvent,

) : CacheResponseHandler<CustomerViewState, List<Customer>?>(
    response = cacheResult,
    stateEvent = stateEvent
) {
    override suspend fun handleSuccess(resultObj: List<Customer>?): DataState<CustomerViewState> {

        // Every successful cache read is held back 800 ms before it is emitted.
        delay(800)

        // A null list never reaches here; the base handler reports it as an error.
        return resultObj.let {
            // Fills customerListDataFromCache, not customerListFromAPI, and takes the event from
            // the owner rather than the one given to the handler.
            DataState.data(
                response = null,
                data = CustomerViewState(
                    customerFields = CustomerFields(
                        customerListDataFromCache = it
                    )
                ),
                stateEvent = owner.stateEvent,
            )
        }
    }
}
