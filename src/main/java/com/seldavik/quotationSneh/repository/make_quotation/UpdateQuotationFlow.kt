/*
 * Sends an edited quotation to the update endpoint and reduces the outcome to one DataState
 * emission. safeApiCall runs the request on Dispatchers.IO and wraps it in an ApiResult, which an
 * anonymous NetworkResponseHandler then interprets. Only the success branch is customised here,
 * and getResult turns the handler into the DataState that the flow emits.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.google.gson.Gson
import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.ApiResult
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MakeQuotationRepositoryImpl.updateQuotationFlow(
    quotation: MakeQuotationActivity.Quotation,
    stateEvent: StateEvent,
): Flow<DataState<MakeQuotationViewState>> = flow {

    val apiResult: ApiResult<CreateQuotation?> = safeApiCall(Dispatchers.IO) {
        mainApiService.updateQuotation(
            id = quotation.id,
            businessId = quotation.businessId,
            customerId = quotation.customerId,
            termsIds = quotation.termsIds,
            totalTax = quotation.totalTax,
            totalAmount = quotation.totalAmount,
            discountPercentage = quotation.discountPercentage,
            totalDiscount = quotation.totalDiscount,
            quotationDate = quotation.quotationDate,
            quotationItems = Gson().toJson(quotation.quotationItems),
            siteName = quotation.siteName ?: "",
            scopeForSneh = quotation.scopeForSneh ?: "",
            scopeForOther = quotation.scopeForOther ?: ""
        )
    }

    val networkResponse = object : NetworkResponseHandler<MakeQuotationViewState, CreateQuotation>(
        response = apiResult,
        stateEvent = stateEvent
    ) {
        override suspend fun handleSuccess(resultObj: CreateQuotation): DataState<MakeQuotationViewState> {
            // A parsed body can still report failure through its success flag, so that flag
            // decides between data and error.
            return if (resultObj.success) {
                // No response message accompanies the data; the view state carries the returned
                // CreateQuotation.
                DataState.data(
                    response = null,
                    data = MakeQuotationViewState(
                        createQuotation = resultObj
                    ),
                    stateEvent = stateEvent
                )
            } else {
                // The server's own message is shown as an error snackbar.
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
    }.getResult()

    emit(networkResponse)

}
