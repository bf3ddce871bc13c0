package com.seldavik.quotationSneh.repository.terms

import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

/**
 * Terms and conditions; each call returns a cold flow, so work starts only when collected.
 */
interface TermsRepository {

    /**
     * Emits the list of terms.
     */
    fun getTermsData(stateEvent: StateEvent): Flow<DataState<TermsViewState>>

    /**
     * Creating needs no id; update and remove name the entry by termsId.
     */
    fun createTermsData(stateEvent: StateEvent, text: String): Flow<DataState<TermsViewState>>

    /**
     * termsId picks the entry whose text is replaced.
     */
    fun updateTermsData(stateEvent: StateEvent, termsId: Int, text: String): Flow<DataState<TermsViewState>>

    fun removeTermsData(stateEvent: StateEvent, termsId: Int): Flow<DataState<TermsViewState>>
}
