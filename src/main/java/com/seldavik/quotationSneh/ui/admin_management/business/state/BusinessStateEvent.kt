/*
 * Defines the two requests the business view model handles: fetching the business detail, or
 * updating its bank details.
 */
package com.seldavik.quotationSneh.ui.admin_management.business.state

import com.seldavik.quotationSneh.util.StateEvent

sealed class BusinessStateEvent: StateEvent {

    class GetBusinessDetailEvent(): BusinessStateEvent() {

        /**
         * Both events return the same generic error text.
         */
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetBusinessDetailEvent"
        }
    }

    /**
     * Carries the five bank fields for the update call. toString gives only the event name,
     * without the field values.
     */
    data class BusinessDetailUpdateEvent(
        val bankAccountName: String,
        val bankAccountNo: String,
        val bankName: String,
        val bankBranch: String,
        val bankIfSCCode: String,
    ): BusinessStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "BusinessDetailUpdateEvent"
        }
    }

}
