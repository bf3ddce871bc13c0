/*
 * Lists the four requests the terms screen can send to its view model: load the list, create,
 * update by id, and remove by id. Each event returns "Error" from errorInfo and a fixed name from
 * toString, so the logged name leaves out text and ids. Data class equality still compares the
 * fields.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions.state

import com.seldavik.quotationSneh.util.StateEvent

sealed class TermsStateEvent : StateEvent {

    class GetTermsListDataEvent : TermsStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetTermsListDataEvent"
        }
    }

    data class CreateTermsEvent(
        val text: String
    ) : TermsStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "CreateTermsEvent"
        }
    }

    data class UpdateTermsEvent(val termsId: Int, val text: String) : TermsStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateTermsEvent"
        }
    }

    data class RemoveTermsEvent(val termsId: Int) : TermsStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveTermsEvent"
        }
    }
}
