/*
 * Holds the terms-and-conditions screen state and turns UI requests into repository jobs.
 * setStateEvent maps each TermsStateEvent to a repository call that takes the event itself, and
 * hands the result to launchJob. handleNewData takes a TermsViewState and passes each non-null
 * field to its setter. Each setter reads the current or a new state, writes one field and calls
 * setViewState. Jobs are cancelled when the view model is cleared.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateTerms
import com.seldavik.quotationSneh.api.main.network_response.RemoveTerm
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.repository.terms.TermsRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.flow

@FlowPreview
@ExperimentalCoroutinesApi
class TermsViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val termsRepository : TermsRepositoryImpl
) : BaseViewModel<TermsViewState>() {

    override fun initNewViewState(): TermsViewState {
        return TermsViewState()
    }

    fun setTermsData(termsList: List<TermsAndConditions>) {
        // The equality check compares by value, so an equal list that is a different instance
        // still returns early and does not call setViewState.
        val update = getCurrentViewStateOrNew()
        if (update.termsAndConditions == termsList){
            return
        }
        update.termsAndConditions = termsList
        setViewState(update)
    }

    // Works the same way as setTermsData, but for the result of a create or update call.
    fun setAddUpdateTermsResponse(addUpdateTerms: AddUpdateTerms) {
        val update = getCurrentViewStateOrNew()
        if (update.addUpdateTerms == addUpdateTerms){
            return
        }
        update.addUpdateTerms = addUpdateTerms
        setViewState(update)
    }

    // Works the same way as setTermsData, but for the result of a remove call.
    fun setRemoveTermsResponse(removeTerm: RemoveTerm) {
        val update = getCurrentViewStateOrNew()
        if (update.removeTerm == removeTerm){
            return
        }
        update.removeTerm = removeTerm
        setViewState(update)
    }

    // Null fields are skipped, so a partial result such as one holding only removeTerm leaves the
    // stored list and addUpdateTerms as they are.
    override fun handleNewData(data: TermsViewState) {
        data.termsAndConditions?.let { terms ->
            setTermsData(terms)
        }

        data.addUpdateTerms?.let { addUpdate ->
            setAddUpdateTermsResponse(addUpdate)
        }

        data.removeTerm?.let { remove ->
            setRemoveTermsResponse(remove)
        }
    }

    // Every branch produces a job for launchJob, so each event goes through the same launch path,
    // including an unrecognised one.
    override fun setStateEvent(stateEvent: StateEvent) {
        val job = when (stateEvent) {

            is TermsStateEvent.GetTermsListDataEvent -> {
                termsRepository.getTermsData(
                    stateEvent = stateEvent
                )
            }

            is TermsStateEvent.CreateTermsEvent -> {
                termsRepository.createTermsData(
                    stateEvent = stateEvent,
                    text = stateEvent.text
                )
            }

            is TermsStateEvent.UpdateTermsEvent -> {
                termsRepository.updateTermsData(
                    stateEvent = stateEvent,
                    text = stateEvent.text,
                    termsId = stateEvent.termsId
                )
            }

            is TermsStateEvent.RemoveTermsEvent -> {
                termsRepository.removeTermsData(
                    stateEvent = stateEvent,
                    termsId = stateEvent.termsId
                )
            }

            else -> {
                // A fallback cold flow that emits one error DataState tagged with the event, so an
                // event outside the four handled types gets an error result instead of no result.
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
        launchJob(stateEvent, job)
    }

    // super.onCleared runs first, then any jobs still running are cancelled.
    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
