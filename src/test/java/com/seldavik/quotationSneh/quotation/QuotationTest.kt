/*
 * Exercises the quotation list, filter sheet, detail view and status update against the test
 * server, building on the data the AppTest base provides. Each test logs in through openQuotations
 * and waits for customers and sales people to sync before opening the list. Tests then drive the
 * screen through AppTest helpers such as click, pick, pickDate and waitUntil. Results are checked
 * on screen, in the local database through dbRows, and on the server through serverCall.
 */
package com.seldavik.quotationSneh.quotation

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A new quotation of the sales person for Delta Works (customer 2), dated [daysAgo]; its id. */
fun AppTest.createQuotation(daysAgo: Long): Int = serverCall(
    "quotation/create", "customerId" to "2", "quotationDate" to LocalDate.now().minusDays(daysAgo).toString(),
    "quotationItems" to """[{"productId":3,"quantity":1,"price":18500,"tax":18,"amount":21830}]""", userId = 2
)["data"].asJsonObject["quotation"].asJsonObject["id"].asInt

class QuotationTest : AppTest() {

    /**
     * Logs in, waits for the sync, opens the quotation list from the home card and returns once
     * the list has at least one row.
     */
    private fun openQuotations(): QuotationActivity {
        val home = login()
        // The list opens only after both the customer table (two rows) and sales person 2 are
        // stored locally, so later name lookups and filter picks do not race the sync.
        waitUntil("customers and sales people synced") {
            dbRows("SELECT COUNT(*) FROM customer_table") == listOf("2") && dbRows("SELECT COUNT(*) FROM salesman_table WHERE sales_id = 2") == listOf("1")
        }
        home.click(R.id.card_home_quotation_list)
        val quotations = next(home, QuotationActivity::class.java)
        waitUntil("the quotation row") { quotations.rowAt(R.id.rv_quotation, 0) != null }
        return quotations
    }

    /**
     * Opens the first list row and waits until the detail's customer name is on screen. Callers
     * need a list with at least one row, or the !! throws.
     */
    private fun QuotationActivity.openDetail() {
        rowAt(R.id.rv_quotation, 0)!!.performClick()
        waitUntil("the detail") { findViewById<android.view.View?>(R.id.tv_quotation_detail_customer_name)?.isShown == true }
    }

