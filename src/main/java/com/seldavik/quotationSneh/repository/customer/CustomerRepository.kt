/*
 * Declares the customer operations, each taking a StateEvent and returning a Flow of DataState
 * that wraps CustomerViewState, so results arrive as a stream. Customer lists come from two
 * sources: the local cache, queried with an optional SQLite query, or the API, keyed by a
 * timestamp.
 */
package com.seldavik.quotationSneh.repository.customer

import androidx.sqlite.db.SimpleSQLiteQuery

import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface CustomerRepository {

    fun addCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>>

    /**
     * Takes the same Customer type as addCustomer.
     */
    fun updateCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>>

    fun getRegionData(
        stateEvent: StateEvent
    ): Flow<DataState<CustomerViewState>>

    fun removeCustomer(
        stateEvent: StateEvent,
        customerId: Int
    ): Flow<DataState<CustomerViewState>>

    /**
     * Unlike the API variant, this takes an AuthToken rather than a timestamp.
     */
    fun getCustomerListFromCache(
        stateEvent: StateEvent,
        authToken: AuthToken,
        query: SimpleSQLiteQuery?
    ): Flow<DataState<CustomerViewState>>

    fun getCustomerListFromAPI(
        stateEvent: StateEvent,
        timeStamp: Long,
        query: SimpleSQLiteQuery?
    ): Flow<DataState<CustomerViewState>>
}
