/*
 * Hosts the product management navigation graph and keeps its toolbar in step with the current
 * screen. onCreate inflates the layout, looks up the NavController and only then calls bindUI.
 * bindUI sets up the toolbar and copies whether the screen was opened from admin management into a
 * companion flag. It also registers a listener that, on each destination change, sets the title
 * and what the back arrow does. The overridden methods let callers replace the title or show and
 * hide the progress overlay.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class ProductManagementActivity : BaseActivity(),
    ToolbarTitleChangeListener {

    lateinit var navController: NavController

    companion object{
        /**
         * Held in the companion, so every instance shares it and it keeps its last value. It is
         * reassigned only when the launching intent carries the extra. For example, a launch
         * without the extra that follows one with true leaves it true.
         */
        var IS_FROM_ADMIN_MANGE: Boolean = false

        @JvmStatic
        fun intentFor(context: Context,isFromAdminManage: Boolean=false): Intent {
            val intent =  Intent(context, ProductManagementActivity::class.java).apply {
                putExtra("is_from_admin_management",isFromAdminManage)
            }

            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_management)
        // navController has to be assigned before bindUI, which adds a listener to it; reading the
        // lateinit property before assignment would throw.
        navController = Navigation.findNavController(
            this,
            R.id.product_manage_nav_host_fragment
        )
        bindUI()
    }


    private fun bindUI() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        if(toolbar!=null){
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // The initial back action closes the activity; the destination listener below replaces
            // it per screen.
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        if(intent!=null && intent.hasExtra("is_from_admin_management")){
            IS_FROM_ADMIN_MANGE = intent.getBooleanExtra("is_from_admin_management",false)
        }


        navController.addOnDestinationChangedListener { controller, destination, arguments ->

            findViewById<TextView>(R.id.tv_product_manage_toolbar_label)?.apply {

                // Only the image upload screen gets its own title; the product list and every
                // other destination show "Product List". Of those, only the product list closes
                // the activity on back, while the others navigate up.
                val title = when(destination.id){
                    R.id.productWithCategoryInfoFragment ->  {
                        this@ProductManagementActivity.findViewById<Toolbar>(R.id.toolbar)?.apply {
                            setNavigationOnClickListener {
                                finish()
                            }
                        }
                        "Product List"
                    }
                    R.id.uploadProductImagesFragment -> {
                        this@ProductManagementActivity.findViewById<Toolbar>(R.id.toolbar)?.apply {
                            setNavigationOnClickListener {
                                navController.navigateUp()
                            }
                        }
                        "Upload Product Images"
                    }
                    else -> {
                        this@ProductManagementActivity.findViewById<Toolbar>(R.id.toolbar)?.apply {
                            setNavigationOnClickListener {
                                navController.navigateUp()
                            }
                        }
                        "Product List"
                    }
                }

                setText(title)
            }

        }

    }



    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            // The safe calls make this a no-op when the layout has no progress view.
            findViewById<View>(R.id.product_manage_progress_layout)?.show()
        } else {
            findViewById<View>(R.id.product_manage_progress_layout)?.hide()
        }
    }


    /**
     * Replaces the title set by the destination listener until the next destination change sets it
     * again.
     */
    override fun updateTitle(title: String) {
        findViewById<TextView>(R.id.tv_product_manage_toolbar_label)?.apply {
            this.text = title
        }
    }

    override fun updateToolbarCounter(isVisible: Boolean) {

    }
}
