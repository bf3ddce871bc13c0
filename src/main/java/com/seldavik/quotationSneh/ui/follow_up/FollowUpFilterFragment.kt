/*
 * Lets the user narrow the quotation or follow-up list by status, sales person, customer or
 * company name and a date range, then turns those choices into a raw SimpleSQLiteQuery kept in the
 * companion object. onViewCreated first runs bindUI, which fills the status dialog for the current
 * mode, subscribes to the view model and loads sales people. It then runs bindViewEvent, which
 * wires the touch and click handlers. Pressing Filter validates the dates, lets setFilter build
 * the query, args and FilterFields, and navigates up. Clear sets the filter fields to null, and
 * the viewState observer answers by emptying every field and the companion query.
 */
package com.seldavik.quotationSneh.ui.follow_up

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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.quotation.BaseQuotationFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity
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

/**
 * Uses viewModel, uiCommunicationListener and toolbarTitleChangeListener from
 * BaseQuotationFragment, which this class reads but never creates.
 */
class FollowUpFilterFragment: BaseQuotationFragment(){

    companion object {
        /**
         * Bound values for the ? placeholders, in the order their clauses were appended. setFilter
         * replaces this list on each run, and clearAllField sets it to null.
         */
        var args: ArrayList<Any>? = null
        /**
         * SQL text built by setFilter. Each run resets it to the joined select over the quotation,
         * customer and salesman tables before any clauses are added.
         */
        var simpleQueryString: String? = null
        /**
         * Query built from the two fields above. It is non-null only after a setFilter run that
         * added at least one argument, and the Filter button navigates up only while it is set.
         */
        var simpleSQLiteQuery: SimpleSQLiteQuery? = null
    }

    /**
     * Both dialogs are lateinit. statusSpinnerDialog is built in bindUI before any touch handler
     * can open it. salespersonPersonSpinnerDialog is built only once a non-empty sales person list
     * is known, which is why its touch handler checks that list first.
     */
    lateinit var statusSpinnerDialog:SpinnerDialog
    lateinit var salespersonPersonSpinnerDialog:SpinnerDialog
    /**
     * SalesMan picked from the dialog, or found by name in setFilter. It supplies the id bound for
     * the sales person clause.
     */
    private var selectedSalesPerson: SalesMan? = null

    /**
     * getSalesPerson reads the sync time stamp from this field. Because the field is lateinit,
     * reaching that call before injection would throw.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Both calendars start at the current date and keep each picked date, so a reopened picker
     * starts on the last choice.
     */
    var calFromDate = Calendar.getInstance()
    var calToDate = Calendar.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follow_up_filter, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI must run before bindViewEvent, so that statusSpinnerDialog exists before its
        // touch handler can fire.
        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        // The mode decides the status choices and the date hints. setFilter reads the same flag to
        // decide which column the chosen status is compared with.
        val isFromFollowUp = QuotationActivity.isFromFollowUp
        if(isFromFollowUp) {
            // capitalize turns each option into its shown label; for example, "un-assigned"
            // becomes "Un-assigned". setFilter compares the label with "assigned".capitalize(), so
            // these strings must keep that form.
            setQuotationSpinnerDialog(
                arrayListOf(
                    "assigned".capitalize(),
                    "un-assigned".capitalize()
                )
            )
            view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.hint =
                "Choose From Date of Follow Up"
            view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.hint =
                "Choose To Date of Follow Up"
        } else {
            setQuotationSpinnerDialog(
                arrayListOf(
                    "new".capitalize(),
                    "in-progress".capitalize(),
                    "revised".capitalize(),
                    "approved".capitalize(),
                    "rejected".capitalize()
                )
            )
            view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.hint =
                "Choose From Date of Quotation"
            view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.hint =
                "Choose To Date of Quotation"
        }

