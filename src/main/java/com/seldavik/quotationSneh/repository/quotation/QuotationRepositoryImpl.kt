/*
 * Serves quotation, customer, salesman and terms data to the UI as flows of DataState. List and
 * sync reads go through resource objects that receive the API call and the DAO read as lambdas.
 * The status update wraps one API call in safeApiCall and turns the outcome into a DataState
 * through NetworkResponseHandler. The cache list, terms, detail and status flows use the cold flow
 * builder, so their work starts only when collected.
 */
package com.seldavik.quotationSneh.repository.quotation

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.UpdateQuotationStatus
import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.QuotationDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.repository.NetworkBoundResource
import com.seldavik.quotationSneh.repository.home.updateUserCache
import com.seldavik.quotationSneh.repository.make_quotation.emitTermsData
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Dependencies are public vals so that package-level extension functions, such as
 * deleteCustomerById and insertCustomerData, can reach the DAOs. The editor is used only by
 * userSync, to store the sync timestamp.
 */
class QuotationRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val quotationDao: QuotationDao,
    val sessionManager: SessionManager,
    val customerDao: CustomerDao,
    val salesManDao: SalesManDao,
    val termsAndConditionsDao: TermsAndConditionsDao,
    val sharedPrefEditor: SharedPreferences.Editor,
) : QuotationRepository {

    // The resource receives its network and cache calls as lambdas, so neither runs until the
    // resource invokes it. The timestamp goes to the list request, and the filter query goes
    // unchanged to the DAO.
    override fun getQuotationListData(
        stateEvent: StateEvent,
        timeStamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery?,
    ): Flow<DataState<QuotationViewState>> =
        QuotationListNetworkBoundResource(
            repository = this,
            listStateEvent = stateEvent,
            dispatcher = Dispatchers.IO,
            apiCall = { mainApiService.getQuotationList(timeStamp) },
            cacheCall = { quotationDao.getQuotationListData(simpleSQLiteQuery) },
        ).result

    // The flow builder is cold, so a new quotationListFromCacheFlow is built each time the
    // returned flow is collected, and never before that.
    override fun getQuotationListFromCache(
        stateEvent: StateEvent,
        simpleSQLiteQuery: SimpleSQLiteQuery?,
    ): Flow<DataState<QuotationViewState>> = flow {
        emitAll(quotationListFromCacheFlow(
            repository = this@QuotationRepositoryImpl,
            simpleSQLiteQuery = simpleSQLiteQuery,
            stateEvent = stateEvent,
        ))
    }

    // Like the cache list, the terms are read lazily, once for every collection.
    override fun getTermsData(
        stateEvent: StateEvent,
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        // The builder's collector is passed in as emit, so emitTermsData decides what to emit and
        // how many times.
        termsAndConditionsDao.emitTermsData(
            emit = this,
            stateEvent = stateEvent,
        )
    }

    // The quotationId is handed to quotationDetail unchanged, and the request runs again on every
    // collection.
    override fun getQuotationDetail(
        stateEvent: StateEvent,
        quotationId: Int,
    ): Flow<DataState<QuotationViewState>> = flow {
        quotationDetail(
            quotationId = quotationId,
            stateEvent = stateEvent,
            emit = this,
        )
    }

    // All status fields are passed through as given, including an empty followupDate, and the
    // request runs again on every collection.
    override fun updateQuotationStatus(
        stateEvent: StateEvent,
        quotationId: Int,
        status: String,
        statusText: String,
        followupDate: String,
    ): Flow<DataState<QuotationViewState>> = flow {
        val apiResult = safeApiCall(Dispatchers.IO) {
            // All four arguments go to the API unchanged, so any validation of status or
            // followupDate is left to the server.
            mainApiService.updateQuotationStatus(quotationId, status, statusText, followupDate)
        }
        // getResult decides which outcomes reach handleSuccess, and only its single result is
        // emitted, so each collection yields one DataState from this builder.
        emit(object : NetworkResponseHandler<QuotationViewState, UpdateQuotationStatus>(apiResult, stateEvent) {
            override suspend fun handleSuccess(resultObj: UpdateQuotationStatus): DataState<QuotationViewState> {
                // A response that arrives but has success false is still turned into an error. Its
                // server message is shown in an error snackbar, and no view state is emitted.
                return if (resultObj.success) DataState.data(
                    response = null,
                    data = QuotationViewState(updateQuotationStatus = resultObj),
                    stateEvent = stateEvent
                ) else DataState.error(
                    response = Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                    stateEvent = stateEvent
                )
            }
        }.getResult())
    }

    // The same stateEvent is passed both as the resource's event and as the handler's event. The
    // timestamp reaches both the resource and the network lambda, so the two always agree.
    override fun getCustomerList(
        stateEvent: StateEvent,
        timeStamp: Long,
    ): Flow<DataState<QuotationViewState>> = CustomerListResource(
        repository = this,
        stateEvent = stateEvent,
        timeStamp = timeStamp,
        dispatcher = Dispatchers.IO,
        handlerStateEvent = stateEvent,
        cacheFunction = { customerDao.getCustomerData() },
        networkFunction = { mainApiService.getCustomerList(timeStamp) },
    ).result

    // Salesmen come from the DAO, and the sync request is keyed by lastTimestamp. The caller
    // supplies that value, for example from the timestamp that updateCache saves.
    override fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long,
    ): Flow<DataState<QuotationViewState>> = object : NetworkBoundResource<UserSync, List<SalesMan>, QuotationViewState>(
        Dispatchers.IO,
        stateEvent,
        { mainApiService.userSync(lastTimestamp) },
        { salesManDao.getSalesmanFromDb() },
    ) {
        override suspend fun updateCache(networkObject: UserSync?) {
            // A null response leaves both the salesman table and the stored timestamp untouched.
            networkObject ?: return
            withContext(Dispatchers.IO) { updateUserCache(salesManDao, networkObject) }
            // The timestamp is written only after updateUserCache returns. If the cache write
            // throws, the old timestamp stays, and the next sync asks again from that point.
            // apply() commits the preference asynchronously.
            sharedPrefEditor.putLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", networkObject.timestamp).apply()
        }

        // This variant sends the salesman list with a null stateEvent.
        override fun handleCacheSuccess(resultObj: List<SalesMan>): DataState<QuotationViewState> =
            DataState.data(response = null, data = QuotationViewState(salesManList = resultObj), stateEvent = null)

        // This variant sends the same list but keeps the request's stateEvent, unlike
        // handleCacheSuccess.
        override fun handleCacheSuccessAndReturn(resultObj: List<SalesMan>): DataState<QuotationViewState> =
            DataState.data(response = null, data = QuotationViewState(salesManList = resultObj), stateEvent = stateEvent)
    }.result

}
