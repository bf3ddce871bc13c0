/*
 * Routes business screen events to the repository and keeps one BusinessViewState for the screen.
 * setStateEvent picks a repository flow for each known event, or a single-error flow for any other
 * event, and hands it to launchJob together with the event. handleNewData copies any non-null
 * business or update response into the current state through the two setters. Each setter skips
 * setViewState when the value already equals the stored one.
 */
package com.seldavik.quotationSneh.ui.admin_management.business

import com.seldavik.quotationSneh.api.main.network_response.BusinessUpdate
import com.seldavik.quotationSneh.models.Business
import com.seldavik.quotationSneh.repository.business.BusinessRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessStateEvent
import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BusinessViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val businessRepository: BusinessRepositoryImpl
) : BaseViewModel<BusinessViewState>() {

    // Edits the current state, or a new one, in place and publishes it. An equal business returns
    // early with no setViewState call.
    fun setBusinessResponse(business: Business) {
        val update = getCurrentViewStateOrNew()
        if (update.business == business) {
            return
        }
        update.business = business
        setViewState(update)
    }

    // Works like setBusinessResponse, but for the update response field.
    fun setBusinessUpdateResponse(businessUpdate: BusinessUpdate) {
        val update = getCurrentViewStateOrNew()
        if (update.businessUpdate == businessUpdate) {
            return
        }
        update.businessUpdate = businessUpdate
        setViewState(update)
    }

    override fun initNewViewState(): BusinessViewState {
        return BusinessViewState()
    }

    // Null fields are skipped, so data that carries only a business leaves the stored update
    // response as it was, and the reverse.
    override fun handleNewData(data: BusinessViewState) {
        data.let { viewState ->
            viewState.business?.let { needUpd ->
                setBusinessResponse(needUpd)
            }
            viewState.businessUpdate?.let { needUpd ->
                setBusinessUpdateResponse(needUpd)
            }
        }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<BusinessViewState>> = when(stateEvent) {
            is BusinessStateEvent.GetBusinessDetailEvent -> {
                businessRepository.getBusinessDetail(stateEvent)
            }
            is BusinessStateEvent.BusinessDetailUpdateEvent -> {
                // Passes the event itself along with its five bank fields.
                businessRepository.updateBusinessDetail(
                    stateEvent,
                    stateEvent.bankAccountName,
                    stateEvent.bankAccountNo,
                    stateEvent.bankName,
                    stateEvent.bankBranch,
                    stateEvent.bankIfSCCode
                )
            }
            else -> {
                // Unknown events still get a flow, so launchJob runs the same way and receives an
                // error DataState tied to the event.
                flow {
                    emit(
                        DataState.error(
                            Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent
                        )
                    )
                }
            }
        }

        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        // Called after super.onCleared so that jobs started through launchJob are cancelled when
        // the view model is cleared.
        cancelActiveJobs()
    }
}
