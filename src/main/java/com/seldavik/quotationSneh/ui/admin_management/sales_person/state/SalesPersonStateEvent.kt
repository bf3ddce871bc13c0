/*
 * Defines the fixed set of requests the sales-person screen can raise: syncing users since a
 * timestamp, adding, updating or removing a sales person, and loading regions. Each request
 * carries its own input and implements StateEvent with the same error text and a fixed name.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person.state

import com.seldavik.quotationSneh.ui.admin_management.sales_person.AddSalesPersonFragment
import com.seldavik.quotationSneh.util.StateEvent

sealed class SalesPersonStateEvent:StateEvent {
    data class UserSyncEvent(val lastTimestamp: Long) : SalesPersonStateEvent() {
        override fun errorInfo() = "Error"
        /**
         * The overridden toString returns only the event name, so the timestamp is left out of the
         * text the data class would otherwise generate.
         */
        override fun toString() = "UserSyncEvent"
    }

    data class AddSalesPersonEvent(val salesPerson : AddSalesPersonFragment.SalesPerson):SalesPersonStateEvent() {
        override fun errorInfo() = "Error"
        override fun toString() = "AddSalesPersonEvent"
    }

    data class UpdateSalesPersonEvent(val salesPerson : AddSalesPersonFragment.SalesPerson):SalesPersonStateEvent() {
        override fun errorInfo() = "Error"
        override fun toString() = "UpdateSalesPersonEvent"
    }

    /**
     * This is not a data class and has no fields, so two instances are equal only when they are
     * the same object.
     */
    class GetRegionDataEvent : SalesPersonStateEvent() {
        override fun errorInfo() = "Error"
        override fun toString() = "GetRegionDataEvent"
    }

    data class RemoveSalesPersonEvent(val salesPersonId : Int) : SalesPersonStateEvent() {
        override fun errorInfo() = "Error"
        override fun toString() = "RemoveSalesPersonEvent"
    }

}
