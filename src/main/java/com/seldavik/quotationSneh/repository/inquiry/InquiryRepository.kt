/*
 * Declares the inquiry data operations. Each one takes the caller's StateEvent and returns a Flow
 * of DataState<InquiryViewState>, so results reach the caller as view-state updates rather than
 * direct return values.
 */
package com.seldavik.quotationSneh.repository.inquiry

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface InquiryRepository {
    fun getInquiryList(
        stateEvent: StateEvent,
        lastTimestamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery
    ): Flow<DataState<InquiryViewState>>

    fun userSync(stateEvent: StateEvent, lastTimestamp: Long): Flow<DataState<InquiryViewState>>

    fun getInquiryDetail(stateEvent: StateEvent, inquiryId: Long): Flow<DataState<InquiryViewState>>

    /**
     * followupDate and statusText are passed as plain strings alongside the new status.
     */
    fun updateInquiryStatus(stateEvent: StateEvent,inquiryId: Int, status: String,statusText: String,followupDate:String): Flow<DataState<InquiryViewState>>

    fun assignInquiry(stateEvent: StateEvent,inquiryId: Int, status: String, assignedTo:Int): Flow<DataState<InquiryViewState>>

    fun getCategoryData(stateEvent: StateEvent,categoryId: Int): Flow<DataState<InquiryViewState>>
}
