/*
 * Holds the notification list shown by the screen; it defaults to null, meaning no list has been
 * set yet.
 */
package com.seldavik.quotationSneh.ui.notification.state

import com.seldavik.quotationSneh.models.Notification

data class NotificationViewState(
    var notificationList : List<Notification>? = null

)
