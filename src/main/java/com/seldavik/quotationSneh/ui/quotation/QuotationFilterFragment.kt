/*
 * Lets the user pick quotation filters (status, sales person, a from/to date range, customer and
 * company name) and turns them into a parameterised SQLite join query over the quotation, customer
 * and salesman tables. bindUI builds the status and sales-person pick dialogs and starts observing
 * the view model. bindViewEvent wires the taps, date pickers and the Filter and Clear buttons, and
 * setFilter reads the views to build the query. The query, its argument list and its text live in
 * the companion object, while the chosen values go to the view model as FilterFields so the form
 * can be refilled from them. QuotationActivity.isFromFollowUp switches the status choices, date
 * hints and date column between follow-up and quotation mode, and applying or clearing resets the
 * view model's list data and page before navigating back up.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.quotation.state.FilterFields
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.util.DateUtils
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class QuotationFilterFragment : BaseQuotationFragment() {

    /**
     * Set by the sales-person dialog or, in setFilter, looked up by name; its id becomes the
     * salesman_table.sales_id argument.
     */
    private var selectedSalesPerson: SalesMan? = null
    lateinit var salespersonPersonSpinnerDialog: SpinnerDialog
    lateinit var statusSpinnerDialog: SpinnerDialog

    /**
     * Both start at the current date; the date listeners write picked values back, so each picker
     * reopens on the date last picked.
     */
    var calFromDate = Calendar.getInstance()
    var calToDate = Calendar.getInstance()

    /**
     * Supplies the last user-sync time stamp that getSalesPerson sends with the sales-person
     * request.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_quotation_filter,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI must run first: it creates the lateinit status dialog, and possibly the
        // sales-person dialog, that the handlers wired by bindViewEvent show.
        bindUI()
        bindViewEvent()
    }

    fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        return true
    }

    private fun bindUI() {

        // Follow-up mode offers only Assigned and Un-assigned, which setFilter maps to
        // followUpDate tests rather than to the status column.
        if (QuotationActivity.isFromFollowUp) {
            setQuotationSpinnerDialog(
                    arrayListOf(
                            "assigned".capitalize(), "un-assigned".capitalize()
                    ))
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.hint = "Choose From Date of Follow Up"
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.hint = "Choose To Date of Follow Up"
        } else {
            // Labels are capitalised for display, e.g. "in-progress" shows as "In-progress";
            // setFilter lowercases the picked label before using it as the status argument.
            setQuotationSpinnerDialog(
                    arrayListOf(
                            "new".capitalize(),
                            "in-progress".capitalize(),
                            "revised".capitalize(),
                            "approved".capitalize(),
                            "rejected".capitalize(),
                            "tender-inquiry".capitalize(),
                            "negotiation".capitalize()
                    ))
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.hint = "Choose From Date of Quotation"
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.hint = "Choose To Date of Quotation"
        }


        // Observers are attached before the sales-person request below, so the list that request
        // returns through viewState reaches setSalesPersonSpinnerDialog.
        subscribeObserver()

        // The list is kept on HomeActivity; with none loaded yet it is fetched, otherwise the
        // dialog is built at once from "first last" names in list order.
        if (HomeActivity.salesManList.isNullOrEmpty()) {
            getSalesPerson()
        } else {
            setSalesPersonSpinnerDialog(
                    HomeActivity.salesManList.map { "${it.firstName} ${it.lastName}" } as ArrayList<String>)
        }
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun subscribeObserver() {
        // Each non-null emission refills the inputs from the saved filterFields, or, when there
        // are none, empties the inputs and the companion query state.
        viewModel.viewState.observe(viewLifecycleOwner, {
            if (it != null) {
                it.filterFields?.apply {
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name).text = it.filterFields?.salesPerson
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_status)?.text = it.filterFields?.satus?.capitalize()
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text = it.filterFields?.fromDate
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text = it.filterFields?.toDate
                    requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text = it.filterFields?.customerName?.toEditable()
                    requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text = it.filterFields?.companyName?.toEditable()
                } ?: kotlin.run {
                    clearAllField()
                }

                // A freshly fetched list replaces HomeActivity.salesManList and rebuilds the
                // dialog. The field is then nulled on the state object, so a later emission does
                // not rebuild it again; inside run, "it" still means the view state, not the list.
                it.salesManList?.run {
                    HomeActivity.salesManList = this

                    setSalesPersonSpinnerDialog(HomeActivity.salesManList.map {
                        "${it.firstName} ${it.lastName}"
                    } as ArrayList<String>)
                    it.salesManList = null
                }

            }
        })

        // Messages go to the host UI, whose callback clears the message from the view model once
        // it has been handled.
        viewModel.stateMessage.observe(viewLifecycleOwner, {
            it?.run {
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

        // The progress bar follows only whether any view-model job is still running, not the count
        // passed in.
        viewModel.numActiveJobs.observe(viewLifecycleOwner) { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        }
    }

    /**
     * Resets the companion query and args as well as the views, so a cleared filter leaves no
     * query behind.
     */
    private fun clearAllField() {
        simpleSQLiteQuery = null
        args = null
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name).text = null
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_status)?.text = null
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text = null
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text = null
        requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text = null
        requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text = null
    }

    private fun bindViewEvent() {

        // Returning true for every event other than ACTION_UP keeps the touch stream coming to
        // this listener, because a view that does not consume ACTION_DOWN gets no later events;
        // the action itself fires on ACTION_UP.
        requireView().findViewById<LinearLayout>(R.id.ll_filter_quotation_sales_person)?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // The dialog is built only from a non-empty list, in bindUI or the observer;
                    // with an empty list the tap does nothing.
                    if (HomeActivity.salesManList.isNotEmpty()) {
                        salespersonPersonSpinnerDialog.showSpinerDialog()
                    }
                    false
                }
                else -> true
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll_filter_quotation_status)?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    statusSpinnerDialog.showSpinerDialog()
                    false
                }
                else -> true
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll_filter_quotation_from_date)?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // With no attached activity, no picker is made and the tap is ignored;
                    // otherwise the picker opens on calFromDate's year, month and day.
                    activity?.let {
                        DatePickerDialog(
                                it,
                                dateFromSetListener,
                                calFromDate
                                        .get(Calendar.YEAR),
                                calFromDate.get(Calendar.MONTH),
                                calFromDate.get(Calendar.DAY_OF_MONTH)
                        )
                    }?.show()
                    false
                }
                else -> true
            }
        }

        // Same pattern as the from-date row, using calToDate and dateToSetListener.
        requireView().findViewById<LinearLayout>(R.id.ll_filter_quotation_to_date)?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    activity?.let {
                        DatePickerDialog(
                                it,
                                dateToSetListener,
                                calToDate
                                        .get(Calendar.YEAR),
                                calToDate.get(Calendar.MONTH),
                                calToDate.get(Calendar.DAY_OF_MONTH)
                        )
                    }?.show()
                    false
                }
                else -> true
            }
        }

        // Focusing a name field hides that field's error label if it is showing.
        requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_customer_name_error).visibility == View.VISIBLE) {
                    requireView().findViewById<View>(R.id.tv_filter_quotation_customer_name_error).hide()
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_company_name_error).visibility == View.VISIBLE) {
                    requireView().findViewById<View>(R.id.tv_filter_quotation_company_name_error).hide()
                }
            }
        }

        // Clearing sends null filter fields, turns the toolbar filter counter off and resets list
        // data, API list and paging before going back, so the list screen reloads without a
        // filter.
        requireView().findViewById<Button>(R.id.btn_filter_quotation_clear)?.setOnClickListener {
            viewModel.setFilterFields(null)
            toolbarTitleChangeListener.updateToolbarCounter(false)
            viewModel.run {
                viewModel.setQuotationListData(null)
                viewModel.setQuotationListFromAPI(null)
                viewModel.resetPage()
                findNavController().navigateUp()
            }
        }

        requireView().findViewById<Button>(R.id.btn_filter_quotation_filter)?.setOnClickListener {
            // Navigation and toolbar counter update happen here only when setFilter produced a
            // query. A tap with nothing filled in removes an earlier filter as Clear does, or
            // stays on this screen.
            if (isFromAndToDateValidate()) {
                // After this call, simpleSQLiteQuery is either a new query or null, the latter
                // possibly after setFilter has already run the Clear handler.
                setFilter()
                simpleSQLiteQuery?.let {
                    toolbarTitleChangeListener.updateToolbarCounter(true)
                    viewModel.run {
                        viewModel.setQuotationListData(null)
                        viewModel.setQuotationListFromAPI(null)
                        viewModel.resetPage()
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }


    /**
     * A range passes when both dates are empty or both are set. With only the from date set, for
     * example, the to-date error shows the required message and the filter is not applied; at most
     * one error is shown per tap.
     */
    private fun isFromAndToDateValidate(): Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date).text.toString())
                && TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date).text.toString())
        ) {
            return true
        }

        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date_error).apply {
                text = getString(R.string.validation_required)
            }
            requireView().findViewById<View>(R.id.tv_filter_quotation_from_date_error).show()
            return false
        }

        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date_error).apply {
                text = getString(R.string.validation_required)
            }
            requireView().findViewById<View>(R.id.tv_filter_quotation_to_date_error).show()
            return false
        }

        return true
    }

    // Builds the parameterised filter query and the filter fields from the filled-in inputs
    private fun setFilter() {
        // Query text and args are rebuilt from scratch on each call, starting from a join that
        // ties each quotation to its customer and assigned salesman.
        val filterFields = FilterFields()
        simpleQueryString = "SELECT * FROM quotation_table INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo"
        args = arrayListOf()

        // The first condition added opens with WHERE and sets this flag; each later condition is
        // joined with AND.
        var isWherePresent = false

        // Example: status In-progress outside follow-up mode gives "... WHERE status LIKE ?" with
        // the argument "in-progress"; with no wildcard, LIKE matches the whole value, ignoring
        // ASCII case.
        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_status).text.toString().isNotEmpty()) {
            isWherePresent = true
            simpleQueryString = "$simpleQueryString WHERE"

            // In follow-up mode, Assigned tests followUpDate > 0 and Un-assigned tests
            // followUpDate = 0, both with the single argument 0.
            if (QuotationActivity.isFromFollowUp) {
                if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_status).text.toString() == "assigned".capitalize()) {
                    simpleQueryString = "$simpleQueryString followUpDate > ?"
                } else {
                    simpleQueryString = "$simpleQueryString followUpDate = ?"
                }
                args!!.add(0)
            } else {
                simpleQueryString = "$simpleQueryString status LIKE ?"
                args!!.add(requireView().findViewById<TextView>(R.id.tv_filter_quotation_status).text.toString().toLowerCase(Locale.ROOT))
            }
            // The lowercased label is stored, and the observer capitalises it again when it
            // refills the view.
            filterFields.satus = requireView().findViewById<TextView>(R.id.tv_filter_quotation_status).text.toString().toLowerCase(Locale.ROOT)
        }
        // A sales-person condition is added only when the field has text and a SalesMan is found
        // for it.
        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name).text.toString().isNotEmpty()) {
            // The sales-person text can be set from restored filterFields while
            // selectedSalesPerson is still null. Then the person is looked up by that name in
            // HomeActivity.salesManList.
            if (selectedSalesPerson == null) {
                // Matching trims both sides and compares the full "first last" name exactly.
                selectedSalesPerson = HomeActivity.salesManList.firstOrNull { "${it.firstName} ${it.lastName}".trim() == requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name).text.toString().trim() }
            }
            // When no list entry matches the name, no condition is added, but the name is still
            // kept in filterFields.
            if (selectedSalesPerson != null) {
                if (isWherePresent) {
                    simpleQueryString = "$simpleQueryString AND"
                } else {
                    simpleQueryString = "$simpleQueryString WHERE"
                    isWherePresent = true
                }
                simpleQueryString = "$simpleQueryString salesman_table.sales_id = ?"
                args!!.add(selectedSalesPerson!!.id)
            }

            filterFields.salesPerson = requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name).text.toString().trim()
        }

        // Dates are the dd-MM-yyyy text the pickers wrote, each converted by
        // DateUtils.convertServerStringDateToLong1 before binding. The column compared is the
        // follow-up date in follow-up mode and the quotation date otherwise, and both bounds are
        // inclusive.
        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date).text.toString().isNotEmpty()) {
            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString AND"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString${if (QuotationActivity.isFromFollowUp) " followupDate >= ?" else " quotationDate >= ?"}"
            args!!.add(DateUtils.convertServerStringDateToLong1(requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date).text.toString().trim()))
            filterFields.fromDate = requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date).text.toString().trim()
        }
        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date).text.toString().isNotEmpty()) {
            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString AND"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString${if (QuotationActivity.isFromFollowUp) " followupDate <= ?" else " quotationDate <= ?"}"
            args!!.add(DateUtils.convertServerStringDateToLong1(requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date).text.toString().trim()))
            filterFields.toDate = requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date).text.toString().trim()
        }

        // With both names given, one parenthesised group matches either name column or the
        // company. E.g. customer "sam" and company "acme" add (customer_firstName LIKE ? OR
        // customer_lastName LIKE ? OR customer_companyName LIKE ?) with args "%sam%", "%sam%",
        // "%acme%".
        if (requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().isNotEmpty() && requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().isNotEmpty()) {
            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString AND"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString (customer_table.customer_firstName LIKE ? OR customer_table.customer_lastName LIKE ?"
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()}%")
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()}%")
            filterFields.customerName = requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()

            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString OR"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString customer_table.customer_companyName LIKE ?)"
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().trim()}%")
            filterFields.companyName = requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().trim()
        } else if (requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().isNotEmpty()) {
            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString AND"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString (customer_table.customer_firstName LIKE ? OR customer_table.customer_lastName LIKE ?)"
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()}%")
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()}%")
            filterFields.customerName = requireView().findViewById<EditText>(R.id.et_filter_quotation_customer_name).text.toString().trim()
        } else if (requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().isNotEmpty()) {
            if (isWherePresent) {
                simpleQueryString = "$simpleQueryString AND"
            } else {
                simpleQueryString = "$simpleQueryString WHERE"
                isWherePresent = true
            }
            simpleQueryString = "$simpleQueryString customer_table.customer_companyName LIKE ?"
            args!!.add("%${requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().trim()}%")
            filterFields.companyName = requireView().findViewById<EditText>(R.id.et_filter_quotation_company_name).text.toString().trim()
        }

        // With no filled-in input, args stays empty, and an applied filter is removed as Clear
        // does.
        if (args!!.size > 0) {
            // Rows come newest first by the mode's date column, with the quotation id breaking
            // ties.
            simpleQueryString = "$simpleQueryString${if (QuotationActivity.isFromFollowUp) " ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC" else " ORDER BY quotation_table.quotationDate DESC, quotation_table.id DESC"}"

            // Values are passed as bind arguments, not spliced into the SQL text, in the order
            // their placeholders were appended.
            simpleSQLiteQuery = SimpleSQLiteQuery(simpleQueryString, args!!.toTypedArray())

            // Saving the fields lets the viewState observer refill the form from them.
            viewModel.setFilterFields(filterFields)
        } else if (simpleSQLiteQuery != null) {
            simpleSQLiteQuery = null
            // performClick runs the Clear handler, which also resets the list and navigates up.
            requireView().findViewById<Button>(R.id.btn_filter_quotation_clear)?.performClick()
        }
    }

    /**
     * The dialog's item positions follow HomeActivity.salesManList because the names were mapped
     * from it in order, so position indexes straight into that list.
     */
    private fun setSalesPersonSpinnerDialog(salesPersonItems: ArrayList<String>) {
        salespersonPersonSpinnerDialog = SpinnerDialog(
                activity,
                salesPersonItems,
                "Select Sales Person",
                R.style.DialogAnimations_SmileWindow,
                getString(R.string.close)
        )
        salespersonPersonSpinnerDialog.apply {
            setCancellable(true)
            setShowKeyboard(false)
            bindOnSpinerListener(object : OnSpinerItemClick {
                override fun onClick(item: String?, position: Int) {
                    if (!HomeActivity.salesManList.isNullOrEmpty()) {
                        selectedSalesPerson = HomeActivity.salesManList[position]
                    }
                    // Picking a name fills the view, and setFilter then uses selectedSalesPerson
                    // directly instead of matching by name.
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)?.text = item!!.toEditable()

                    if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name_error).visibility == View.VISIBLE) {
                        requireView().findViewById<View>(R.id.tv_filter_quotation_sales_person_name_error).hide()
                    }
                }
            })
        }
    }

    /**
     * Built per mode in bindUI. The picked label is written as it stands, so setFilter's
     * comparison with the capitalised "assigned" depends on the labels made there.
     */
    private fun setQuotationSpinnerDialog(statusItems: ArrayList<String>) {
        statusSpinnerDialog = SpinnerDialog(
                activity,
                statusItems,
                "Select Status",
                R.style.DialogAnimations_SmileWindow,
                getString(R.string.close)
        )

        statusSpinnerDialog.apply {
            setCancellable(true)
            setShowKeyboard(false)
            bindOnSpinerListener(object : OnSpinerItemClick {
                override fun onClick(item: String?, position: Int) {
                    requireView().findViewById<TextView>(R.id.tv_filter_quotation_status)?.text = item!!.toEditable()

                    if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_status_error).visibility == View.VISIBLE) {
                        requireView().findViewById<View>(R.id.tv_filter_quotation_status_error).hide()
                    }
                }
            })
        }
    }

    private fun getSalesPerson() {
        // Asks the view model to sync users, passing the stored sync time stamp, or 0 when none
        // has been saved; the fetched list comes back through viewState.salesManList.
        viewModel.setStateEvent(
                QuotationStateEvent.UserSyncEvent(
                        sharedPreferences.getLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", 0)
                )
        )
    }

    /**
     * Stores the picked date in calFromDate, then shows it; monthOfYear is zero-based, matching
     * Calendar.MONTH.
     */
    private val dateFromSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calFromDate.set(Calendar.YEAR, year)
                calFromDate.set(Calendar.MONTH, monthOfYear)
                calFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateFromDateInView()
            }

    /**
     * Same as dateFromSetListener, writing to calToDate and the to-date view.
     */
    private val dateToSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calToDate.set(Calendar.YEAR, year)
                calToDate.set(Calendar.MONTH, monthOfYear)
                calToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateToDateInView()
            }

    /**
     * Day and month are zero-padded, so day 5 of Calendar month 2 shows as 05-03 then the
     * four-digit year; setFilter reads this text back for the query.
     */
    private fun updateFromDateInView() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text = sdf.format(calFromDate.time)

        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_from_date_error).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.tv_filter_quotation_from_date_error).hide()
        }
    }

    /**
     * Same formatting as updateFromDateInView, applied to calToDate and the to-date view.
     */
    private fun updateToDateInView() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text = sdf.format(calToDate.time)

        if (requireView().findViewById<TextView>(R.id.tv_filter_quotation_to_date_error).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.tv_filter_quotation_to_date_error).hide()
        }
    }

    /**
     * Because these are held in the companion, the query, its arguments and its text are shared by
     * all instances and outlive this fragment's view; clearAllField and setFilter write them here.
     */
    companion object {
        var simpleSQLiteQuery: SimpleSQLiteQuery? = null
        var args: java.util.ArrayList<Any>? = null
        var simpleQueryString: String? = null
    }
}
