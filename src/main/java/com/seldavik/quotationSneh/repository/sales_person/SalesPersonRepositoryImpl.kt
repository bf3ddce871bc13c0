/*
 * Keeps the local salesman and region tables in step with the server and turns each result into a
 * DataState for the sales person screen. userSync pairs a timestamped network fetch with a read of
 * the salesman table through NetworkBoundResource, writes the returned changes into the DAO and
 * then saves the server's timestamp in shared preferences. The create, update and remove methods
 * each make one API call through safeApiCall, apply a successful reply to the salesman table and
 * emit one DataState from a cold flow. getRegionData only reads the region table and never calls
 * the network.
 */
package com.seldavik.quotationSneh.repository.sales_person

import android.content.SharedPreferences
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateSalesPersonResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveSalesPerson
import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.admin_management.sales_person.AddSalesPersonFragment
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Dependencies come in through constructor injection. The editor is used only to write the user
 * sync timestamp, and the two DAOs are the only local stores this repository changes.
 */
class SalesPersonRepositoryImpl
@Inject constructor(
    val mainApiService: MainApiService,
    val salesManDao: SalesManDao,
    val regionDao: RegionDao,
    val sharedPrefEditor: SharedPreferences.Editor
) : SalesPersonRepository {
    // lastTimestamp is passed unchanged to the sync endpoint. updateCache records the timestamp
    // from the reply once the local rows have been written.
    override fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long
    ): Flow<DataState<SalesPersonViewState>> {

        // The type arguments are the network reply (UserSync), the cached value (the salesman list
        // from the DAO) and the view state built from that list.
        return object : NetworkBoundResource<UserSync, List<SalesMan>, SalesPersonViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = { mainApiService.userSync(lastTimestamp) },
            cacheCall = { salesManDao.getSalesmanFromDb()}
        ){
            // Steps run in a fixed order: an optional wipe of the table, then all inserts running
            // concurrently, then the deletes by id, and last the timestamp.
            override suspend fun updateCache(networkObject: UserSync?) {
                // A null reply returns here before any table write, and the stored timestamp stays
                // as it was.
                networkObject ?: return
                withContext(Dispatchers.IO) {
                    networkObject.data?.also { data ->

                        data.isAdmin?.also { isAdmin ->
                            if (isAdmin == 0) {
                                salesManDao.deleteAllSaleMan()
                            }
                        }
                        // coroutineScope suspends until every launched insert has completed, which
                        // is what makes the deletes below run after them.
                        coroutineScope {
                            data.add?.salesManList?.forEach { salesMan ->
                                try {
                                    // Each salesman is inserted in its own coroutine on the IO
                                    // dispatcher, so the inserts run in no fixed order.
                                    launch {
                                        salesManDao.insertSalesMan(salesMan)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // These deletes are children of the withContext scope, so withContext
                        // returns only after all of them finish, and only then is the timestamp
                        // written.
                        data.remove?.userIds?.forEach { salesPersonId ->
                            try {
                                // Deletes start only after every insert has finished, so an id
                                // that appears in both the add list and the remove list ends up
                                // removed.
                                launch {
                                    salesManDao.deleteSalesManById(salesPersonId)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // The sync timestamp is stored only after the local rows are written, so a failed
                // write leaves the old one and the next sync asks for the same changes again.
                sharedPrefEditor
                    .putLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", networkObject.timestamp).apply()
            }

            // handleCacheSuccess and handleCacheSuccessAndReturn build the same view state from
            // the list. This one sets stateEvent to null.
            override fun handleCacheSuccess(resultObj: List<SalesMan>): DataState<SalesPersonViewState> {
                val viewState = SalesPersonViewState(salesManList = resultObj)
                return DataState.data(response = null, data = viewState, stateEvent = null)
            }

            // Unlike handleCacheSuccess, this attaches the stateEvent that started the sync to the
            // result.
            override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>): DataState<SalesPersonViewState> {
                val viewState = SalesPersonViewState(salesManList = resultObj)
                return DataState.data(response = null, data = viewState, stateEvent = stateEvent)
            }

        }.result
    }

    // Sends the entered fields to the create endpoint. A successful reply also adds the returned
    // salesman to the local table.
    override fun createSalesPerson(
        stateEvent: StateEvent,
        salesPerson : AddSalesPersonFragment.SalesPerson
    ): Flow<DataState<SalesPersonViewState>> {
        return flow {
            // safeApiCall runs the request on the IO dispatcher, and NetworkResponseHandler turns
            // its result into a DataState.
            val apiResult = safeApiCall(Dispatchers.IO){
                mainApiService.createSalesPerson(
                    email = salesPerson.email,
                    firstName = salesPerson.firstName,
                    lastName = salesPerson.lastName,
                    phoneNumber = salesPerson.phoneNumber,
                    address = salesPerson.address,
                    country = salesPerson.country,
                    state = salesPerson.state,
                    city = salesPerson.city
                )
            }

            val response  = object  : NetworkResponseHandler<SalesPersonViewState, AddUpdateSalesPersonResponse>(
                response = apiResult ,
                stateEvent = stateEvent
            ){
                override suspend fun handleSuccess(resultObj: AddUpdateSalesPersonResponse): DataState<SalesPersonViewState> {
                    // When the server reports success false, its message is shown in an error
                    // Snackbar and nothing is written locally.
                    if (!resultObj.success){
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    // The insert happens only when both data and salesPerson are present. Without
                    // them the call still counts as a success, but the table is unchanged.
                    resultObj.data?.salesPerson?.also {salesMan ->
                        salesManDao.insertSalesMan(salesMan)
                    }


                    // The whole reply is handed to the view state so the screen can read the
                    // server's message and the returned salesman.
                    return DataState.data(
                        response = null,
                        data = SalesPersonViewState(addUpdateSalesPersonResponse = resultObj),
                        stateEvent = stateEvent
                    )


                }

            }.getResult()

            // The flow emits exactly one DataState, either an error or data, and then completes.
            emit(response)
        }

    }

    // Same path as createSalesPerson, but it also sends salesPersonId so the server edits an
    // existing record.
    override fun updateSalesPerson(
        stateEvent: StateEvent,
        salesPerson: AddSalesPersonFragment.SalesPerson
    ): Flow<DataState<SalesPersonViewState>> {
        return flow {
            val apiResult = safeApiCall(Dispatchers.IO){
                mainApiService.updateSalesPerson(
                    salesPersonId = salesPerson.salesPersonId,
                    email = salesPerson.email,
                    firstName = salesPerson.firstName,
                    lastName = salesPerson.lastName,
                    phoneNumber = salesPerson.phoneNumber,
                    address = salesPerson.address,
                    country = salesPerson.country,
                    state = salesPerson.state,
                    city = salesPerson.city
                )
            }
            val response  = object  : NetworkResponseHandler<SalesPersonViewState, AddUpdateSalesPersonResponse>(
                response = apiResult ,
                stateEvent = stateEvent
            ){
                override suspend fun handleSuccess(resultObj: AddUpdateSalesPersonResponse): DataState<SalesPersonViewState> {
                    if (!resultObj.success){
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    // The row the server returns goes through the DAO's update rather than an
                    // insert.
                    resultObj.data?.salesPerson?.also {salesMan ->
                        salesManDao.updateSalesPerson(salesMan)
                    }


                    return DataState.data(
                        response = null,
                        data = SalesPersonViewState(addUpdateSalesPersonResponse = resultObj),
                        stateEvent = stateEvent
                    )


                }

            }.getResult()
            emit(response)
        }
    }

    // Asks the server to remove one salesman and mirrors the removal locally only after the server
    // confirms it.
    override fun removeSalesPerson(
        stateEvent: StateEvent,
        salesPersonId: Int
    ): Flow<DataState<SalesPersonViewState>> {
        return flow {
            val apiResult = safeApiCall(Dispatchers.IO){
                mainApiService.removeSalesPerson(salesPersonId)
            }
            val response  = object  : NetworkResponseHandler<SalesPersonViewState, RemoveSalesPerson>(
                response = apiResult ,
                stateEvent = stateEvent
            ){
                override suspend fun handleSuccess(resultObj: RemoveSalesPerson): DataState<SalesPersonViewState> {
                    if (!resultObj.success){
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    // The id deleted locally is the one in the reply, which shadows the method
                    // parameter. If the reply carries no id, the local row stays even though
                    // success is true.
                    resultObj.data?.salesPersonId?.also {salesPersonId ->
                        salesManDao.deleteSalesManById(salesPersonId)
                    }


                    return DataState.data(
                        response = null,
                        data = SalesPersonViewState(removeSalesPerson = resultObj),
                        stateEvent = stateEvent
                    )


                }

            }.getResult()
            emit(response)
        }

    }

    // Reads regions from the local database only, wrapped by safeCacheCall on the IO dispatcher.
    override fun getRegionData(stateEvent: StateEvent): Flow<DataState<SalesPersonViewState>> {
        return flow {
            val cacheResult = safeCacheCall(Dispatchers.IO){
                regionDao.getRegionData()
            }
            val response  = object  : CacheResponseHandler<SalesPersonViewState, List<Region>?>(
                response = cacheResult ,
                stateEvent = stateEvent
            ){
                // A null list from the DAO is reported as an error by the base handler, so only a
                // list reaches here.
                override suspend fun handleSuccess(resultObj: List<Region>?): DataState<SalesPersonViewState> {
                    // The region list is placed in the view state as returned, with no filtering
                    // or sorting.
                    return DataState.data(
                        response = null,
                        data = SalesPersonViewState(regionList = resultObj),
                        stateEvent = stateEvent
                    )
                }
            }.getResult()

            // As with the network methods, one DataState is emitted per collection.
            emit(response)


        }
    }


}
