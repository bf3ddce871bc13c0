/*
 * Walks the catalogue from home through a category, its product list, a search and a product's
 * detail. An image is uploaded to product 2 on the server before browsing. The detail pager must
 * then show exactly that one image, and the detail fields must match the seeded Gate Valve.
 */
package com.seldavik.quotationSneh.product

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.product.ProductActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class CatalogueTest : AppTest() {

    @Test
    fun browsesACategorysProductsThenAProductWithItsImages() {
        val home = login()
        // The upload goes straight to the server with the stored token, so the app can only show
        // the image by loading it itself.
        uploadProductImage(server.baseUrl(), server.store().tokens.keys.first(), productId = 2)
        waitUntil("the synced catalogue") { dbRows("SELECT category_id FROM category").size == 2 }
        home.click(R.id.card_home_product_list)
        val catalogue = next(home, ProductActivity::class.java)
        waitUntil("the Valves category") { catalogue.findViewById<RecyclerView>(R.id.rv_category).row("Valves") != null }
        // row() measures and lays the list out at 1080 by 6000, so the Valves row exists and can
        // be clicked without a real screen.
        catalogue.findViewById<RecyclerView>(R.id.rv_category).row("Valves")!!.performClick()
        waitUntil("the valves") { catalogue.findViewById<RecyclerView>(R.id.rv_product)?.adapter?.itemCount == 2 }
        catalogue.type(R.id.et_product_search, "gate")
        val products = catalogue.findViewById<RecyclerView>(R.id.rv_product)
        // Searching "gate" must narrow the two valves to the one Gate Valve row.
        waitUntil("the search result") { products.adapter?.itemCount == 1 && products.row("Gate Valve 100 mm") != null }
        products.row("Gate Valve 100 mm")!!.performClick()
        // A single pager page ties the image uploaded for product 2 to Gate Valve 100 mm.
        waitUntil("the product's images") { catalogue.findViewById<ViewPager>(R.id.vp_product_detail_images)?.adapter?.count == 1 }
        assertEquals("Gate Valve 100 mm", catalogue.text(R.id.tv_product_detail_name))
        assertEquals("GV-100", catalogue.text(R.id.tv_product_detail_code))
        assertEquals("Valves", catalogue.text(R.id.tv_product_detail_category))
        assertEquals("Gate Valve 100 mm", catalogue.text(R.id.tv_product_toolbar_title))
    }
}
