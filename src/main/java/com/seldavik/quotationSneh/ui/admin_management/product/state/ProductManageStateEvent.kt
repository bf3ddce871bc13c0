/*
 * Defines the closed set of requests the product-management screen can raise, each carrying the
 * data that request needs: a query for listing products, multipart bodies for adding or updating a
 * product or its images, and integer ids for removals and image lookups. Because the class is
 * sealed, a when over these events can be exhaustive. Every event returns the same generic text
 * from errorInfo and a fixed name from toString.
 */
package com.seldavik.quotationSneh.ui.admin_management.product.state

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.util.StateEvent

import okhttp3.MultipartBody
import okhttp3.RequestBody

sealed class ProductManageStateEvent: StateEvent{
    data class GetProductWithCategoryEvent(
        val simpleSQLiteQuery: SimpleSQLiteQuery
    ): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        /**
         * Replacing the generated data class toString means a logged event shows only its name,
         * never the query or field values it carries.
         */
        override fun toString(): String {
            return "GetProductWithCategoryEvent"
        }
    }

    object GetCategoryEvent: ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCategoryEvent"
        }
    }

    /**
     * Description and image are the only nullable fields, so a product can be added without
     * either, while every other field must be supplied as a request body.
     */
    data class AddProductEvent(
        val productName: RequestBody,
        val productCode: RequestBody,
        val productHSNCode: RequestBody,
        val productDescription: RequestBody?,
        val productPrice: RequestBody,
        val productTax: RequestBody,
        val categoryId: RequestBody,
        val productImage: MultipartBody.Part?): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "AddProductEvent"
        }
    }

    /**
     * Carries the same fields as AddProductEvent plus productId, which here is a RequestBody,
     * unlike the Int ids held by the removal and image-lookup events.
     */
    data class UpdateProductEvent(
        val productId: RequestBody,
        val productName: RequestBody,
        val productCode: RequestBody,
        val productHSNCode: RequestBody,
        val productDescription: RequestBody?,
        val productPrice: RequestBody,
        val productTax: RequestBody,
        val categoryId: RequestBody,
        val productImage: MultipartBody.Part?): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateProductEvent"
        }
    }

    data class RemoveProductEvent(
        val productId: Int): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveProductEvent"
        }
    }

    data class GetProductImagesEvent(
        val productId: Int): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetProductImagesEvent"
        }
    }

    /**
     * productImage is nullable, so this event can be built without an image part.
     */
    data class AddProductImageEvent(
        val productId: RequestBody,
        val productImage: MultipartBody.Part?): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "AddProductImageEvent"
        }
    }

    data class RemoveProductImageEvent(
        val imageId: Int): ProductManageStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveProductImageEvent"
        }
    }
}
