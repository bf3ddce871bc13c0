/*
 * Declares the admin operations for managing products, their categories and their images. Every
 * method takes the triggering StateEvent and returns a Flow of DataState wrapping
 * ProductManageViewState. Reads take plain ids or a prepared SQLite query, while create, update
 * and image upload take multipart parts built by the caller.
 */
package com.seldavik.quotationSneh.repository.product_manage

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ProductManageRepository {

    fun getCategoryData(stateEvent: StateEvent): Flow<DataState<ProductManageViewState>>

    /**
     * The caller supplies the whole filter as a SimpleSQLiteQuery, so the query's SQL and its
     * bound arguments are built outside this interface.
     */
    fun getProductWithCategory(
        stateEvent: StateEvent,
        simpleSQLiteQuery: SimpleSQLiteQuery
    ): Flow<DataState<ProductManageViewState>>

    /**
     * Every field goes as its own RequestBody part; a null description or image leaves that part
     * out of the request.
     */
    fun createProduct(
        stateEvent: StateEvent,
        productName: RequestBody,
        productCode: RequestBody,
        productHSNCode: RequestBody,
        productDescription: RequestBody?,
        productPrice: RequestBody,
        productTax: RequestBody,
        categoryId: RequestBody,
        productImage: MultipartBody.Part?
    ): Flow<DataState<ProductManageViewState>>

    /**
     * Takes the same parts as createProduct plus productId; the image part may be null.
     */
    fun updateProduct(
        stateEvent: StateEvent,
        productId: RequestBody,
        productName: RequestBody,
        productCode: RequestBody,
        productHSNCode: RequestBody,
        productDescription: RequestBody?,
        productPrice: RequestBody,
        productTax: RequestBody,
        categoryId: RequestBody,
        productImage: MultipartBody.Part?
    ): Flow<DataState<ProductManageViewState>>

    /**
     * Removal and image listing take the product id as a plain Int, unlike the multipart methods,
     * which take it as a RequestBody.
     */
    fun removeProduct(stateEvent: StateEvent, productId: Int): Flow<DataState<ProductManageViewState>>

    fun getProductImages(stateEvent: StateEvent, productId: Int): Flow<DataState<ProductManageViewState>>

    fun addProductImage(
        stateEvent: StateEvent,
        productId: RequestBody,
        productImage: MultipartBody.Part?
    ): Flow<DataState<ProductManageViewState>>

    /**
     * Takes the id of one image, not the id of its product.
     */
    fun removeProductImage(stateEvent: StateEvent, imageId: Int): Flow<DataState<ProductManageViewState>>

}
