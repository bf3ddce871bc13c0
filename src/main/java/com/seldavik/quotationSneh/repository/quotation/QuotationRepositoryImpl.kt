package com.seldavik.quotationSneh.repository.quotation

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.QuotationDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository for quotations, customers, salesmen and terms; the network service, the DAOs, the
 * session and the preferences editor all come in through injection.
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

    // The loader receives its network and cache calls as lambdas, so neither runs until the loader
    // invokes it. The same timestamp is passed to both the loader and the list request, and the
    // filter query goes unchanged to the DAO.
    override fun getQuotationListData(
        stateEvent: StateEvent,
        timeStamp: Long,
        simpleSQLiteQuery: SimpleSQLiteQuery?,
    ): Flow<DataState<QuotationViewState>> =
        QuotationListDataLoader(
            repository = this,
            stateEvent = stateEvent,
            lastTimestamp = timeStamp,
            quotationFilterQuery = simpleSQLiteQuery,
            ioDispatcher = Dispatchers.IO,
            mainDispatcher = stateEvent,
            getFromNetwork = { mainApiService.getQuotationList(timeStamp) },
            getFromCache = { quotationDao.getQuotationListData(simpleSQLiteQuery) },
        ).result

    // The flow builder is cold, so a new QuotationListFromCacheFlow is built each time the
    // returned flow is collected, and never before that.
    override fun getQuotationListFromCache(
        stateEvent: StateEvent,
        simpleSQLiteQuery: SimpleSQLiteQuery?,
    ): Flow<DataState<QuotationViewState>> = flow {
        QuotationListFromCacheFlow(
            repository = this@QuotationRepositoryImpl,
            quotationFilterQuery = simpleSQLiteQuery,
            stateEvent = stateEvent,
        )
    }

    // Like the cache list, TermsDataFlow is created lazily, once for every collection.
    override fun getTermsData(
        stateEvent: StateEvent,
    ): Flow<DataState<MakeQuotationViewState>> = flow {
        TermsDataFlow(
            repository = this@QuotationRepositoryImpl,
            stateEvent = stateEvent,
        )
    }

    // The quotationId is handed to QuotationDetailFlow unchanged and is built again on every
    // collection.
    override fun getQuotationDetail(
        stateEvent: StateEvent,
        quotationId: Int,
    ): Flow<DataState<QuotationViewState>> = flow {
        QuotationDetailFlow(
            repository = this@QuotationRepositoryImpl,
            quotationId = quotationId,
            stateEvent = stateEvent,
        )
    }

    // All status fields are passed through as given, including an empty followupDate, and the
    // update object is created again on every collection.
    override fun updateQuotationStatus(
        stateEvent: StateEvent,
        quotationId: Int,
        status: String,
        statusText: String,
        followupDate: String,
    ): Flow<DataState<QuotationViewState>> = flow {
        UpdateQuotationStatusFlow(
            repository = this@QuotationRepositoryImpl,
            quotationId = quotationId,
            status = status,
            statusText = statusText,
            followupDate = followupDate,
            stateEvent = stateEvent,
        )
    }

    // The timestamp is captured by the network lambda, while the cache read takes every stored
    // customer without any filter.
    override fun getCustomerList(
        stateEvent: StateEvent,
        timeStamp: Long,
    ): Flow<DataState<QuotationViewState>> = CustomerListLoader(
        repository = this,
        stateEvent = stateEvent,
        lastTimestamp = timeStamp,
        ioDispatcher = Dispatchers.IO,
        mainDispatcher = stateEvent,
        getFromNetwork = { mainApiService.getCustomerList(timeStamp) },
        getFromCache = { customerDao.getCustomerData() },
    ).result

    // lastTimestamp is sent to the sync call, and the cache side reads the stored salesmen.
    override fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long,
    ): Flow<DataState<QuotationViewState>> = UserSyncLoader(
        repository = this,
        stateEvent = stateEvent,
        lastTimestamp = lastTimestamp,
        ioDispatcher = Dispatchers.IO,
        mainDispatcher = stateEvent,
        getFromNetwork = { mainApiService.userSync(lastTimestamp) },
        getFromCache = { salesManDao.getSalesmanFromDb() },
    ).result

}
