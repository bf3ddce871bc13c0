/*
 * Hosts the customer screens inside a navigation host and keeps the toolbar in step with them.
 * onCreate inflates the layout and passes the "is_from_make_quotation" extra to the graph's start
 * destination. It then calls bindUI, which wires the toolbar, copies the admin-management extra
 * into the companion flag and creates the CustomerViewModel. bindUI also registers a destination
 * listener that swaps the toolbar title and back action for each screen.
 */
package com.seldavik.quotationSneh.ui.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

class CustomerManagementActivity : BaseActivity(), ToolbarTitleChangeListener {


    companion object {
        /**
         * Shared through the companion rather than per instance. It is written only when the
         * launching intent carries the extra, so otherwise it keeps whatever an earlier launch
         * left in it.
         */
        var IS_FROM_ADMIN_MANGE = false

        @JvmStatic
        fun intentFor(context: Context, isFromAdminManage: Boolean = false): Intent {
            return Intent(context, CustomerManagementActivity::class.java).apply {
                putExtra("is_from_admin_management", isFromAdminManage)
            }
        }

    }

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var viewModel: CustomerViewModel
    /**
     * Lazy, so the lookup waits until first use; it must not run before setContentView, because
     * the nav host view only exists after that.
     */
    val navController by lazy { findNavController(R.id.customer_nav_host_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_management)

        // If the activity is launched from make quotation this intent will be true
        val isFromMakeQuotation = intent?.getBooleanExtra("is_from_make_quotation",false) ?: false
        // Becomes the start destination's arguments, carrying the make-quotation flag into the
        // first fragment.
        val bundle = Bundle().apply {
            putBoolean("is_from_make_quotation",isFromMakeQuotation)
        }

        //Customer Nav Host Fragment
        navController.setGraph(R.navigation.customer_nav_graph, bundle)

        // Runs after setGraph, so when the destination listener is added it is called at once for
        // the start destination and sets the initial title.
        bindUI()
    }

    private fun bindUI() {
        // Manage the toolbar
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            // The initial back action closes the activity; the destination listener later replaces
            // it per screen.
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener { finish() }
        }

        // Check if the activity is launched from admin management screen
        intent?.run {
            if (hasExtra("is_from_admin_management")) {
                IS_FROM_ADMIN_MANGE =
                    getBooleanExtra("is_from_admin_management", false)
            }
        }

        //Customer Management View Model
        viewModel = ViewModelProvider(this, providerFactory)[CustomerViewModel::class.java]

        //Change Toolbar for back navigation and pop to backstack
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            findViewById<TextView>(R.id.tx_customer_manage_toolbar_label)?.text = when (destination.id) {
                    // On the add screen, back pops to the previous destination instead of closing
                    // the activity.
                    R.id.addCustomerFragment -> {
                        findViewById<Toolbar>(R.id.toolbar)?.apply {
                            setNavigationOnClickListener {
                                navController.navigateUp()
                            }
                        }
                        "Add Customer"
                    }
                    // On the list screen, back restores closing the activity.
                    R.id.customerListFragment -> {
                        findViewById<Toolbar>(R.id.toolbar)?.apply {
                            setNavigationOnClickListener {
                                finish()
                            }
                        }
                        "Customer List"
                    }
                    else -> "Customer List"
                }

        }
        // Clears CustomerListFragment's API-completion flag every time the activity is created,
        // including after a configuration change.
        CustomerListFragment.setCustomerListCallFromAPIComplete(false)

    }

    /**
     * The progress layout is looked up without a null check, so activity_customer_management must
     * contain customer_progress_layout.
     */
    override fun displayProgressBar(bool: Boolean) {
        Log.d(TAG, "Progress Bar: $bool")
        if (bool)
            findViewById<RelativeLayout>(R.id.customer_progress_layout).show()
        else
            findViewById<RelativeLayout>(R.id.customer_progress_layout).hide()
    }

    override fun updateTitle(title: String) {
        findViewById<TextView>(R.id.tx_customer_manage_toolbar_label)?.text = title
    }

    /**
     * Intentionally does nothing for this screen.
     */
    override fun updateToolbarCounter(isVisible: Boolean) {
        //Stub
    }

}
