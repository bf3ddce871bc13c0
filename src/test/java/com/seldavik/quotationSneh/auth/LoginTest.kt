/*
 * Drives the login flow end to end against the test server from AppTest. It covers a successful
 * login that reaches home and leaves a token in the server's store. It covers a restart where only
 * the stored token remains, a rejected password whose server message stays on the auth screen, and
 * a blank password that is stopped before any request. Each test starts from launch or login and
 * reads the outcome through view text, started activities and the server's store.
 */
package com.seldavik.quotationSneh.auth

import android.view.View
import android.widget.TextView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import com.seldavik.quotationSneh.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    @Test
    fun logsInAndShowsTheUserOnHome() {
        val home = login()
        waitUntil("the user's name in the drawer") { home.text(R.id.tv_drawer_user_name).contains("Asha") }
        assertTrue(server.store().tokens.isNotEmpty())
    }

    @Test
    fun startingAgainAfterLoginOpensHomeDirectly() {
        val home = login()
        // the process ends: the in-memory session is gone, the stored token stays
        home.sessionManager.setValue(null)
        val auth = next(home, AuthActivity::class.java)
        waitUntil("home") { shadowOf(auth).peekNextStartedActivity() != null }
        next(auth, HomeActivity::class.java)
        // The token the restart relied on still belongs to user 1, the account login() signs in
        // as.
        assertEquals(1, home.sessionManager.cachedToken.value?.userId)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val auth = launch(AuthActivity::class.java)
        waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
        auth.type(R.id.et_login_email, ADMIN_EMAIL)
        auth.type(R.id.et_login_password, "wrong-password")
        auth.click(R.id.btn_login)
        waitUntil("the server's message") { auth.shows("Invalid email or password") }
        // No next started activity means the failed login kept the user on AuthActivity.
        assertEquals(null, shadowOf(auth).peekNextStartedActivity())
    }

    @Test
    fun emptyPasswordIsRequiredAndNothingIsSent() {
        val auth = launch(AuthActivity::class.java)
        waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
        auth.type(R.id.et_login_email, ADMIN_EMAIL)
        auth.click(R.id.btn_login)
        assertEquals(auth.getString(R.string.validation_required), auth.findViewById<TextView>(R.id.textLoginPasswordError).text.toString())
        // A count of zero shows the blank password is caught on the device before any network
        // call.
        assertEquals(0, server.requestCount())
    }
}
