/*
 * Lets the user pick a new status, a follow-up date and a description for one inquiry, then sends
 * them to the shared viewModel as an UpdateInquiryStatusEvent. onViewCreated reads the inquiry id,
 * builds the status picker dialog, wires the click and focus listeners and starts the observers.
 * The date picker fills both the visible date field and nextFollowUpDate. Validation shows one
 * required-field error label at a time, and each label is hidden again when its field is picked or
 * focused. When the view state carries an update result, the screen navigates back.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class InquiryUpdateStatusFragment : BaseInquiryFragment(), View.OnFocusChangeListener {

    /**
     * Built once in setInquirySpinnerDialog; while it is null, a click on the status label does
     * nothing because of the safe call.
     */
    var statusSpinnerDialog: SpinnerDialog? = null
    /**
     * Holds the follow-up date in yyyy-MM-dd form, as sent with the update event; it stays empty
     * until a date is picked in showDatePicker.
     */
    var nextFollowUpDate: String = ""
    /**
     * Id of the inquiry to update; it remains 0 when the fragment has no arguments bundle.
     */
    var inquiryId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inquiry_update_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            inquiryId = InquiryDetailFragmentArgs.fromBundle(bundle).inquiryId
        }

        bindUI()
        bindViewEvent()
        subscribeObserver()
    }

    private fun bindUI() {
        // Labels show a capitalized first letter only, e.g. "sample-dispatched" becomes
        // "Sample-dispatched"; attemptUpdateStatus lowercases the chosen label, which turns it
        // back into the raw value sent with the event.
        val statusItems = arrayListOf(
            "in-progress".capitalize(),
            "sample-dispatched".capitalize(),
            "accepted".capitalize(),
            "rejected".capitalize(),
        )
        setInquirySpinnerDialog(statusItems)
    }

    private fun bindViewEvent() {
        // Gaining focus in the description field clears its error label through onFocusChange
        // below.
        requireView().findViewById<EditText>(R.id.et_inquiry_status_description)
            .onFocusChangeListener = this

        requireView().findViewById<TextView>(R.id.tv_inquiry_status_label)?.setOnClickListener {
            statusSpinnerDialog?.showSpinerDialog()
        }

        requireView().findViewById<EditText>(R.id.et_inquiry_status_follow_up_date)?.setOnClickListener {
            showDatePicker()
        }

        requireView().findViewById<TextView>(R.id.btn_inquiry_status_submit)?.setOnClickListener {
            attemptUpdateStatus()
        }
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                // Each message is passed to the host together with a callback; when the host calls
                // removeMessageFromStack, the message is cleared from the viewModel.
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

        // Any change in the job count re-evaluates areAnyJobsActive to show or hide the progress
        // bar.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState.inquiryUpdateStatus != null) {
                // The result is reset before navigating, so a later delivery of the same view
                // state does not trigger a second navigateUp.
                viewState.inquiryUpdateStatus = null
                findNavController().navigateUp()
            }
        })
    }

    private fun attemptUpdateStatus() {
        // The keyboard is hidden whether or not validation passes.
        uiCommunicationListener.hideSoftKeyboard()
        if (isValidate()) {
            // Status is the label text lowercased, e.g. "Accepted" becomes "accepted".
            // followupDate comes from nextFollowUpDate, not from the dd-MM-yyyy text in the date
            // field.
            viewModel.setStateEvent(
                InquiryStateEvent.UpdateInquiryStatusEvent(
                    inquiryId = inquiryId,
                    status = requireView().findViewById<TextView>(R.id.tv_inquiry_status_label)?.text.toString().toLowerCase(),
                    statusText = requireView().findViewById<EditText>(R.id.et_inquiry_status_description)?.text.toString(),
                    followupDate = nextFollowUpDate,
                )
            )
        }
    }

    private fun setInquirySpinnerDialog(statusItems: ArrayList<String>) {
        statusSpinnerDialog = SpinnerDialog(
            activity,
            statusItems,
            "Select Status",
            R.style.DialogAnimations_SmileWindow,
            "Close"
        )
        statusSpinnerDialog?.setCancellable(true)
        statusSpinnerDialog?.setShowKeyboard(false)
        statusSpinnerDialog?.bindOnSpinerListener(object : OnSpinerItemClick {
            // The picked item goes into the label that isValidate checks and attemptUpdateStatus
            // sends, and any required-field error for that label is cleared.
            override fun onClick(item: String, position: Int) {
                requireView().findViewById<TextView>(R.id.tv_inquiry_status_label)
                    ?.text = item.toEditable()
                if (requireView().findViewById<TextView>(R.id.tv_inquiry_status_label_error).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.tv_inquiry_status_label_error)
                        .hide()
                }
            }
        })
    }

    private fun showDatePicker() {
        activity?.let {
            // The picker opens on the current day.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DATE]
            DatePickerDialog(
                it,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                        val calendar1 = Calendar.getInstance()
                        // Sets the year, the month and the day of month while keeping the current
                        // time of day; the month is zero-based, so month 2 is formatted as 03
                        // below.
                        calendar1[year, month] = day
                        // The field shows dd-MM-yyyy while nextFollowUpDate gets yyyy-MM-dd; both
                        // are formatted from the same Calendar, so they always name the same day.
                        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar1.time)
                        requireView().findViewById<EditText>(R.id.et_inquiry_status_follow_up_date)?.text = date.toEditable()

                        nextFollowUpDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar1.time)

                        if (requireView().findViewById<TextView>(R.id.tv_inquiry_status_follow_up_date_error).visibility == View.VISIBLE) {
                            requireView().findViewById<TextView>(R.id.tv_inquiry_status_follow_up_date_error)
                                .hide()
                        }
                    }
                }, year, month, day
            ).apply {
                // Past dates cannot be picked
                datePicker.minDate = System.currentTimeMillis() - 1000
            }.show()
        }
    }

    /**
     * Checks status, then follow-up date, then description, and returns false at the first empty
     * one. Only that field's error label is shown, and later fields are not checked until it is
     * filled. The date check reads the date field, which onDateSet fills together with
     * nextFollowUpDate.
     */
    private fun isValidate(): Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_inquiry_status_label).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_inquiry_status_label_error).apply {
                text = getString(R.string.validation_required)
                show()
            }
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_inquiry_status_follow_up_date).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_inquiry_status_follow_up_date_error).apply {
                text = getString(R.string.validation_required)
                show()
            }
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_inquiry_status_description).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_inquiry_status_description_error).apply {
                text = getString(R.string.validation_required)
                show()
            }
            return false
        }
        return true
    }

    /**
     * Only the description field is registered with this listener; gaining focus hides its error
     * label, and losing focus changes nothing.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.et_inquiry_status_description -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_inquiry_status_description_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_inquiry_status_description_error)
                            .hide()
                    }
                }
            }
        }
    }


    fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
