/*
 * Exercises the customer screen reached from home, from admin management and from the quotation
 * builder, checking the rendered list against the server's store. names() and row() read rows by
 * position through rowAt, so each assertion depends on the rows the adapter has bound.
 * openCustomers() is the shared entry: before any step acts, it waits for the two seeded customers
 * and for loading to end. Add, edit and remove go through the form and are confirmed in both the
 * list and server.store().customers. The quotation test hands the picked row back through the
 * activity result that Robolectric records.
 */
package com.seldavik.quotationSneh.customer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.admin_management.AdminManagementActivity
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface

class CustomerTest : AppTest() {

    /** The names the customer list shows, in order. */
    private fun Activity.names(): List<String> {
        // A missing list or adapter counts as zero rows, so names() returns an empty list instead
        // of throwing while the screen is still loading.
        val count = findViewById<RecyclerView>(R.id.rv_customer)?.adapter?.itemCount ?: 0
        // Rows rowAt cannot supply, or rows without the name view, are dropped by mapNotNull, so
        // the result can be shorter than count.
        return (0 until count).mapNotNull { rowAt(R.id.rv_customer, it)?.findViewById<TextView>(R.id.tv_customer_name)?.text?.toString() }
    }

    /**
     * Takes its row count from names() and throws NoSuchElementException when no row shows exactly
     * that name; the match is on the whole name, not a substring.
     */
    private fun Activity.row(name: String): View =
        (0 until names().size).mapNotNull { rowAt(R.id.rv_customer, it) }
            .first { it.findViewById<TextView>(R.id.tv_customer_name).text.toString() == name }

    /** Home's customer card, once the signed-in user is known. */
    private fun openCustomers(): CustomerManagementActivity {
        val home = login()
        waitUntil("the user") { home.text(R.id.tv_drawer_user_name).contains("Asha") }
        home.click(R.id.card_home_customer_list)
        val customers = next(home, CustomerManagementActivity::class.java)
        // The seeded data yields these two in this order, and the list is compared as a whole, so
        // a change of order fails here.
        waitUntil("the synced customers") { customers.names() == listOf("Karan Desai", "Neha Shah") }
        // Waiting for the progress layout to hide keeps later clicks from landing while loading
        // still covers the list.
        waitUntil("the loading to end") { !customers.findViewById<View>(R.id.customer_progress_layout).isShown }
        return customers
    }

    @Test
    fun listsAndSearchesCustomers() {
        val customers = openCustomers()
        // "acme" matches neither name, so Neha Shah is found through her company, Acme Industries,
        // which the quotation test shows.
        customers.type(R.id.et_customer_search, "acme")
        waitUntil("the search result") { customers.names() == listOf("Neha Shah") }
        // Clearing the query must bring back both customers.
        customers.type(R.id.et_customer_search, "")
        waitUntil("the whole list") { customers.names().size == 2 }
    }

    @Test
    fun addsACustomer() {
        val customers = openCustomers()
        customers.click(R.id.fb_customer_add_customer)
        // One settle step lets the form appear before its fields are typed into.
        settle(1)
        customers.type(R.id.et_customer_first_name, "Meera")
        customers.type(R.id.et_customer_last_name, "Joshi")
        customers.type(R.id.et_customer_company_name, "Orbit Pumps")
        customers.type(R.id.et_customer_email, "meera@orbit.example")
        customers.type(R.id.et_customer_contact_no, "9825000003")
        // Country, state and city are chosen through pick rather than typed, in that order.
        customers.click(R.id.et_customer_country); pick("India")
        customers.click(R.id.et_customer_state); pick("Maharashtra")
        customers.click(R.id.et_customer_city); pick("Pune")
        customers.click(R.id.btn_customer_add)
        waitUntil("the new customer in the list") { customers.names().contains("Meera Joshi") }
        // The server's copy is found by email, the one value only this new customer has.
        val stored = server.store().customers.find("email", "meera@orbit.example")
        assertEquals("Orbit Pumps", stored["companyName"].asString)
        assertEquals("Pune", stored["city"].asString)
    }

    @Test
    fun editsACustomer() {
        val customers = openCustomers()
        // Editing starts from the row's edit icon; a tap on the row itself is what selects a
        // customer in the quotation test.
        customers.row("Karan Desai").findViewById<View>(R.id.iv_customer_edit).performClick()
        settle(1)
        // The form is filled from the chosen row, so the old company shows before it is changed.
        assertEquals("Delta Works", customers.text(R.id.et_customer_company_name))
        customers.type(R.id.et_customer_company_name, "Delta Forge")
        customers.click(R.id.btn_customer_update)
        waitUntil("the list again") { customers.names().size == 2 }
        waitUntil("the changed company") { customers.row("Karan Desai").findViewById<TextView>(R.id.tv_customer_company_name).text == "Delta Forge" }
        // The record edited here is id 2 in the server's store.
        assertEquals("Delta Forge", server.store().customers.get(2)["companyName"].asString)
    }

    @Test
    fun removesACustomerFromAdminManagement() {
        // AdminManagementActivity is launched directly after login rather than reached from home.
        login()
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(R.id.card_admin_customer)
        val customers = next(admin, CustomerManagementActivity::class.java)
        waitUntil("the synced customers") { customers.names().size == 2 }
        customers.row("Neha Shah").findViewById<View>(R.id.iv_customer_edit).performClick()
        settle(1)
        customers.click(R.id.btn_customer_remove)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the list without her") { customers.names() == listOf("Karan Desai") }
        assertNull(server.store().customers.find("email", "buyer@acme.example"))
    }

    @Test
    fun picksACustomerForAQuotation() {
        val home = login()
        home.click(R.id.card_home_make_quotation)
        val quotation = next(home, MakeQuotationActivity::class.java)
        quotation.click(R.id.ll_quotation_add_customer)
        // The started-for-result intent carries the request code the quotation screen matches when
        // the result comes back.
        val request = shadowOf(quotation).peekNextStartedActivityForResult()
        assertEquals(Constants.CUSTOMER_REQUEST_CODE, request.requestCode)
        val customers = next(quotation, CustomerManagementActivity::class.java)
        waitUntil("the synced customers") { customers.names().size == 2 }
        customers.row("Neha Shah").performClick()
        // The customer screen's result code and intent are fed to the quotation screen by hand
        // through receiveResult, which is how the pick reaches it.
        shadowOf(quotation).receiveResult(request.intent, shadowOf(customers).resultCode, shadowOf(customers).resultIntent)
        settle(1)
        assertEquals("Neha Shah", quotation.text(R.id.tv_customer_name))
        assertEquals("Acme Industries", quotation.text(R.id.tv_customer_company_name))
    }

    @Test
    fun emptyContactNumberIsRequiredAndNothingIsSent() {
        val customers = openCustomers()
        customers.click(R.id.fb_customer_add_customer)
        settle(1)
        customers.type(R.id.et_customer_first_name, "Meera")
        customers.type(R.id.et_customer_last_name, "Joshi")
        customers.type(R.id.et_customer_company_name, "Orbit Pumps")
        customers.type(R.id.et_customer_email, "meera@orbit.example")
        // The count is taken here, after the screen opened and synced, so only requests caused by
        // the add click would raise it.
        val requests = server.requestCount()
        customers.click(R.id.btn_customer_add)
        settle(1)
        assertEquals(customers.getString(R.string.validation_required), customers.text(R.id.tv_customer_contact_no_error))
        // Equal counts show the missing contact number stopped the add before any request.
        assertEquals(requests, server.requestCount())
    }
}
