/*
 * Turns quotation screen events into repository flows and merges each resulting QuotationViewState
 * into the screen's current state. setStateEvent picks a repository call for the event and passes
 * the flow to the base class's launchJob. handleNewData hands every non-null field of an incoming
 * state to its own setter. Each setter reads the current state (or a new one), changes one field
 * and publishes it with setViewState; most of them skip publishing when the new value equals the
 * stored one. Paging state (page, in-progress and exhausted flags, accumulated list) lives in
 * quotationFields, and setQuotationListData uses it to grow the list one page at a time.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.util.Log
import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.api.main.network_response.UpdateQuotationStatus
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.quotation.QuotationRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.quotation.state.FilterFields
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.ui.quotation.state.QuotationViewState
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QuotationViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val quotationRepository: QuotationRepositoryImpl
) : BaseViewModel<QuotationViewState>() {

    // Setters run in a fixed order against the same current state. The exhausted flag is copied
    // before the cached list is merged, so a short page merged below can set it to true again
    // straight after it was copied.
    override fun handleNewData(data: QuotationViewState) {
        data.let { quotationViewState ->

            quotationViewState.customerList?.let { customerList ->
                Log.d(TAG, "Data state : customerList :")
                setCustomerListResponse(customerList)
            }

            quotationViewState.quotationDetail?.let { quotationDetail ->
                setQuotationDetailResponse(quotationDetail)
            }

            quotationViewState.updateQuotationStatus?.let { updateQuotationStatus ->
                Log.d(TAG, "Data state : updateQuotationStatus :")
                setUpdateQuotationStatusResponse(updateQuotationStatus)
            }

            quotationViewState.quotationListData?.let { quotationListData ->
                Log.d(TAG, "Data state : quotationList :")
                setQuotationListData(quotationListData)
            }

            quotationViewState.salesManList?.let { salesManList ->
                setSalesManData(salesManList)
            }

            quotationViewState.filterFields?.let { filterFields ->
                setFilterFields(filterFields)
            }

            // Runs unconditionally, so an incoming false overwrites a true set earlier. Apart from
            // the call in setQuotationListData, this is the only place the flag changes.
            setQueryExhausted(quotationViewState.quotationFields.isQueryExhausted)

            // quotationListData above and this cached list both go through the same page merge, so
            // each of them can append to the accumulated list.
            quotationViewState.quotationFields.quotationListDataFromCache?.let { quotationListData ->
                Log.d(TAG, "Data state : quotationList :")
                setQuotationListData(quotationListData)
            }

            // setQuotationListFromAPI also writes this list into the cache slot, replacing
            // whatever the merges above built.
            quotationViewState.quotationFields.quotationListFromAPI?.let { quotationListData ->
                Log.d(TAG, "Data state : quotationList :")
                setQuotationListFromAPI(quotationListData)
            }

        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {

        // Every event type needs a branch that yields a Flow, because the when expression must
        // produce a value for the single launchJob call below.
        val job: Flow<DataState<QuotationViewState>> = when (stateEvent) {

            is QuotationStateEvent.GetQuotationDataListFromAPIEvent -> {
                quotationRepository.getQuotationListData(

                    stateEvent = stateEvent,
                    timeStamp = stateEvent.timeStamp,
                    simpleSQLiteQuery = stateEvent.simpleSQLiteQuery
                )
            }

            is QuotationStateEvent.GetQuotationListFromCacheEvent -> {
                quotationRepository.getQuotationListFromCache(
                    stateEvent = stateEvent, simpleSQLiteQuery = stateEvent.simpleSQLiteQuery
                )
            }

            is QuotationStateEvent.GetQuotationDetailEvent -> {
                quotationRepository.getQuotationDetail(
                    stateEvent = stateEvent,
                    quotationId = stateEvent.quotationId
                )
            }

            is QuotationStateEvent.GetCustomerList -> {
                quotationRepository.getCustomerList(
                    stateEvent = stateEvent,
                    timeStamp = stateEvent.timeStamp
                )
            }

            is QuotationStateEvent.UpdateQuotationStatusEvent -> {
                quotationRepository.updateQuotationStatus(
                    stateEvent = stateEvent,
                    quotationId = stateEvent.quotationId,
                    status = stateEvent.status,
                    statusText = stateEvent.statusText,
                    followupDate = stateEvent.followupDate
                )
            }
            is QuotationStateEvent.UserSyncEvent -> {
                quotationRepository.userSync(
                    stateEvent = stateEvent,
                    lastTimestamp = stateEvent.lastTimestamp
                )
            }
            else -> {
                // An unrecognised event still gets a flow, with one error DataState tied to that
                // event, so it goes through the same launch path as the others.
                flow {
                    emit(
                        DataState.error<QuotationViewState>(
                            response = Response(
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

        // The flow is launched together with the event it answers.
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): QuotationViewState {
        return QuotationViewState()
    }

    fun setFollowUpTab(followUpTab: String) {
        // Same pattern as the other setters: read the state, change one field, publish. This one
        // publishes even when the tab is unchanged.
        val update = getCurrentViewStateOrNew()
        update.followUpTab = followUpTab
        setViewState(update)
    }

    private fun setQueryExhausted(isExhausted: Boolean) {
        val update = getCurrentViewStateOrNew()
        update.quotationFields.isQueryExhausted = isExhausted
        setViewState(update)
    }

    fun getQueryExhausted(): Boolean {
        return getCurrentViewStateOrNew().quotationFields.isQueryExhausted
    }

    // Adds one to the page with no upper bound, for example 1 to 2. Whether further pages exist is
    // tracked only by the exhausted flag.
    fun incrementPageNumber() {
        val update = getCurrentViewStateOrNew()
        val page = update.quotationFields.page
        update.quotationFields.page = page + 1
        setViewState(update)
    }

    fun setQueryInProgress(isInProgress: Boolean) {
        val update = getCurrentViewStateOrNew()
        update.quotationFields.isQueryInProgress = isInProgress
        setViewState(update)
    }

    fun getIsQueryInProgress(): Boolean {
        return getCurrentViewStateOrNew().quotationFields.isQueryInProgress
    }

    fun getPage(): Int {
        return getCurrentViewStateOrNew().quotationFields.page
    }

    // Page 1 is the value setQuotationListData treats as a first page, so after a reset the next
    // merged result replaces the list instead of being appended.
    fun resetPage() {
        val update = getCurrentViewStateOrNew()
        update.quotationFields.page = 1
        setViewState(update)
    }

    fun getFollowUpTab(): String? {
        return getCurrentViewStateOrNew().followUpTab
    }


    // The API list goes into the cache slot before the comparison. When it equals the stored API
    // list, that change stays on the fetched state object but setViewState is not called.
    fun setQuotationListFromAPI(quotationListFromAPI: List<QuotationData?>?) {
        val update = getCurrentViewStateOrNew()
        update.quotationFields.quotationListDataFromCache = quotationListFromAPI

        if (update.quotationFields.quotationListFromAPI == quotationListFromAPI) {
            Log.d("PAGINATION_API", "setQuotationListFromAPI IF")
        } else {
            Log.d("PAGINATION_API", "setQuotationListFromAPI : Else")
            update.quotationFields.quotationListFromAPI = quotationListFromAPI
            setViewState(update)
        }
    }

    // Merges one page into the accumulated list. If it equals the stored list, nothing happens.
    // Otherwise any trailing null item is dropped, page 1 replaces the list and later pages are
    // appended. Example: stored [a, b, null] on page 2 plus incoming [c, d] gives [a, b, c, d].
    fun setQuotationListData(quotationListData: List<QuotationData?>?) {
        val update = getCurrentViewStateOrNew()

        if (update.quotationFields.quotationListDataFromCache == quotationListData) {
            Log.d("PAGINATION", "Cache IF :${quotationListData?.size}")
            return
        } else {
            Log.d("PAGINATION", "Cache ELSE :${quotationListData?.size}")

            // The stored list must be an ArrayList or null; any other List implementation makes
            // this cast throw.
            var listData =
                update.quotationFields.quotationListDataFromCache as ArrayList<QuotationData?>?
            if (listData != null) {
                //----------Pagination logic : just for handle list item size -----------------------
                if (listData.lastOrNull() == null) {
                    if (listData.isNotEmpty()) {
                        listData.removeAt(listData.size - 1)
                    }
                }
                // A null page only drops the trailing null and leaves the rest of the stored list
                // as it is.
                if (quotationListData != null) {
                    if (getPage() == 1) {
                        // The incoming list object itself becomes the stored list, so appends for
                        // later pages change that same object.
                        listData = quotationListData as ArrayList<QuotationData?>
                    } else {
                        listData.addAll(quotationListData)
                    }
                }
                Log.d("PAGINATION", "Cache mean :${listData.size}")
                update.quotationFields.quotationListDataFromCache = listData
            } else {
                // With no stored list, the incoming list is stored as is, whatever the current
                // page.
                update.quotationFields.quotationListDataFromCache = quotationListData
            }
            setViewState(update)

            // A null page counts as size 0. Any page shorter than PAGINATION_PAGE_SIZE, for
            // example an empty one, marks the query exhausted. A full page leaves the flag
            // unchanged.
            if ((quotationListData?.size ?: 0) < Constants.PAGINATION_PAGE_SIZE) {
                setQueryExhausted(true)
            }
        }
    }

    // The equality guards in this and the setters below prevent republishing a state that has not
    // changed when the same data arrives again.
    fun setFilterFields(filterFields: FilterFields?) {
        val update = getCurrentViewStateOrNew()
        if (update.filterFields == filterFields) {
            return
        }
        update.filterFields = filterFields
        setViewState(update)
    }

    fun setQuotationDetailResponse(quotationDetail: QuotationDetail?) {
        val update = getCurrentViewStateOrNew()
        if (update.quotationDetail == quotationDetail) {
            return
        }
        update.quotationDetail = quotationDetail
        setViewState(update)
    }

    fun setCustomerListResponse(customerList: List<Customer>) {
        val update = getCurrentViewStateOrNew()
        if (update.customerList == customerList) {
            return
        }
        update.customerList = customerList
        setViewState(update)
    }

    fun setUpdateQuotationStatusResponse(updateQuotationStatus: UpdateQuotationStatus) {
        val update = getCurrentViewStateOrNew()
        if (update.updateQuotationStatus == updateQuotationStatus) {
            return
        }
        update.updateQuotationStatus = updateQuotationStatus
        setViewState(update)
    }

    fun setSalesManData(salesManList: List<SalesMan>) {
        val update = getCurrentViewStateOrNew()
        if (update.salesManList == salesManList) {
            return
        }
        update.salesManList = salesManList
        setViewState(update)
    }

    // Active jobs are cancelled after the base cleanup, so running repository flows stop once the
    // view model is discarded.
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()

    }

}
