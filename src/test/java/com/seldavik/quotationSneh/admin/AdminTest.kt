/*
 * Drives the admin screens under Robolectric. Each test signs in through the login screen, waits
 * until the sync has filled the local Room tables, and opens a screen from admin management as its
 * card click would. It then fills and clicks that screen's widgets and checks both the list the
 * screen shows and the record StubServer holds. Rows are found by the text they show rather than
 * by their position. The validation tests compare the server's request count before and after a
 * click, so an invalid form must send nothing.
 */
package com.seldavik.quotationSneh.admin

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.admin_management.AdminManagementActivity
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity
import com.seldavik.quotationSneh.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AdminTest : AppTest() {

    /**
     * Collects the text of every TextView below this view in child order, blank ones included;
     * rows() skips the blanks.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The first text of each row of the list [listId]. */
    private fun Activity.rows(listId: Int): List<String> {
        // Counts adapter items rather than laid-out children; a missing list or adapter gives 0
        // and so an empty list.
        val count = findViewById<RecyclerView>(listId)?.adapter?.itemCount ?: 0
        // A position with no view holder after layout, or with only blank texts, becomes "", so
        // indexes stay equal to adapter positions, which clickRow relies on.
        return (0 until count).map { rowAt(listId, it)?.texts()?.firstOrNull { text -> text.isNotBlank() } ?: "" }
    }

    /**
     * With duplicate texts the first row is clicked; when no row shows the text, indexOf gives -1,
     * no row is found and the !! fails the test. check also fails if the row does not handle the
     * click.
     */
    private fun Activity.clickRow(listId: Int, text: String) =
        check(rowAt(listId, rows(listId).indexOf(text))!!.performClick())

    /**
     * Presses the positive button of the dialog shown last; the cast fails if that dialog is not
     * an androidx AlertDialog.
     */
    private fun yes() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Admin management, launched as Android would once the admin is signed in and synced. */
    private fun <T : Activity> openFromAdmin(card: Int, type: Class<T>): T {
        // Signs in first, so the management screen opens with a session.
        login()
        // Waits for three synced terms and one business row; openTerms and the terms test count on
        // those three rows.
        waitUntil("the synced terms and business") { dbRows("SELECT id FROM terms_and_conditions").size == 3 && dbRows("SELECT id FROM business").size == 1 }
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(card)
        // next checks that the card started exactly this activity type and launches it with the
        // intent the card sent.
        return next(admin, type)
    }

    private fun openSalesPersons() = openFromAdmin(R.id.card_admin_sales_person, SalesPersonManagementActivity::class.java)
        .also { screen -> waitUntil("the users") { screen.rows(R.id.rv_sales_person).containsAll(listOf("Asha Mehta", "Ravi Patel")) } }

    private fun openTerms() = openFromAdmin(R.id.card_admin_manage_terms, TermsManagementActivity::class.java)
        .also { screen -> waitUntil("the terms") { screen.rows(R.id.rv_term_list).size == 3 } }

    @Test
    fun addsASalesPersonWithTheRegionPickers() {
        val screen = openSalesPersons()
        screen.click(R.id.fb_sales_person_add_sales_person)
        // Lets the add form open before the fields are typed.
        settle(1)
        screen.type(R.id.et_sales_person_first_name, "Kiran")
        screen.type(R.id.et_sales_person_last_name, "Rao")
        screen.type(R.id.et_sales_person_email, "kiran@example.com")
        screen.type(R.id.et_sales_person_contact_no, "9876500003")
        screen.type(R.id.et_sales_person_address, "9 Lake Road")
        // pick chooses by the item's toString in the list dialog shown last, so each click must
        // open its dialog before pick runs.
        screen.click(R.id.et_sales_person_country); pick("India")
        screen.click(R.id.et_sales_person_state); pick("Gujarat")
        screen.click(R.id.et_sales_person_city); pick("Surat")
        screen.click(R.id.btn_sales_person_add)
        // The new row shows the first and last name together.
        waitUntil("the new sales person in the list") { screen.rows(R.id.rv_sales_person).contains("Kiran Rao") }
        val stored = server.store().users.find("email", "kiran@example.com")
        // Reading the server's record proves the picked region values were sent, not only shown.
        assertEquals("Gujarat", stored["state"].asString)
        assertEquals("Surat", stored["city"].asString)
    }

    @Test
    fun editsASalesPerson() {
        val screen = openSalesPersons()
        screen.clickRow(R.id.rv_sales_person, "Ravi Patel")
        settle(1)
        // Clicking the row fills the form with that user's stored values.
        assertEquals("Vadodara", screen.text(R.id.et_sales_person_city))
        screen.type(R.id.et_sales_person_last_name, "Shah")
        screen.click(R.id.btn_sales_person_update)
        waitUntil("the changed name in the list") { screen.rows(R.id.rv_sales_person).contains("Ravi Shah") }
        // User id 2 is the sales person whose row was clicked.
        assertEquals("Shah", server.store().users.get(2)["lastName"].asString)
    }

    @Test
    fun removesASalesPersonAfterConfirming() {
        val screen = openSalesPersons()
        screen.clickRow(R.id.rv_sales_person, "Ravi Patel")
        settle(1)
        screen.click(R.id.btn_sales_person_remove)
        yes()
        // Comparing with a one-item list proves only one row remains.
        waitUntil("the list without him") { screen.rows(R.id.rv_sales_person) == listOf("Asha Mehta") }
        assertNull(server.store().users.get(2))
    }

    @Test
    fun emptyFirstNameIsRequiredAndNoSalesPersonIsSent() {
        val screen = openSalesPersons()
        screen.click(R.id.fb_sales_person_add_sales_person)
        settle(1)
        // Counted once the form is open, so requests made while opening it are not included.
        val requests = server.requestCount()
        screen.type(R.id.et_sales_person_email, "kiran@example.com")
        screen.click(R.id.btn_sales_person_add)
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_sales_person_first_name_error))
        assertEquals(requests, server.requestCount())
    }

    @Test
    fun addsEditsAndRemovesTerms() {
        val screen = openTerms()
        screen.click(R.id.fb_term_list_add_term)
        settle(1)
        screen.type(R.id.et_term_text, "Freight extra at actuals.")
        screen.click(R.id.btn_term_add)
        waitUntil("the new term") { screen.rows(R.id.rv_term_list).contains("Freight extra at actuals.") }
        // The id is read here so that the edit and the removal can be checked against this same
        // record.
        val id = server.store().terms.find("text", "Freight extra at actuals.")["id"].asInt

        screen.clickRow(R.id.rv_term_list, "Freight extra at actuals.")
        settle(1)
        screen.type(R.id.et_term_text, "Freight paid by the buyer.")
        screen.click(R.id.btn_term_update)
        waitUntil("the changed term") { screen.rows(R.id.rv_term_list).contains("Freight paid by the buyer.") }
        assertEquals("Freight paid by the buyer.", server.store().terms.get(id)["text"].asString)

        screen.clickRow(R.id.rv_term_list, "Freight paid by the buyer.")
        settle(1)
        screen.click(R.id.btn_term_remove)
        yes()
        // Back to the three synced terms.
        waitUntil("the list without it") { screen.rows(R.id.rv_term_list).size == 3 }
        assertNull(server.store().terms.get(id))
    }

    @Test
    fun emptyTermIsRequiredAndNothingIsSent() {
        val screen = openTerms()
        screen.click(R.id.fb_term_list_add_term)
        settle(1)
        val requests = server.requestCount()
        screen.click(R.id.btn_term_add)
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_term_text_error))
        assertEquals(requests, server.requestCount())
    }

    @Test
    fun picksTermsForAQuotation() {
        val home = login()
        waitUntil("the synced terms") { dbRows("SELECT id FROM terms_and_conditions").size == 3 }
        home.click(R.id.card_home_make_quotation)
        val quotation = next(home, MakeQuotationActivity::class.java)
        quotation.click(R.id.ll_quotation_add_terms)
        // peek leaves the intent queued, so next() can still launch the terms screen from it.
        val request = shadowOf(quotation).peekNextStartedActivityForResult()
        assertEquals(Constants.TERMS_REQUEST_CODE, request.requestCode)
        val terms = next(quotation, TermsManagementActivity::class.java)
        // In selection mode the terms show in a different list from the management one.
        waitUntil("the terms to pick") { terms.rows(R.id.rv_term_selection_list).size == 3 }
        terms.clickRow(R.id.rv_term_selection_list, "Prices are ex-works and valid for 30 days.")
        terms.clickRow(R.id.rv_term_selection_list, "Delivery within 4 weeks of the purchase order.")
        terms.click(R.id.btn_terms_done)
        // Hands the terms screen's result code and intent to the quotation screen's
        // onActivityResult, since each activity was launched on its own.
        shadowOf(quotation).receiveResult(request.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        settle(1)
        // Expects the two picked terms in the order they were clicked.
        assertEquals(listOf("Prices are ex-works and valid for 30 days.", "Delivery within 4 weeks of the purchase order."),
            quotation.rows(R.id.rv_quotation_terms))
    }

    @Test
    fun updatesTheBusinessBankDetails() {
        val screen = openFromAdmin(R.id.card_admin_bank_detail, BusinessDetailUpdateActivity::class.java)
        // The form is filled from the synced business row once it arrives.
        waitUntil("the synced bank details") { screen.text(R.id.et_business_bank_name) == "State Bank" }
        assertEquals("SBIN0001234", screen.text(R.id.et_business_bank_ifsc_code))
        screen.type(R.id.et_business_bank_branch, "CG Road")
        screen.click(R.id.btn_business_update_bank_info)
        // shows() matches a toast, a snackbar or any visible text.
        waitUntil("the server's message") { screen.shows("Bank details updated successfully") }
        assertEquals("CG Road", server.store().business.get(1)["bankBranch"].asString)
    }
}
