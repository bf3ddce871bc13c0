/*
 * Defines the closed set of category requests as subclasses of a sealed StateEvent type, so a
 * `when` over them can be exhaustive. The add and update events carry OkHttp multipart pieces
 * ready to upload, and their image part is optional. Removal needs only an integer id, and the
 * database read carries nothing. Every event reports the same generic error text and prints only
 * its own type name.
 */
package com.seldavik.quotationSneh.ui.category.state

import com.seldavik.quotationSneh.util.StateEvent

import okhttp3.MultipartBody
import okhttp3.RequestBody

sealed class CategoryStateEvent : StateEvent {
    /**
     * A plain class, not a data class, so two instances are equal only when they are the same
     * object.
     */
    class GetCategoryFromDbEvent : CategoryStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCategoryFromDbEvent"
        }
    }

    data class AddCategoryEvent(
        val name: RequestBody,
        val image: MultipartBody.Part?
    ) : CategoryStateEvent()  {
        override fun errorInfo(): String {
            return "Error"
        }

        /**
         * Overriding toString replaces the generated data-class form, so the name and image parts
         * are left out of the string.
         */
        override fun toString(): String {
            return "AddCategoryEvent"
        }
    }

    data class UpdateCategoryEvent(
        val categoryId: RequestBody,
        val name: RequestBody,
        val image: MultipartBody.Part?
    ) : CategoryStateEvent()  {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateCategoryEvent"
        }
    }

    data class RemoveCategoryEvent(val categoryId: Int) : CategoryStateEvent()  {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveCategoryEvent"
        }
    }
}
