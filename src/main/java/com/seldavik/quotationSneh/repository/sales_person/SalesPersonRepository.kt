package com.seldavik.quotationSneh.repository.sales_person

import com.seldavik.quotationSneh.ui.admin_management.sales_person.AddSalesPersonFragment
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

/**
 * Sales persons kept by the admin; each call returns a cold flow, so work starts only when
 * collected.
 */
interface SalesPersonRepository {

    /**
     * Fetches the changes since lastTimestamp and returns the stored list.
     */
    fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long
    ): Flow<DataState<SalesPersonViewState>>

    /**
     * Create and update take the same SalesPerson type.
     */
    fun createSalesPerson(
        stateEvent: StateEvent,
        salesPerson: AddSalesPersonFragment.SalesPerson
    ): Flow<DataState<SalesPersonViewState>>

    /**
     * The sales person to change is identified from inside salesPerson, as no separate id is
     * passed.
     */
    fun updateSalesPerson(
        stateEvent: StateEvent,
        salesPerson: AddSalesPersonFragment.SalesPerson
    ): Flow<DataState<SalesPersonViewState>>

    /**
     * Only the id is needed to remove.
     */
    fun removeSalesPerson(
        stateEvent: StateEvent,
        salesPersonId: Int
    ): Flow<DataState<SalesPersonViewState>>

    /**
     * Same name as ProfileRepository.getRegionData, for this view state.
     */
    fun getRegionData(stateEvent: StateEvent): Flow<DataState<SalesPersonViewState>>
}
