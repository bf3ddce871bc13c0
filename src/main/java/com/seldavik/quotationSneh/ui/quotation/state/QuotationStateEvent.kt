/*
 * Defines the closed set of requests the quotation screen can raise, each a data class
 * implementing StateEvent. Every event returns the same "Error" text from errorInfo and overrides
 * toString with a fixed label, adding fields only for the detail, customer-list and user-sync
 * events. Because the class is sealed, a `when` over QuotationStateEvent can cover every case
 * without an else branch.
 */
package com.seldavik.quotationSneh.ui.quotation.state

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.util.StateEvent

sealed class QuotationStateEvent: StateEvent {

    /**
     * Both parameters have defaults, so it can be built with no arguments; its toString omits the
     * timestamp and query, so two events with different values print the same text while
     * data-class equality still tells them apart.
     */
    data class GetQuotationDataListFromAPIEvent(
        val timeStamp: Long = 0,
        val simpleSQLiteQuery: SimpleSQLiteQuery? = null
    ): QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetQuotationDataListEvent"
        }
    }

    data class GetQuotationListFromCacheEvent(
        val simpleSQLiteQuery: SimpleSQLiteQuery? = null
    ): QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetQuotationListFromCacheEvent"
        }
    }

    /**
     * The label includes the id, so quotationId 7 prints "getQuotationDetailEvent(quotationId=7)".
     */
    data class GetQuotationDetailEvent(
        val quotationId : Int
    ): QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "getQuotationDetailEvent(quotationId=$quotationId)"
        }
    }

    /**
     * None of the four fields appears in toString, so logged labels cannot distinguish status
     * updates.
     */
    data class UpdateQuotationStatusEvent(
        val quotationId : Int,
        val status: String,
        val statusText: String,
        val followupDate: String
    ): QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "updateQuotationStatusEvent"
        }
    }

    data class GetCustomerList(
        val timeStamp: Long
    ): QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "getCustomerList(timeStamp=$timeStamp)"
        }
    }

    data class UserSyncEvent(
        val lastTimestamp: Long
    ) : QuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "userSyncEvent(lastTimestamp=$lastTimestamp)"
        }
    }
}
