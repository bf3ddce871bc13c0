/*
 * Asks the server to mail the PDF for one quotation and turns the reply into a single DataState
 * for the caller's collector. The call on mainApiService goes through safeApiCall on the IO
 * dispatcher. Its raw result is passed to an anonymous NetworkResponseHandler, and getResult,
 * chained straight after the object, decides the outcome. Only the success branch is customised
 * here.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.api.main.network_response.SendPdfInMailResponse
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MakeQuotationRepositoryImpl.emitSendPdfInMail(
    emit: FlowCollector<DataState<MakeQuotationViewState>>,
    quotationId: Int,
    stateEvent: StateEvent
)
{
    // quotationId is passed on unchanged, with no check in this function.
    val apiResult = safeApiCall(IO)
    {
        mainApiService.sendPdfInMail(quotationId)
    }

    val response = object : NetworkResponseHandler<MakeQuotationViewState, SendPdfInMailResponse>(
        response = apiResult,
        stateEvent = stateEvent
    )
    {
        // The whole reply object is stored as sendPdfInMail; response stays null, so
        // success shows no message from here.
        override suspend fun handleSuccess(resultObj: SendPdfInMailResponse): DataState<MakeQuotationViewState>
        {

            return DataState.data(
                response = null,
                data = MakeQuotationViewState(
                    sendPdfInMail = resultObj
                ),
                stateEvent = stateEvent
            )
        }

    }.getResult()

    // getResult has already run, so the value emitted is the finished DataState.
    emit.emit(response)
}
