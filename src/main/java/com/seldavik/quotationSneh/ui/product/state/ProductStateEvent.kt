/*
 * Defines the product screen's requests, each returning "Error" from errorInfo and a short label
 * from toString. The two with an id are data classes, so events with equal ids compare equal;
 * GetCategoryEvent is a plain class, so every instance is distinct.
 */
package com.seldavik.quotationSneh.ui.product.state

import com.seldavik.quotationSneh.util.StateEvent

sealed class ProductStateEvent: StateEvent {

    data class GetProductEvent(
        val categoryId: Int
    ) : ProductStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "getProduct(" + "categoryId=" + categoryId + ")"
        }

    }



    class GetCategoryEvent() : ProductStateEvent(){
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCategoryEvent"
        }
    }

    data class GetProductImagesEvent(
        val productId: Int
    ) : ProductStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            // The label leaves out productId, so image events for different products print the
            // same.
            return "GetProductImagesEvent"
        }
    }



}
