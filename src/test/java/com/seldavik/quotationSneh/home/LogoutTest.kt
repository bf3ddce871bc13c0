/*
 * Follows a full logout from the drawer. Once registration and sync have finished, confirming the
 * dialog must end the session, delete the server's token and device, and empty the user's tables.
 * The push token and the region table must stay. The test then checks that a new AuthActivity
 * stays on the login form, and that a second login still sees the same regions.
 */
package com.seldavik.quotationSneh.home

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.service.FCMService
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LogoutTest : AppTest() {

    @Test
    fun logsOutFromTheDrawerAndTheNextStartShowsLogin() {
        Robolectric.setupService(FCMService::class.java).onNewToken("push-token-1")
        val home = login()
        waitUntil("the device registered and the data synced") {
            // Waiting for both registration and synced customers means logout starts with a device
            // to delete and data to clear.
            home.getSharedPreferences().getBoolean("com.seldavik.quotationSneh.IS_DEVICE_ALREADY_REGISTERED", false) &&
                dbRows("SELECT customer_id FROM customer_table").isNotEmpty()
        }
        // The regions are recorded before logout so the table can be compared after the next
        // login.
        val regions = dbRows("SELECT name FROM region")
        assertTrue(regions.isNotEmpty())
        home.click(R.id.ll_drawer_logout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the login screen") { shadowOf(home).peekNextStartedActivity() != null }

        assertNull(home.sessionManager.cachedToken.value)
        assertTrue(server.store().tokens.isEmpty())
        assertTrue(server.store().devices.all().isEmpty())
        // Each listed table must be empty, and the table name is the assertion message, so a
        // failure names the table.
        for (table in listOf("auth_user", "product", "customer_table", "salesman_table")) {
            assertEquals(table, emptyList<String>(), dbRows("SELECT * FROM $table"))
        }
        // The FCM token must still be in preferences after logout.
        assertEquals("push-token-1", home.getSharedPreferences().getString("com.seldavik.quotationSneh.FCM_TOKEN", ""))

        val auth = next(home, AuthActivity::class.java)
        waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
        // With the token gone, the login form must not forward to home.
        assertNull(shadowOf(auth).peekNextStartedActivity())

        // the next user's forms still have the shipped regions
        login()
        assertEquals(regions, dbRows("SELECT name FROM region"))
    }
}
