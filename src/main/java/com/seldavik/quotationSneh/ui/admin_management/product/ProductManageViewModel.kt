/*
 * Drives the product administration screen. A state event arrives at setStateEvent and is matched
 * to one repository call: list products with their categories, load categories, create, update or
 * remove a product, or list, add or remove its images. The resulting flow of DataState is passed
 * to launchJob together with that event. Data coming back through handleNewData is split field by
 * field into the setters. Each setter copies one value into the current view state and publishes
 * it only when it differs from what is already there. Active jobs are cancelled when the ViewModel
 * is cleared.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import com.seldavik.quotationSneh.api.main.network_response.AddProductImageResponse
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateProduct
import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.api.main.network_response.RemoveProduct
import com.seldavik.quotationSneh.api.main.network_response.RemoveProductImageResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.ProductWithCategoryInfo
import com.seldavik.quotationSneh.repository.product_manage.ProductManageRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageStateEvent
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ProductManageViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    val productManageRepository: ProductManageRepositoryImpl
) : BaseViewModel<ProductManageViewState>() {

    /**
     * Fields that are null in the incoming state are skipped, so a partial state only touches what
     * it carries. Each non-null field goes through its own setter and so through its own
     * setViewState call. A state carrying both a category list and a product list can therefore
     * publish twice.
     */
    override fun handleNewData(data: ProductManageViewState) {

        data.productWithCategoryList?.let {
            setProductWithCategoryResponse(it)
        }

        data.categoryList?.let {
            setCategoryList(it)
        }

        data.addUpdateProduct?.let {
            setAddUpdateProductResponse(it)
        }

        data.removeProduct?.let {
            setRemoveProductResponse(it)
        }

        data.productImages?.let {
            setProductImageResponse(it)
        }

        data.addProductImageResponse?.let {
            setAddProductImageResponse(it)
        }

        data.removeProductImageResponse?.let {
            setRemoveProductImageResponse(it)
        }

    }

    override fun setStateEvent(stateEvent: StateEvent) {

        // Each branch only selects the Flow for its event; the single launchJob call below runs
        // whichever was chosen, so a new event type needs just a new branch here.
        val job: Flow<DataState<ProductManageViewState>> = when (stateEvent) {

            is ProductManageStateEvent.GetProductWithCategoryEvent -> {
                // The query object is passed through unchanged, so filtering and sorting are
                // decided by whoever builds the event.
                productManageRepository.getProductWithCategory(
                    stateEvent,
                    stateEvent.simpleSQLiteQuery
                )
            }

            is ProductManageStateEvent.GetCategoryEvent -> {
                productManageRepository.getCategoryData(
                    stateEvent
                )
            }

            is ProductManageStateEvent.AddProductEvent -> {
                // Create and update pass the same product fields in the same order; update adds
                // productId first to identify the existing product.
                productManageRepository.createProduct(
                    stateEvent,
                    stateEvent.productName,
                    stateEvent.productCode,
                    stateEvent.productHSNCode,
                    stateEvent.productDescription,
                    stateEvent.productPrice,
                    stateEvent.productTax,
                    stateEvent.categoryId,
                    stateEvent.productImage
                )
            }

            is ProductManageStateEvent.UpdateProductEvent -> {
                productManageRepository.updateProduct(
                    stateEvent,
                    stateEvent.productId,
                    stateEvent.productName,
                    stateEvent.productCode,
                    stateEvent.productHSNCode,
                    stateEvent.productDescription,
                    stateEvent.productPrice,
                    stateEvent.productTax,
                    stateEvent.categoryId,
                    stateEvent.productImage

                )
            }

            is ProductManageStateEvent.RemoveProductEvent -> {
                productManageRepository.removeProduct(
                    stateEvent,
                    stateEvent.productId
                )
            }

            is ProductManageStateEvent.GetProductImagesEvent -> {
                productManageRepository.getProductImages(
                    stateEvent,
                    stateEvent.productId
                )
            }

            is ProductManageStateEvent.AddProductImageEvent -> {
                productManageRepository.addProductImage(
                    stateEvent,
                    stateEvent.productId,
                    stateEvent.productImage
                )
            }

            is ProductManageStateEvent.RemoveProductImageEvent -> {
                productManageRepository.removeProductImage(
                    stateEvent,
                    stateEvent.imageId
                )
            }

            else -> {
                // Events of any other type get a one-item flow carrying an error DataState tagged
                // with the event, so the event still produces a result instead of being dropped.
                flow {
                    emit(
                        DataState.error<ProductManageViewState>(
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

        // launchJob receives the event together with its flow.
        launchJob(
            stateEvent,
            job
        )

    }

    /**
     * Supplies a fresh ProductManageViewState built from its default arguments.
     */
    override fun initNewViewState(): ProductManageViewState {
        return ProductManageViewState()
    }


    //ProductWithCategoryInfo List
    fun setProductWithCategoryResponse(productWithCategoryList: List<ProductWithCategoryInfo>) {
        // The comparison uses ==, so for lists it is element-wise. A reloaded list with the same
        // items in the same order returns early and no new state is published.
        val update = getCurrentViewStateOrNew()
        if(update.productWithCategoryList==productWithCategoryList){
            return
        }
        // The fetched state object is changed in place before being handed to setViewState.
        update.productWithCategoryList = productWithCategoryList
        setViewState(update)
    }

    /**
     * Same compare-then-publish pattern as above, applied to the category list.
     */
    fun setCategoryList(list: List<Category>) {
        val update = getCurrentViewStateOrNew()
        if(update.categoryList==list){
            return
        }
        update.categoryList = list
        setViewState(update)
    }

    fun setAddUpdateProductResponse(addUpdateProduct: AddUpdateProduct) {
        val update = getCurrentViewStateOrNew()
        // A repeated response that is equal by equals is dropped, so the screen does not react to
        // it twice. A response that compares unequal is always published.
        if(update.addUpdateProduct==addUpdateProduct){
            return
        }
        update.addUpdateProduct = addUpdateProduct
        setViewState(update)
    }

    fun setRemoveProductResponse(removeProduct: RemoveProduct) {
        val update = getCurrentViewStateOrNew()
        if(update.removeProduct==removeProduct){
            return
        }
        update.removeProduct = removeProduct
        setViewState(update)
    }

    /**
     * Image list results follow the same rule: an equal result leaves the state untouched.
     */
    fun setProductImageResponse(productImages: ProductImages) {
        val update = getCurrentViewStateOrNew()
        if(update.productImages==productImages){
            return
        }
        update.productImages = productImages
        setViewState(update)
    }

    fun setAddProductImageResponse(addProductImageResponse: AddProductImageResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.addProductImageResponse == addProductImageResponse) {
            return
        }
        update.addProductImageResponse = addProductImageResponse
        setViewState(update)

    }

    fun setRemoveProductImageResponse(removeProductImageResponse: RemoveProductImageResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.removeProductImageResponse == removeProductImageResponse) {
            return
        }
        update.removeProductImageResponse = removeProductImageResponse
        setViewState(update)
    }


    /**
     * Runs the base cleanup first, then cancelActiveJobs for the jobs started through launchJob.
     */
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
