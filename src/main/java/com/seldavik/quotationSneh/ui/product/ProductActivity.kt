/*
 * Hosts the product screens in a navigation graph and keeps the toolbar in step with the current
 * destination. On creation it sets the layout, finds the nav controller, then wires the toolbar.
 * Every destination change rewrites the title and the back button's action, so back either pops
 * within the graph or closes the activity. Fragments can also set the title or the progress
 * overlay directly through the listener methods.
 */
package com.seldavik.quotationSneh.ui.product

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManagementActivity
import com.seldavik.quotationSneh.ui.category.CategoryActivity
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class ProductActivity : BaseActivity() , ToolbarTitleChangeListener {

    private lateinit var navController : NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        // Must run after setContentView, since the nav host fragment is looked up in the inflated
        // layout, and before bindUI, which uses the controller.
        navController = Navigation.findNavController(this,R.id.product_nav_host_fragment)
        bindUI()

    }

    private fun bindUI() {

        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
            setSupportActionBar(tb)
            tb.setNavigationIcon(R.drawable.ic_back_arrow)
            // The first back action closes the activity; the destination listener below may
            // replace it.
            tb.setNavigationOnClickListener {
                finish()
            }
        }
        // Resets the shared flags on both activities to false each time this screen is built.
        CategoryActivity.IS_FROM_ADMIN_MANGE = false
        ProductManagementActivity.IS_FROM_ADMIN_MANGE = false

        navController.addOnDestinationChangedListener { _, destination, _ ->

            findViewById<TextView>(R.id.tv_product_toolbar_title)?.let { view ->

                val title  =     when(destination.id){
                    R.id.addProductFragment->{
                        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
                            tb.setNavigationOnClickListener {
                                findNavController(R.id.product_nav_host_fragment).navigateUp()
                            }
                        }
                        "Add Product"
                    }
                    R.id.productListFragment->{
                        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
                            tb.setNavigationOnClickListener {
                                findNavController(R.id.product_nav_host_fragment).navigateUp()
                            }
                        }
                        "Product List"

                    }
                    // Back on the category list finishes the activity rather than popping the
                    // graph.
                    R.id.categoryListFragment->{
                        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
                            tb.setNavigationOnClickListener {
                                finish()
                            }
                        }
                        "Category List"

                    }
                    R.id.productDetailFragment->{
                        findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
                            tb.setNavigationOnClickListener {
                                findNavController(R.id.product_nav_host_fragment).navigateUp()
                            }
                        }
                        "Product Detail"
                    }
                    else->{
                        "Category List"
                    }
                }
                // Any other destination falls to the else branch and gets the category list title,
                // with the back action left as the previous destination set it.
                view.text  = title

            }

        }

    }

    /**
     * Counter visibility has no effect on this screen.
     */
    override fun updateToolbarCounter(isVisible: Boolean) {}

    override fun displayProgressBar(isLoading: Boolean) {

        if (isLoading)
            findViewById<View>(R.id.product_progress_layout)?.show()
        else
            findViewById<View>(R.id.product_progress_layout)?.hide()

    }

    /**
     * Lets a fragment override the title set by the destination listener; a later destination
     * change writes over it again.
     */
    override fun updateTitle(title: String) {
        findViewById<TextView>(R.id.tv_product_toolbar_title)?.let {tv->
            tv.text = title
        }
    }
}