        // The observer registered here receives any sales person list that getSalesPerson requests
        // and builds the dialog from it.
        subscribeObserver()
        // A cached list is reused directly. Its labels are "firstName lastName" in list order, so
        // a dialog position indexes the same SalesMan in HomeActivity.salesManList. With no cached
        // list, a sync event is sent instead.
        HomeActivity.salesManList.let {
            if (!it.isNullOrEmpty()) {
                setSalesPersonSpinnerDialog(ArrayList(it.map { item ->
                    item.firstName + " " + item.lastName
                }))
            }
            else{
               getSalesPerson()
            }
        }
    }

    private fun subscribeObserver() {
        // Restores the form from saved FilterFields when they are present. A null filterFields, as
        // set by Clear, empties the form and the companion query.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState?.let {
                viewState.filterFields?.let { filterFields ->
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)
                        ?.setText(filterFields.salesPerson)
                    // setFilter stores the status lower-cased, and this line capitalizes it again,
                    // so "In-progress" is saved as "in-progress" and shown again as "In-progress".
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_status)
                        ?.setText(filterFields.satus?.capitalize())
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)
                        ?.setText(filterFields.fromDate)
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)
                        ?.setText(filterFields.toDate)
                    view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)
                        ?.setText(filterFields.customerName?.toEditable())
                    view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)
                        ?.setText(filterFields.companyName?.toEditable())
                } ?: kotlin.run {
                    clearAllField()
                }
                // A list arriving in the state replaces the shared cache and rebuilds the sales
                // person dialog from it.
                viewState.salesManList?.let {
                    HomeActivity.salesManList = it
                    setSalesPersonSpinnerDialog(ArrayList(HomeActivity.salesManList.map { item ->
                        item.firstName + " " + item.lastName
                    }))
                    // Setting the field to null consumes the list, so a later delivery of the same
                    // state object skips this block instead of rebuilding the dialog.
                    viewState.salesManList = null
                }
            }
        })

        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                // The callback lets the receiver remove the message from the view model once the
                // message has been handled.
                uiCommunicationListener.onResponseReceived(
                    stateMessage.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // The progress bar follows whether any job is active, not the count passed to the
        // observer.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
    }

    private fun clearAllField() {
        // Resetting the companion query and args along with the views stops an old query from
        // outliving the cleared form.
        simpleSQLiteQuery = null
        args = null
        view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)?.text =
            null
        view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text =
            null
        view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text =
            null
        view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text =
            null
        view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text =
            null
        view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text =
            null
    }

    private fun bindViewEvent() {
        // Each touch handler opens its dialog on ACTION_UP and returns true for every other
        // action. Consuming ACTION_DOWN is what lets the view receive the following ACTION_UP.
        view?.findViewById<LinearLayout>(R.id.ll_filter_quotation_sales_person)?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // The dialog is built only after a non-empty list is known, so this check also
                // keeps the lateinit field from being read before it is set.
                if(HomeActivity.salesManList.isNotEmpty()) {
                    salespersonPersonSpinnerDialog.showSpinerDialog()
                }
                return@setOnTouchListener false
            }
            true
        }

        view?.findViewById<LinearLayout>(R.id.ll_filter_quotation_status)?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                statusSpinnerDialog.showSpinerDialog()
                return@setOnTouchListener false
            }
            true
        }

        view?.findViewById<LinearLayout>(R.id.ll_filter_quotation_from_date)?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // activity is null when the fragment is detached, and then no picker opens.
                activity?.let {
                    val datePickerDialog = DatePickerDialog(
                        it, { _, year, monthOfYear, dayOfMonth ->
                            calFromDate.set(Calendar.YEAR, year)
                            calFromDate.set(Calendar.MONTH, monthOfYear)
                            calFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            // Writes the new date to its label and hides any from-date error.
                            updateFromDateInView()
                        },
                        calFromDate.get(Calendar.YEAR),
                        calFromDate.get(Calendar.MONTH),
                        calFromDate.get(Calendar.DAY_OF_MONTH)
                    )
                    datePickerDialog.show()
                }
                return@setOnTouchListener false
            }
            true
        }

        view?.findViewById<LinearLayout>(R.id.ll_filter_quotation_to_date)?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                activity?.let {
                    val datePickerDialog = DatePickerDialog(
                        it, { _, year, monthOfYear, dayOfMonth ->
                            calToDate.set(Calendar.YEAR, year)
                            calToDate.set(Calendar.MONTH, monthOfYear)
                            calToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            updateToDateInView()
                        },
                        calToDate.get(Calendar.YEAR),
                        calToDate.get(Calendar.MONTH),
                        calToDate.get(Calendar.DAY_OF_MONTH)
                    )
                    datePickerDialog.show()
                }
                return@setOnTouchListener false
            }
            true
        }

        // Focusing a name field hides its error label if one is showing.
        view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)
            ?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (view?.findViewById<TextView>(R.id.tv_filter_quotation_customer_name_error)?.visibility == View.VISIBLE) {
                        view?.findViewById<TextView>(R.id.tv_filter_quotation_customer_name_error)
                            ?.hide()
                    }
                }
            }

        view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)
            ?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (view?.findViewById<TextView>(R.id.tv_filter_quotation_company_name_error)?.visibility == View.VISIBLE) {
                        view?.findViewById<TextView>(R.id.tv_filter_quotation_company_name_error)
                            ?.hide()
                    }
                }
            }

        view?.findViewById<Button>(R.id.btn_filter_quotation_clear)?.setOnClickListener {
            // Null filter fields make the viewState observer clear the form and the companion
            // query. The list data and paging are reset so the list reloads without the filter.
            viewModel.setFilterFields(null)
            toolbarTitleChangeListener.updateToolbarCounter(false)
            viewModel.setQuotationListData(null)
            viewModel.setQuotationListFromAPI(null)
            viewModel.resetPage()
            findNavController().navigateUp()
        }

        view?.findViewById<Button>(R.id.btn_filter_quotation_filter)?.setOnClickListener {
            // Invalid dates leave the screen open with the error shown, and no query is built.
            if (isFromAndToDateValidate()) {
                setFilter()
                // Navigation back to the list happens here only when a query exists (with nothing
                // entered, setFilter has removed an earlier filter as Clear does). The list data and
                // paging are reset first so that the list reloads under the new filter instead of
                // reusing earlier pages.
                simpleSQLiteQuery?.let {
                    toolbarTitleChangeListener.updateToolbarCounter(true)
                    viewModel.setQuotationListData(null)
                    viewModel.setQuotationListFromAPI(null)
                    viewModel.resetPage()
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun isFromAndToDateValidate(): Boolean {
        // Both dates empty passes, since the range is optional, and both dates set also passes. If
        // exactly one is empty, a required error appears under that field and the check fails. The
        // from-date is checked first, so when only the to-date is empty, only the to-date gets the
        // error.
        return if(TextUtils.isEmpty(view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text.toString()) && TextUtils.isEmpty(view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text.toString())){
            true
        } else if (TextUtils.isEmpty(view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text.toString())) {
            view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date_error)?.text =
                getString(R.string.validation_required)
            view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date_error)?.show()
            false
        } else if (TextUtils.isEmpty(view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text.toString())) {
            view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date_error)?.text =
                getString(R.string.validation_required)
            view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date_error)?.show()
            false
        } else {
            true
        }
    }

    private fun setFilter() {
        // Each run rebuilds the SQL, args and FilterFields from the current views, so
        // selectedSalesPerson is the only value that carries over from an earlier run.
        val filterFields = FilterFields()
        FollowUpFilterFragment.simpleQueryString = ""
        // The base select joins each quotation to its customer and to its assigned salesman. The
        // clauses below are appended after it.
        FollowUpFilterFragment.simpleQueryString += "SELECT * FROM quotation_table INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo"
        FollowUpFilterFragment.args = ArrayList<Any>()

        // Only a non-empty status adds the WHERE keyword. Each later clause is appended with a
        // leading AND.
        if (view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text.toString().length > 0) {
            FollowUpFilterFragment.simpleQueryString += " WHERE"
            /*
            To get follow up status - quotation
             */
            if (!QuotationActivity.isFromFollowUp) {
                // The quotation statuses offered outside follow-up mode match the status column,
                // lower-cased as the quotation filter does.
                FollowUpFilterFragment.simpleQueryString += " status LIKE ?"
                FollowUpFilterFragment.args!!.add(view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text.toString().toLowerCase(Locale.ROOT))
            } else {
                if (view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text.toString() == "assigned".capitalize()) {
                    FollowUpFilterFragment.simpleQueryString += " followUpDate > ?"
                } else {
                    FollowUpFilterFragment.simpleQueryString += " followUpDate = ?"
                }
                // Both follow-up branches bind the same value 0. "Assigned" keeps rows whose
                // followUpDate is greater than 0, and "Un-assigned" keeps rows where it equals 0. Only
                // the text "Assigned" selects the first branch, so the status labels and this
                // comparison must stay in step.
                FollowUpFilterFragment.args!!.add(0)
            }
            // Stored lower-cased; for example, "Un-assigned" becomes "un-assigned".
            filterFields.satus =
                view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text.toString().toLowerCase(Locale.ROOT)
        }

        if (view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)?.text.toString().length > 0) {
            // The clause and its argument are added only for a SalesMan. When the name was restored
            // from saved filter fields rather than picked, the person is looked up by that name in
            // HomeActivity.salesManList.
            if (selectedSalesPerson == null) {
                // Both sides are trimmed before matching. A SalesMan with an empty lastName is
                // labelled "X " by the dialog and still matches the stored text "X".
                selectedSalesPerson = HomeActivity.salesManList.firstOrNull { "${it.firstName} ${it.lastName}".trim() == view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)?.text.toString().trim() }
            }
            selectedSalesPerson?.let {
                FollowUpFilterFragment.simpleQueryString += " AND"
                FollowUpFilterFragment.simpleQueryString += " salesman_table.sales_id = ?"
                FollowUpFilterFragment.args!!.add(it.id)
            }
            filterFields.salesPerson =
                view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)?.text.toString().trim()
        }

        when {
            // With both names entered, the customer text is matched against first and last name
            // and the company text against company name, all inside one OR group. The three args
            // follow the three placeholders in order: for customer "an" and company "co" they are
            // "%an%", "%an%", "%co%".
            view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString().length > 0 && view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString().length > 0 -> {
                FollowUpFilterFragment.simpleQueryString += " AND"
                FollowUpFilterFragment.simpleQueryString += " (customer_table.customer_firstName Like ? OR customer_table.customer_lastName Like ? OR customer_table.customer_companyName Like ?)"
                FollowUpFilterFragment.args!!.add("%" + view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString()
                    .trim() + "%")
                FollowUpFilterFragment.args!!.add(
                    "%" +
                            view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString()
                                .trim() + "%"
                )
                FollowUpFilterFragment.args!!.add(
                    "%" + view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString()
                        .trim() + "%"
                )

                filterFields.customerName =
                    view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString().trim()
                filterFields.companyName =
                    view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString().trim()
            }
            // A customer name alone binds the same "%text%" pattern twice, once for first name and
            // once for last name.
            view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString().length > 0 -> {
                FollowUpFilterFragment.simpleQueryString += " AND"
                FollowUpFilterFragment.simpleQueryString += " (customer_table.customer_firstName Like ? OR customer_table.customer_lastName Like ?)"
                FollowUpFilterFragment.args!!.add("%" + view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString()
                    .trim() + "%")
                FollowUpFilterFragment.args!!.add(
                    "%" +
                            view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString()
                                .trim() + "%"
                )
                filterFields.customerName =
                    view?.findViewById<EditText>(R.id.et_filter_quotation_customer_name)?.text.toString().trim()
            }
            // A company name alone adds a single placeholder and a single argument.
            view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString().length > 0 -> {
                FollowUpFilterFragment.simpleQueryString += " AND"
                FollowUpFilterFragment.simpleQueryString += " customer_table.customer_companyName LIKE ?"
                FollowUpFilterFragment.args!!.add(
                    "%" + view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString()
                        .trim() + "%"
                )
                filterFields.companyName =
                    view?.findViewById<EditText>(R.id.et_filter_quotation_company_name)?.text.toString().trim()
            }
        }

        // The range applies only when both dates are set. If either date is set,
        // isFromAndToDateValidate has already required the other.
        val fromDateText = view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text.toString()
        val toDateText = view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text.toString()
        if (!TextUtils.isEmpty(fromDateText) && !TextUtils.isEmpty(toDateText)) {
            // The lower bound is inclusive and the upper bound strict. Both are values returned by
            // DateUtils.convertServerStringDateToLong1; the upper one is taken from the label that
            // DateUtils.nextDayLabel gives for the to-date. The range filters followUpDate in
            // either mode.
            FollowUpFilterFragment.simpleQueryString += " AND followUpDate >= ? AND followUpDate < ?"
            FollowUpFilterFragment.args!!.add(DateUtils.convertServerStringDateToLong1(fromDateText))
            FollowUpFilterFragment.args!!.add(DateUtils.convertServerStringDateToLong1(DateUtils.nextDayLabel(toDateText)))
            filterFields.fromDate = fromDateText
            filterFields.toDate = toDateText
        }

        // The query is built and the fields are stored only when at least one argument was added.
        // With every field empty, an applied filter is removed as Clear does.
        if (FollowUpFilterFragment.args?.size!! > 0) {
            // toTypedArray keeps args in insertion order, which must match the order of the ?
            // placeholders in the text.
            FollowUpFilterFragment.simpleSQLiteQuery = SimpleSQLiteQuery(
                FollowUpFilterFragment.simpleQueryString,
                FollowUpFilterFragment.args!!.toTypedArray()
            )
            // Saving FilterFields in the view model lets the viewState observer refill the form
            // from them.
            viewModel.setFilterFields(filterFields)
        } else if (FollowUpFilterFragment.simpleSQLiteQuery != null) {
            FollowUpFilterFragment.simpleSQLiteQuery = null
            view?.findViewById<Button>(R.id.btn_filter_quotation_clear)?.performClick()
        }
    }

    private fun setSalesPersonSpinnerDialog(salesPersonItems: ArrayList<String>) {
        // Rebuilt whenever a new list arrives. The labels passed in come from
        // HomeActivity.salesManList in its own order.
        salespersonPersonSpinnerDialog =
            SpinnerDialog(
                activity,
                salesPersonItems,
                "Select Sales Person",
                R.style.DialogAnimations_SmileWindow,
                getString(R.string.close)
            )
        salespersonPersonSpinnerDialog.setCancellable(true)
        salespersonPersonSpinnerDialog.setShowKeyboard(false)
        salespersonPersonSpinnerDialog.bindOnSpinerListener(object : OnSpinerItemClick {
            override fun onClick(item: String?, position: Int) {
                if(!HomeActivity.salesManList.isNullOrEmpty()) {
                    // position is used as an index into the shared list. This relies on the labels
                    // having been built from that list in the same order.
                    selectedSalesPerson = HomeActivity.salesManList[position]
                }
                view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name)
                    ?.text = item!!.toEditable()
                if (view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name_error)?.visibility == View.VISIBLE) {
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_sales_person_name_error)
                        ?.hide()
                }
            }
        })
    }

    private fun setQuotationSpinnerDialog(statusItems: ArrayList<String>) {
        // Choosing an item writes its label to the status view, and setFilter later reads that
        // label back.
        statusSpinnerDialog =
            SpinnerDialog(
                activity,
                statusItems,
                "Select Status",
                R.style.DialogAnimations_SmileWindow,
                getString(R.string.close)
            )
        statusSpinnerDialog.setCancellable(true)
        statusSpinnerDialog.setShowKeyboard(false)
        statusSpinnerDialog.bindOnSpinerListener(object : OnSpinerItemClick {
            override fun onClick(item: String?, position: Int) {
                view?.findViewById<TextView>(R.id.tv_filter_quotation_status)?.text =
                    item!!.toEditable()
                if (view?.findViewById<TextView>(R.id.tv_filter_quotation_status_error)?.visibility == View.VISIBLE) {
                    view?.findViewById<TextView>(R.id.tv_filter_quotation_status_error)?.hide()
                }
            }
        })
    }

    private fun getSalesPerson() {
        // Requests sales people with the time stamp saved under this key, or 0 when none is
        // stored. The reply arrives through viewState.salesManList.
        viewModel.setStateEvent(
            QuotationStateEvent.UserSyncEvent(
                sharedPreferences.getLong(
                    "com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP",
                    0
                )
            )
        )
    }

    internal fun updateFromDateInView() {
        // The label shows day-month-year; for example, picker day 5 in month index 2 becomes
        // "05-03-" followed by the four-digit year. setFilter passes this text to DateUtils for
        // the range.
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date)?.text = sdf.format(calFromDate.time)
        if (view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date_error)?.visibility == View.VISIBLE) {
            view?.findViewById<TextView>(R.id.tv_filter_quotation_from_date_error)
                ?.hide()
        }
    }

    /**
     * Works like updateFromDateInView, but for the to-date label and its error view.
     */
    internal fun updateToDateInView() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date)?.text = sdf.format(calToDate.time)
        if (view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date_error)?.visibility == View.VISIBLE) {
            view?.findViewById<TextView>(R.id.tv_filter_quotation_to_date_error)
                ?.hide()
        }
    }

    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
