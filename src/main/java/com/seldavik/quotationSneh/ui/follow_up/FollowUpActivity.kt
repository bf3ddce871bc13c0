/*
 * Hosts a navigation graph of follow-up screens (list, filter, quotation detail and status update)
 * and keeps one shared toolbar in step with whichever screen is current. A destination listener
 * sets the title text and shows or hides the filter area. It also rewires the toolbar's back arrow
 * to either finish the activity or navigate up, and records in isOnFilterFragment whether a tap on
 * the filter area may open the filter screen. The QuotationViewModel is scoped to this activity,
 * and its detail response is cleared whenever the list becomes current again. Back presses pop the
 * navigation stack before closing the activity.
 */
package com.seldavik.quotationSneh.ui.follow_up

import android.os.Bundle
import android.util.Log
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
import com.seldavik.quotationSneh.ui.quotation.QuotationViewModel
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.invisible
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

class FollowUpActivity : BaseActivity(), ToolbarTitleChangeListener {

    /**
     * True on the filter, detail and status screens and false on the list. The filter click
     * handler reads it, so the filter action is only started from the list.
     */
    var isOnFilterFragment = false
    private lateinit var navController: NavController

    lateinit var viewModel: QuotationViewModel

    /**
     * Must be set before bindUI runs, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset the filter state shared through the fragments' companions
        FollowUpFilterFragment.simpleSQLiteQuery = null
        // Runs on every onCreate, including recreation, so list and filter state starts fresh each
        // time the activity is built; before setContentView, which already creates the list's view.
        FollowUpListFragment.isQuotationListCallFromAPIComplete = false
        setContentView(R.layout.activity_follow_up)

        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        // This first handler finishes the activity; the destination listener replaces it for each
        // screen.
        findViewById<Toolbar>(com.seldavik.quotationSneh.R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener {
                finish()
            }
        }

        viewModel = ViewModelProvider(
            this,
            providerFactory
        ).get(QuotationViewModel::class.java)


        // The nav host fragment is created by setContentView, so this lookup only works after the
        // layout is set.
        navController =
            Navigation.findNavController(this, R.id.follow_up_nav_host_fragment)
        // NavController also calls a new listener at once when a destination is already current,
        // so the start screen gets its title and arrow here too.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Log.d("FollowUpActivity", "Log: ${destination.id}")
            // The whole when, with its flag, visibility and arrow changes, sits inside this let,
            // so none of it runs if the label view is missing.
            findViewById<TextView>(R.id.tv_follow_up_toolbar_label)?.let {
                it.text = when (destination.id) {
                    R.id.followUpFilterFragment2 -> {
                        isOnFilterFragment = true
                        Log.d("FollowUpActivity", "Log: $isOnFilterFragment")

                        findViewById<RelativeLayout>(com.seldavik.quotationSneh.R.id.rl_filter)?.show()

                        findViewById<Toolbar>(com.seldavik.quotationSneh.R.id.toolbar)?.let {
                            // On the filter screen the arrow goes back one screen instead of
                            // closing the activity.
                            it.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                        }
                        "Filter"
                    }

                    R.id.followUpListFragment2 -> {
                        findViewById<RelativeLayout>(com.seldavik.quotationSneh.R.id.rl_filter)?.show()
                        isOnFilterFragment = false
                        Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                        // The shared detail response is cleared each time the list becomes
                        // current, for example after navigating up from the detail screen.
                        viewModel.setQuotationDetailResponse(null)

                        findViewById<Toolbar>(com.seldavik.quotationSneh.R.id.toolbar)?.let {
                            it.setNavigationOnClickListener {
                                finish()
                            }
                        }
                        "Follow Up List"
                    }

                    R.id.quotationDetailFragment2 -> {
                        // Set to true so that the filter click handler does nothing while this
                        // screen is current.
                        isOnFilterFragment = true
                        Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                        findViewById<RelativeLayout>(com.seldavik.quotationSneh.R.id.rl_filter)?.invisible()
                        findViewById<Toolbar>(com.seldavik.quotationSneh.R.id.toolbar)?.let {
                            it.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                        }
                        "Quotation Detail"
                    }

                    R.id.quotationUpdateStatusFragment2 -> {
                        isOnFilterFragment = true
                        Log.d("FollowUpActivity", "Log: $isOnFilterFragment")
                        findViewById<RelativeLayout>(com.seldavik.quotationSneh.R.id.rl_filter)?.invisible()

                        findViewById<Toolbar>(com.seldavik.quotationSneh.R.id.toolbar)?.let {
                            it.setNavigationOnClickListener {
                                findNavController(R.id.follow_up_nav_host_fragment).navigateUp()
                            }
                        }
                        "Change Follow up Status "
                    }
                    else -> "Follow Up List"
                }
            }
        }

    }

    /**
     * The click listener is attached once, and whether a tap navigates is decided at tap time by
     * isOnFilterFragment.
     */
    private fun bindViewEvent() {
        findViewById<RelativeLayout>(com.seldavik.quotationSneh.R.id.rl_filter)?.let {
            it.setOnClickListener {
                // NavController.navigate throws IllegalArgumentException for an action it cannot
                // resolve from the current destination. The flag keeps this call to the list
                // screen, where the action starts.
                if (!isOnFilterFragment) {
                    navController.navigate(
                        R.id.action_followUpListFragment2_to_followUpFilterFragment2
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // navigateUp pops one destination when it returns true; the activity finishes only when
        // nothing is left to pop.
        if (!navController.navigateUp())
            super.onBackPressed()
    }

    /**
     * Empty: the toolbar label is set only by the destination listener.
     */
    override fun updateTitle(title: String) {}

    /**
     * If the progress layout is missing from the view tree, the safe call skips it.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            findViewById<View>(R.id.follow_up_progress_layout)?.show()
        } else {
            findViewById<View>(R.id.follow_up_progress_layout)?.hide()
        }
    }

    /**
     * Shows or hides the notification dot, and does nothing if the view is missing.
     */
    override fun updateToolbarCounter(isVisible: Boolean) {
        if (isVisible) {
            findViewById<TextView>(R.id.tv_notification_dot)?.show()
        } else {
            findViewById<TextView>(R.id.tv_notification_dot)?.invisible()
        }
    }
}
