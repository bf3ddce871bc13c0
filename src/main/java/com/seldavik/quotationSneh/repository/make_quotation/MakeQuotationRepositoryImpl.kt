/*
 * Supplies the quotation-making screen with data. Each method returns a Flow of
 * DataState<MakeQuotationViewState> tagged with the caller's StateEvent so the UI can match
 * results to requests. Creating a quotation and downloading a PDF call MainApiService through
 * safeApiCall on Dispatchers.IO. An anonymous NetworkResponseHandler then turns the result into a
 * DataState, and only the success mapping is written here. The other methods pass the outer
 * FlowCollector to helpers, which emit into it themselves. Flows built with flow{} are cold, so no
 * work runs until they are collected.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import android.content.SharedPreferences

import com.google.gson.Gson
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.ProductDao
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

class MakeQuotationRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val scopeMatrixDao: ScopeMatrixDao,
    val sharedPrefEditor: SharedPreferences.Editor
): MakeQuotationRepository{
    override fun createQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        // safeApiCall wraps the request and runs it on the IO dispatcher. Its result goes to the
        // handler below, so failed or errored calls are resolved there and never reach
        // handleSuccess.
        val apiResult = safeApiCall(Dispatchers.IO){
            // The items go as a single JSON string made by a new Gson instance. A null siteName,
            // scopeForSneh or scopeForOther is sent as an empty string.
            mainApiService.createQuotation(
                quotation.businessId,
                quotation.customerId,
                quotation.termsIds,
                quotation.totalTax,
                quotation.totalAmount,
                quotation.discountPercentage,
                quotation.totalDiscount,
                quotation.quotationDate,
                Gson().toJson(quotation.quotationItems),
                quotation.siteName ?: "",
                quotation.scopeForSneh ?: "",
                quotation.scopeForOther ?: ""
            )
        }
        val response = object:  NetworkResponseHandler<MakeQuotationViewState, CreateQuotation>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: CreateQuotation): DataState<MakeQuotationViewState> {
                // A response that arrives can still carry success = false. That case becomes an
                // error DataState whose Response holds the server message, with Snackbar and Error
                // as its UI component and message types. A true flag puts the whole
                // CreateQuotation in the view state with a null response.
                return if (!resultObj.success)
                    DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                else DataState.data(
                    response = null, data = MakeQuotationViewState(createQuotation = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult()
        // Each collection makes one request and emits exactly one DataState.
        emit(response)
    }

    // Delegates to updateQuotationFlow, which takes the quotation first and the StateEvent second,
    // the reverse of this signature.
    override fun updateQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>> = updateQuotationFlow(quotation, stateEvent)

    // The flow's body collects GetProductFlowBlock with this flow's own collector, so every
    // product emission is forwarded unchanged. The annotation opts in to the internal and preview
    // coroutine APIs.
    @OptIn(InternalCoroutinesApi::class, FlowPreview::class)
    override fun getProduct(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<MakeQuotationViewState>> = flow{
        // Products come from the local table the sync filled.
        GetProductFlowBlock(this@MakeQuotationRepositoryImpl, categoryId, stateEvent).collect(this)
    }

    @OptIn(InternalCoroutinesApi::class, FlowPreview::class)
    override fun getCategoryData(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        // Forwards category emissions the same way getProduct forwards product emissions.
        GetCategoryDataFlowBlock(this@MakeQuotationRepositoryImpl, stateEvent).collect(this)
    }

    override fun getTermsData(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        // The DAO receives the collector and emits the terms itself.
        termsAndConditionsDao.emitTermsData(this, stateEvent)
    }

    override fun downloadPdf(
        stateEvent: StateEvent,
        pdfUrl: String
    ): Flow<DataState<MakeQuotationViewState>> = flow{
        // pdfUrl is passed to the API unchanged.
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.downloadPdf(pdfUrl)
        }
        val handler = object:  NetworkResponseHandler<MakeQuotationViewState, ResponseBody>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // No success flag is checked, so any successful body becomes data. The raw OkHttp
            // ResponseBody is handed to the view state, and whoever reads it must consume and
            // close it.
            override suspend fun handleSuccess(resultObj: ResponseBody): DataState<MakeQuotationViewState> {
                return DataState.data(
                    response = null,
                    data = MakeQuotationViewState(
                        pdfResponseBody = resultObj
                    ),
                    stateEvent = stateEvent
                )
            }

        }
        emit(handler.getResult())
    }

    override fun sendPdfInMail(
        stateEvent: StateEvent,
        quotationId: Int
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        // The helper receives the collector and the quotationId and emits its results directly.
        emitSendPdfInMail(this, quotationId, stateEvent)
    }

    override fun getScopeMatrix(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        // Scope matrix results are emitted by the helper into this flow.
        emitScopeMatrix(this, stateEvent)
    }
}
