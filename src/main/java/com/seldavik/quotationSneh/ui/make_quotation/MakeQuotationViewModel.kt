/*
 * Sends make-quotation state events to repository flows and merges the view-state data they return
 * into one MakeQuotationViewState. setStateEvent picks the repository call for each event and
 * passes the resulting Flow, with its event, to launchJob. handleNewData takes incoming view-state
 * data and copies each non-null field into the current state through its setter. Each setter reads
 * the current state, or a new one, and returns early when the stored field already equals the
 * incoming value. Otherwise it stores the value and publishes the state with setViewState.
 * onCleared cancels any jobs still active.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.api.main.network_response.SendPdfInMailResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.repository.make_quotation.MakeQuotationRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

@FlowPreview
@ExperimentalCoroutinesApi
class MakeQuotationViewModel @Inject constructor(
    val makeQuotationRepository : MakeQuotationRepositoryImpl,
    val sessionManager : SessionManager
): BaseViewModel<MakeQuotationViewState>(){

    override fun initNewViewState(): MakeQuotationViewState {
        return  MakeQuotationViewState()
    }

    /**
     * Fields are applied one at a time in this fixed order, so one data object carrying several
     * non-null fields leads to one setter call per field, and possibly one setViewState per field.
     * Null fields leave the current state unchanged.
     */
    override fun handleNewData(data: MakeQuotationViewState) {
        data.createQuotation?.let{
                createQuotation->
            createQuotationData(createQuotation)
        }
        data.category?.let {category ->
            setCategoryList(category)
        }
        data.productList?.let productList@{productList->
            setProductList(productList)
        }
        data.termsAndConditions?.let termsAndConditions@{termsAndConditions ->
            setTermsData(termsAndConditions)
        }
        data.pdfResponseBody?.let pdfResponseBody@{pdfResponseBody->
            setPdfResponseBody(pdfResponseBody)
        }
        data.sendPdfInMail?.let sendPdfInMail@{sendPdfInMail->
            sendPdfInMail(sendPdfInMail)
        }

        data.scopeMatrixList?.let scopeMatrixList@{scopeMatrixList->
            setScopeMatrixList(scopeMatrixList)
        }


    }

    /**
     * The equality check keeps a repeated, equal quotation from publishing a redundant state.
     * Every setter below follows the same read, compare, store and publish steps.
     */
    fun createQuotationData(createQuotation:CreateQuotation){
        val update = getCurrentViewStateOrNew()
        if(update.createQuotation==createQuotation){
            return
        }
        update.createQuotation=createQuotation
        setViewState(update)
    }

    fun setProductList(productList:List<Product>){
        val update = getCurrentViewStateOrNew()
        // List equality compares element by element, so a list fetched again with equal contents
        // is not published again.
        if(update.productList==productList){
            return
        }
        update.productList=productList
        setViewState(update)
    }

    fun setCategoryList(list: List<Category>){
        val update = getCurrentViewStateOrNew()
        if(update.category==list){
            return
        }
        update.category=list
        setViewState(update)
    }

    fun setTermsData(termsList: List<TermsAndConditions>){
        val update = getCurrentViewStateOrNew()
        if(update.termsAndConditions==termsList){
            return
        }
        update.termsAndConditions=termsList
        setViewState(update)
    }

    /**
     * The parameter is nullable, so passing null stores null unless the stored body is already
     * null. OkHttp's ResponseBody does not override equals, so only the same instance counts as a
     * duplicate.
     */
    fun setPdfResponseBody(pdfStream: ResponseBody?){
        val update = getCurrentViewStateOrNew()
        if(update.pdfResponseBody==pdfStream){
            return
        }
        update.pdfResponseBody=pdfStream
        setViewState(update)
    }

    fun sendPdfInMail(sendPdfInMail: SendPdfInMailResponse){
        val update = getCurrentViewStateOrNew()
        if(update.sendPdfInMail==sendPdfInMail){
            return
        }
        update.sendPdfInMail=sendPdfInMail
        setViewState(update)
    }

    fun setScopeMatrixList(scopeMatrixList: List<ScopeMatrix>){
        val update = getCurrentViewStateOrNew()
        if(update.scopeMatrixList==scopeMatrixList){
            return
        }
        update.scopeMatrixList=scopeMatrixList
        setViewState(update)
    }




    /**
     * Each branch only obtains a Flow. The event goes into each repository call, and the else
     * branch's error DataState carries it too.
     */
    override fun setStateEvent(stateEvent: StateEvent){
        val job: Flow<DataState<MakeQuotationViewState>> = when(stateEvent){
            is MakeQuotationStateEvent.GenerateQuotationEvent ->{
                makeQuotationRepository.createQuotation(
                    stateEvent,
                    stateEvent.quotation

                )
            }

            is MakeQuotationStateEvent.UpdateQuotationEvent ->{
                makeQuotationRepository.updateQuotation(
                    stateEvent,
                    stateEvent.quotation

                )
            }
            is MakeQuotationStateEvent.GetCategoryFromDbEvent ->{
                makeQuotationRepository.getCategoryData(
                    stateEvent
                )
            }

            is MakeQuotationStateEvent.GetProductListEvent ->{
                makeQuotationRepository.getProduct(
                    stateEvent,
                    stateEvent.categoryId
                )
            }

            is MakeQuotationStateEvent.GetTermsDataEvent ->{
                makeQuotationRepository.getTermsData(
                        stateEvent
                )
            }

            is MakeQuotationStateEvent.GetPDFInputStreamEvent ->{
                makeQuotationRepository.downloadPdf(
                      stateEvent,
                    stateEvent.pdfUrl
                )
            }

            is MakeQuotationStateEvent.SendPdfInMailEvent ->{
                makeQuotationRepository.sendPdfInMail(
                    stateEvent,
                    stateEvent.quotationId
                )
            }

            is MakeQuotationStateEvent.GetScopeMatrixListEvent ->{
                makeQuotationRepository.getScopeMatrix(stateEvent)
            }

            else -> {
                // An unrecognised event still produces a flow, holding a single error DataState
                // with no UI component. It goes through launchJob like every other event.
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent

                        )
                    )

                }
            }

        }
        launchJob(stateEvent,job)

    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared so repository work still tracked by the base class is
        // cancelled when the ViewModel is discarded.
        cancelActiveJobs()
    }
}
