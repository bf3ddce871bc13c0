/*
 * Defines the business-details data contract: each call returns a Flow of DataState wrapping a
 * BusinessViewState, tagged with the StateEvent that started it.
 */
package com.seldavik.quotationSneh.repository.business

import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface BusinessRepository {
    fun getBusinessDetail(
        stateEvent: StateEvent
    ): Flow<DataState<BusinessViewState>>

    /**
     * An update is described only by these five bank fields, passed as plain strings; no business
     * id is passed.
     */
    fun updateBusinessDetail(
        stateEvent: StateEvent,
        bankAccountName: String,
        bankAccountNo: String,
        bankName: String,
        bankBranch: String,
        bankIfSCCode: String
    ): Flow<DataState<BusinessViewState>>
}
