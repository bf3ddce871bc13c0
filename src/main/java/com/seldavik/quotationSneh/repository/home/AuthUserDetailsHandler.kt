/*
 * Supplies the success branch that CacheResponseHandler uses when turning a cached auth-user
 * lookup into a home view state. The lookup result and event go to the base class, which owns the
 * result handling.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

class AuthUserDetailsHandler(
    private  val stateEvent:StateEvent,
    apiResult:CacheResult<AuthUser?>,
    result : CacheResult<AuthUser?>,
    event:StateEvent
): CacheResponseHandler<HomeViewState,AuthUser?>(result,event){

    /**
     * Emits no message, only a state carrying the user. It is tagged with the stateEvent property
     * rather than with the event given to the base class.
     */
    override suspend fun handleSuccess(resultObj:AuthUser?): DataState<HomeViewState> {

        // A missing user never reaches here; the base handler reports it as an error.
        return DataState.data(null,HomeViewState(
            authUser = resultObj
        ),stateEvent)
    }
}
