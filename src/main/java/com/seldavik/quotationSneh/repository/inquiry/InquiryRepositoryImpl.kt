/*
 * Serves inquiry, salesman and category data by combining remote API calls with the local Room
 * cache. The inquiry list goes through a NetworkBoundResource that asks the server for changes
 * since a timestamp, writes the added inquiries into Room, stores the server's new timestamp in
 * shared preferences and reads the list back with a caller-supplied query. Assigning an inquiry
 * and updating its status each make one API call, turn an unsuccessful reply into a snackbar
 * error, and otherwise write the returned inquiry back into Room. The user sync is delegated to
 * InquiryUserSyncResource with this repository, while category lookups read only the cache.
 */
package com.seldavik.quotationSneh.repository.inquiry

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.InquiryResponse
import com.seldavik.quotationSneh.api.main.network_response.InquiryUpdateStatus
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.InquiryDataWithCustomerInfo
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.InquiryDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The shared preferences editor is used by the inquiry and user syncs to store their timestamps.
 */
class InquiryRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val inquiryDao: InquiryDao,
    val salesManDao: SalesManDao,
    val categoryDao: CategoryDao,
    val sharedPreferencesEditor: SharedPreferences.Editor
):InquiryRepository {
    /**
     * The lastTimestamp goes only to the server request, and the SimpleSQLiteQuery goes only to
     * the Room read, so the caller decides which cached rows are returned and in what order.
     */
    override fun getInquiryList(
        stateEvent: StateEvent,lastTimestamp:Long,simpleSQLiteQuery: SimpleSQLiteQuery
    ): Flow<DataState<InquiryViewState>> {

        return object : NetworkBoundResource<InquiryResponse, List<InquiryDataWithCustomerInfo>, InquiryViewState>(
            dispatcher = IO,
            stateEvent = stateEvent,
            apiCall = { mainApiService.getInquiryList(lastTimestamp) },
            cacheCall = { inquiryDao.getInquiryListWithCustomerInfo(simpleSQLiteQuery) }
        ) {
            // A response without an add list still updates the stored timestamp, so the next sync
            // starts from the server's time. A null response writes nothing and keeps the previous
            // timestamp.
            override suspend fun updateCache(networkObject: InquiryResponse?) {
                networkObject?.data?.add?.inquiryList?.let {
                    // The added inquiries are handed to updateInquiryCache together with this
                    // repository, and that call runs inside coroutineScope.
                    coroutineScope { updateInquiryCache(this@InquiryRepositoryImpl, it) }
                }
                // The apply() call writes the preference in the background, so a read made right
                // after this may still see the old timestamp.
                networkObject?.let { sharedPreferencesEditor.putLong("com.seldavik.quotationSneh.INQUIRY_SYNC_TIME_STAMP", it.timestamp).apply() }
            }

            // This builds the same view state as handleCacheSuccessAndReturn, but with a null
            // stateEvent. Only the other variant carries the caller's stateEvent.
            override fun handleCacheSuccess(resultObj: List<InquiryDataWithCustomerInfo>): DataState<InquiryViewState> =
                DataState.data(response = null, data = InquiryViewState(inquiryListWithCustomerInfo = resultObj), stateEvent = null)

            override fun handleCacheSuccessAndReturn(resultObj: List<InquiryDataWithCustomerInfo>): DataState<InquiryViewState> =
                DataState.data(response = null, data = InquiryViewState(inquiryListWithCustomerInfo = resultObj), stateEvent = stateEvent)
        }.result
    }

    /**
     * Swaps the argument order for getInquiryDetailFlow, which takes the id first.
     */
    override fun getInquiryDetail(
        stateEvent: StateEvent,
        inquiryId: Long
    ): Flow<DataState<InquiryViewState>> =
        getInquiryDetailFlow(inquiryId, stateEvent)

    /**
     * Builds a flow that emits exactly one DataState per collection. The API call is made again
     * each time the flow is collected.
     */
    override fun assignInquiry(
        stateEvent: StateEvent,
        inquiryId: Int,
        status: String,
        assignedTo: Int
    ): Flow<DataState<InquiryViewState>> = flow {

        // API call; on success the returned inquiry is written back to the cache (Room)
        val apiResult = safeApiCall(IO) { mainApiService.assignInquiry(inquiryId, status, assignedTo) }

        val result = object : NetworkResponseHandler<InquiryViewState, InquiryUpdateStatus>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: InquiryUpdateStatus): DataState<InquiryViewState> {

                // A reply with success false becomes an error that shows the server's message. In
                // that case Room is left untouched.
                if(!resultObj.success){
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                // If the reply has no data or no inquiry, the cache is not written, but the result
                // is still reported as a success.
                resultObj.data?.inquiry?.let {inquiry ->
                    inquiryDao.update(inquiry.toInquiry())
                }

                return DataState.data(
                    response = null,
                    data = InquiryViewState(
                        assignInquiry = resultObj
                    ),
                    stateEvent = stateEvent
                )
            }

        }.getResult()

        // Transport and HTTP failures captured by safeApiCall are turned into DataState by
        // NetworkResponseHandler. Whatever the outcome, exactly one value is emitted here.
        emit(result)
    }

    /**
     * Follows the same one-shot pattern as assignInquiry, but puts the reply in
     * inquiryUpdateStatus instead of assignInquiry. The followupDate is passed to the API as a
     * string, unchanged.
     */
    override fun updateInquiryStatus(
        stateEvent: StateEvent,
        inquiryId: Int,
        status: String,
        statusText: String,
        followupDate: String
    ): Flow<DataState<InquiryViewState>> = flow {

        val apiResult = safeApiCall(IO) {
            mainApiService.updateInquiryStatus(inquiryId, status, statusText, followupDate)
        }

        val result = object : NetworkResponseHandler<InquiryViewState, InquiryUpdateStatus>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: InquiryUpdateStatus): DataState<InquiryViewState> {

                // An unsuccessful reply returns an error before the cache is written, so the local
                // inquiry keeps its old status.
                if(!resultObj.success){
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                resultObj.data?.inquiry?.let {inquiry ->
                    inquiryDao.update(inquiry.toInquiry())
                }

                return DataState.data(
                    response = null,
                    data = InquiryViewState(
                        inquiryUpdateStatus = resultObj
                    ),
                    stateEvent = stateEvent
                )
            }

        }.getResult()

        emit(result)
    }

    /**
     * The same stateEvent is used for both the network result and the cache result. The cached
     * side is the salesman table.
     */
    override fun userSync(
        stateEvent:StateEvent,lastTimestamp:Long
    ): Flow<DataState<InquiryViewState>> {

        return InquiryUserSyncResource(
            repository = this,
            stateEvent = stateEvent,
            lastTimestamp = lastTimestamp,
            dispatcher = IO,
            cacheStateEvent = stateEvent,
            networkCall = { mainApiService.userSync(lastTimestamp) },
            cacheCall = { salesManDao.getSalesmanFromDb() }
        ).result
    }



    /**
     * Reads Room only and makes no network request, so it only finds categories that were synced
     * earlier.
     */
    override fun getCategoryData(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<InquiryViewState>> = flow{

        val cacheResult = safeCacheCall(IO) {
            categoryDao.getCategoryById(categoryId)
        }

        val response = object : CacheResponseHandler<InquiryViewState,Category>(
            cacheResult, stateEvent
        ) {
            // The category found in Room is wrapped in the view state together with the caller's
            // stateEvent.
            override suspend fun handleSuccess(resultObj: Category): DataState<InquiryViewState> {
                return DataState.data(
                    response = null,
                    data = InquiryViewState(category = resultObj),
                    stateEvent = stateEvent
                )
            }
        }.getResult()

        // Emits one value, either this data state or the error that CacheResponseHandler builds
        // from a failed cache call.
        emit(response)

    }
}
