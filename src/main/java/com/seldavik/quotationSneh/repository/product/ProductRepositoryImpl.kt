/*
 * Supplies the product screen's data as flows of DataState<ProductViewState>, with product and
 * category lists read from the local DAOs and product images fetched from the network API. Each
 * method builds a cold flow that, once collected, runs one guarded call on the IO dispatcher
 * through safeCacheCall or safeApiCall. It passes that wrapped result to a response handler whose
 * handleSuccess builds a partial ProductViewState tagged with the caller's StateEvent, and emits
 * the handler's single result. No state is kept between calls, so the methods may be called in any
 * order.
 */
package com.seldavik.quotationSneh.repository.product

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.ProductDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.product.state.ProductViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager
) : ProductRepository {

    private val TAG: String = "AppDebug"

    override fun getProduct(
        stateEvent: StateEvent,
        categoryId: Int,
    ): Flow<DataState<ProductViewState>> = flow {

        // The DAO query runs inside safeCacheCall on IO, so the handler below receives the wrapped
        // outcome rather than a raw list.
        val cacheResult = safeCacheCall(IO) {
            // A category id of 0 loads every product
            if (categoryId == 0) {
                productDao.getProductData()
            } else {
                productDao.getProductListByCategoryId(categoryId)
            }
        }

        // getResult produces the one DataState this flow emits, built by handleSuccess when the
        // cache call succeeded.
        emit(object : CacheResponseHandler<ProductViewState, List<Product>>(
            response = cacheResult,
            stateEvent = stateEvent
        ) {
            // Only productList is set; the other fields of the returned ProductViewState keep
            // their defaults, so the caller merges this into the existing state rather than
            // replacing it.
            override suspend fun handleSuccess(resultObj: List<Product>): DataState<ProductViewState> {
                return DataState.data(
                    response = null,
                    data = ProductViewState(
                        productList = resultObj,
                    ),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    override fun getCategoryData(
        stateEvent: StateEvent
    ): Flow<DataState<ProductViewState>> = flow {

        val cacheResult = safeCacheCall(IO) {
            // Categories are read only from the local database; this method makes no network
            // request.
            categoryDao.getCategory()
        }

        emit(object : CacheResponseHandler<ProductViewState, List<Category>>(
            response = cacheResult,
            stateEvent = stateEvent
        ) {
            // Only category is filled in, leaving product fields at their defaults.
            override suspend fun handleSuccess(resultObj: List<Category>): DataState<ProductViewState> {
                return DataState.data(
                    response = null,
                    data = ProductViewState(
                        category = resultObj,
                    ),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }


    // Unlike the two methods above, images come from the remote API and are looked up by
    // productId, not read from the cache.
    override fun getProductImages(
        stateEvent: StateEvent,
        productId: Int
    ): Flow<DataState<ProductViewState>> = flow {

        // The request runs on IO through safeApiCall, whose wrapped result is what
        // NetworkResponseHandler inspects.
        val apiResult = safeApiCall(IO) {
            mainApiService.getProductImages(productId)
        }

        emit(object : NetworkResponseHandler<ProductViewState, ProductImages>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: ProductImages): DataState<ProductViewState> {

                // A reply that arrives with success false is still an error: for example, success
                // false with message "x" emits DataState.error showing "x" in a snackbar and
                // carrying no data.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                } else {
                    // Only productImages is set here; the other fields keep their defaults, as
                    // with the list results.
                    return DataState.data(
                        response = null,
                        data = ProductViewState(
                            productImages = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }
            }
        }.getResult())
    }
}