    @Test
    fun listsSyncedQuotationsPageByPageAndKeepsTheSyncTime() {
        // Ten quotations plus the one QT-0001 already provided give 11 on the server, one more
        // than the 10 rows the first page is expected to hold.
        repeat(10) { createQuotation(daysAgo = 10) }
        val quotations = openQuotations()
        assertTrue(quotations.shows("QT-0001") && quotations.shows("Neha Shah") && quotations.shows("Ravi Patel") && quotations.shows("In-progress"))
        val list = quotations.findViewById<RecyclerView>(R.id.rv_quotation)
        // Waiting for idle view-model jobs makes sure the sync has finished before the row count
        // and the stored timestamp are checked.
        waitUntil("the first page") { list.adapter!!.itemCount == 10 && !quotations.viewModel.areAnyJobsActive() }
        // All 11 quotations are stored locally even though only 10 are listed.
        assertEquals(listOf("11"), dbRows("SELECT COUNT(*) FROM quotation_table"))
        assertTrue(quotations.getSharedPreferences().getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0) > 0)
        val now = SystemClock.uptimeMillis()
        // A drag from y 600 up to y 100 scrolls the list toward its end, which should load the
        // next page.
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f).forEach { (action, y) ->
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
        }
        // The second page adds the eleventh quotation.
        waitUntil("the second page") { list.adapter!!.itemCount == 11 }
    }

    @Test
    fun filtersByStatusSalesPersonDatesAndCustomerThenByCompanyAndClears() {
        // The new Delta quotation, dated one day ago, should be QT-0002 and falls inside the −5..0
        // day range used below.
        createQuotation(daysAgo = 1)
        val quotations = openQuotations()
        waitUntil("both quotations") { quotations.rowAt(R.id.rv_quotation, 1) != null && !quotations.viewModel.areAnyJobsActive() }
        quotations.click(R.id.rl_filter)
        settle(1)
        quotations.touch(R.id.ll_filter_quotation_status); pick("In-progress")
        quotations.touch(R.id.ll_filter_quotation_sales_person); pick("Ravi Patel")
        quotations.touch(R.id.ll_filter_quotation_from_date); pickDate(-5)
        quotations.touch(R.id.ll_filter_quotation_to_date); pickDate(0)
        quotations.type(R.id.et_filter_quotation_customer_name, "Neha")
        quotations.click(R.id.btn_filter_quotation_filter)
        // Every filter matches QT-0001, and the customer name excludes Delta's quotation.
        waitUntil("only QT-0001") { quotations.rowAt(R.id.rv_quotation, 0) != null && quotations.shows("QT-0001") && quotations.rowAt(R.id.rv_quotation, 1) == null }

        quotations.click(R.id.rl_filter)
        settle(1)
        // The customer name is emptied while status, sales person and dates stay set, so only the
        // company filter changes.
        quotations.type(R.id.et_filter_quotation_customer_name, "")
        quotations.type(R.id.et_filter_quotation_company_name, "Delta")
        quotations.click(R.id.btn_filter_quotation_filter)
        // Delta's quotation matches the company but not the remaining filters, so the empty-list
        // message shows.
        waitUntil("no in-progress quotation of Delta") { quotations.findViewById<android.view.View>(R.id.tv_quotation_empty_quotation).isShown }

        quotations.click(R.id.rl_filter)
        settle(1)
        // Clear resets every filter, bringing both rows back.
        quotations.click(R.id.btn_filter_quotation_clear)
        waitUntil("both rows back") { quotations.rowAt(R.id.rv_quotation, 1) != null }

        // emptying the one filled field and pressing Filter removes that filter as well
        quotations.click(R.id.rl_filter)
        settle(1)
        quotations.type(R.id.et_filter_quotation_company_name, "Delta")
        quotations.click(R.id.btn_filter_quotation_filter)
        waitUntil("only Delta's quotation") { quotations.rowAt(R.id.rv_quotation, 0) != null && quotations.shows("QT-0002") && quotations.rowAt(R.id.rv_quotation, 1) == null }
        quotations.click(R.id.rl_filter)
        settle(1)
        quotations.type(R.id.et_filter_quotation_company_name, "")
        quotations.click(R.id.btn_filter_quotation_filter)
        // The dot on the filter button shows only while a filter is active, so its absence shows
        // the filter is fully removed.
        waitUntil("both rows back once more, the filter's dot gone") { quotations.rowAt(R.id.rv_quotation, 1) != null && !quotations.findViewById<android.view.View>(R.id.tv_notification_dot).isShown }
    }

    @Test
    fun detailShowsNumberDateCustomerAndFollowUps() {
        val quotations = openQuotations()
        quotations.openDetail()
        assertEquals("QT-0001", quotations.text(R.id.tv_quotation_detail_quotation_no))
        // The detail shows the date as dd-MM-yyyy, while the server and createQuotation use ISO
        // dates.
        assertEquals(LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), quotations.text(R.id.tv_quotation_detail_quotation_date))
        assertEquals("Neha Shah" to "Acme Industries", quotations.text(R.id.tv_quotation_detail_customer_name) to quotations.text(R.id.tv_quotation_detail_customer_company))
        quotations.rowAt(R.id.rv_quotation_detail_follow_up, 0)
        assertTrue(quotations.shows("Customer asked for the delivery schedule"))
    }

    @Test
    fun updatesStatusAndTheDetailAndListShowIt() {
        val quotations = openQuotations()
        quotations.openDetail()
        quotations.click(R.id.tv_add_follow_up_detail)
        settle(1)
        quotations.click(R.id.et_quotation_status_label); pick("Approved")
        quotations.click(R.id.et_quotation_status_follow_up_date); pickDate(5)
        quotations.type(R.id.et_quotation_status_description, "PO received")
        quotations.click(R.id.btn_quotation_status_submit)
        // The submit button gone means the status form closed, and a second follow-up row holds
        // the new entry.
        waitUntil("the new follow-up on the detail") {
            quotations.findViewById<android.view.View?>(R.id.btn_quotation_status_submit) == null && quotations.rowAt(R.id.rv_quotation_detail_follow_up, 1) != null && quotations.shows("PO received")
        }
        val stored = serverCall("quotation/detail", "id" to "1", get = true)["data"].asJsonObject["quotation"].asJsonObject
        // The server keeps the status in lower case and the follow-up date in ISO form.
        assertEquals("approved" to LocalDate.now().plusDays(5).toString(), stored["status"].asString to stored["followupDate"].asString)
        quotations.onBackPressed()
        waitUntil("the new status in the list") { quotations.rowAt(R.id.rv_quotation, 0) != null && quotations.shows("Approved") }
        // The local quotation row is updated too, not just the screen.
        assertEquals(listOf("approved"), dbRows("SELECT status FROM quotation_table WHERE id = 1"))
    }

    @Test
    fun statusUpdateWithoutAStatusShowsRequiredAndSendsNothing() {
        val quotations = openQuotations()
        quotations.openDetail()
        quotations.click(R.id.tv_add_follow_up_detail)
        settle(1)
        // The request count taken before Submit lets the test show that validation stops the call
        // from being sent.
        val sent = server.requestCount()
        quotations.click(R.id.btn_quotation_status_submit)
        assertEquals(quotations.getString(R.string.validation_required), quotations.text(R.id.et_quotation_status_label_error))
        assertEquals(sent, server.requestCount())
    }
}
