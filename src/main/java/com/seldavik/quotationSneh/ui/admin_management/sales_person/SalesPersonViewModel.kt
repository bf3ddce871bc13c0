/*
 * Turns sales person state events into repository flows and hands each flow, tagged with its
 * event, to launchJob. Results come back through handleNewData. That method copies only the
 * non-null parts of the result into the current view state, through one setter per field. Each
 * setter skips setViewState when the new value equals the stored one. Unknown events get a
 * one-item flow carrying an error instead of a repository call.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateSalesPersonResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveSalesPerson
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.repository.sales_person.SalesPersonRepository
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonStateEvent
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.flow

/**
 * As a data class, equals and hashCode compare only the two injected constructor properties.
 */
data class SalesPersonViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val salesPersonRepository: SalesPersonRepository
) : BaseViewModel<SalesPersonViewState>() {

    override fun handleNewData(data: SalesPersonViewState) {

        // Null fields are skipped, so a result carrying only a region list leaves an existing
        // salesManList untouched.
        data.salesManList?.let {
            setSalesManData(it)
        }
        data.addUpdateSalesPersonResponse?.let {
            setAddUpdateSalesPersonResponse(it)
        }
        data.regionList?.let {
            setRegionResponse(it)
        }
        data.removeSalesPerson?.let {
            setRemoveSalesPersonResponse(it)
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        // Each branch only builds a flow; the event itself is also passed so the launched job can
        // be matched to it.
        launchJob(stateEvent, when (stateEvent) {

            is SalesPersonStateEvent.UserSyncEvent -> {
                salesPersonRepository.userSync(
                    stateEvent,
                    stateEvent.lastTimestamp
                )
            }
            is SalesPersonStateEvent.AddSalesPersonEvent -> {
                salesPersonRepository.createSalesPerson(stateEvent, stateEvent.salesPerson)
            }
            is SalesPersonStateEvent.UpdateSalesPersonEvent -> {
                salesPersonRepository.updateSalesPerson(stateEvent, stateEvent.salesPerson)
            }
            is SalesPersonStateEvent.RemoveSalesPersonEvent ->{
                salesPersonRepository.removeSalesPerson(stateEvent, stateEvent.salesPersonId)
            }
            is SalesPersonStateEvent.GetRegionDataEvent ->{
                salesPersonRepository.getRegionData(stateEvent)
            }
            else -> {
                // An unrecognised event produces one error DataState tagged with that event rather
                // than throwing.
                flow {
                    emit(
                        DataState.error<SalesPersonViewState>(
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
        })
    }

    override fun initNewViewState(): SalesPersonViewState {
        return SalesPersonViewState()
    }

    fun setSalesManData(salesManList: List<SalesMan>) {
        val update = getCurrentViewStateOrNew()
        // List equality is by content, so a new list holding the same items, e.g. [A, B] against
        // [A, B], returns early without a view state update.
        if (update.salesManList == salesManList) {
            return
        }
        update.salesManList = salesManList
        setViewState(update)
    }

    fun setAddUpdateSalesPersonResponse(addUpdateSalesPersonResponse: AddUpdateSalesPersonResponse) {
        val update = getCurrentViewStateOrNew()
        // Whether a repeated response counts as equal depends on that type's equals.
        if (update.addUpdateSalesPersonResponse == addUpdateSalesPersonResponse) {
            return
        }
        update.addUpdateSalesPersonResponse = addUpdateSalesPersonResponse
        setViewState(update)
    }

    fun setRemoveSalesPersonResponse(removeSalesPerson: RemoveSalesPerson) {
        val update = getCurrentViewStateOrNew()
        if (update.removeSalesPerson == removeSalesPerson) {
            return
        }
        update.removeSalesPerson = removeSalesPerson
        setViewState(update)
    }

    fun setRegionResponse(regionList: List<Region>) {
        val update = getCurrentViewStateOrNew()
        // Same content check as setSalesManData: an unchanged region list does not trigger
        // setViewState.
        if (update.regionList == regionList) {
            return
        }
        update.regionList = regionList
        setViewState(update)
    }


}
