/*
 * Builds quotations through MakeQuotationActivity and checks them against the server's store. The
 * main test fills each section by working the screens the activity starts for a result: pick runs
 * such a screen for real and replays its result, while answer replies for a screen of another area
 * without launching it. Totals shown on screen are then compared with the stored quotation and
 * item rows. The other tests edit the seeded QT-0001 from its detail, open its PDF to share and
 * mail it, and check that generating with missing input sends no request. pick and answer each
 * expect the caller to have just started a screen for a result.
 */
package com.seldavik.quotationSneh.make_quotation

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.QuotationPdfViewActivity
import com.seldavik.quotationSneh.ui.make_quotation.product.AllProductsListActivity
import com.seldavik.quotationSneh.ui.make_quotation.product.ProductSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.scope_matrix.ScopeMatrixSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.site.SiteSelectionActivity
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MakeQuotationTest : AppTest() {

    @Test
    fun makesAQuotationAndOpensItsPdf() {
        val make = openMakeQuotation()
        make.click(R.id.ll_quotation_add_terms)
        // The terms are read from the server store and deserialized to TermsAndConditions, so the
        // ids 1 and 3 come back later as termsIds "1, 3".
        answer(make, TermsManagementActivity::class.java, "term_list", arrayListOf(term(1), term(3)))
        // picked first, the terms list starts on the screen and runs past its bottom: both rows are laid out all the same
        waitUntil("both picked terms laid out") { make.findViewById<RecyclerView>(R.id.rv_quotation_terms).childCount == 2 }
        make.click(R.id.ll_quotation_add_customer)
        // Customer 1 from the server store, the one later expected as customerId 1.
        answer(make, CustomerManagementActivity::class.java, "customer", Gson().fromJson(server.store().customers.get(1), Customer::class.java))
        make.click(R.id.ll_quotation_site_name)
        pick(make, SiteSelectionActivity::class.java) { it.row(R.id.rv_site_selection_list, "Vadodara Site").performClick() }
        make.click(R.id.ll_quotation_add_product)
        // The product line screen itself starts AllProductsListActivity for a result, so pick
        // nests: the inner pick replays the chosen product into the line screen before its
        // quantity and line discount are typed.
        pick(make, ProductSelectionActivity::class.java) { line ->
            line.click(R.id.tv_product_selection_product_name)
            pick(line, AllProductsListActivity::class.java) { it.row(R.id.rv_all_products, "Ball Valve 50 mm").performClick() }
            line.type(R.id.et_product_selection_quantity, "2")
            line.type(R.id.et_product_selection_discount, "10")
            line.click(R.id.btn_product_selection_done)
        }
        make.click(R.id.ll_quotation_scope_matrix_sneh)
        pick(make, ScopeMatrixSelectionActivity::class.java) { scope ->
            scope.row(R.id.rv_scope_selection_list, "Supply of material").performClick()
            scope.click(R.id.fb_add_scope)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_quotation_scope).setText("Trial run at site")
            dialog.findViewById<View>(R.id.btn_quotation_add_scope).performClick()
            scope.row(R.id.rv_scope_selection_list, "Trial run at site").performClick()
            scope.click(R.id.btn_scope_matrix_done)
        }
        make.click(R.id.ll_quotation_scope_matrix_other)
        pick(make, ScopeMatrixSelectionActivity::class.java) { scope ->
            scope.row(R.id.rv_scope_selection_list, "Civil work").performClick()
            // a rotation keeps the pick
            rotate(scope).apply { row(R.id.rv_scope_selection_list, "Civil work") }.click(R.id.btn_scope_matrix_done)
        }
        make.click(R.id.ll_quotation_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 0, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the OK click's queued work so the date field updates before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        make.click(R.id.card_quotation_discount)
        discount("5")

        // 2 x 1500 = 3000, less 10 % = 2700; this build adds no tax, as its items carry none; 5 % overall is 135 off
        assertEquals("15-01-2026", make.text(R.id.tv_quotation_date))
        assertEquals("Site Name : Vadodara Site", make.text(R.id.tv_site_title))
        // The overall discount is shown with one decimal, the amount due with two; the exact
        // strings are compared.
        assertEquals("₹ 135.0", make.text(R.id.tv_discount_rupees))
        assertEquals("₹ 2565.00", make.text(R.id.tv_quotation_amount_due))

        make.click(R.id.ll_quotation_generate_quotation)
        // A started activity means the app has finished saving and moved on to the PDF screen.
        waitUntil("the PDF screen") { shadowOf(make).peekNextStartedActivity() != null }
        // The seeded quotation is QT-0001, so the new one is looked up by the next number.
        val stored = server.store().quotations.find("quotationNumber", "QT-0002")
        assertEquals(1, stored["businessId"].asInt)
        assertEquals(1, stored["customerId"].asInt)
        assertEquals("1, 3", stored["termsIds"].asString)
        // The server keeps the date as yyyy-MM-dd, while the screen shows dd-MM-yyyy.
        assertEquals("2026-01-15", stored["quotationDate"].asString)
        assertEquals(2565.0, stored["totalAmount"].asDouble, 0.001)
        assertEquals(135.0, stored["totalDiscount"].asDouble, 0.001)
        assertEquals("Vadodara Site", stored["siteName"].asString)
        assertTrue(stored["scopeForSneh"].asString.contains("Supply of material") && stored["scopeForSneh"].asString.contains("Trial run at site"))
        assertTrue(stored["scopeForOther"].asString.contains("Civil work"))
        // single fails unless exactly one item row belongs to the new quotation.
        val item = server.store().quotationItems.where("quotationId", stored["id"].asInt).single()
        assertEquals(listOf(1, 2), listOf(item["productId"].asInt, item["quantity"].asInt))
        assertEquals(2700.0, item["amount"].asDouble, 0.001)
        // 10 % of 2 x 1500 is 300, the line's discount, leaving 2700 as its amount.
        assertEquals(300.0, item["discountAmount"].asDouble, 0.001)
        assertTrue(make.isFinishing)

        val pdf = openPdf(make)
        // ISO-8859-1 maps each byte to one char, so the file's first bytes can be matched against
        // the PDF header as text.
        assertTrue(pdf.pdfFile("QT-0002").readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun editsAQuotationFromItsDetail() {
        val home = login()
        waitForSync(home)
        val detail = openDetail(home)
        detail.click(R.id.iv_quotation_edit_quotation)
        val make = next(detail, MakeQuotationActivity::class.java)
        // The amount due reaching 23400 is the sign that the quotation's lines have loaded into
        // the form.
        waitUntil("the quotation's lines") { make.text(R.id.tv_quotation_amount_due) == "₹ 23400.00" }
        assertEquals("QT-0001", make.text(R.id.tv_quotation_no))
        assertEquals("Neha Shah", make.text(R.id.tv_customer_name))
        assertEquals("Site Name : Ahmedabad Plant", make.text(R.id.tv_site_title))

        make.click(R.id.card_quotation_discount)
        discount("10")
        // 10 % of 23400 is 2340, which leaves 21060.
        assertEquals("₹ 21060.00", make.text(R.id.tv_quotation_amount_due))
        make.click(R.id.ll_quotation_generate_quotation)
        // read under the lock the server handles a request with, so the update is seen whole, items included
        waitUntil("the update") { synchronized(server.store()) { server.store().quotations.get(1)["status"].asString == "revised" } }
        val stored = server.store().quotations.get(1)
        assertEquals(10.0, stored["discountPercentage"].asDouble, 0.001)
        assertEquals(21060.0, stored["totalAmount"].asDouble, 0.001)
        // The edit keeps the seeded terms, and the two item rows are still exactly two.
        assertEquals("1, 2", stored["termsIds"].asString)
        assertEquals(2, server.store().quotationItems.where("quotationId", 1).size)
    }

    @Test
    fun showsSharesAndMailsTheQuotationsPdf() {
        val home = login()
        waitForSync(home)
        val detail = openDetail(home)
        detail.click(R.id.iv_quotation_pdf_view)
        val pdf = openPdf(detail)
        val file = pdf.pdfFile("QT-0001")

        shadowOf(pdf).clickMenuItem(R.id.id_share)
        // A share chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the stream URI is read
        // from the inner intent.
        val chooser = shadowOf(pdf).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The file is offered through the app's content provider authority, not as a plain file
        // path.
        assertEquals("com.seldavik.quotationSneh.provider", uri.authority)
        assertTrue(uri.lastPathSegment!!.endsWith(file.name))

        shadowOf(pdf).clickMenuItem(R.id.id_send_mail)
        // The mail is sent by the server, so the wait is for its message to appear. The outbox
        // must then hold exactly one mail with the PDF attached.
        waitUntil("the server's message") { pdf.shows("Quotation sent to buyer@acme.example") }
        val mail = server.outbox().single()
        assertEquals("buyer@acme.example", mail.to)
        assertTrue(String(mail.attachment, Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun generatingWithoutACustomerOrAnEmptyDiscountSendsNothing() {
        val make = openMakeQuotation()
        val before = server.requestCount()
        make.click(R.id.ll_quotation_generate_quotation)
        // Without a customer, generating only shows this message.
        waitUntil("the customer message") { make.shows("Please add customer") }
        make.click(R.id.card_quotation_discount)
        // Pressing Add with the percent field empty leaves the dialog showing its required error,
        // and the amount due stays "₹ 0".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_quotation_add_discount).performClick()
        assertEquals(make.getString(R.string.validation_required), ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_quotation_discount_error).text.toString())
        assertEquals("₹ 0", make.text(R.id.tv_quotation_amount_due))
        // The pause gives any late request time to arrive before the count is compared.
        settle(1)
        assertEquals(before, server.requestCount())
    }

    private fun openMakeQuotation(): MakeQuotationActivity {
        val home = login()
        waitForSync(home)
        home.click(R.id.card_home_make_quotation)
        return next(home, MakeQuotationActivity::class.java)
    }

    /** The home screen's sync has stored the business (and with it the catalogue). */
    private fun waitForSync(home: HomeActivity) = waitUntil("the sync") {
        // The business id is stored as 1 once the sync has run; 0 is the default while it is
        // absent.
        home.getSharedPreferences().getInt("com.seldavik.quotationSneh.BUSINESS_ID", 0) == 1
    }

    private fun openDetail(home: HomeActivity): Activity {
        home.click(R.id.card_home_quotation_list)
        val list = next(home, QuotationActivity::class.java)
        // The list may not be inflated yet, so a missing RecyclerView counts as not ready rather
        // than throwing.
        waitUntil("the quotation row") { list.findViewById<RecyclerView>(R.id.rv_quotation)?.let { it.row("QT-0001") != null } == true }
        list.findViewById<RecyclerView>(R.id.rv_quotation).row("QT-0001")!!.performClick()
        // The detail opens inside QuotationActivity, which is why that activity is returned. This
        // class's own has matches by contains and ignores visibility, unlike AppTest's exact,
        // shown-only check.
        waitUntil("the detail") { list.findViewById<View>(R.id.iv_quotation_edit_quotation)?.isShown == true && list.window.decorView.has("QT-0001") }
        settle(1)
        return list
    }

    private fun openPdf(from: Activity): QuotationPdfViewActivity {
        // Granted before the screen launches, so the download is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pdf = next(from, QuotationPdfViewActivity::class.java)
        // The progress layout hiding marks the end of loading; the error text must then be absent.
        waitUntil("the PDF shown") { !pdf.findViewById<View>(R.id.pdf_view_progress_layout).isShown }
        assertTrue(!pdf.shows("PDF Load error"))
        return pdf
    }

    /** The downloaded file: in Downloads, or the app's files when there is no external storage. */
    private fun Activity.pdfFile(name: String) = listOf(
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), filesDir
    ).map { java.io.File(it, "$name.pdf") }.first { it.exists() }

    private fun discount(percent: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_quotation_discount).setText(percent)
        dialog.findViewById<View>(R.id.btn_quotation_add_discount).performClick()
    }

    private fun term(id: Int) = Gson().fromJson(server.store().terms.get(id), TermsAndConditions::class.java)

    /** Runs the screen [from] started for a result, then hands its result back as Android would. */
    private fun <T : Activity> pick(from: Activity, type: Class<T>, steps: (T) -> Unit) {
        // The request is taken before launching, so its intent can be handed back to receiveResult
        // once the screen closes.
        val request = shadowOf(from).nextStartedActivityForResult?.intent ?: error("nothing started for a result")
        val screen = next(from, type)
        // Waits for the content view to show, then settles so the screen's lists can load before
        // steps run.
        waitUntil("${type.simpleName}") { screen.findViewById<View>(android.R.id.content).isShown }
        settle(1)
        steps(screen)
        // latest is used rather than screen, because steps may have rotated it and the result sits
        // on the recreated instance.
        val shown = latest(type)
        // Finishing means the screen has set its result and called finish.
        waitUntil("${type.simpleName} to close") { shown.isFinishing }
        // Feeds the screen's result code and intent to the caller as onActivityResult; the idle
        // then runs the caller's handling.
        shadowOf(from).receiveResult(request, shadowOf(shown).resultCode, shadowOf(shown).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers a screen of another area as it would answer: [value] under [key]. */
    private fun answer(from: Activity, type: Class<*>, key: String, value: java.io.Serializable) {
        val request = shadowOf(from).nextStartedActivityForResult ?: error("nothing started for a result")
        // Checks that the started screen is the expected type, then replies RESULT_OK with value
        // under key without ever launching it.
        assertEquals(type.name, shadowOf(from).nextStartedActivity.component?.className)
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(key, value))
    }

    private fun Activity.row(list: Int, text: String): View {
        val recyclerView = findViewById<RecyclerView>(list)
        // Waits until a row containing the text is bound, then looks it up once more to return it.
        waitUntil(text) { recyclerView.row(text) != null }
        return recyclerView.row(text)!!
    }

    private fun RecyclerView.row(text: String): View? {
        // A 1080 x 6000 layout binds more rows than a phone screen would, and childCount only
        // covers bound rows. A row matches when any TextView in it contains the text.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.has(text) }
    }

    private fun View.has(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text.toString().contains(text)
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).has(text) }
        else -> false
    }
}
