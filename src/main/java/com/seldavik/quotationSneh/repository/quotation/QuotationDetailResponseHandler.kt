/*
 * Maps a quotation-detail ApiResult to a DataState for the quotation screen. The base
 * NetworkResponseHandler receives the result and the event, and this class supplies only the
 * success branch.
 */
package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

class QuotationDetailResponseHandler(
    private val apiResult: ApiResult<QuotationDetail?>,
    private val stateEvent: StateEvent
) : NetworkResponseHandler<QuotationViewState, QuotationDetail>(
    apiResult, stateEvent
) {
    override suspend fun handleSuccess(resultObj: QuotationDetail): DataState<QuotationViewState> {

        // A result that reaches handleSuccess can still carry success = false in its body. That
        // case becomes an error state whose message comes from the response and is shown as a
        // Snackbar, instead of a data state.
        return if(resultObj.success){
            DataState.data(
                response = null,
                data = QuotationViewState(quotationDetail = resultObj),
                stateEvent = stateEvent
            )
        }else{
            DataState.error(
                response = Response(
                    message = resultObj.message,
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error(),
                ),
                stateEvent = stateEvent
            )
        }
    }
}
