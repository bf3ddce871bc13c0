/*
 * Hosts the sales person screens inside a navigation host and keeps the toolbar in step with them.
 * On each destination change it sets the toolbar label and rebinds the back arrow: it goes up from
 * the add screen and closes the activity from the list screen. Fragments can also set the title
 * and show or hide the progress overlay through the overridden listener methods.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class SalesPersonManagementActivity : BaseActivity(), ToolbarTitleChangeListener {

    /**
     * Resolved on first use, which happens in bindUI after setContentView has created the
     * navigation host view.
     */
    val navController by lazy {
        findNavController(R.id.sales_person_nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_person_management)
        // Must follow setContentView, because it looks up the toolbar and the navigation host in
        // the inflated layout.
        bindUI()

    }

    private fun bindUI() {
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_back_arrow) // Set the back arrow icon
            // Default back behaviour until the destination listener below replaces it.
            setNavigationOnClickListener {
                finish()
            }
        }

        // Runs on every destination change and swaps the toolbar's click listener; for any other
        // destination the label changes but the previously set back behaviour stays.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            //Handle Back Button
            val label = findViewById<TextView>(R.id.tv_sales_person_toolbar_label)
            label?.text = when (destination.id) {
                R.id.addSalesPersonFragment -> {
                    findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                        // On the add screen, back returns to the previous destination instead of
                        // closing the activity.
                        navController.navigateUp() // Handle back click
                    }
                    "Add Sales Person"
                }

                R.id.salesPersonListFragment -> {
                    findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                        finish() // Handle back click
                    }
                    "Sales Person List"
                }
                else -> {
                    "Sales Persons List"
                }
            }


        }

    }


    /**
     * Does nothing if the layout has no view with this id, because of the safe call.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            findViewById<View>(R.id.sales_person_progress_layout)?.show()
        } else {
            findViewById<View>(R.id.sales_person_progress_layout)?.hide()
        }
    }

    /**
     * A later destination change overwrites this title with the label from the listener in bindUI.
     */
    override fun updateTitle(title: String) {
        findViewById<TextView>(R.id.tv_sales_person_toolbar_label)?.apply {
            text = title
        }
    }

    override fun updateToolbarCounter(isVisible: Boolean) {
    }

    companion object {
        //Static method to launch from Activity
        @JvmStatic
        fun intentFor(context: Context, isFromAdminManage: Boolean = false) = Intent(context, SalesPersonManagementActivity::class.java).apply {
            putExtra("is_from_admin_management", isFromAdminManage)
        }
        /**
         * Companion-level mutable flag, false by default, shared by all instances for the life of
         * the process.
         */
        var IS_FROM_ADMIN_MANGE: Boolean  = false
    }
}
