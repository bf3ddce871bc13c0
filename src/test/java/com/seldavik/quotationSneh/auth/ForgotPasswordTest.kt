/*
 * Walks the forgot-password flow inside one AuthActivity. The email form leads to the OTP form,
 * which takes the OTP StubServer issued for that email. The new-password form follows, then the
 * dialog's back-to-login button, and finally a login with the new password must start
 * HomeActivity. Each step is a form shown in the same activity, so the test waits for the next
 * form's field to show rather than for a new activity.
 */
package com.seldavik.quotationSneh.auth

import android.view.View
import android.widget.Button
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import com.seldavik.quotationSneh.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ForgotPasswordTest : AppTest() {

    private fun openForgotPassword(): AuthActivity {
        val auth = launch(AuthActivity::class.java)
        waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
        auth.click(R.id.tv_login_forgot_password)
        // The field is null until its form is added, hence the null-safe check.
        waitUntil("the forgot password form") { auth.findViewById<View>(R.id.et_forgot_pass_email)?.isShown == true }
        return auth
    }

    /**
     * Returns false while the form's views are not yet in the hierarchy.
     */
    private fun AuthActivity.showsView(id: Int) = findViewById<View>(id)?.isShown == true

    @Test
    fun resetsThePasswordWithTheMailedOtpAndLogsInWithIt() {
        val auth = openForgotPassword()
        auth.type(R.id.et_forgot_pass_email, ADMIN_EMAIL)
        auth.click(R.id.buttonForgotPassNext)
        waitUntil("the OTP form") { auth.showsView(R.id.et_verify_password_otp) }
        // otpFor returns the OTP the server issued for this email; the !! fails the test if none
        // was issued.
        auth.type(R.id.et_verify_password_otp, server.otpFor(ADMIN_EMAIL)!!)
        auth.click(R.id.btn_verify_otp_submit)
        waitUntil("the new password form") { auth.showsView(R.id.et_password_new_pass) }
        auth.type(R.id.et_password_new_pass, "fresh-pass-9")
        auth.type(R.id.et_password_confirm_pass, "fresh-pass-9")
        auth.click(R.id.btn_password_submit)
        waitUntil("the password updated dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's button takes the user back to the login form.
        check(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_dialog_back_to_login).performClick())
        waitUntil("the login form again") { auth.showsView(R.id.et_login_email) }
        // Confirms the server stored the new password before the login step proves it works.
        assertEquals("fresh-pass-9", server.store().passwordOf(ADMIN_EMAIL))

        auth.type(R.id.et_login_email, ADMIN_EMAIL)
        auth.type(R.id.et_login_password, "fresh-pass-9")
        auth.click(R.id.btn_login)
        waitUntil("home") { shadowOf(auth).peekNextStartedActivity() != null }
        next(auth, HomeActivity::class.java)
    }

    @Test
    fun emptyEmailIsRequiredAndNothingIsSent() {
        val auth = openForgotPassword()
        auth.click(R.id.buttonForgotPassNext)
        assertEquals(auth.getString(R.string.validation_required), auth.text(R.id.textForgotPassError))
        // Expects zero, so opening the login and forgot-password forms must not call the server
        // either.
        assertEquals(0, server.requestCount())
    }
}
