/*
 * Lets the user assign one inquiry to a sales person with a status, through two spinner dialogs
 * and a submit button. Sales people come from the shared HomeActivity list; when that list is
 * empty, a user sync event is sent instead, and the synced list arrives through viewState, which
 * fills the list and rebuilds the dialog. Picking a name stores the SalesMan at the same position
 * in the shared list. Submitting validates both labels, then sends an assign event. The fragment
 * navigates up once viewState carries the assignment result.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import javax.inject.Inject

class AssignInquiryFragment : BaseInquiryFragment() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    lateinit var salespersonPersonSpinnerDialog: SpinnerDialog
    var statusSpinnerDialog: SpinnerDialog? = null

    /**
     * Stays 0 when the fragment gets no arguments.
     */
    var inquiryId = 0

    /**
     * Set only by the sales-person dialog callback, so a filled name label with this still null
     * makes submit return silently.
     */
    private var selectedSalesPerson: SalesMan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assign_inquiry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val args = InquiryDetailFragmentArgs.fromBundle(it)
            inquiryId = args.inquiryId
        }

        // Builds the status dialog and wires the rows and button before the observers and the
        // sales-person list are set up.
        bindUI()
        bindViewEvent()
        subscribeObserver()

        // Dialog items are "firstName lastName" in list order, so a dialog position maps straight
        // back to the same SalesMan.
        val usersList = HomeActivity.salesManList
        if (usersList == null || usersList.isEmpty()) {
            getSalesPerson()
        } else {
            setSalesPersonSpinnerDialog(usersList.map { it.firstName + " " + it.lastName }
                .toCollection(ArrayList()))
        }
    }

    private fun bindUI() {
        // Only one status is offered: "Assigned" here, which attemptAssignInquiry lowercases back
        // to "assigned" before sending.
        setInquirySpinnerDialog(arrayListOf("assigned".capitalize()))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViewEvent() {
        // The touch is consumed until the finger is lifted, which then opens the dialog
        requireView().findViewById<LinearLayout>(R.id.ll_assign_inquiry_status)
            ?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        statusSpinnerDialog?.showSpinerDialog()
                        return@setOnTouchListener false
                    }
                    else -> return@setOnTouchListener true
                }
            }


        requireView().findViewById<LinearLayout>(R.id.ll_assign_inquiry_sales_person)
            ?.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // The sales-person dialog is lateinit and is built only once a list is
                        // known, so until sales people are loaded a tap here opens nothing.
                        if (HomeActivity.salesManList.isNotEmpty()) {
                            salespersonPersonSpinnerDialog.showSpinerDialog()
                        }

                        return@setOnTouchListener false
                    }
                    else -> return@setOnTouchListener true
                }
            }

        requireView().findViewById<TextView>(R.id.btn_assign_inquiry_submit)?.setOnClickListener {
            attemptAssignInquiry()
        }
    }

    private fun getSalesPerson() {
        // Sends the stored sync time stamp, or 0 if none was saved. The synced users come back as
        // viewState.salesManList.
        viewModel.setStateEvent(
            InquiryStateEvent.UserSyncEvent(
                sharedPreferences.getLong(
                    "com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP",
                    0
                )
            )
        )
    }


    private fun attemptAssignInquiry() {

        uiCommunicationListener.hideSoftKeyboard()

        // isValidate only checks label text, so selectedSalesPerson is checked again before use.
        if (isValidate()) {
            val selectedUser = selectedSalesPerson ?: return
            // Uses the label text as the action, lowercased with the default locale, e.g.
            // "Assigned" becomes "assigned".
            val action = requireView().findViewById<TextView>(
                R.id.tv_assign_inquiry_status_label
            )?.text.toString().toLowerCase()

            viewModel.setStateEvent(
                InquiryStateEvent.AssignInquiryEvent(
                    inquiryId,
                    action,
                    selectedUser.id
                )
            )
        }
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, {
            it?.let {
                // The host shows the response and calls back to clear the message, so it is not
                // shown again on the next emission.
                uiCommunicationListener.onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        viewModel.numActiveJobs.observe(viewLifecycleOwner, {
            // Ignores the count itself and shows the bar whenever any job is still active.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, {
            // The synced sales people requested by getSalesPerson fill the shared list and the dialog
            it.salesManList?.let { users ->
                HomeActivity.salesManList = users
                setSalesPersonSpinnerDialog(users.map { user -> user.firstName + " " + user.lastName }.toCollection(ArrayList()))
            }
            // The result is cleared before navigating so a re-delivered viewState does not
            // navigate up a second time.
            if (it.assignInquiry != null) {
                it.assignInquiry = null
                findNavController().navigateUp()
            }
        })
    }

    private fun setInquirySpinnerDialog(statusItems: ArrayList<String>) {
        // Replaces any earlier status dialog with a fresh one over the given items.
        statusSpinnerDialog = SpinnerDialog(
            activity as Activity,
            statusItems,
            "Select Status",
            R.style.DialogAnimations_SmileWindow,
            "Close"
        )
        statusSpinnerDialog?.setCancellable(true)
        statusSpinnerDialog?.setShowKeyboard(false)
        // A pick copies the item into the label and hides a required-field error left by
        // isValidate.
        statusSpinnerDialog?.bindOnSpinerListener { item, position ->
            requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label)
                ?.text = item.toEditable()

            if (requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label_error).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label_error)
                    .hide()
            }
        }
    }

    private fun setSalesPersonSpinnerDialog(salesPersonItems: ArrayList<String>) {
        // Rebuilt each time a synced list arrives, so the dialog always reflects the latest names.
        salespersonPersonSpinnerDialog = SpinnerDialog(
            activity as Activity,
            salesPersonItems,
            "Select Sales Person",
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )
        salespersonPersonSpinnerDialog.setCancellable(true)
        salespersonPersonSpinnerDialog.setShowKeyboard(false)
        // position indexes the current shared list, which matches only while it is the list the
        // names were built from.
        salespersonPersonSpinnerDialog.bindOnSpinerListener { item, position ->
            val users = HomeActivity.salesManList
            if (users != null && users.isNotEmpty()) {
                selectedSalesPerson = users[position]

                requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name)
                    ?.text =
                    item.toEditable()
                if (requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name_error).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name_error)
                        .hide()
                }


            }
        }
    }

    /**
     * Checks status first, then sales person, and stops at the first empty label, so at most one
     * error is shown per attempt. It returns true only when both labels hold text.
     */
    private fun isValidate(): Boolean {
        if (TextUtils.isEmpty(
                requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label).text.toString()
            )
        ) {
            requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label_error).text =
                getString(
                    R.string.validation_required
                )
            requireView().findViewById<TextView>(R.id.tv_assign_inquiry_status_label_error).show()

            return false
        }

        // Checks only the displayed name, not whether a SalesMan object was actually chosen.
        if (TextUtils.isEmpty(
                requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name).text.toString()
            )
        ) {
            requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name_error).text =
                getString(
                    R.string.validation_required
                )
            requireView().findViewById<TextView>(R.id.tv_assign_inquiry_sales_person_name_error)
                .show()

            return false
        }


        return true
    }
}
