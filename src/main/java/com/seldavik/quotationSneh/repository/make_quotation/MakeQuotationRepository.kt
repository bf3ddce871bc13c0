/*
 * Declares the quotation-building operations: saving a quotation, loading scope, terms, category
 * and product data, and mailing or downloading its PDF. Every call takes the triggering StateEvent
 * and returns a Flow of DataState<MakeQuotationViewState>.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface MakeQuotationRepository {
    /**
     * Update and create take the same MakeQuotationActivity.Quotation type.
     */
    fun updateQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>>

    fun createQuotation(
        stateEvent: StateEvent,
        quotation: MakeQuotationActivity.Quotation
    ): Flow<DataState<MakeQuotationViewState>>

    fun getScopeMatrix(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    fun getTermsData(stateEvent: StateEvent):  Flow<DataState<MakeQuotationViewState>>

    fun getCategoryData(stateEvent: StateEvent): Flow<DataState<MakeQuotationViewState>>

    /**
     * Mailing needs only the quotation id, whereas downloadPdf below takes a PDF URL.
     */
    fun sendPdfInMail(
        stateEvent: StateEvent,
        quotationId: Int
    ): Flow<DataState<MakeQuotationViewState>>

    fun downloadPdf(
        stateEvent: StateEvent,
        pdfUrl: String
    ): Flow<DataState<MakeQuotationViewState>>

    /**
     * Unlike getCategoryData, product loading is narrowed by a categoryId.
     */
    fun getProduct(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<MakeQuotationViewState>>

}
