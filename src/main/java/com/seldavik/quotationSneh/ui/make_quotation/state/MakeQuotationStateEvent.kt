/*
 * Defines the closed set of requests the quotation screen can raise, each a StateEvent subtype
 * carrying only the input its request needs. Because the class is sealed, a when over these events
 * can cover every case without an else branch. All eight events return the same text from
 * errorInfo and override toString to give only their own name, so inputs such as categoryId or
 * pdfUrl never show up in that string.
 */
package com.seldavik.quotationSneh.ui.make_quotation.state

import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.util.StateEvent

/**
 * All StateEvent in this viewModel
 */
sealed class MakeQuotationStateEvent : StateEvent {


    /**
     * As a data class, two events with equal categoryId values compare equal and share a hash
     * code.
     */
    data class GetProductListEvent(
        val categoryId: Int
    ) : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetProductListEvent"
        }
    }

    /**
     * A plain class, so equality is by identity: two separate instances are never equal, unlike
     * the data-class events.
     */
    class GetCategoryFromDbEvent() : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCategoryFromDbEvent"
        }
    }

    class GetTermsDataEvent : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetTermsDataEvent"
        }
    }

    class GenerateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GenerateQuotationEvent"
        }
    }

    class UpdateQuotationEvent(val quotation: MakeQuotationActivity.Quotation) : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UpdateQuotationEvent"
        }
    }


    class GetScopeMatrixListEvent : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"

        }

        override fun toString(): String {
            return "GetScopeMatrixListEvent"
        }

    }

    data class GetPDFInputStreamEvent(
        val pdfUrl: String
    ) : MakeQuotationStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetPDFInputStreamEvent"
        }
    }

    /**
     * Names the quotation by its id alone, not by a full Quotation object.
     */
    data class SendPdfInMailEvent(
        val quotationId: Int
    ) : MakeQuotationStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "SendPdfInMailEvent"
        }
    }


}
