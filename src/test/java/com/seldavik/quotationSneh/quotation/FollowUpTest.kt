/*
 * Checks the follow-up screen's three tabs (upcoming, unassigned, expired) and its filter. Each
 * test first builds server data: createQuotation adds quotations, and quotation/update-status,
 * sent as sales person user 2, gives them follow-up dates. It then signs in, waits until customers
 * and that sales person are in the app database, and launches FollowUpActivity directly. Waits
 * also check viewModel.areAnyJobsActive(), so a row count is not taken while a load is still
 * running.
 */
package com.seldavik.quotationSneh.quotation

import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.follow_up.FollowUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class FollowUpTest : AppTest() {

    /** QT-0002 has no follow-up date (unassigned), QT-0003 one two days ago (expired); QT-0001 is due in a week. */
    private fun openFollowUps(): FollowUpActivity {
        createQuotation(daysAgo = 1)
        val expired = createQuotation(daysAgo = 5)
        // A follow-up date two days back puts this quotation under the expired tab.
        serverCall("quotation/update-status", "id" to "$expired", "status" to "in-progress", "statusText" to "Call back",
            "followupDate" to LocalDate.now().minusDays(2).toString(), userId = 2)
        login()
        // Two customers and the salesman row with sales_id 2 must be synced before the screen can
        // show names for these quotations.
        waitUntil("customers and sales people synced") {
            dbRows("SELECT COUNT(*) FROM customer_table") == listOf("2") && dbRows("SELECT COUNT(*) FROM salesman_table WHERE sales_id = 2") == listOf("1")
        }
        val followUps = launch(FollowUpActivity::class.java)
        waitUntil("the upcoming row") { followUps.rowAt(R.id.rv_quotation, 0) != null }
        return followUps
    }

    /**
     * Exactly one row: the first is bound, the number shows somewhere on the window, and no second
     * row exists.
     */
    private fun FollowUpActivity.onlyRow(number: String): Boolean =
        rowAt(R.id.rv_quotation, 0) != null && shows(number) && rowAt(R.id.rv_quotation, 1) == null

    @Test
    fun tabsListQuotationsByTheirFollowUpDate() {
        val followUps = openFollowUps()
        // The jobs check keeps the wait from passing while a later-loading row could still appear.
        waitUntil("only the upcoming quotation") { followUps.onlyRow("QT-0001") && !followUps.viewModel.areAnyJobsActive() }
        followUps.click(R.id.ll_follow_up_unassigned)
        waitUntil("the unassigned tab") { followUps.onlyRow("QT-0002") && !followUps.viewModel.areAnyJobsActive() }
        followUps.click(R.id.ll_follow_up_expired)
        waitUntil("the expired tab") { followUps.onlyRow("QT-0003") }
    }

    @Test
    fun filterNarrowsTheTabAndARowOpensTheDetail() {
        // Created before openFollowUps and set to revised, due in two days, this quotation is
        // expected below as QT-0002, ahead of QT-0001 due in a week.
        createQuotation(daysAgo = 2).let { serverCall("quotation/update-status", "id" to "$it", "status" to "revised", "statusText" to "Visit", "followupDate" to LocalDate.now().plusDays(2).toString(), userId = 2) }
        val followUps = openFollowUps()
        waitUntil("two upcoming rows") { followUps.rowAt(R.id.rv_quotation, 1) != null && !followUps.viewModel.areAnyJobsActive() }
        followUps.click(R.id.rl_filter)
        settle(1)
        followUps.touch(R.id.ll_filter_quotation_from_date); pickDate(0)
        // Today to three days ahead includes the quotation due in two days and leaves out QT-0001,
        // due in a week.
        followUps.touch(R.id.ll_filter_quotation_to_date); pickDate(3)
        followUps.click(R.id.btn_filter_quotation_filter)
        waitUntil("only the quotation due in two days") { followUps.onlyRow("QT-0002") }
        followUps.click(R.id.rl_filter)
        settle(1)
        followUps.click(R.id.btn_filter_quotation_clear)
        waitUntil("two upcoming rows again") { followUps.rowAt(R.id.rv_quotation, 1) != null && !followUps.viewModel.areAnyJobsActive() }
        followUps.click(R.id.rl_filter)
        settle(1)
        // Only the quotation set to revised above matches this status.
        followUps.touch(R.id.ll_filter_quotation_status); pick("Revised")
        followUps.click(R.id.btn_filter_quotation_filter)
        waitUntil("only the revised quotation") { followUps.onlyRow("QT-0002") }
        followUps.click(R.id.rl_filter)
        settle(1)
        followUps.click(R.id.btn_filter_quotation_clear)
        waitUntil("both upcoming rows once more") { followUps.rowAt(R.id.rv_quotation, 1) != null && !followUps.viewModel.areAnyJobsActive() }
        followUps.click(R.id.rl_filter)
        settle(1)
        // The company filter keeps QT-0001 only, which the checks below expect as Acme's.
        followUps.type(R.id.et_filter_quotation_company_name, "Acme")
        followUps.click(R.id.btn_filter_quotation_filter)
        waitUntil("only Acme's quotation") { followUps.onlyRow("QT-0001") }
        // The detail opens inside FollowUpActivity, so its views are read through it.
        followUps.rowAt(R.id.rv_quotation, 0)!!.performClick()
        waitUntil("the detail") { followUps.findViewById<android.view.View?>(R.id.tv_quotation_detail_quotation_no)?.isShown == true }
        assertEquals("QT-0001", followUps.text(R.id.tv_quotation_detail_quotation_no))
        // back from the status screen comes to this detail, one screen
        followUps.click(R.id.tv_add_follow_up_detail)
        settle(1)
        // Back from the status screen must land on the detail, not the list.
        followUps.onBackPressed()
        waitUntil("the detail again") { followUps.findViewById<android.view.View?>(R.id.tv_quotation_detail_quotation_no)?.isShown == true }
    }
}
