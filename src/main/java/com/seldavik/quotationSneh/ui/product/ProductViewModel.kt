/*
 * Turns product-screen state events into repository flows and hands each flow to launchJob with
 * its event. Results come back through handleNewData, which copies non-null fields into the
 * current view state through the setters. Each setter compares the new value with the stored one
 * and calls setViewState only on a change, so repeated identical data does not re-emit state.
 */
package com.seldavik.quotationSneh.ui.product

import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.repository.product.ProductRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.product.state.ProductStateEvent
import com.seldavik.quotationSneh.ui.product.state.ProductViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    val productRepository:ProductRepositoryImpl
) : BaseViewModel<ProductViewState>()  {


    override fun setStateEvent(stateEvent: StateEvent) {
        // Each recognised event maps to exactly one repository call, and its own parameter
        // (categoryId or productId) is passed through unchanged.
        val job: Flow<DataState<ProductViewState>> = when (stateEvent) {

            is ProductStateEvent.GetProductEvent -> {
                productRepository.getProduct(
                    stateEvent = stateEvent,
                    categoryId = stateEvent.categoryId,
                    )
            }

            is ProductStateEvent.GetCategoryEvent -> {
                productRepository.getCategoryData(
                    stateEvent = stateEvent   )
            }

            is ProductStateEvent.GetProductImagesEvent -> {
                productRepository.getProductImages(
                    stateEvent = stateEvent ,
                    productId = stateEvent.productId
                )
            }

            else -> {
                // An unknown event still gets one error DataState tied to that event, so launchJob
                // receives a flow that completes with a result instead of nothing.
                flow{
                        val response = Response(
                            message = "Invalid state event",
                            uiComponentType =  UIComponentType.None(),
                            messageType = MessageType.Error()
                        )
                        val errorState = DataState.error<ProductViewState>(
                            response = response,
                            stateEvent = stateEvent
                        )
                        emit(errorState)
                    }
                }

            }
        // The job is keyed by the event, so its result or error can be matched back to the request
        // that started it.
        launchJob(stateEvent, job)

    }


    override fun initNewViewState(): ProductViewState {
        return ProductViewState()
    }

    fun setProductList(productList: List<Product>) {
        val update = getCurrentViewStateOrNew()
        // List equality is structural, so a freshly loaded list with the same products in the same
        // order counts as unchanged and is skipped.
        if (update.productList == productList) {
            return
        }
        update.productList = productList
        setViewState(update)
    }

    fun setCategoryList(list: List<Category>) {
        val update = getCurrentViewStateOrNew()
        if(update.category==list){
            return
        }
        update.category = list
        this.setViewState(update)
    }

    fun setQuery(query:String) {
        val update = getCurrentViewStateOrNew()
        if(update.searchQuery == query){
            return
        }
        update.searchQuery = query
        this.setViewState(update)
    }

    fun getSearchQuery():String{
        // A null query is read as the empty string, so callers never see null.
        return getCurrentViewStateOrNew().searchQuery ?:""
    }

    fun setProductImageResponse(productImages: ProductImages) {
        val update = getCurrentViewStateOrNew()
        if(update.productImages ==productImages){
            return
        }
        update.productImages  = productImages
        setViewState(update)
    }

    /**
     * Null fields mean no new data and leave the stored value alone. Categories, products and
     * images are applied in that order, and each one that changed triggers its own setViewState,
     * so one response can emit up to three updates.
     */
    override fun handleNewData(data: ProductViewState) {
        data.category?.let { setCategoryList(it) }
        data.productList?.let { setProductList(it) }
        data.productImages?.let { setProductImageResponse(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Jobs started through launchJob are cancelled here, so their results are not delivered
        // once the view model is cleared.
        cancelActiveJobs()
    }

}
