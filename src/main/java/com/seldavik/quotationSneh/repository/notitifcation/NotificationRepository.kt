/*
 * Declares the contract for loading notification data as a flow of DataState values carrying
 * NotificationViewState.
 */
package com.seldavik.quotationSneh.repository.notitifcation

import com.seldavik.quotationSneh.ui.notification.state.NotificationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    /**
     * Callers pass the triggering StateEvent along with a Long timestamp.
     */
    fun getNotificationData(stateEvent: StateEvent, timeStamp: Long) : Flow<DataState<NotificationViewState>>

}
