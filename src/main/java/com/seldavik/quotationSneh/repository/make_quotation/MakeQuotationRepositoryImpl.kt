package com.seldavik.quotationSneh.repository.make_quotation

import android.content.SharedPreferences

import com.google.gson.Gson
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.CategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.api.main.network_response.NetworkResponseBody
import com.seldavik.quotationSneh.api.main.network_response.ProductResponse
import com.seldavik.quotationSneh.api.main.network_response.ScopeMatrixResponse
import com.seldavik.quotationSneh.api.main.network_response.TermsAndCondition
import com.seldavik.quotationSneh.api.main.network_response.UpdateQuotationResponse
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

/**
 * Each public method returns a cold Flow. The network call runs once per collection, so collecting
 * the same Flow twice sends the request twice.
 */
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
        // safeApiCall runs the request on Dispatchers.IO. A transport failure comes back as its
        // result rather than being thrown into the flow.
        val apiResult = safeApiCall(Dispatchers.IO){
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
        // NetworkResponseHandler turns apiResult into a DataState. Only a successful call reaches
        // handleSuccess, so network and HTTP errors never enter the success branch.
        val response = object:  NetworkResponseHandler<MakeQuotationViewState, CreateQuotation>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: CreateQuotation): DataState<MakeQuotationViewState> {
                // An answer can arrive fine yet still carry success = false. That case becomes an
                // error with the server's message in a Snackbar, and the view state stays empty.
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
                    response = null, data = MakeQuotationViewState(createdQuotation = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult()
        // Each of these flows emits exactly one DataState and then completes.
        emit(response)
    }

    override fun updateQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.updateQuotation(
                quotation.quotationId ?: 0,
                quotation.totalTax,
                null,
                quotation.totalAmount,
                quotation.discountPercentage,
                quotation.totalDiscount,
                Gson().toJson(quotation.quotationItems)
            )
        }
        val response = object:  NetworkResponseHandler<MakeQuotationViewState, UpdateQuotationResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // Follows the same rule as createQuotation: success = false becomes a Snackbar error,
            // and only a true result fills quotationUpdateResponse.
            override suspend fun handleSuccess(resultObj: UpdateQuotationResponse): DataState<MakeQuotationViewState> {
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
                    response = null, data = MakeQuotationViewState(quotationUpdateResponse = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult()
        emit(response)
    }

    override fun getProduct(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.getProduct()
        }
        val response = object: NetworkResponseHandler<MakeQuotationViewState, ProductResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // The cache is written only when success is true, so a failed fetch leaves the stored
            // products as they were.
            override suspend fun handleSuccess(resultObj: ProductResponse): DataState<MakeQuotationViewState> {
                return if(!resultObj.success){
                    DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }else{
                    //save response in cache
                    getProductList(resultObj)?.let { list ->
                        if(categoryId == 0) productDao.deleteAllProducts()
                        // When categoryId is 0 the product cache is cleared first, so the insert
                        // replaces it; any other id only adds to it. The fetch itself ignores
                        // categoryId and always asks for every product.
                        productDao.insertData(list)
                    }
                    // The full response still reaches the view state, even when getProductList
                    // returns null and nothing is cached.
                    DataState.data(
                        response = null, data = MakeQuotationViewState(productResponse = resultObj),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult()
        emit(response)
    }

    override fun getCategoryData(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.getCategory()
        }
        val response = object: NetworkResponseHandler<MakeQuotationViewState, CategoryResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // Categories are inserted without clearing old rows first. Whether rows with the same
            // key are replaced depends on the DAO insert.
            override suspend fun handleSuccess(resultObj: CategoryResponse): DataState<MakeQuotationViewState> {
                return if(!resultObj.success){
                    DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }else{
                    //save response in cache
                    getCategoryList(resultObj)?.let { categoryDao.insertData(it) }
                    DataState.data(
                        response = null, data = MakeQuotationViewState(categoryResponse = resultObj),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult()
        emit(response)
    }

    override fun getTermsData(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.getTermsAndConditions()
        }
        val response = object: NetworkResponseHandler<MakeQuotationViewState, TermsAndCondition>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: TermsAndCondition): DataState<MakeQuotationViewState> {
                return if(!resultObj.success){
                    DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }else{
                    //save response in cache
                    getTermsList(resultObj)?.let { termsAndConditionsDao.insertData(it) }
                    DataState.data(
                        response = null,
                        data = MakeQuotationViewState(termsResponse = resultObj),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult()
        emit(response)
    }

    override fun downloadPdf(
        stateEvent: StateEvent,
        pdfUrl: String
    ): Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.downloadPdf(pdfUrl)
        }
        val handler = object:  NetworkResponseHandler<MakeQuotationViewState, ResponseBody>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // No success flag is checked here. Any body the handler passes on is handed over as
            // the PDF, and reading or storing it is left to the consumer.
            override suspend fun handleSuccess(resultObj: ResponseBody): DataState<MakeQuotationViewState> {
                return DataState.data(
                    response = null,
                    data = MakeQuotationViewState(
                        downloadedPdf = resultObj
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
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.sendQuotationInMail(quotationId)
        }
        val handler = object: NetworkResponseHandler<MakeQuotationViewState, NetworkResponseBody>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            // The mail call also has no success check. The server's message is always shown as a
            // success Toast, even if it reports a problem.
            override suspend fun handleSuccess(resultObj: NetworkResponseBody): DataState<MakeQuotationViewState> {
                return DataState.data(
                    response = null,
                    data = MakeQuotationViewState(
                        message = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Toast(),
                            messageType = MessageType.Success()
                        )
                    ),
                    stateEvent = stateEvent
                )
            }
        }
        emit(handler.getResult())
    }

    override fun getScopeMatrix(stateEvent: StateEvent)
            : Flow<DataState<MakeQuotationViewState>> = flow{
        val apiResult = safeApiCall(Dispatchers.IO){
            mainApiService.getScopeMatrix()
        }
        val response = object: NetworkResponseHandler<MakeQuotationViewState, ScopeMatrixResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(resultObj: ScopeMatrixResponse): DataState<MakeQuotationViewState> {
                return if(!resultObj.success){
                    DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }else{
                    //save response in cache
                    getScopeMatrixList(resultObj)?.let { scopeMatrixDao.insertData(it) }
                    DataState.data(
                        response = null,
                        data = MakeQuotationViewState(scopeMatrixResponse = resultObj),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult()
        emit(response)
    }
}
