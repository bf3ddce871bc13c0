/*
 * Tests category management reached through admin management. A category is added with a picked
 * image, renamed and removed, and each step is checked in the grid, the server's store and the
 * local category table. A blank name must be stopped before any request. openCategories() sets the
 * static IS_FROM_ADMIN_MANGE flag, logs in and opens the grid with its two seeded categories.
 * grid() and the row() helper from Steps.kt then find tiles by their shown text.
 */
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
        // The flag is a static on CategoryActivity, so it is set here to the value a fresh start
        // has, not left to whatever set it before.
        CategoryActivity.IS_FROM_ADMIN_MANGE = false // as a fresh start of the app leaves it
        login()
        val admin = launch(AdminManagementActivity::class.java)
        admin.click(R.id.card_admin_category)
        val categories = next(admin, CategoryActivity::class.java)
        // The two tiles are the seeded Valves and Pumps.
        waitUntil("the grid") { categories.findViewById<RecyclerView>(R.id.rv_category).adapter?.itemCount == 2 }
        return categories
    }

    private fun CategoryActivity.grid() = findViewById<RecyclerView>(R.id.rv_category)

    @Test
    fun addsEditsAndRemovesACategory() {
        val screen = openCategories()
        assertTrue("the add button shows", screen.findViewById<View>(R.id.fb_category_add_category).isShown)
        screen.click(R.id.fb_category_add_category)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_category_name) != null }
        screen.type(R.id.et_category_name, "Fittings")
        screen.click(R.id.iv_category_image)
        // pickImage answers the ACTION_GET_CONTENT started by the image tap with a small PNG file.
        screen.pickImage()
        screen.click(R.id.btn_category_add)
        waitUntil("the new category") { screen.grid()?.row("Fittings") != null }
        val added = server.store().categories.where("name", "Fittings").first()
        // A stored image path containing /uploads/ shows the file itself was uploaded.
        assertTrue(added.get("image").asString.contains("/uploads/"))
        // The local row is looked up by the id the server gave, tying the two stores together.
        assertEquals(listOf("Fittings"), dbRows("SELECT category_name FROM category WHERE category_id = ${added.get("id").asInt}"))

        // Tapping a tile opens its form with the update and remove buttons.
        screen.grid().row("Fittings")!!.performClick()
        waitUntil("the category's form") { screen.findViewById<View>(R.id.btn_category_update)?.isShown == true }
        assertEquals("Fittings", screen.text(R.id.et_category_name))
        screen.type(R.id.et_category_name, "Pipe Fittings")
        screen.click(R.id.btn_category_update)
        waitUntil("the renamed category") { screen.grid()?.row("Pipe Fittings") != null }
        assertEquals("Pipe Fittings", server.store().categories.get(added.get("id").asInt).get("name").asString)

        screen.grid().row("Pipe Fittings")!!.performClick()
        waitUntil("the category's form") { screen.findViewById<View>(R.id.btn_category_remove)?.isShown == true }
        screen.click(R.id.btn_category_remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Back to two tiles means only the added category is gone.
        waitUntil("the grid without it") { screen.grid()?.adapter?.itemCount == 2 }
        assertEquals(null, server.store().categories.get(added.get("id").asInt))
        // Sorted by name, so the check does not depend on insert order.
        assertEquals(listOf("Pumps", "Valves"), dbRows("SELECT category_name FROM category ORDER BY category_name"))
    }

    @Test
    fun anEmptyNameIsRequiredAndNothingIsSent() {
        val screen = openCategories()
        screen.click(R.id.fb_category_add_category)
        waitUntil("the form") { screen.findViewById<View>(R.id.et_category_name) != null }
        // Counted after the form opens, so requests made during sync are excluded.
        val sent = server.requestCount()
        screen.click(R.id.btn_category_add)
        // The error is read straight after the click, before any settle step.
        assertEquals(screen.getString(R.string.validation_required), screen.text(R.id.tv_category_name_error))
        settle(1)
        // The settle step lets any request that was going out reach the server before the count is
        // compared.
        assertEquals(sent, server.requestCount())
    }
}
