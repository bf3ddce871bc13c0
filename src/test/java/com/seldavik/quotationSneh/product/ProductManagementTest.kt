/*
 * Tests product management reached from admin management. A product is added with a category and
 * an image, edited, given an uploaded image that is then removed, and finally deleted. Each step
 * is checked against the list, the server's store and the local product table. openProducts()
 * waits for the three seeded products locally and for the grouped list to show a category header.
 * open() finds a row by text, taps it and waits for a given button, so callers state which form
 * state they expect.
 */
package com.seldavik.quotationSneh.product

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.admin_management.AdminManagementActivity
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProductManagementTest : AppTest() {

    private fun openProducts(): ProductManagementActivity {
        login()
        // Waiting for three local products means the catalogue has synced before the management
        // list opens.
        waitUntil("the synced catalogue") { dbRows("SELECT product_id FROM product").size == 3 }
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(R.id.card_admin_product)
        val products = next(admin, ProductManagementActivity::class.java)
        // The list mixes category headers, shown as "Category : Pumps", with product rows.
        waitUntil("the list with categories") { products.list().row("Category : Pumps") != null }
        return products
    }

    private fun ProductManagementActivity.list() = findViewById<RecyclerView>(R.id.rv_product_with_category)

    /**
     * Taps the first row showing name and returns once button is shown, so one helper serves both
     * the update and the upload-images states.
     */
    private fun ProductManagementActivity.open(name: String, button: Int) {
        waitUntil(name) { list()?.row(name) != null }
        list().row(name)!!.performClick()
        waitUntil("the product's form") { findViewById<View>(button)?.isShown == true }
    }

    @Test
    fun addsAndEditsAProductThenUploadsAndRemovesAnImageThenRemovesIt() {
        val screen = openProducts()
        screen.click(R.id.fb_product_add_product)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_product_name) != null }
        screen.type(R.id.et_product_name, "Submersible Pump")
        screen.type(R.id.et_product_code, "SP-2")
        screen.type(R.id.et_product_hsn_code, "8413")
        screen.type(R.id.et_product_description, "Borewell pump")
        screen.type(R.id.et_product_price, "9500")
        screen.type(R.id.et_product_gst_tax, "12")
        screen.click(R.id.et_product_category)
        // Choosing Pumps is what gives the stored categoryId of 2 checked below.
        pick("Pumps")
        screen.click(R.id.iv_product_image)
        screen.pickImage()
        screen.click(R.id.btn_product_add)
        // Waiting on the update button confirms the new product's row exists and its form opened.
        screen.open("Submersible Pump", R.id.btn_product_update)
        val added = server.store().products.where("name", "Submersible Pump").first()
        // The server keeps price and tax as numbers, so the typed 9500 and 12 come back as 9500.0
        // and 12.0.
        assertEquals(listOf("SP-2", "8413", "Borewell pump", "9500.0", "12.0", "2"),
            listOf("code", "HSNCode", "description", "price", "gstTax", "categoryId").map { added.get(it).asString })
        assertTrue(added.get("image").asString.contains("/uploads/"))
        assertEquals("Pumps", screen.text(R.id.et_product_category))

        screen.type(R.id.et_product_price, "9900")
        screen.click(R.id.btn_product_update)
        // This time the form is awaited by its upload-images button, the next one pressed.
        screen.open("Submersible Pump", R.id.btn_product_upload_images)
        assertEquals(9900.0, server.store().products.get(added.get("id").asInt).get("price").asDouble, 0.0)
        // Casting the stored price to text gives 9900.0, so the local row holds the updated price.
        assertEquals(listOf("9900.0"), dbRows("SELECT CAST(product_price AS TEXT) FROM product WHERE product_name = 'Submersible Pump'"))

        screen.click(R.id.btn_product_upload_images)
        // The empty text shows the new product starts with no images.
        waitUntil("the images screen") { screen.findViewById<View>(R.id.tv_upload_product_images_empty)?.isShown == true }
        screen.click(R.id.btn_upload_product_image_add)
        screen.pickImage()
        // One pager page is the picked image, and the server count checks it was stored for this
        // product.
        waitUntil("the uploaded image") { screen.findViewById<ViewPager>(R.id.vp_upload_product_images).adapter?.count == 1 }
        assertEquals(1, server.store().productImages.where("productId", added.get("id").asInt).size)
        screen.click(R.id.btn_upload_product_image_remove)
        waitUntil("no image") { screen.findViewById<View>(R.id.tv_upload_product_images_empty).isShown }
        // Zero images for this product checks the server record went, not just the page.
        assertEquals(0, server.store().productImages.where("productId", added.get("id").asInt).size)

        // Back leaves the images screen for the product's form, where the remove button is.
        screen.onBackPressed()
        waitUntil("the product's form") { screen.findViewById<View>(R.id.btn_product_remove)?.isShown == true }
        screen.click(R.id.btn_product_remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the list without it") { screen.list()?.adapter?.itemCount == 3 }
        assertEquals(null, server.store().products.get(added.get("id").asInt))
        // The product must be gone from the local table as well as from the server.
        assertEquals(emptyList<String>(), dbRows("SELECT product_name FROM product WHERE product_name = 'Submersible Pump'"))
    }

    @Test
    fun anEmptyNameIsRequiredAndNothingIsSent() {
        val screen = openProducts()
        screen.click(R.id.fb_product_add_product)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_product_name) != null }
        // Counted after the form opens, so requests made during sync are excluded.
        val sent = server.requestCount()
        // The code is filled while the name stays empty, and the name's error is the one asserted.
        screen.type(R.id.et_product_code, "SP-2")
        screen.click(R.id.btn_product_add)
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_product_name_error))
        // The settle step lets any request that was going out reach the server before the count is
        // compared.
        settle(1)
        assertEquals(sent, server.requestCount())
    }
}
