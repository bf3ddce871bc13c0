/*
 * Maps an inquiry detail network result to a DataState for the inquiry screen; the base
 * NetworkResponseHandler gets the response and state event, and this class only decides the
 * success case.
 */
package com.seldavik.quotationSneh.repository.inquiry

import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

class InquiryDetailResponseHandler(
    private val apiResult: ApiResult<InquiryDetail?>,
    response: ApiResult<InquiryDetail?>,
    private val stateEvent: StateEvent
) : NetworkResponseHandler<InquiryViewState, InquiryDetail>(
    response,
    stateEvent
) {

    /**
     * A true success flag yields data holding the whole detail and no message; false yields an
     * error built from the body's own message.
     */
    override suspend fun handleSuccess(resultObj: InquiryDetail): DataState<InquiryViewState> {

        return if (resultObj.success) {
            DataState.data(
                null,
                InquiryViewState(inquiryDetail = resultObj),
                stateEvent
            )

        } else {

            // Both outcomes carry the same stateEvent; failures show as an error Snackbar.
            DataState.error(
                Response(
                    message = resultObj.message,
                    uiComponentType = UIComponentType.Snackbar(),
                    messageType = MessageType.Error()
                ),
                stateEvent
            )
        }

    }


}
