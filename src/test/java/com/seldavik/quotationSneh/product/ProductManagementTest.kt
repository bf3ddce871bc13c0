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
        waitUntil("the synced catalogue") { runCatching { dbColumn("SELECT product_id FROM product").size }.getOrNull() == 3 }
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(R.id.card_admin_product)
        val products = next(admin, ProductManagementActivity::class.java)
        waitUntil("the list with categories") { products.list().row("Category : Pumps") != null }
        return products
    }

    private fun ProductManagementActivity.list() = findViewById<RecyclerView>(R.id.rv_product_with_category)

    private fun ProductManagementActivity.open(name: String, button: Int) {
        waitUntil(name) { list()?.row(name) != null }
        list().row(name)!!.performClick()
        waitUntil("the product's form") { findViewById<View>(button)?.isShown == true }
    }

    @Test
    fun anEmptyNameIsRequiredAndNothingIsSent() {
        val screen = openProducts()
        screen.click(R.id.fb_product_add_product)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_product_name) != null }
        val sent = server.requestCount()
        screen.type(R.id.et_product_code, "SP-2")
        screen.click(R.id.btn_product_add)
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_product_name_error))
        settle(1)
        assertEquals(sent, server.requestCount())
    }
}
