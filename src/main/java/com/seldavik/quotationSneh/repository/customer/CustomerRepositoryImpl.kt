package com.seldavik.quotationSneh.repository.customer

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.api.main.network_response.CustomerList
import com.seldavik.quotationSneh.api.main.network_response.EditCustomer
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.models.StateCity
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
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
import okhttp3.ResponseBody

class CustomerRepositoryImpl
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
        object : NetworkBoundResource<CustomerList, List<Customer>, CustomerViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = { mainApiService.getCustomerList(timeStamp) },
            cacheCall = { customerDao.getCustomerData(simpleSQLiteQuery) }
        ) {

            override suspend fun updateCache(networkObject: CustomerList) {
                // A missing data or customers field skips the insert, so the existing cache is
                // kept as is. Customers absent from the response are not removed here.
                networkObject.data?.customers?.let {
                    customerDao.insertCustomerList(it)
                }
            }

            // The list comes from the cache query, not from the network response. The UI therefore
            // sees the rows selected by simpleSQLiteQuery after the refresh.
            override fun handleCacheSuccess(resultObj: List<Customer>): DataState<CustomerViewState> {
                return DataState.data(
                    response = null,
                    data = CustomerViewState(
                        customerList = resultObj.toMutableList()
                    ),
                    stateEvent = stateEvent
                )
            }
        }.result

    override fun getCustomerListFromCache(
        stateEvent: StateEvent,
        authToken: AuthToken,
        simpleSQLiteQuery: SimpleSQLiteQuery?
    ): Flow<DataState<CustomerViewState>> = flow {
        // This reads only the local database and makes no network call. The authToken parameter is
        // not used.
        val cacheResult = safeCacheCall(IO) {
            customerDao.getCustomerData(simpleSQLiteQuery)
        }
        // Cache failures are turned into an error DataState by CacheResponseHandler rather than
        // thrown into the flow.
        emit(
            object : CacheResponseHandler<CustomerViewState, List<Customer>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {

                override suspend fun handleSuccess(resultObj: List<Customer>): DataState<CustomerViewState> {
                    return DataState.data(
                        response = null,
                        data = CustomerViewState(
                            customerList = resultObj.toMutableList()
                        ),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()
        )
    }

    override fun addCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>> = flow {
        // safeApiCall runs the request on IO and wraps network or HTTP failures.
        // NetworkResponseHandler turns those failures into an error state, and handleSuccess is
        // reached only on success.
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
        emit(
            object :
                com.seldavik.quotationSneh.util.NetworkResponseHandler<CustomerViewState,
                        AddCustomer>(
                    response = apiResult,
                    stateEvent = stateEvent
                ) {

                override suspend fun handleSuccess(resultObj: AddCustomer): DataState<CustomerViewState> {
                    // Even a successful response is checked for its success flag. When the flag is
                    // false, the server's message is shown as an error snackbar and nothing is
                    // cached.
                    if (resultObj.success) {
                        // Nothing is written to the cache when the response carries no customer,
                        // but the result is still reported as success.
                        resultObj.data?.customer?.let {
                            customerDao.insertCustomerData(it)
                        }
                        return DataState.data(
                            response = null,
                            data = CustomerViewState(addCustomerData = resultObj),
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

    override fun updateCustomer(
        stateEvent: StateEvent,
        customer: AddCustomerFragment.Customer
    ): Flow<DataState<CustomerViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            // Unlike the add request, email is not sent here, so it cannot be changed through this
            // call.
            mainApiService.editCustomer(
                customer_id = customer.customerId,
                first_name = customer.firstName,
                last_name = customer.lastName,
                phone_number = customer.phoneNumber,
                company_name = customer.companyName,
                gst = customer.gstNumber,
                pan = customer.panNumber,
                address = customer.address,
                country = customer.country,
                state = customer.state,
                city = customer.city,
                pincode = customer.pinCode
            )
        }
        emit(
            object :
                com.seldavik.quotationSneh.util.NetworkResponseHandler<CustomerViewState,
                        EditCustomer>(
                    response = apiResult,
                    stateEvent = stateEvent
                ) {

                override suspend fun handleSuccess(resultObj: EditCustomer): DataState<CustomerViewState> {
                    // Even a successful response is checked for its success flag. When the flag is
                    // false, the server's message is shown as an error snackbar and the cache is
                    // left untouched.
                    if (resultObj.success) {
                        // Nothing is written to the cache when the response carries no customer,
                        // but the result is still reported as success.
                        resultObj.data?.customer?.let {
                            customerDao.insertCustomerData(it)
                        }
                        return DataState.data(
                            response = null,
                            data = CustomerViewState(editCustomerData = resultObj),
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

    override fun removeCustomer(
        stateEvent: StateEvent,
        customerId: Int
    ): Flow<DataState<CustomerViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            mainApiService.deleteCustomer(
                customerId
            )
        }
        emit(
            object :
                NetworkResponseHandler<CustomerViewState, ResponseBody>(
                    response = apiResult,
                    stateEvent = stateEvent
                ) {

                override suspend fun handleSuccess(resultObj: ResponseBody): DataState<CustomerViewState> {
                    // The local row is deleted only after the server call succeeds. A failed
                    // request therefore leaves the cache unchanged. The response body is not
                    // inspected, so any successful response counts as removed.
                    customerDao.deleteSelectedCustomer(customerId)
                    return DataState.data(
                        response = null,
                        data = CustomerViewState(isCustomerRemoved = true),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()
        )
    }

    override fun getRegionData(stateEvent: StateEvent): Flow<DataState<CustomerViewState>> = flow {

        // Regions are read only from the local cache. An empty table produces empty lists rather
        // than an error.
        val cacheResult = safeCacheCall(IO) {
            regionDao.getRegionData()
        }
        emit(
            object : CacheResponseHandler<CustomerViewState, List<Region>>(
                response = cacheResult,
                stateEvent = stateEvent
            ) {

                // Collects the distinct states, cities and state/city pairs from the cached regions.
                override suspend fun handleSuccess(resultObj: List<Region>): DataState<CustomerViewState> {
                    // Linked sets drop repeated names while keeping the first-seen order of the
                    // regions. For example, regions (A, X), (A, Y), (B, X) give states [A, B] and
                    // cities [X, Y].
                    val stateList = linkedSetOf<String>()
                    val cityList = linkedSetOf<String>()
                    val cityPinCodeList = linkedSetOf<StateCity>()
                    // A hash set gives no order for the pairs. Duplicates are removed only as far
                    // as StateCity equality allows, so a StateCity without value equality would
                    // keep every pair.
                    val stateCityList = hashSetOf<StateCity>()

                    for (i in resultObj.indices) {
                        stateList.add(resultObj[i].state)
                        cityList.add(resultObj[i].city)
                        stateCityList.add(StateCity(resultObj[i].state, resultObj[i].city))
                        // This set is filled with the same state/city pairs as stateCityList. The
                        // difference is that the linked set keeps insertion order, which the hash
                        // set does not.
                        cityPinCodeList.add(
                            StateCity(
                                resultObj[i].state,
                                resultObj[i].city
                            )
                        )
                    }

                    return DataState.data(
                        response = null,
                        data = CustomerViewState(
                            regionData = CustomerViewState.RegionData(
                                stateList = stateList.toMutableList(),
                                stateCityList = stateCityList,
                                cityList = cityList,
                                cityPinCodeList = cityPinCodeList
                            )
                        ),
                        stateEvent = stateEvent
                    )
                }

            }.getResult()
        )
    }
}
