/*
 * Reads all region rows from the local region table on the IO dispatcher and emits one DataState
 * of CustomerViewState to the given collector. safeCacheCall guards the DAO read. The anonymous
 * CacheResponseHandler turns a successful list into a state that carries only regionList, and
 * getResult picks the state for any other outcome.
 */
package com.seldavik.quotationSneh.repository.customer

import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class RegionDataCollector(
    private val repository: CustomerRepositoryImpl,
    private val stateEvent: StateEvent
) {
    suspend fun collect(collector: FlowCollector<DataState<CustomerViewState>>) {
        val cacheResult = safeCacheCall(Dispatchers.IO) {
            repository.regionDao.getRegionData()
        }

        val cacheResponse =
            object : CacheResponseHandler<CustomerViewState, List<Region>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: List<Region>): DataState<CustomerViewState> {
                    // An empty table still produces a data state with an empty regionList, and the
                    // null response means no message goes with it.
                    return DataState.data(
                        response = null,
                        data = CustomerViewState(
                            regionList = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }

            }.getResult()

        collector.emit(cacheResponse)
    }
}
