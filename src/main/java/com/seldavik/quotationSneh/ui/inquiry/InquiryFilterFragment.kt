/*
 * Lets the user choose inquiry filters (status, sales person, a created-at date range, customer
 * name and company) and turns them into a parameterized SQLite query over inquiries joined with
 * customers and salesmen. Choices come from spinner dialogs, date pickers and two text fields.
 * Pressing Filter validates the dates, then setFilter builds the SQL text and its argument list
 * together, stores them in the companion object and pushes a FilterFields snapshot to the view
 * model. The view model's viewState drives the screen back: a snapshot refills the labels, a null
 * snapshot clears them along with the stored query, and a new salesman list rebuilds the
 * sales-person dialog.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.inquiry.state.FilterFields
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.util.DateUtils
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import kotlinx.android.synthetic.main.fragment_inquiry_filter.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class InquiryFilterFragment
constructor() : BaseInquiryFragment() {

    // Read only by getSalesPerson, for the timestamp of the last user sync.
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // Built by setSalesPersonSpinnerDialog only once a salesman list exists, so it stays
    // uninitialized while the list is empty; the touch handler checks the list before reading it.
    lateinit var salespersonPersonSpinnerDialog : SpinnerDialog

    lateinit var statusSpinnerDialog : SpinnerDialog

    // Holds the last picked from date and seeds the picker. It starts at the current time and
    // keeps its value for as long as this fragment instance lives.
    var calFromDate     =  Calendar.getInstance()

    var calToDate       =  Calendar.getInstance()

    // Set when a name is picked in the spinner, or looked up by label text in setFilter; its id
    // becomes the salesman condition's argument.
    private var selectedSalesPerson : SalesMan? = null


    // Held in the companion object, so the built query and its arguments outlive this fragment
    // instance. Only setFilter fills them; clearAllField and the empty-filter branch of setFilter
    // reset them.
    companion object {

        var simpleSQLiteQuery : SimpleSQLiteQuery? = null
        /**
         * Bind values for the ? placeholders of simpleSQLiteQuery, in the same order as the
         * placeholders appear in the text.
         */
        var args: java.util.ArrayList<Any>? = null

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_inquiry_filter, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI sets up the dialogs and observers; bindViewEvent then attaches the listeners that
        // open those dialogs.
        bindUI()
        bindViewEvent()
    }

    private fun bindUI(){

        // Capitalized for display only: "in-progress" becomes "In-progress". setFilter lowercases
        // the label again with Locale.ROOT before using it as the status argument.
        setInquirySpinnerDialog(arrayListOf("new".capitalize(), "assigned".capitalize(),
                "in-progress".capitalize(),"sample-dispatched".capitalize(), "accepted".capitalize(), "rejected".capitalize()))

        view!!.tv_filter_inquiry_from_date?.setHint("Choose From Date of Inquiry")
        view!!.tv_filter_inquiry_to_date?.setHint("Choose To Date of Inquiry")

        subscribeObserver()

        // With no cached salesmen a user sync is requested, and the dialog is built later by the
        // viewState observer once the list arrives.
        if (HomeActivity.salesManList .isNullOrEmpty()){

            getSalesPerson()

        }else{

            // Labels are "firstName lastName" in the same order as HomeActivity.salesManList,
            // because the spinner's click position indexes that list directly.
            setSalesPersonSpinnerDialog(HomeActivity.salesManList.map { "${it.firstName} ${it.lastName}" } as ArrayList<String>)

        }

    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun subscribeObserver() {

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->

            viewState?.let {

                // The let block ends in an assignment and so yields Unit, never null. The elvis
                // branch therefore runs only when filterFields itself is null, which happens after
                // Clear.
                it.filterFields?.let {

                    view!!.tv_filter_inquiry_sales_person_name.text = it.salesPerson

                    view!!.tv_filter_inquiry_status?.text = it?.satus?.capitalize()
                    view!!.tv_filter_inquiry_from_date?.text = it?.fromDate
                    view!!.tv_filter_inquiry_to_date?.text = it?.toDate
                    view!!.et_filter_inquiry_customer_name?.text = it?.customerName?.toEditable()
                    view!!.et_filter_inquiry_company_name?.text = it?.companyName?.toEditable()

                }?:clearAllField()

                // Update field with latest Sales Person List
                it.salesManList?.let {

                    // The received list replaces the shared cache, so later screens and the touch
                    // guard see it.
                    HomeActivity.salesManList = it

                    setSalesPersonSpinnerDialog(HomeActivity.salesManList.map { "${it.firstName} ${it.lastName}" } as ArrayList<String>)

                    it.let {
                        // Nulling the field marks the list as consumed, so a later viewState
                        // emission doesn't rebuild the dialog again.
                        viewState.salesManList = null
                    }

                }

            }

        })

        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->

            stateMessage?.let {

                // Each message goes to the host's listener; once it has been handled, the callback
                // removes it from the view model.
                uiCommunicationListener.onResponseReceived(
                        it.response,
                        object : StateMessageCallback {
                            override fun removeMessageFromStack() {
                                viewModel.clearStateMessage()
                            }
                        }
                )

            }

        })

        // The count itself is unused; the bar's visibility follows areAnyJobsActive.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter->

            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())

        })

    }

    private fun clearAllField() {

        // Resetting the shared query here means a Clear also removes the query the inquiry list
        // would otherwise apply.
        simpleSQLiteQuery = null
        args = null

        view!!.tv_filter_inquiry_sales_person_name.text = null

        view!!.tv_filter_inquiry_status?.text = null
        view!!.tv_filter_inquiry_from_date?.text = null
        view!!.tv_filter_inquiry_to_date?.text = null
        view!!.et_filter_inquiry_customer_name?.text = null
        view!!.et_filter_inquiry_company_name?.text = null

    }

    private fun bindViewEvent() {

        // Down and move events return true so this listener keeps the gesture; the dialog opens
        // only on the final ACTION_UP, which returns false.
        view!!.ll_filter_inquiry_sales_person?.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // The emptiness check also keeps the lateinit dialog from being read before any
                // salesman list has arrived.
                if (!HomeActivity.salesManList.isEmpty())salespersonPersonSpinnerDialog.showSpinerDialog()

                return@setOnTouchListener false

            }

            true

        }

        view!!.ll_filter_inquiry_status?.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                statusSpinnerDialog.showSpinerDialog()

                return@setOnTouchListener false

            }

            true

        }

        view!!.ll_filter_inquiry_from_date?.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // DatePickerDialog Picker
                val newFromDatePickerDialog = activity?.let {
                    // The picker opens at calFromDate's current fields, so it shows the last
                    // chosen date, or today on first use. No dialog is built if the fragment has
                    // no activity.
                    DatePickerDialog(
                            it,
                            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                                calFromDate.set(Calendar.YEAR, year)
                                // Calendar months are zero-based, matching the monthOfYear the
                                // picker passes, so no adjustment is needed.
                                calFromDate.set(Calendar.MONTH, monthOfYear)
                                calFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                                updateFromDateInView()

                            },
                            calFromDate.get(Calendar.YEAR),
                            calFromDate.get(Calendar.MONTH), calFromDate.get(Calendar.DAY_OF_MONTH)
                    )
                }
                newFromDatePickerDialog?.show()

                return@setOnTouchListener false

            }

            true

        }

        view!!.ll_filter_inquiry_to_date?.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // DatePickerDialog Picker
                val newToDatePickerDialog = activity?.let {
                    // Same flow as the from-date picker, working on calToDate and its label.
                    DatePickerDialog(
                            it,
                            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                                calToDate.set(Calendar.YEAR, year)
                                calToDate.set(Calendar.MONTH, monthOfYear)
                                calToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                updateToDateInView()

                            },
                            calToDate.get(Calendar.YEAR),
                            calToDate.get(Calendar.MONTH), calToDate.get(Calendar.DAY_OF_MONTH)
                    )
                }
                newToDatePickerDialog?.show()

                return@setOnTouchListener false

            }

            true

        }

        view!!.et_filter_inquiry_customer_name?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {

                    // Focusing the field hides any error shown for it, so a stale message doesn't
                    // stay while the user edits.
                    if (view!!.tv_filter_inquiry_customer_name_error.visibility == View.VISIBLE) {

                        view!!.tv_filter_inquiry_customer_name_error.hide()

                    }

                }
            }
        })

        // Unlike the customer-name field, this one is dereferenced without a safe call.
        view!!.et_filter_inquiry_company_name.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {

                    if (view!!.tv_filter_inquiry_company_name_error.visibility == View.VISIBLE) {

                        view!!.tv_filter_inquiry_company_name_error.hide()

                    }

                }
            }
        })


        view!!.btn_filter_inquiry_clear?.setOnClickListener(object : View.OnClickListener{

            override fun onClick(p0: View?) {

                // A null snapshot makes the viewState observer run clearAllField, which also drops
                // the stored query and arguments.
                viewModel.setFilterFields(null)

                // The toolbar counter is set to false for no filter, matching the true that a
                // successful Filter sets.
                toolbarTitleChangeListener.updateToolbarCounter(false)

                findNavController().navigateUp()

            }

        })

        view!!.btn_filter_inquiry_filter?.setOnClickListener(object : View.OnClickListener{

            override fun onClick(p0: View?) {

                // A failed date check leaves the user here with the error labels shown.
                if (isFromAndToDateValidate()) {

                    setFilter()

                    // The filter screen closes here only when a query exists. If nothing was
                    // entered, setFilter has removed an earlier filter (closing the screen as
                    // Clear does), or the user stays on this screen.
                    simpleSQLiteQuery?.let {

                        toolbarTitleChangeListener.updateToolbarCounter(true)

                        findNavController().navigateUp()

                    }

                }


            }

        })

    }

    // Both dates empty, or both filled, passes. Exactly one filled shows "required" under the
    // missing one and fails. Only whether each label has text is checked.
    private fun isFromAndToDateValidate(): Boolean {

        if (TextUtils.isEmpty(view!!.tv_filter_inquiry_from_date.text.toString()) && TextUtils.isEmpty(view!!.tv_filter_inquiry_to_date.text.toString())){

            return true

        }else if ( TextUtils.isEmpty(view!!.tv_filter_inquiry_from_date.text.toString()) ){

            view!!.tv_filter_inquiry_from_date_error.text = getString(R.string.validation_required)

            view!!.tv_filter_inquiry_from_date_error.show()

            return false

        }else if (TextUtils.isEmpty(view!!.tv_filter_inquiry_to_date.text.toString())){

            view!!.tv_filter_inquiry_to_date_error.text = getString(R.string.validation_required)

            view!!.tv_filter_inquiry_to_date_error.show()

            return false

        }

        return true
    }

    private fun setFilter(){

        // Collects the trimmed label values alongside the query so the screen can be refilled from
        // viewState later.
        val filterFields = FilterFields()

        // Tracks whether a WHERE was already added, so each later condition is joined with AND
        // instead.
        var isApplyAnyFilter = false
        args = java.util.ArrayList()

        // LEFT JOIN keeps unassigned inquiries, which have no salesman row. INNER JOIN drops
        // inquiries whose customer row is missing.
        var query = "SELECT * FROM inquiry INNER JOIN customer_table ON customer_table.customer_id = inquiry.customerId LEFT JOIN salesman_table ON salesman_table.sales_id = inquiry.assignedTo"


        // This block replaces the whole query text, so it must stay first; moved after the others
        // it would discard their conditions.
        if (view!!.tv_filter_inquiry_status.text.toString().length >0){

            query = "SELECT * FROM inquiry INNER JOIN customer_table ON customer_table.customer_id = inquiry.customerId LEFT JOIN salesman_table ON salesman_table.sales_id = inquiry.assignedTo WHERE status LIKE ?"

            // With no % or _ in the status values, LIKE here acts as a match against the whole
            // value, and SQLite's LIKE ignores ASCII case.
            args!!.add(view!!.tv_filter_inquiry_status.text.toString().toLowerCase(Locale.ROOT))
            filterFields.satus = view!!.tv_filter_inquiry_status.text.toString().toLowerCase(Locale.ROOT)
            isApplyAnyFilter = true

        }

        if (view!!.tv_filter_inquiry_sales_person_name.text.toString().length >0) {

            // The label can be non-empty while selectedSalesPerson is null, for example when it
            // was restored from saved filter fields. In that case the person is looked up by that
            // name in HomeActivity.salesManList.
            if (selectedSalesPerson == null) {
                // Labels and the search key are both trimmed, so a stray space at either end still
                // matches.
                selectedSalesPerson = HomeActivity.salesManList.firstOrNull { "${it.firstName} ${it.lastName}".trim() == view!!.tv_filter_inquiry_sales_person_name.text.toString().trim() }
            }
            // If no salesman is found, no condition is added. The label is still saved, so alone
            // it yields no arguments and no filter.
            selectedSalesPerson?.let {

                if (isApplyAnyFilter) {

                    query += " AND"

                } else {

                    query += " WHERE"
                    isApplyAnyFilter = true

                }

                query += " salesman_table.sales_id = ?"
                // Example: status "Accepted" plus a salesman with id 7 gives "... WHERE status
                // LIKE ? AND salesman_table.sales_id = ?" with args ["accepted", 7].
                args!!.add(it.id)

            }

            filterFields.salesPerson = view!!.tv_filter_inquiry_sales_person_name.text.toString().trim()

        }

        if (view!!.tv_filter_inquiry_from_date.text.toString().length >0){

            if (isApplyAnyFilter){

                query += " AND"

            }else {

                query += " WHERE"
                isApplyAnyFilter = true

            }

            query += " createdAt >= ?"
            // The label text, in the dd-MM-yyyy form written by updateFromDateInView, is turned
            // into the value compared with createdAt by DateUtils.
            args!!.add(DateUtils.convertServerStringDateToLong1(view!!.tv_filter_inquiry_from_date.text.toString().trim()))
            filterFields.fromDate = view!!.tv_filter_inquiry_from_date.text.toString().trim()

        }

        if (view!!.tv_filter_inquiry_to_date.text.toString().length >0){

            if (isApplyAnyFilter){

                query += " AND"

            }else {

                query += " WHERE"
                isApplyAnyFilter = true

            }

            // The upper bound uses strict less-than against the value built from
            // DateUtils.nextDayLabel of the to-date label.
            query += " createdAt < ?"
            args!!.add(DateUtils.convertServerStringDateToLong1(DateUtils.nextDayLabel(view!!.tv_filter_inquiry_to_date.text.toString().trim())))
            filterFields.toDate = view!!.tv_filter_inquiry_to_date.text.toString().trim()

        }

        // With both fields filled, one parenthesized OR group is built, so a row matches on either
        // name or company. Example: name "ram", company "abc" gives args "%ram%", "%ram%",
        // "%abc%".
        if (view!!.et_filter_inquiry_customer_name.text.toString().length >0 && view!!.et_filter_inquiry_company_name.text.toString().length >0) {

            if (isApplyAnyFilter) {

                query += " AND"

            } else {

                query += " WHERE"
                isApplyAnyFilter = true

            }

            // Name and company conditions are grouped so they don't escape the preceding AND filters
            query += " (customer_table.customer_firstName LIKE ? OR customer_table.customer_lastName LIKE ?"

            // Both name columns share the same pattern, so it is added once for each of the two
            // placeholders.
            args!!.add("%"+view!!.et_filter_inquiry_customer_name.text.toString().trim()+"%")
            args!!.add("%"+view!!.et_filter_inquiry_customer_name.text.toString().trim()+"%")
            filterFields.customerName = view!!.et_filter_inquiry_customer_name.text.toString().trim()

            query += " OR customer_table.customer_companyName LIKE ?)"
            args!!.add("%"+view!!.et_filter_inquiry_company_name.text.toString().trim()+"%")
            filterFields.companyName =  view!!.et_filter_inquiry_company_name.text.toString().trim()

        }else if (view!!.et_filter_inquiry_customer_name.text.toString().length >0){

            if (isApplyAnyFilter){

                query += " AND"

            }else {

                query += " WHERE"
                isApplyAnyFilter = true

            }

            // Name only: the group is closed right here, because no company condition follows.
            query += " (customer_table.customer_firstName LIKE ? OR customer_table.customer_lastName LIKE ?)"
            args!!.add("%"+view!!.et_filter_inquiry_customer_name.text.toString().trim()+"%")
            args!!.add("%"+view!!.et_filter_inquiry_customer_name.text.toString().trim()+"%")
            filterFields.customerName = view!!.et_filter_inquiry_customer_name.text.toString().trim()

        }else if (view!!.et_filter_inquiry_company_name.text.toString().length >0){

            if (isApplyAnyFilter){

                query += " AND"

            }else {

                query += " WHERE"
                isApplyAnyFilter = true

            }

            // Company only: a single condition, so no parentheses are needed.
            query += " customer_table.customer_companyName LIKE ?"
            args!!.add("%"+view!!.et_filter_inquiry_company_name.text.toString().trim()+"%")
            filterFields.companyName = view!!.et_filter_inquiry_company_name.text.toString().trim()

        }

        // The query and filter fields are only published when at least one condition was added.
        // With no conditions, an applied filter is removed as Clear does.
        if ( args!!.size >0  ) {

            // Results come newest first by the inquiry's creation time.
            query += " ORDER BY inquiry.createdAt DESC"

            // The array keeps the order of args, which SimpleSQLiteQuery binds to the placeholders
            // in turn.
            simpleSQLiteQuery = SimpleSQLiteQuery(query, args!!.toTypedArray())

            viewModel.setFilterFields(filterFields)

        } else if (simpleSQLiteQuery != null) {

            // The query is nulled before the click, so after setFilter returns the Filter handler
            // finds no query and doesn't navigate a second time; the Clear handler has already
            // left the screen.
            simpleSQLiteQuery = null
            view!!.btn_filter_inquiry_clear.performClick()

        }

    }

    // A new dialog is built each time the salesman list changes, replacing the previous instance.
    private fun setSalesPersonSpinnerDialog(salesPersonItems: ArrayList<String>) {

        salespersonPersonSpinnerDialog = SpinnerDialog(activity, salesPersonItems, "Select Sales Person", R.style.DialogAnimations_SmileWindow,getString(R.string.close));// With 	Animation
        salespersonPersonSpinnerDialog.setCancellable(true) // for cancellable
        salespersonPersonSpinnerDialog.setShowKeyboard(false)// keyboard stays closed by default

        salespersonPersonSpinnerDialog.bindOnSpinerListener(object : OnSpinerItemClick {

            override fun onClick(item: String?, position: Int) {

                // The position indexes HomeActivity.salesManList, which relies on the dialog items
                // being in that list's order.
                if ( !HomeActivity.salesManList.isNullOrEmpty() ) selectedSalesPerson = HomeActivity.salesManList [position]

                // Shows the picked name and clears any error previously shown for this field.
                view!!.tv_filter_inquiry_sales_person_name?.setText(item!!.toEditable())

                if (view!!.tv_filter_inquiry_sales_person_name_error.visibility == View.VISIBLE) {

                    view!!.tv_filter_inquiry_sales_person_name_error.hide()

                }

            }

        })
    }

    private fun setInquirySpinnerDialog(statusItems: ArrayList<String>) {

        statusSpinnerDialog = SpinnerDialog(activity, statusItems, "Select Status", R.style.DialogAnimations_SmileWindow,getString(R.string.close));// With 	Animation
        statusSpinnerDialog.setCancellable(true) // for cancellable
        statusSpinnerDialog.setShowKeyboard(false)// keyboard stays closed by default
        statusSpinnerDialog.bindOnSpinerListener(object : OnSpinerItemClick {

            override fun onClick(item: String?, position: Int) {

                // The status label holds the capitalized text; setFilter lowercases it again.
                view!!.tv_filter_inquiry_status?.setText(item!!.toEditable())

                if (view!!.tv_filter_inquiry_status_error.visibility == View.VISIBLE) {

                    view!!.tv_filter_inquiry_status_error.hide()

                }
            }
        })

    }

    fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    private fun getSalesPerson(){

        // Defaults to 0 when no sync timestamp has been stored yet.
        val USER_SYNC_TIME_STAMP = sharedPreferences.getLong("com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", 0)

        // The synced list comes back through viewState.salesManList and is handled in
        // subscribeObserver.
        viewModel.setStateEvent(InquiryStateEvent.UserSyncEvent(USER_SYNC_TIME_STAMP))

    }

    /**
     * Update From Date Label
     */

    fun updateFromDateInView() {
        // setFilter passes this exact label text to DateUtils, so changing the pattern changes
        // what that conversion receives.
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        // Uses the default locale for formatting, but the pattern has only digits.
        view!!.tv_filter_inquiry_from_date?.text = sdf.format(calFromDate.time)

        if (view!!.tv_filter_inquiry_from_date_error.visibility == View.VISIBLE) {

            view!!.tv_filter_inquiry_from_date_error.hide()

        }

    }

    fun updateToDateInView() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        // Same formatting as the from-date label. setFilter reads this text for the upper bound.
        view!!.tv_filter_inquiry_to_date?.text = sdf.format(calToDate.time)

        if (view!!.tv_filter_inquiry_to_date_error.visibility == View.VISIBLE) {

            // Hiding the error here clears a "required" message once a to date is chosen.
            view!!.tv_filter_inquiry_to_date_error.hide()

        }

    }

}
