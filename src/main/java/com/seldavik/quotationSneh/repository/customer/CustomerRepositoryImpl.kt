/*
 * Implements the customer repository: each operation returns a cold Flow of
 * DataState<CustomerViewState> that does its work only once collected. Requests go through
 * MainApiService, and data the server sends back is written to CustomerDao so later reads from the
 * cache see it. The list, remove and region operations hand this repository to helper classes that
 * emit into the flow. Adding a customer is handled inline by a NetworkResponseHandler. The
 * caller's StateEvent is passed along with each request so results can be matched to it.
 */
package com.seldavik.quotationSneh.repository.customer

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CustomerRepositoryImpl
/**
 * Dependencies are public vals, so the helper classes that receive this instance can reach the
 * API, DAOs and session.
 */
@Inject
constructor(
    val mainApiService: MainApiService,
    val customerDao: CustomerDao,
    val regionDao: RegionDao,
    val sessionManager: SessionManager,
    val sharedPrefEditor: SharedPreferences.Editor
) : CustomerRepository {

    // Fetches the list from the network, refreshes the cache and then serves the cached list.
    override fun getCustomerListFromAPI(
        stateEvent: StateEvent,
        timeStamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery?
    ): Flow<DataState<CustomerViewState>> =
        CustomerListApiResource(
            this, stateEvent, timeStamp, simpleSQLiteQuery, Dispatchers.IO, stateEvent,
            { mainApiService.getCustomerList(timeStamp) },
            { customerDao.getCustomerData(simpleSQLiteQuery) }
        ).result

    // Reads only the local database through the optional query and makes no network call.
    override fun getCustomerListFromCache(
        stateEvent: StateEvent,
        authToken: AuthToken,
        simpleSQLiteQuery: SimpleSQLiteQuery?
    ): Flow<DataState<CustomerViewState>> = flow {
        // Passing the flow's own collector lets the helper emit straight into this flow, and its
        // emissions arrive in the order it makes them.
        CustomerListFromCacheCollector(this@CustomerRepositoryImpl, simpleSQLiteQuery, stateEvent).collect(this)
    }

    override fun addCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>> = flow {
        // Runs the request on the IO dispatcher and returns a wrapped result instead of throwing,
        // so the handler below can map failures to a DataState.
        val apiResult = safeApiCall(IO) {
            mainApiService.addCustomer(
                customer.email,
                customer.firstName,
                customer.lastName,
                customer.phoneNumber,
                customer.companyName,
                customer.gstNumber,
                customer.panNumber,
                customer.address,
                customer.country,
                customer.state,
                customer.city,
                customer.pinCode
            )
        }
        // Emits exactly one DataState per collection; getResult picks the success or error path
        // from the wrapped result.
        emit(
            object :
                com.seldavik.quotationSneh.util.NetworkResponseHandler<CustomerViewState,
                        AddCustomer>(
                    response = apiResult,
                    stateEvent = stateEvent
                ) {

                override suspend fun handleSuccess(resultObj: AddCustomer): DataState<CustomerViewState> {
                    // A request can succeed yet carry success=false; that case becomes an error
                    // snackbar with the server's message.
                    if (resultObj.success) {
                        // The cache is updated only when both data and customer are non-null; a
                        // successful reply without them still returns the view state below.
                        resultObj.data?.customer?.let {
                            customerDao.insertCustomerData(it)
                        }
                        // No message is attached on success; the view state carries the full
                        // response object.
                        return DataState.data(
                            response = null,
                            data = CustomerViewState(addCustomer = resultObj),
                            stateEvent = stateEvent
                        )
                    } else {
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ), stateEvent = stateEvent
                        )
                    }
                }
            }.getResult()
        )

    }

    // Arguments are swapped to (customer, stateEvent), so this calls a different overload rather
    // than recursing into itself.
    override fun updateCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>> = updateCustomer(customer, stateEvent)

    override fun removeCustomer(
        stateEvent: StateEvent,
        customerId: Int
    ): Flow<DataState<CustomerViewState>> = flow {
        // Same pattern as the cache read: the helper gets the id and state event and emits its own
        // results.
        RemoveCustomerCollector(this@CustomerRepositoryImpl, customerId, stateEvent).collect(this)
    }

    override fun getRegionData(stateEvent: StateEvent): Flow<DataState<CustomerViewState>> = flow {
        // Regions are read only from the local cache.
        RegionDataCollector(this@CustomerRepositoryImpl, stateEvent).collect(this)
    }
}
