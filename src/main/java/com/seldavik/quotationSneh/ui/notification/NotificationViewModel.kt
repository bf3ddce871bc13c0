/*
 * Turns notification state events into repository flows and merges their results into the view
 * state. setStateEvent picks a flow for each event and passes it to launchJob: a repository query
 * for GetNotificationListEvent and a single error emission for anything else. Results come back
 * through handleNewData, which copies a non-null list into the current view state. Active jobs are
 * cancelled when the view model is cleared.
 */
package com.seldavik.quotationSneh.ui.notification

import com.seldavik.quotationSneh.models.Notification
import com.seldavik.quotationSneh.repository.notitifcation.NotificationRepository
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.notification.state.NotificationStateEvent
import com.seldavik.quotationSneh.ui.notification.state.NotificationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationViewModel
@Inject
constructor(
        val sessionManager: SessionManager,
        val notificationRepository: NotificationRepository
) : BaseViewModel<NotificationViewState>() {


    override fun handleNewData(data: NotificationViewState) {
        data.notificationList?.let { list ->
            setNotificationListData(list)
        }
    }

    // Compares with == on List, which is structural. For example, receiving the same three
    // notifications again returns early without calling setViewState, so observers are not
    // notified again.
    fun setNotificationListData(notificationlist: List<Notification>) {
        // Reuses the current state object, or a fresh one from initNewViewState, and mutates it in
        // place before setting it.
        val update = getCurrentViewStateOrNew()
        if (update.notificationList == notificationlist) {
            return
        }
        update.notificationList = notificationlist
        setViewState(update)
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<NotificationViewState>> = when (stateEvent) {

            is NotificationStateEvent.GetNotificationListEvent -> {
                // The timestamp argument is the same value the event already carries.
                notificationRepository.getNotificationData(stateEvent, timeStamp = stateEvent.timeStamp)
            }
            else -> {
                // Unsupported events produce a single error state
                flow {
                    emit(
                        DataState.error(
                            Response(
                                    "Invalid state event",
                                    UIComponentType.None(),
                                    MessageType.Error()
                            ),
                            stateEvent
                        )
                    )
                }
            }
        }
        // Both branches are launched the same way, tagged with the originating event.
        launchJob(stateEvent, job)
    }

    override fun initNewViewState() = NotificationViewState()

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class's own cleanup, so any job still running for this screen is
        // cancelled.
        cancelActiveJobs()
    }
}
