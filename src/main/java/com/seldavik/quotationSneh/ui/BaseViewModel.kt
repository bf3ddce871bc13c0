package com.seldavik.quotationSneh.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.StateMessage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs each state event's repository flow as a job on the main thread. Data from the flow goes to
 * handleNewData, messages wait in a queue behind stateMessage until the screen clears them, and
 * numActiveJobs changes whenever a job starts or ends. A job is known by its event's toString, so
 * an event is not started again while an equal one is running.
 */
abstract class BaseViewModel<ViewState> : ViewModel() {

    val TAG: String = "AppDebug"

    private val _viewState = MutableLiveData<ViewState>()

    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Its head is the message shown in stateMessage; the rest wait behind it.
     */
    private val messageQueue = ArrayList<StateMessage>()

    private val _stateMessage = MutableLiveData<StateMessage?>()

    /**
     * The oldest message not yet cleared, or null when there is none.
     */
    val stateMessage: LiveData<StateMessage?>
        get() = _stateMessage

    /**
     * Keyed by the event's toString, so events that print the same count as one job.
     */
    private val activeJobs = HashMap<String, Job>()

    private val _numActiveJobs = MutableLiveData<Int>()

    val numActiveJobs: LiveData<Int>
        get() = _numActiveJobs

    abstract fun setStateEvent(stateEvent: StateEvent)

    abstract fun handleNewData(data: ViewState)

    abstract fun initNewViewState(): ViewState

    fun getCurrentViewStateOrNew(): ViewState {
        // A new state made here is not stored; setViewState must be called to keep it.
        return _viewState.value ?: initNewViewState()
    }

    fun setViewState(viewState: ViewState) {
        _viewState.value = viewState
    }

    /**
     * Starts the screen's session with this view model: jobs left from an earlier one are
     * cancelled.
     */
    fun setupChannel() {
        cancelActiveJobs()
    }

    fun launchJob(stateEvent: StateEvent, job: Flow<DataState<ViewState>?>) {
        // A duplicate event is dropped without any message.
        if (isJobAlreadyActive(stateEvent)) {
            return
        }
        val key = stateEvent.toString()
        // Registered before it starts, so a flow that finishes at once still leaves the count
        // right.
        val newJob = viewModelScope.launch(start = CoroutineStart.LAZY) {
            // The finally also runs on cancellation, so a cancelled job leaves the count right.
            try {
                job.collect { dataState ->
                    dataState?.data?.let { handleNewData(it) }
                    dataState?.stateMessage?.let { addStateMessage(it) }
                }
            } finally {
                // Checks identity, so a finishing old job cannot remove a newer job under the same
                // key.
                if (activeJobs[key] == coroutineContext[Job]) {
                    activeJobs.remove(key)
                    _numActiveJobs.value = activeJobs.size
                }
            }
        }
        activeJobs[key] = newJob
        _numActiveJobs.value = activeJobs.size
        newJob.start()
    }

    fun isJobAlreadyActive(stateEvent: StateEvent): Boolean {
        return activeJobs.containsKey(stateEvent.toString())
    }

    fun areAnyJobsActive(): Boolean {
        return activeJobs.isNotEmpty()
    }

    fun cancelActiveJobs() {
        // Copied and cleared before cancelling, so the cancelled jobs' finally blocks find no
        // entry of theirs and leave the count at zero.
        val jobs = activeJobs.values.toList()
        activeJobs.clear()
        _numActiveJobs.value = 0
        jobs.forEach { it.cancel() }
    }

    private fun addStateMessage(stateMessage: StateMessage) {
        messageQueue.add(stateMessage)
        // Only the first message is posted; later ones are offered by clearStateMessage.
        if (messageQueue.size == 1) {
            _stateMessage.value = stateMessage
        }
    }

    /**
     * Drops the message the screen has shown and offers the next one.
     */
    fun clearStateMessage() {
        // On an empty queue this just posts null again.
        if (messageQueue.isNotEmpty()) {
            messageQueue.removeAt(0)
        }
        _stateMessage.value = messageQueue.firstOrNull()
    }
}
