/*
 * Turns customer state events into repository flows and launches them only while a cached auth
 * token exists. Results come back through handleNewData, which passes each non-null field to a
 * setter that writes it into the current view state and skips values equal to what is already
 * stored. It also tracks paging for the customer list: a page number, a query-exhausted flag, and
 * a cached list that page 1 replaces and later pages extend. Callers should resetPage before
 * loading page 1, and incrementPageNumber before each further page, so that setCustomerListData
 * knows whether to replace or append.
 */
package com.seldavik.quotationSneh.ui.customer

import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.api.main.network_response.RemoveCustomer
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.repository.customer.CustomerRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.customer.state.CustomerStateEvent.*
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CustomerViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val customerRepository: CustomerRepositoryImpl
) : BaseViewModel<CustomerViewState>() {

    // With no cached token the event is dropped: no flow is built and nothing is launched or
    // reported.
    override fun setStateEvent(stateEvent: StateEvent) {
        // Events are only handled while a cached auth token exists
        sessionManager.cachedToken.value?.let { authToken ->
            val job: Flow<DataState<CustomerViewState>?> = when (stateEvent) {
                is GetCustomerListFromAPIEvent -> {
                    // The API fetch receives a timestamp and a query but not the token, while the
                    // cache fetch below receives the token.
                    customerRepository.getCustomerListFromAPI(
                        stateEvent,
                        stateEvent.timeStamp,
                        stateEvent.simpleSQLiteQuery
                    )
                }
                is GetCustomerListFromCacheEvent -> {
                    customerRepository.getCustomerListFromCache(
                        stateEvent,
                        authToken,
                        stateEvent.simpleSQLiteQuery
                    )
                }
                is AddCustomerEvent -> {
                    customerRepository.addCustomer(
                        stateEvent,
                        stateEvent.customer
                    )
                }

                is UpdateCustomerEvent -> {
                    customerRepository.updateCustomer(
                        stateEvent,
                        stateEvent.customer
                    )
                }

                is RemoveCustomerEvent -> {
                    customerRepository.removeCustomer(
                        stateEvent,
                        stateEvent.customerId
                    )
                }

                is GetRegionDataEvent -> {
                    customerRepository.getRegionData(stateEvent)
                }
                else -> {
                    // Unknown events still yield a single error DataState tied to the event, so
                    // whoever waits on that event gets a response.
                    flow {
                        emit(
                            DataState.error(
                                Response(
                                    message = "Invalid state event",
                                    uiComponentType = UIComponentType.None(),
                                    messageType = MessageType.Error()
                                ),
                                stateEvent = stateEvent
                            )
                        )

                    }
                }
            }
            // Hands the flow and its event to launchJob in BaseViewModel.
            launchJob(stateEvent = stateEvent, job = job)
        }

    }

    override fun initNewViewState(): CustomerViewState {
        return CustomerViewState()
    }

    fun setAddCustomerResponse(addCustomer: AddCustomer) {
        val update = getCurrentViewStateOrNew()
        // Relies on AddCustomer's equals; an equal response is not pushed again, which avoids a
        // repeated view-state emission.
        if (update.addCustomer == addCustomer) {
            return
        }
        update.addCustomer = addCustomer
        setViewState(update)
    }

    fun setUpdateCustomerResponse(updateCustomer: AddCustomer) {
        val update = getCurrentViewStateOrNew()
        if (update.updateCustomer == updateCustomer) {
            return
        }
        update.updateCustomer = updateCustomer
        setViewState(update)
    }

    fun setRemoveCustomerResponse(removeCustomer: RemoveCustomer) {
        val update = getCurrentViewStateOrNew()
        if (update.removeCustomer == removeCustomer) {
            return
        }
        update.removeCustomer = removeCustomer
        setViewState(update)
    }

    fun setRegionResponse(regionList: List<Region>) {
        val update = getCurrentViewStateOrNew()
        if (update.regionList == regionList) {
            return
        }
        update.regionList = regionList
        setViewState(update)
    }

    // Example: page 1 with 7 items, where 7 is below PAGINATION_PAGE_SIZE. The list is replaced by
    // those 7 and exhausted is set false, then true by the size check. Page 2 with a full batch
    // appends and leaves the flag alone. A null batch counts as size 0, marks the query exhausted
    // and only drops a trailing null from the list.
    fun setCustomerListData(customerListData: List<Customer>?) {

        val update = getCurrentViewStateOrNew()
        if (update.customerFields.customerListDataFromCache == customerListData) {
            return
        }
        if (update.customerFields.customerListDataFromCache != null) {
            // The stored list must really be an ArrayList, or this cast throws; on later pages it
            // is then changed in place.
            var updateList = update.customerFields.customerListDataFromCache as ArrayList
            // lastOrNull is also null for an empty list, so the isNotEmpty check limits removal to
            // a real trailing null entry.
            if (updateList.lastOrNull() == null) {
                if (updateList.isNotEmpty())
                    updateList.removeAt(updateList.size - 1)
            }
            if (customerListData != null) {
                if (getPage() == 1) {
                    setQueryExhausted(false)
                    // The incoming list replaces the old one and must also be an ArrayList for
                    // this cast.
                    updateList = customerListData as ArrayList
                } else {
                    updateList.addAll(customerListData)
                }
            }
            update.customerFields.customerListDataFromCache = updateList
        } else {
            // The first data is stored as given, with no cast and no trailing-null handling.
            update.customerFields.customerListDataFromCache = customerListData
        }
        setViewState(update)
        val currentListSize = customerListData?.size ?: 0
        // Runs after the page-1 reset, so a short first page still ends with the query marked
        // exhausted.
        if (currentListSize < Constants.PAGINATION_PAGE_SIZE) {
            setQueryExhausted(true)
        }
    }

    fun incrementPageNumber() {
        val update = getCurrentViewStateOrNew()
        val page = getPage()
        // Reads the page before writing, so each call advances it by exactly one from the current
        // view state.
        update.customerFields.page = page + 1
        setViewState(update)
    }

    private fun setQueryExhausted(isExhausted: Boolean) {
        val update = getCurrentViewStateOrNew()
        update.customerFields.isQueryExhausted = isExhausted
        setViewState(update)

    }

    fun getPage(): Int {
        return getCurrentViewStateOrNew().customerFields.page
    }


    fun resetPage() {
        val update = getCurrentViewStateOrNew()
        // Returning to page 1 makes the next setCustomerListData replace the list rather than
        // append to it.
        update.customerFields.page = 1
        setViewState(update)
    }


    override fun handleNewData(data: CustomerViewState) {
        data.addCustomer?.let { setAddCustomerResponse(it) }
        data.regionList?.let { setRegionResponse(it) }
        data.updateCustomer?.let { setUpdateCustomerResponse(it) }
        data.removeCustomer?.let { setRemoveCustomerResponse(it) }
        // Both the cache list and the API list go through setCustomerListData; when both are
        // present, the API list is applied second and is subject to the same page logic.
        data.customerFields.customerListDataFromCache?.let { setCustomerListData(it) }
        data.customerFields.customerListFromAPI?.let { setCustomerListData(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any flows still running from launchJob when the ViewModel is discarded.
        cancelActiveJobs()
    }

}
