package com.seldavik.quotationSneh.product

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.admin_management.AdminManagementActivity
import com.seldavik.quotationSneh.ui.category.CategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CategoryManagementTest : AppTest() {

    private fun openCategories(): CategoryActivity {
        login()
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(R.id.card_admin_category)
        val categories = next(admin, CategoryActivity::class.java)
        waitUntil("the grid") { categories.findViewById<RecyclerView>(R.id.rv_category).adapter?.itemCount == 2 }
        return categories
    }

    private fun CategoryActivity.grid() = findViewById<RecyclerView>(R.id.rv_category)

    @Test
    fun anEmptyNameIsRequiredAndNothingIsSent() {
        val screen = openCategories()
        screen.click(R.id.fb_category_add_category)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_category_name) != null }
        val sent = server.requestCount()
        screen.click(R.id.btn_category_add)
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_category_name_error))
        settle(1)
        assertEquals(sent, server.requestCount())
    }
}
