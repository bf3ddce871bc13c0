/*
 * Hosts the quotation screens in one navigation graph and keeps a shared toolbar in step with
 * whichever fragment is showing. onCreate resets static state, reads the follow-up flag from the
 * intent, then wires the toolbar, view model and destination listener before hooking up the filter
 * button. On each destination change the listener sets the title, the filter button's visibility,
 * the back-arrow behaviour and isOnFilterFragment, which the filter button's click handler then
 * checks.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.invisible
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/**
 * Implements ToolbarTitleChangeListener so fragments can toggle the progress overlay and the
 * notification dot through this activity.
 */
class QuotationActivity : BaseActivity(), ToolbarTitleChangeListener {

    companion object {
        /**
         * Static, so it outlives this instance; onCreate resets it to false and then applies the
         * intent extra, and it picks "Follow Up" over "Quotation List" as the list title.
         */
        var isFromFollowUp = false
    }

    /**
     * False only while the list destination is showing; the filter, detail and status-update
     * destinations all set it true so the filter button cannot start a navigation there.
     */
    var isOnFilterFragment = false

    private lateinit var navController: NavController

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    /**
     * Shared with the hosted fragments through the activity scope; the list destination clears its
     * detail response.
     */
    lateinit var viewModel: QuotationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clear any filter query and the list-loaded flag held in the fragments' static state, so
        // a new screen starts unfiltered and the list fetches again instead of reusing the
        // previous session's results. This comes before setContentView, which already creates the
        // list fragment's view.
        QuotationFilterFragment.simpleSQLiteQuery = null
        QuotationListFragment.isQuotationListCallFromAPIComplete = false
        setContentView(R.layout.activity_quotation)
        // Reset before reading the extra so a launch without "is_from_follow_up" does not inherit
        // true from an earlier launch.
        isFromFollowUp = false

        if (intent != null && intent.hasExtra("is_from_follow_up")) {
            isFromFollowUp = intent.getBooleanExtra("is_from_follow_up", false)
        }

        // Runs after setContentView because both methods look up views and the nav host fragment
        // inside the inflated layout.
        bindUI()
        bindViewEvent()
    }

    //******************************************************
    //***** 2. All View binding For The XML layout     *****
    //******************************************************
    private fun bindUI() {

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // Default back behaviour; the destination listener rebinds it on every change, closing
            // the activity from the list and popping the back stack elsewhere.
            toolbar.setNavigationOnClickListener { finish() }
        }

        // providerFactory must already be injected here, since ViewModelProvider builds the view
        // model through it.
        viewModel =
            ViewModelProvider(this, providerFactory).get(QuotationViewModel::class.java)
        navController =
            Navigation.findNavController(this, R.id.quotation_nav_host_fragment)
        // Views are looked up again on each change instead of being cached, and a missing view is
        // skipped, not treated as an error.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            val tv_toolbar_title = findViewById<TextView>(R.id.tv_quotation_toolbar_label)
            if (tv_toolbar_title != null) {
                tv_toolbar_title.text = when (destination.id) {
                    R.id.quotationListFragment -> {
                        val iv_filter = findViewById<RelativeLayout>(R.id.rl_filter)
                        if (iv_filter != null) {
                            iv_filter.show()
                        }
                        isOnFilterFragment = false
                        // Returning to the list drops any detail loaded for a previously opened
                        // quotation.
                        viewModel.setQuotationDetailResponse(null)
                        val toolbar = findViewById<Toolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            toolbar.setNavigationOnClickListener { finish() }
                        }
                        // Each branch's last expression becomes the toolbar title, e.g. launching
                        // with the extra set to true shows "Follow Up" here.
                        if (!isFromFollowUp) "Quotation List" else "Follow Up"
                    }
                    R.id.quotationFilterFragment -> {
                        val iv_filter = findViewById<RelativeLayout>(R.id.rl_filter)
                        if (iv_filter != null) {
                            iv_filter.show()
                        }
                        isOnFilterFragment = true
                        val toolbar = findViewById<Toolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            toolbar.setNavigationOnClickListener {
                                this.findNavController(R.id.quotation_nav_host_fragment)
                                    .navigateUp()
                            }
                        }
                        "Filter"
                    }
                    R.id.quotationDetailFragment -> {
                        isOnFilterFragment = true
                        val iv_filter = findViewById<RelativeLayout>(R.id.rl_filter)
                        if (iv_filter != null) {
                            // Invisible rather than hidden, so the button still takes up space and
                            // the toolbar layout does not shift between destinations.
                            iv_filter.invisible()
                        }
                        val toolbar = findViewById<Toolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            toolbar.setNavigationOnClickListener {
                                this.findNavController(R.id.quotation_nav_host_fragment)
                                    .navigateUp()
                            }
                        }
                        "Quotation Detail"
                    }
                    R.id.quotationUpdateStatusFragment -> {
                        isOnFilterFragment = true
                        val iv_filter = findViewById<RelativeLayout>(R.id.rl_filter)
                        if (iv_filter != null) {
                            iv_filter.invisible()
                        }
                        val toolbar = findViewById<Toolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            toolbar.setNavigationOnClickListener {
                                this.findNavController(R.id.quotation_nav_host_fragment)
                                    .navigateUp()
                            }
                        }
                        "Change Follow up Status "
                    }
                    else -> if (!isFromFollowUp) "Quotation List" else "Follow Up"
                }
            }
        }

    }

    private fun bindViewEvent() {
        val iv_filter = findViewById<RelativeLayout>(R.id.rl_filter)
        if (iv_filter != null) {
            iv_filter.setOnClickListener {
                // The action is defined from the list fragment, so navigating is allowed only
                // while the list is the current destination.
                if (!isOnFilterFragment) {
                    navController.navigate(R.id.action_quotationListFragment_to_quotationFilterFragment)
                }
            }
        }
    }

    /**
     * Called by the hosted screens around loading work to show or hide the full-screen progress
     * overlay.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) findViewById<View>(R.id.rl_quotation_progress).show() else
            findViewById<View>(R.id.rl_quotation_progress).hide()
    }


    override fun updateTitle(title: String) {

    }

    /**
     * Uses invisible, not hide, for the dot, keeping its space in the toolbar.
     */
    override fun updateToolbarCounter(isVisible: Boolean) {
        if (isVisible) findViewById<TextView>(R.id.tv_notification_dot)?.show() else
            findViewById<TextView>(R.id.tv_notification_dot)?.invisible()
    }
}
