/*
 * Hosts the inquiry navigation graph and keeps the shared toolbar in step with whichever screen is
 * showing. onCreate sets up the toolbar, gets the InquiryViewModel from the injected factory,
 * finds the nav controller, wires the filter button, and then registers a destination listener. On
 * each destination change, the listener sets the title, shows or hides the filter area, and
 * replaces the back-arrow action. It also sets isOnFilterFragment, which the filter button's click
 * handler checks before navigating. The progress-layout and notification-dot callbacks only toggle
 * views in this layout.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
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

class InquiryManagementActivity : BaseActivity(), ToolbarTitleChangeListener {


    private lateinit var navController: NavController
    /**
     * Assigned in onCreate before the destination listener is registered, so the listener's call
     * on the list screen finds it already set.
     */
    lateinit var viewModel: InquiryViewModel
    /**
     * Set to false only on the list screen and to true on the detail, filter, assign and status
     * screens. While it is true, tapping the filter area does nothing. For example, on the detail
     * screen a tap is ignored instead of firing a list-only action.
     */
    var isOnFilterFragment = false

    /**
     * Must be injected before onCreate reaches the ViewModelProvider call; reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inquiry_management)
        // This first back action closes the activity. The destination listener replaces it on each
        // screen change.
        findViewById<Toolbar>(R.id.toolbar)?.let{
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                   finish()
                }
            })

        }
        // Because the provider is scoped to this activity, it returns the same InquiryViewModel
        // instance for the activity's whole lifetime, including across configuration changes.
        viewModel = ViewModelProvider(this, providerFactory).get(InquiryViewModel::class.java)
        // This needs the nav host from the layout inflated above, so it has to run after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.inquiry_nav_host_fragment)
        bindViewEvent()
        // Updates the toolbar title, filter button and back action for each screen
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // All of the updates below run inside this let block. If the label view is
                // missing, the filter visibility, the flag and the back action are not updated
                // either.
                findViewById<TextView>(R.id.tv_quotation_toolbar_label)?.let{
                    val labelTxt = when(destination.id){
                        R.id.inquiryDetailFragment -> {
                            isOnFilterFragment = true
                            findViewById<RelativeLayout>(R.id.rl_filter)?.let{
                                it.invisible()
                            }
                            findViewById<Toolbar>(R.id.toolbar)?.let{
                                it.setNavigationOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        navController.navigateUp()
                                    }
                                })

                            }
                            "Inquiry Detail"}
                        // The filter area stays visible here, but the flag is true, so tapping it
                        // again does not push a second filter screen.
                        R.id.inquiryFilterFragment -> {
                            findViewById<RelativeLayout>(R.id.rl_filter)?.let {
                                it.show()
                            }
                            isOnFilterFragment = true
                            findViewById<Toolbar>(R.id.toolbar)?.let{
                                it.setNavigationOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Looks up the controller of the same nav host by id
                                        // instead of using the navController field.
                                        findNavController(R.id.inquiry_nav_host_fragment).navigateUp()
                                    }
                                })

                            }
                            "Filter"
                        }
                        R.id.assignInquiryFragment -> {
                            isOnFilterFragment = true
                            findViewById<RelativeLayout>(R.id.rl_filter)?.let{
                                it.invisible()
                            }
                            findViewById<Toolbar>(R.id.toolbar)?.let{
                                it.setNavigationOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        navController.navigateUp()
                                    }
                                })

                            }
                            "Assign Inquiry"
                        }
                        R.id.inquiryUpdateStatusFragment -> {
                            isOnFilterFragment = true
                            findViewById<RelativeLayout>(R.id.rl_filter)?.let{
                                it.invisible()
                            }
                            findViewById<Toolbar>(R.id.toolbar)?.let{
                                it.setNavigationOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        navController.navigateUp()
                                    }
                                })

                            }
                            "Change Follow up Status "
                        }
                        // Returning to the list turns the filter button back on and clears the
                        // stored inquiry detail by passing null to the view model.
                        R.id.inquiryListFragment -> {
                            findViewById<RelativeLayout>(R.id.rl_filter)?.let{
                                it.show()
                            }
                            isOnFilterFragment = false
                            viewModel.setInquiryDetailResponse(null)
                            findViewById<Toolbar>(R.id.toolbar)?.let{
                                it.setNavigationOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // On the list screen, the back arrow leaves the inquiry
                                        // flow by closing the activity.
                                        finish()
                                    }
                                })

                            }
                            "Inquiry List"
                        }

                        else -> "Inquiry List"
                    }
                    it.text = labelTxt
                }
            }

        })

    }
    /**
     * The action used here starts from the list destination, which is why the flag guards it.
     */
    private fun bindViewEvent(){
        findViewById<RelativeLayout>(R.id.rl_filter)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (!isOnFilterFragment){
                    navController.navigate(R.id.action_inquiryListFragment_to_inquiryFilterFragment)
                }

            }

        })
    }
    /**
     * Shows the progress overlay while loading and hides it otherwise.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading){
            findViewById<View>(R.id.inquiry_progress_layout).show()
        }else{
            findViewById<View>(R.id.inquiry_progress_layout).hide()
        }
    }

    /**
     * Toggles the toolbar notification dot. When it is hidden, it is made invisible rather than
     * removed.
     */
    override fun updateToolbarCounter(isVisible: Boolean) {
        if (isVisible){
            findViewById<TextView>(R.id.tv_notification_dot)?.let{ it.show()}
        }else{
            findViewById<TextView>(R.id.tv_notification_dot)?.let{ it.invisible()}
        }
    }
    /**
     * Left empty; the toolbar title is set only by the destination listener in onCreate.
     */
    override fun updateTitle(title: String) {

    }
}
