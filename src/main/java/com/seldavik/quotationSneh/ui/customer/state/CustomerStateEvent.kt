/*
 * Defines the closed set of requests the customer feature can raise: loading regions, loading
 * customer lists from the API or from cache, and adding, removing or updating a customer. Each
 * event carries only the input its request needs. Every event implements StateEvent by returning
 * the same generic error text and a fixed name from toString.
 */
package com.seldavik.quotationSneh.ui.customer.state

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.util.StateEvent

sealed class CustomerStateEvent : StateEvent {

    class GetRegionDataEvent : CustomerStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetRegionDataEvent"
        }
    }

    /**
     * As a data class, two events with equal timeStamp and query compare equal, so two events left
     * at the default timeStamp of 0 and a null query are equal.
     */
    data class GetCustomerListFromAPIEvent(
        val timeStamp: Long = 0L,
        val simpleSQLiteQuery: SimpleSQLiteQuery? = null
    ) : CustomerStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCustomerListFromAPIEvent"
        }
    }

    /**
     * Not a data class, so two instances with the same query are still unequal under equals.
     */
    class GetCustomerListFromCacheEvent(
        val simpleSQLiteQuery: SimpleSQLiteQuery? = null,
    ) : CustomerStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCustomerListFromCacheEvent"
        }
    }

    data class AddCustomerEvent(val customer: AddCustomerFragment.Customer) : CustomerStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "AddCustomerEvent"
        }
    }

    data class RemoveCustomerEvent(val customerId: Int) : CustomerStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveCustomerEvent"
        }
    }

    data class UpdateCustomerEvent(val customer: AddCustomerFragment.Customer) : CustomerStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateCustomerEvent"
        }
    }
}
