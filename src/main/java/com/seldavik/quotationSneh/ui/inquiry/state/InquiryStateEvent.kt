/*
 * Defines a closed set of request events for inquiry work, each carrying the parameters one
 * operation needs and giving a short error label through errorInfo and a fixed name through
 * toString. Because the class is sealed, a when over these events can cover every case without an
 * else branch.
 */
package com.seldavik.quotationSneh.ui.inquiry.state

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.util.StateEvent

sealed class InquiryStateEvent:StateEvent {
    /**
     * This is a plain class rather than a data class, so two events with the same timestamp and
     * query are still unequal.
     */
    class GetInquiryStateEvent(val lastTimestamp:Long,val simpleSQLiteQuery: SimpleSQLiteQuery): InquiryStateEvent(){
        override fun errorInfo(): String = "Inquiry response error"
        override fun toString(): String ="GetInquiryStateEvent"
    }

    class GetInquiryDetailStateEvent(val inquiryId: Long): InquiryStateEvent(){
        override fun errorInfo(): String = "Inquiry Detail response error"
        override fun toString(): String ="GetInquiryDetailStateEvent"
    }

    /**
     * As a data class, equality compares all three fields, but the overridden toString leaves them
     * out.
     */
    data class AssignInquiryEvent(val inquiryId: Int,val status: String,val assignedTo: Int): InquiryStateEvent(){
        override fun errorInfo(): String = "Error"
        override fun toString(): String ="AssignInquiryEvent"
    }

    data class UpdateInquiryStatusEvent(val inquiryId: Int,val status: String,val statusText: String,val followupDate: String): InquiryStateEvent(){
        override fun errorInfo(): String = "Error"
        override fun toString(): String ="UpdateInquiryStatusEvent"
    }

    data class UserSyncEvent(val lastTimestamp: Long): InquiryStateEvent(){
        override fun errorInfo(): String = "Error"
        /**
         * This is the only event whose name includes a field value.
         */
        override fun toString(): String ="userSyncEvent(lastTimestamp=$lastTimestamp)"

    }

    data class GetCategoryEvent(val categoryId:Int): InquiryStateEvent(){
        override fun errorInfo(): String = "Error"
        override fun toString(): String ="GetCategoryEvent"
    }


}
