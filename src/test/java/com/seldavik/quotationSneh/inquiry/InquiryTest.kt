/*
 * Drives the inquiry screens as a user would. Each test signs in, waits until the home screen's
 * sync has put two customers and two categories into the app database, opens the inquiry list,
 * then works its filter, the detail, assignment and status update through taps and picker dialogs.
 * Outcomes are checked on three sides: what the window shows, what the server holds (read back as
 * the admin's other device through storedInquiry), and the app's own inquiry table through dbRows.
 * Tests that need an already assigned inquiry change it on the server before login, so the app
 * loads it in that state.
 */
package com.seldavik.quotationSneh.inquiry

import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.inquiry.InquiryManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InquiryTest : AppTest() {

    /** Home (after its customer and data syncs) → the inquiry card → the list with the seeded inquiry. */
    private fun openInquiries(): InquiryManagementActivity {
        // dbRows gives an empty list until the database file exists, so this wait keeps polling
        // instead of failing. It passes only when each table holds exactly two rows.
        val home = login()
        waitUntil("the customers and categories synced") {
            dbRows("SELECT COUNT(*) FROM customer_table") == listOf("2") && dbRows("SELECT COUNT(*) FROM category") == listOf("2")
        }
        home.click(R.id.card_home_inquiry)
        // next checks that the home card started InquiryManagementActivity and launches it from
        // that intent. The row wait then passes once rowAt's forced layout finds a bound first
        // item.
        val inquiries = next(home, InquiryManagementActivity::class.java)
        waitUntil("the inquiry row") { inquiries.rowAt(R.id.rv_inquiry, 0) != null }
        return inquiries
    }

    /**
     * Reads inquiry 1 back with a GET as the admin's other device, apart from the app's session,
     * and unwraps data.inquiry. A missing key makes the chained calls throw, which fails the test.
     */
    private fun storedInquiry() = serverCall("inquiry/detail", "id" to "1", get = true)["data"].asJsonObject["inquiry"].asJsonObject

    /**
     * The detail opens inside the list's activity, so its views are read through it. The customer
     * name appearing is the sign that the detail has loaded.
     */
    private fun InquiryManagementActivity.openDetail() {
        rowAt(R.id.rv_inquiry, 0)!!.performClick()
        waitUntil("the detail") { text(R.id.tv_inquiry_detail_customer_name) == "Karan Desai" }
    }

    @Test
    fun listsSyncedInquiriesWithCustomerAndKeepsTheSyncTime() {
        val inquiries = openInquiries()
        assertTrue(inquiries.shows("INQ-0001") && inquiries.shows("Karan Desai") && inquiries.shows("Delta Works") && inquiries.shows("New"))
        // The stored time reads as 0 while the key is absent, so this wait passes only after the
        // sync has written a positive value.
        waitUntil("the sync time kept") { inquiries.getSharedPreferences().getLong("com.seldavik.quotationSneh.INQUIRY_SYNC_TIME_STAMP", 0) > 0 }
    }

    @Test
    fun filtersByCustomerStatusAndDatesThenByCompanyAndClears() {
        val inquiries = openInquiries()
        inquiries.click(R.id.rl_filter)
        // The pause lets the filter form open before its fields are looked up and typed into.
        settle(1)
        inquiries.type(R.id.et_filter_inquiry_customer_name, "Karan")
        inquiries.touch(R.id.ll_filter_inquiry_status); pick("New")
        // Yesterday to tomorrow brackets the inquiry made today. Together with the name and the
        // New status, the one seeded row should remain.
        inquiries.touch(R.id.ll_filter_inquiry_from_date); pickDate(-1)
        inquiries.touch(R.id.ll_filter_inquiry_to_date); pickDate(1)
        inquiries.click(R.id.btn_filter_inquiry_filter)
        waitUntil("the filtered row") { inquiries.rowAt(R.id.rv_inquiry, 0) != null && inquiries.shows("INQ-0001") }

        inquiries.click(R.id.rl_filter)
        settle(1)
        // Emptying the name leaves only the company filter. No inquiry belongs to Acme, so the
        // list's empty view shows.
        inquiries.type(R.id.et_filter_inquiry_customer_name, "")
        inquiries.type(R.id.et_filter_inquiry_company_name, "Acme")
        inquiries.click(R.id.btn_filter_inquiry_filter)
        waitUntil("no inquiry of Acme") { inquiries.findViewById<android.view.View>(R.id.tv_inquiry_empty_inquiry).isShown }

        // from today to today: the inquiry made today, after midnight, is in that day
        inquiries.click(R.id.rl_filter)
        settle(1)
        inquiries.type(R.id.et_filter_inquiry_company_name, "")
        inquiries.touch(R.id.ll_filter_inquiry_from_date); pickDate(0)
        inquiries.touch(R.id.ll_filter_inquiry_to_date); pickDate(0)
        inquiries.click(R.id.btn_filter_inquiry_filter)
        waitUntil("today's inquiry") { inquiries.rowAt(R.id.rv_inquiry, 0) != null && inquiries.shows("INQ-0001") }

        inquiries.click(R.id.rl_filter)
        settle(1)
        // Clear drops every filter at once, so the unfiltered row comes back without editing any
        // field.
        inquiries.click(R.id.btn_filter_inquiry_clear)
        waitUntil("the row back") { inquiries.rowAt(R.id.rv_inquiry, 0) != null && inquiries.shows("INQ-0001") }

        // emptying the one filled field and pressing Filter removes that filter as well
        inquiries.click(R.id.rl_filter)
        settle(1)
        inquiries.type(R.id.et_filter_inquiry_company_name, "Acme")
        inquiries.click(R.id.btn_filter_inquiry_filter)
        waitUntil("no inquiry of Acme again") { inquiries.findViewById<android.view.View>(R.id.tv_inquiry_empty_inquiry).isShown }
        inquiries.click(R.id.rl_filter)
        settle(1)
        inquiries.type(R.id.et_filter_inquiry_company_name, "")
        inquiries.click(R.id.btn_filter_inquiry_filter)
        waitUntil("the row back once more") { inquiries.rowAt(R.id.rv_inquiry, 0) != null && inquiries.shows("INQ-0001") }
    }

    @Test
    fun detailShowsCustomerProductCategoryMessageAndLog() {
        val inquiries = openInquiries()
        inquiries.openDetail()
        // The category name is waited for on its own before the other detail fields are compared
        // directly.
        waitUntil("the category") { inquiries.text(R.id.tv_inquiry_detail_category_name) == "Pumps" }
        assertEquals("Delta Works", inquiries.text(R.id.tv_inquiry_detail_customer_company))
        assertEquals("Centrifugal Pump 5 HP", inquiries.text(R.id.tv_inquiry_detail_product_name))
        assertEquals("Need 5 pumps for the new line.", inquiries.text(R.id.tv_inquiry_detail_inquiry_message))
        // Lays out the follow-up log list so its first row is bound. shows only matches TextViews
        // that are shown, so an unlaid row would not count.
        inquiries.rowAt(R.id.rv_inquiry_detail_follow_up, 0)
        assertTrue(inquiries.shows("Inquiry received"))
    }

    @Test
    fun assignsAnUnassignedInquiryToASalesPerson() {
        val inquiries = openInquiries()
        inquiries.openDetail()
        inquiries.click(R.id.tv_inquiry_detail_add_follow_up_detail)
        // For this still unassigned inquiry, the follow-up link opens the assignment form.
        settle(1)
        inquiries.touch(R.id.ll_assign_inquiry_status); pick("Assigned")
        // The sales person picker can only list people once they are synced. Each poll taps the
        // row again, and the wait ends once the latest dialog is showing.
        waitUntil("the synced sales people") { inquiries.touch(R.id.ll_assign_inquiry_sales_person); org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        pick("Ravi Patel")
        inquiries.click(R.id.btn_assign_inquiry_submit)
        // The submit button leaving the view tree means the form has closed and the detail is
        // back.
        waitUntil("the detail with the assignee") { inquiries.shows("Ravi Patel") && inquiries.findViewById<android.view.View?>(R.id.btn_assign_inquiry_submit) == null }
        // The server and the app's table must both record user 2, the sales person picked above.
        assertEquals(2, storedInquiry()["assignedTo"].asInt)
        assertEquals(listOf("2"), dbRows("SELECT assignedTo FROM inquiry WHERE id = 1"))
    }

    @Test
    fun updatesStatusAndTheDetailAndListShowIt() {
        // Sent before login as the admin's other device, so the app loads inquiry 1 already
        // assigned to user 2. The follow-up link then opens the status form rather than the
        // assignment form.
        serverCall("inquiry/update-status", "id" to "1", "status" to "assigned", "assignedTo" to "2")
        val inquiries = openInquiries()
        inquiries.openDetail()
        inquiries.click(R.id.tv_inquiry_detail_add_follow_up_detail)
        settle(1)
        // These status-form fields open their pickers on a click, so click is used here rather
        // than touch.
        inquiries.click(R.id.tv_inquiry_status_label); pick("Accepted")
        inquiries.click(R.id.et_inquiry_status_follow_up_date); pickDate(3)
        inquiries.type(R.id.et_inquiry_status_description, "Order confirmed by phone")
        inquiries.click(R.id.btn_inquiry_status_submit)
        waitUntil("the new status on the detail") { inquiries.findViewById<android.view.View?>(R.id.tv_inquiry_detail_inquiry_current_status)?.isShown == true && inquiries.text(R.id.tv_inquiry_detail_inquiry_current_status) == "Accepted" }
        val stored = storedInquiry()
        // The server keeps the status in lower case and the description as statusText, while the
        // screen shows Accepted. Comparing one pair reports both fields in a single failure.
        assertEquals("accepted" to "Order confirmed by phone", stored.get("status").asString to stored.get("statusText").asString)
        assertEquals(listOf("accepted"), dbRows("SELECT status FROM inquiry WHERE id = 1"))
        // Back from the detail returns to the list in the same activity, and its row must now show
        // the new status.
        inquiries.onBackPressed()
        waitUntil("the new status in the list") { inquiries.rowAt(R.id.rv_inquiry, 0) != null && inquiries.shows("Accepted") }
    }

    @Test
    fun statusUpdateWithoutAStatusShowsRequiredAndSendsNothing() {
        serverCall("inquiry/update-status", "id" to "1", "status" to "assigned", "assignedTo" to "2")
        val inquiries = openInquiries()
        inquiries.openDetail()
        inquiries.click(R.id.tv_inquiry_detail_add_follow_up_detail)
        settle(1)
        // Counted after the form has opened, so only requests that the submit causes could change
        // it.
        val sent = server.requestCount()
        inquiries.click(R.id.btn_inquiry_status_submit)
        // The error is expected at once after the click, with no wait, and the server's request
        // count must not have moved.
        assertEquals(inquiries.getString(R.string.validation_required), inquiries.text(R.id.tv_inquiry_status_label_error))
        assertEquals(sent, server.requestCount())
    }
}
