/*
 * Opens notifications from the home drawer and checks the screen against the server's data for two
 * accounts. The admin has one notification, which must appear as the first row and in the
 * notification table, with a sync timestamp saved. The sales user has none and must get the empty
 * text with an empty adapter.
 */
package com.seldavik.quotationSneh.home

import android.widget.TextView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.notification.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationTest : AppTest() {

    @Test
    fun listsTheServersNotificationsForTheUser() {
        val home = login()
        home.click(R.id.ll_drawer_notification)
        val screen = next(home, NotificationActivity::class.java)
        val message = "Ravi Patel moved quotation QT-0001 to in-progress"
        waitUntil("the notification row") {
            screen.rowAt(R.id.rv_notification, 0)?.findViewById<TextView>(R.id.tv_notification_message)?.text == message
        }
        assertEquals(listOf(message), dbRows("SELECT message FROM notification"))
        assertTrue(screen.getSharedPreferences().getLong("com.seldavik.quotationSneh.NOTIFICATION_SYNC_TIME_STAMP", 0) > 0)
    }

    @Test
    fun anEmptyListShowsTheEmptyText() {
        // The sales account has no notifications on the server, which gives the empty case.
        val home = login("sales@example.com", "sales123")
        home.click(R.id.ll_drawer_notification)
        val screen = next(home, NotificationActivity::class.java)
        waitUntil("the empty text") { screen.findViewById<TextView>(R.id.tv_notification_empty_notification).isShown }
        assertEquals(0, screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_notification).adapter!!.itemCount)
    }
}
