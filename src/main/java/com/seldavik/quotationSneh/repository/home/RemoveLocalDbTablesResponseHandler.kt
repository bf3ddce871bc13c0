package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

/**
 * Turns the outcome of clearing local tables into HomeViewState. The apiResult and result
 * parameters are separate CacheResult values.
 */
class RemoveLocalDbTablesResponseHandler(
    private val stateEvent: StateEvent,
    private val apiResult: CacheResult<Unit?>,
    result: CacheResult<Unit?>,
    event: StateEvent
) : CacheResponseHandler<HomeViewState, Unit?>(result, event) {

    /**
     * The Unit? payload carries no data. Success is shown only by setting removeLocalDbTables =
     * true, tagged with this handler's own stateEvent rather than the event given to the base.
     */
    override suspend fun handleSuccess(resultObj: Unit?): DataState<HomeViewState> {
        return DataState.data(
            response = null,
            data = HomeViewState(
                removeLocalDbTables = true
            ),
            stateEvent = stateEvent
        )
    }
}
