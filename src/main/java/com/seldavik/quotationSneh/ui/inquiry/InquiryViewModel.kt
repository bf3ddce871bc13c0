/*
 * Turns inquiry state events into repository flows and folds their results into one shared
 * InquiryViewState. setStateEvent picks a repository call by event type and hands the resulting
 * flow, with the event, to launchJob. handleNewData, overridden from BaseViewModel, routes each
 * non-null field of incoming data to its setter. Every setter reads the current state or a fresh
 * one, skips the write when the new value equals the stored one, and otherwise pushes the state
 * through setViewState. onCleared cancels the jobs still active.
 */
package com.seldavik.quotationSneh.ui.inquiry

import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.api.main.network_response.InquiryUpdateStatus
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.InquiryDataWithCustomerInfo
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.inquiry.InquiryRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.inquiry.state.FilterFields
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InquiryViewModel
@Inject
constructor(
        private val sessionManager: SessionManager,
        private val inquiryRepository: InquiryRepositoryImpl,
) : BaseViewModel<InquiryViewState>() {
    // Only non-null fields are forwarded, so incoming data carrying just salesManList changes only
    // that field, and null fields leave the stored values as they are.
    override fun handleNewData(data: InquiryViewState) {
        data.inquiryListWithCustomerInfo?.let { inquiryListResponse ->
            setInquiryListResponse(
                inquiryListResponse
            )
        }
        data.inquiryDetail?.let { inquiryDetailResponse ->
            setInquiryDetailResponse(inquiryDetailResponse)
        }
        data.assignInquiry?.let { assignInquiryResponse ->
            setAssignInquiryResponse(assignInquiryResponse)
        }
        data.inquiryUpdateStatus?.let { updateInquiryStatusA ->
            setInquiryUpdateStatus(updateInquiryStatusA)
        }
        data.salesManList?.let { salesManList ->
            setSalesManData(salesManList)
        }
        data.category?.let { categoryList ->
            setCategoryData(categoryList)
        }
    }


    // Unlike the other setters, this one has no equality check, so it pushes a new state even when
    // the filter is unchanged; passing null clears the filter.
    fun setFilterFields(filterFields: FilterFields?) {
        val update = getCurrentViewStateOrNew()
        update.filterFields = filterFields
        setViewState(update)
    }

    fun setInquiryListResponse(inquiryListWithCustomerInfo: List<InquiryDataWithCustomerInfo>) {
        val update = getCurrentViewStateOrNew()
        /**
         * In the event list is same, we don't want to update to reduce resource usage
         */
        if (update.inquiryListWithCustomerInfo == inquiryListWithCustomerInfo) {
            return
        }
        // The stored list is replaced whole, not merged with the previous one, so the state holds
        // only the latest list.
        update.inquiryListWithCustomerInfo = inquiryListWithCustomerInfo
        setViewState(update)
    }

    fun setInquiryDetailResponse(inquiryDetail: InquiryDetail?) {
        val update = getCurrentViewStateOrNew()
        // The check uses ==, meaning equals, so a detail equal to the stored one triggers no
        // update; passing null while a detail is stored clears it.
        if (update.inquiryDetail == inquiryDetail) {
            return
        }
        update.inquiryDetail = inquiryDetail
        setViewState(update)
    }

    fun setAssignInquiryResponse(assignInquiry: InquiryUpdateStatus) {
        val update = getCurrentViewStateOrNew()
        if (update.assignInquiry == assignInquiry) {
            return
        }
        update.assignInquiry = assignInquiry
        setViewState(update)
    }

    fun setInquiryUpdateStatus(inquiryUpdateStatus: InquiryUpdateStatus) {
        val update = getCurrentViewStateOrNew()
        if (update.inquiryUpdateStatus == inquiryUpdateStatus) {
            return
        }
        update.inquiryUpdateStatus = inquiryUpdateStatus
        setViewState(update)
    }

    // List equality compares element by element, so a freshly fetched list whose entries equal the
    // stored ones is skipped.
    fun setSalesManData(salesManList: List<SalesMan>) {
        val update = getCurrentViewStateOrNew()
        if (update.salesManList == salesManList) {
            return
        }
        update.salesManList = salesManList
        setViewState(update)
    }

    // Unlike the list setters, this stores a single Category object, using the same equality skip.
    fun setCategoryData(category: Category) {
        val update = getCurrentViewStateOrNew()
        if (update.category == category) {
            return
        }
        update.category = category
        setViewState(update)
    }


    override fun setStateEvent(stateEvent: StateEvent) {

        // Each branch only builds a flow; nothing here runs it. The event is passed as the first
        // argument so the repository can attach it to the DataState it emits.
        val job: Flow<DataState<InquiryViewState>?> = when (stateEvent) {
            is InquiryStateEvent.GetInquiryStateEvent -> {
                inquiryRepository.getInquiryList(
                        stateEvent,
                        stateEvent.lastTimestamp,
                        stateEvent.simpleSQLiteQuery
                )
            }
            is InquiryStateEvent.GetInquiryDetailStateEvent -> {
                inquiryRepository.getInquiryDetail(
                        stateEvent,
                        stateEvent.inquiryId
                )
            }

            is InquiryStateEvent.AssignInquiryEvent -> {
                inquiryRepository.assignInquiry(
                        stateEvent,
                        stateEvent.inquiryId,
                        stateEvent.status,
                        stateEvent.assignedTo
                )
            }
            is InquiryStateEvent.UpdateInquiryStatusEvent -> {
                inquiryRepository.updateInquiryStatus(
                        stateEvent,
                        stateEvent.inquiryId,
                        stateEvent.status,
                        stateEvent.statusText,
                        stateEvent.followupDate
                )
            }

            is InquiryStateEvent.UserSyncEvent -> {
                inquiryRepository.userSync(
                        stateEvent,
                        stateEvent.lastTimestamp
                )
            }

            is InquiryStateEvent.GetCategoryEvent -> {
                inquiryRepository.getCategoryData(
                        stateEvent,
                        stateEvent.categoryId
                )
            }

            else -> {
                // An unrecognised event still gets a flow, one that emits a single error DataState
                // tagged with that event, so the caller receives an error response instead of
                // nothing.
                flow {
                    emit(
                            DataState.error(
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
        // The same stateEvent goes to launchJob alongside its flow, for example a
        // GetInquiryDetailStateEvent paired with the detail flow for its inquiryId.
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): InquiryViewState {
        return InquiryViewState()
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(), cancelling the active jobs tracked by the base class so
        // their flows stop once the view model is cleared.
        cancelActiveJobs()
    }
}
