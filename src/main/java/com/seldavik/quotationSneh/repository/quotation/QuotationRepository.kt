package com.seldavik.quotationSneh.repository.quotation

import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

/**
 * Quotations with their customers, sales persons and terms; each call returns a cold flow, so
 * work starts only when collected.
 */
interface QuotationRepository {

    /**
     * Fetches the changes since timeStamp, then reads the list with the given filter query.
     */
    fun getQuotationListData(
        stateEvent: StateEvent,
        timeStamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery?
    ): Flow<DataState<QuotationViewState>>

    /**
     * Reads from the cache only, with no fetch first, unlike getQuotationListData.
     */
    fun getQuotationListFromCache(
        stateEvent: StateEvent,
        simpleSQLiteQuery: SimpleSQLiteQuery?
    ): Flow<DataState<QuotationViewState>>

    /**
     * Emits MakeQuotationViewState, so only a view model of that state can launch it.
     */
    fun getTermsData(
        stateEvent: StateEvent
    ): Flow<DataState<MakeQuotationViewState>>

    fun getQuotationDetail(
        stateEvent: StateEvent,
        quotationId: Int
    ): Flow<DataState<QuotationViewState>>

    /**
     * The status, its text and the follow-up date are all passed as strings.
     */
    fun updateQuotationStatus(
        stateEvent: StateEvent,
        quotationId: Int,
        status: String,
        statusText: String,
        followupDate: String
    ): Flow<DataState<QuotationViewState>>

    /**
     * timeStamp plays the same part as in getQuotationListData.
     */
    fun getCustomerList(
        stateEvent: StateEvent,
        timeStamp: Long
    ): Flow<DataState<QuotationViewState>>

    /**
     * Same name as SalesPersonRepository.userSync, but its data goes to the quotation view state.
     */
    fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long
    ): Flow<DataState<QuotationViewState>>
}
