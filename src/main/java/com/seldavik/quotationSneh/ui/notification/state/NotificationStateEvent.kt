/*
 * Declares the events a notification screen can request; its only event asks for the notification
 * list and is told apart from other instances by its timestamp alone.
 */
package com.seldavik.quotationSneh.ui.notification.state

import com.seldavik.quotationSneh.util.StateEvent

sealed class NotificationStateEvent : StateEvent{


    data class GetNotificationListEvent(
        val timeStamp : Long) : NotificationStateEvent(){

        override fun errorInfo(): String = "Error"

        /**
         * The timestamp is left out, so every instance prints the same name.
         */
        override fun toString(): String {
            return "GetNotificationListEvent"
        }

        override fun equals(other: Any?): Boolean {
            return  this === other ||
                    other is GetNotificationListEvent &&
                    timeStamp == other.timeStamp
        }

        override fun hashCode(): Int {
            return timeStamp.hashCode()
        }

    }

}
