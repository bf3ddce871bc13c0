/*
 * Lets the user set a new status, a description and a next follow-up date for one quotation. Setup
 * order is fixed: the id comes from the arguments, then the status picker is built, then click
 * handlers are wired, then view-model observers are attached. A valid submit sends an update event
 * to the shared view model. When the view state later reports an update, the cached list data and
 * paging are cleared, the list-complete flags on both list screens are reset, and the screen
 * navigates back.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.follow_up.FollowUpListFragment
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import kotlinx.android.synthetic.main.fragment_quotation_update_status.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class QuotationUpdateStatusFragment : BaseQuotationFragment() {

    /**
     * Stays 0 when the fragment is opened without arguments.
     */
    var quotationId = 0
    /**
     * Holds the picked day in yyyy-MM-dd form for the request, and stays empty until a date is
     * chosen.
     */
    var nextFollowUpDate: String = ""
    /**
     * Remains null until bindUI builds it, so the click handler reaches it through a safe call.
     */
    var statusSpinnerDialog: SpinnerDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quotation_update_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            quotationId = QuotationDetailFragmentArgs.fromBundle(it).quotationId
        }
        bindUI()
        bindViewEvent()
        subscribeObserver()
    }


    private fun bindUI() {
        val statusItems = arrayListOf<String>()
        // Labels are shown capitalized and lowercased again on submit, so "in-progress" is shown
        // as "In-progress" and sent back as "in-progress".
        statusItems.add("in-progress".capitalize())
        statusItems.add("approved".capitalize())
        statusItems.add("rejected".capitalize())
        statusItems.add("tender-inquiry".capitalize())
        statusItems.add("negotiation".capitalize())
        setQuotationSpinnerDialog(statusItems)
    }

    private fun bindViewEvent() {
        view?.et_quotation_status_label?.setOnClickListener {
            statusSpinnerDialog?.showSpinerDialog()
        }

        view?.et_quotation_status_follow_up_date?.setOnClickListener {
            showDatePicker()
        }

        view?.btn_quotation_status_submit?.setOnClickListener {
            attemptUpdateStatus()
        }
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                uiCommunicationListener.onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // The spinner follows whether any job is active, not the count value passed in.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { quotationViewState ->
            if (quotationViewState.updateQuotationStatus != null) {
                // Both cached list copies and the page counter are cleared so the list screens do
                // not show the status from before the update.
                viewModel.setQuotationListFromAPI(quotationListFromAPI = null)
                viewModel.setQuotationListData(quotationListData = null)
                viewModel.resetPage()
                QuotationListFragment.isQuotationListCallFromAPIComplete = false
                FollowUpListFragment.isQuotationListCallFromAPIComplete = false

                // Clearing the field stops the same view state from causing a second navigateUp if
                // it is delivered again.
                quotationViewState.updateQuotationStatus = null
                findNavController().navigateUp()
            }
        })
    }

    private fun attemptUpdateStatus() {
        uiCommunicationListener.hideSoftKeyboard()

        if (isValidate()) {
            // The event is only sent after both required fields pass validation, and the status
            // label is lowercased to its raw form.
            viewModel.setStateEvent(
                QuotationStateEvent.UpdateQuotationStatusEvent(
                    quotationId = quotationId,
                    status = view?.et_quotation_status_label?.text.toString().toLowerCase(),
                    statusText = view?.et_quotation_status_description?.text.toString(),
                    followupDate = nextFollowUpDate
                )
            )
        }
    }

    private fun setQuotationSpinnerDialog(statusItems: ArrayList<String>) {
        // The dialog is tied to the current activity, so it is rebuilt each time the view is
        // created.
        statusSpinnerDialog = SpinnerDialog(
            activity, statusItems, "Select Status", R.style.DialogAnimations_SmileWindow,"Close"
        )
        statusSpinnerDialog?.setCancellable(true)
        statusSpinnerDialog?.setShowKeyboard(false)

        statusSpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, position ->
            view?.et_quotation_status_label?.text = item.toEditable()

            // Picking a status clears a required-field error shown by an earlier failed submit.
            if (view?.et_quotation_status_label_error?.visibility == View.VISIBLE)
                view?.et_quotation_status_label_error?.hide()
        })
    }

    private fun showDatePicker() {
        activity?.let {
            val calendar = Calendar.getInstance()

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            // The picker opens on today's year, month and day.
            val datePickerDialog = DatePickerDialog(
                it,
                DatePickerDialog.OnDateSetListener { _, y, m, d ->
                    val selectedDate = Calendar.getInstance()
                    // The month from DatePicker is zero-based, the same as Calendar's, so it is
                    // passed through unchanged.
                    selectedDate.set(y, m, d)

                    // Shown to the user as day-month-year
                    view?.et_quotation_status_follow_up_date?.let {
                        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        val strDate: String = sdf.format(selectedDate.time)
                        it.text = strDate.toEditable()
                    }

                    // Sent with the request as year-month-day
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    nextFollowUpDate = sdf.format(selectedDate.time)

                    if (view?.tv_quotation_status_follow_up_date_error?.visibility == View.VISIBLE)
                        view?.tv_quotation_status_follow_up_date_error?.hide()
                },
                year,
                month,
                dayOfMonth
            )
            // Setting the minimum to just before the current time blocks earlier days while
            // keeping today selectable.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

            datePickerDialog.show()
        }
    }

    /**
     * The checks run in order and return at the first failure, so at most one required-field error
     * appears per attempt.
     */
    private fun isValidate(): Boolean {
        if (TextUtils.isEmpty(view?.et_quotation_status_label?.text.toString())) {
            view?.et_quotation_status_label_error?.text = getString(R.string.validation_required)
            view?.et_quotation_status_label_error?.show()
            return false
        }

        // This checks the displayed date text, which is filled in the same callback that sets
        // nextFollowUpDate, so the two are set together.
        if (TextUtils.isEmpty(view?.et_quotation_status_follow_up_date?.text.toString())) {
            view?.tv_quotation_status_follow_up_date_error?.text =
                getString(R.string.validation_required)
            view?.tv_quotation_status_follow_up_date_error?.show()
            return false
        }
        return true
    }
}
