/*
 * Checks the change-password screen reached from home through Settings. A matching new password
 * must reach the server, and the token it sends back must replace the old session everywhere the
 * app keeps it. A mismatched confirmation must show the match error and send nothing.
 */
package com.seldavik.quotationSneh.setting

import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.setting.ChangePasswordActivity
import com.seldavik.quotationSneh.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ChangePasswordTest : AppTest() {

    /**
     * Each test starts here. Waiting first for the six start-up requests keeps late ones from
     * changing the request counts that the tests compare.
     */
    private fun openChangePassword(): ChangePasswordActivity {
        val home = login()
        // login, then home's four syncs and the device registration
        waitUntil("home's sync") { server.requestCount() == 6 }
        home.click(R.id.card_home_settings)
        val settings = next(home, SettingActivity::class.java)
        settings.click(R.id.ll_setting_change_password)
        return next(settings, ChangePasswordActivity::class.java)
    }

    @Test
    fun changesThePasswordAndKeepsTheSessionWithTheNewToken() {
        val screen = openChangePassword()
        screen.type(R.id.et_password_new_pass, "brand-new-77")
        screen.type(R.id.et_password_confirm_pass, "brand-new-77")
        screen.click(R.id.btn_password_submit)
        waitUntil("the server's message") { screen.shows("Password changed successfully") }
        assertEquals("brand-new-77", server.store().passwordOf(ADMIN_EMAIL))
        val token = screen.getSharedPreferences().getString("com.seldavik.quotationSneh.AUTH_TOKEN", null)
        assertEquals(token, screen.sessionManager.cachedToken.value?.token)
        // A map holding only the new token, for user id 1, shows that the login token was dropped
        // rather than kept beside it.
        assertEquals(mapOf(token to 1), server.store().tokens)
        assertEquals(listOf(token), dbRows("SELECT token FROM auth_token"))
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedAndNothingIsSent() {
        val screen = openChangePassword()
        val sent = server.requestCount()
        screen.type(R.id.et_password_new_pass, "brand-new-77")
        screen.type(R.id.et_password_confirm_pass, "brand-new-78")
        screen.click(R.id.btn_password_submit)
        assertEquals(screen.getString(R.string.validation_password_match), screen.text(R.id.tv_password_confirm_pass_error))
        assertEquals(sent, server.requestCount())
    }
}
