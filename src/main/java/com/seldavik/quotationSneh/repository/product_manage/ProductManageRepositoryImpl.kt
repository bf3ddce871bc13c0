/*
 * Exposes product management operations as cold flows of DataState<ProductManageViewState>, so no
 * query or network call runs until a caller collects the returned flow, and each new collection
 * runs it again. Most operations hand this repository to helper functions that use its services
 * and DAOs. addProductImage instead does its call inline and emits whatever its handler's
 * getResult returns. The stateEvent given to each method goes with the request so the resulting
 * DataState carries it back.
 */
package com.seldavik.quotationSneh.repository.product_manage

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddProductImageResponse
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.ProductDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * These properties are public because helpers reach them through this instance; for example,
 * CreateProductResultHandler writes through productDao.
 */
class ProductManageRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager,
) :ProductManageRepository{

    override fun getProductWithCategory(
        stateEvent: StateEvent,
        simpleSQLiteQuery: SimpleSQLiteQuery,
    )= flow<DataState<ProductManageViewState>> {
        // emitAll forwards every value of the query flow into this one, in the order it emits
        // them.
        emitAll(emitProductWithCategory(simpleSQLiteQuery, stateEvent))
    }

    override fun getCategoryData(
        stateEvent: StateEvent
    )= flow<DataState<ProductManageViewState>>{
        emitCategoryData(
            this@ProductManageRepositoryImpl,stateEvent
        )
        }

    override fun createProduct(
        stateEvent: StateEvent,
        productName: RequestBody,
        productCode: RequestBody,
        productHSNCode: RequestBody,
        productDescription: RequestBody?,
        productPrice: RequestBody,
        productTax: RequestBody,
        categoryId: RequestBody,
        productImage: MultipartBody.Part?,
    ) = flow<DataState<ProductManageViewState>>{
        // Each form field arrives as a RequestBody ready for a multipart request; description and
        // image may be null and are passed on unchanged.
        emitCreateProduct(
            this@ProductManageRepositoryImpl,productName,productCode,productHSNCode,productDescription,productPrice,productTax,categoryId,productImage,stateEvent
        )}

    override fun updateProduct(
        stateEvent: StateEvent,
        productId: RequestBody,
        productName: RequestBody,
        productCode: RequestBody,
        productHSNCode: RequestBody,
        productDescription: RequestBody?,
        productPrice: RequestBody,
        productTax: RequestBody,
        categoryId: RequestBody,
        productImage: MultipartBody.Part?,
    ) = flow<DataState<ProductManageViewState>>{
        // All fields share the RequestBody type, so a swapped argument here would still compile;
        // the order must match the helper's parameter list, with productId first.
        updateProductFlow(
            this@ProductManageRepositoryImpl,productId,productName,productCode,productHSNCode,productDescription,productPrice,productTax,categoryId,productImage,stateEvent
        )
    }

    override fun removeProduct(
        stateEvent: StateEvent,
        productId: Int,
    )= flow<DataState<ProductManageViewState>>{
        // emitRemoveProduct gets only the id and stateEvent rather than the repository, and its
        // whole flow is forwarded.
        emitAll(emitRemoveProduct(
            productId,stateEvent
        ))
    }

    override fun getProductImages(
        stateEvent: StateEvent,
        productId: Int,
    ): Flow<DataState<ProductManageViewState>> =  flow {
        emitProductImages(this@ProductManageRepositoryImpl,productId,stateEvent)
    }

    override fun addProductImage(
        stateEvent: StateEvent,
        productId: RequestBody,
        productImage: MultipartBody.Part?
    ) = flow<DataState<ProductManageViewState>> {

        // The API call runs through safeApiCall with the IO dispatcher, and its ApiResult becomes
        // the handler's response.
        val result = safeApiCall(IO) {
            mainApiService.addProductImage(productId,productImage)
        }

        val response = object : NetworkResponseHandler<ProductManageViewState, AddProductImageResponse>(
            response = result,
            stateEvent = stateEvent
        ) {
            override suspend  fun handleSuccess(resultObj: AddProductImageResponse): DataState<ProductManageViewState> {

                // A delivered reply can still report success false; that case becomes an error
                // Snackbar built from the server message.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                // A null response shows no message; the caller reads the reply from
                // addProductImageResponse.
                return DataState.data(
                    data = ProductManageViewState(
                        addProductImageResponse = resultObj
                    ),
                    response = null,
                    stateEvent = stateEvent
                )
            }
        }.getResult()

        // Exactly one DataState is emitted per collection.
        emit(response)
    }


    override fun removeProductImage(
        stateEvent: StateEvent,
        imageId: Int,
    )= flow<DataState<ProductManageViewState>>{
        // Delegates like the other operations, unlike addProductImage, which emits inline.
        removeProductImageFlow(this@ProductManageRepositoryImpl,imageId,stateEvent)
    }

}
