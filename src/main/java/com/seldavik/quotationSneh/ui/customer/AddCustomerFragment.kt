/*
 * Drives a form for adding, editing or removing a customer, backed by a CustomerViewModel scoped
 * to the host activity. onViewCreated reads the fragment arguments and obtains the view model,
 * wires clicks and focus listeners, subscribes to the view model's LiveData and finally requests
 * region data. That order matters, because the view model must exist before anything observes it
 * or sends it events. Region data arriving through viewState builds the country picker; picking a
 * country builds the state picker, and picking a state builds the city picker. Submitting
 * validates the form, sends an add or update event, and a matching result in viewState navigates
 * back.
 */
package com.seldavik.quotationSneh.ui.customer

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.customer.state.CustomerStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.isValidEmail
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import javax.inject.Inject

/**
 * Also acts as the focus listener for the required text fields, so that an error label disappears
 * when the user returns to its field.
 */
class AddCustomerFragment : Fragment(), Injectable, View.OnFocusChangeListener {

    private val TAG: String = "AppDebug"

    /**
     * Holds every region of all types (country, state and city) from the latest viewState; the
     * pickers filter it by type and parentId.
     */
    var regionList: MutableList<Region> = ArrayList()
    /**
     * Stays null until a region list arrives, and is rebuilt on every viewState emission that
     * carries one.
     */
    var countrySpinnerDialog: SpinnerDialog? = null
    var stateSpinnerDialog: SpinnerDialog? = null
    var citySpinnerDialog: SpinnerDialog? = null
    lateinit var viewModel: CustomerViewModel
    /**
     * The customer being edited, read from the arguments; it stays null in add mode. Its id is
     * used for both update and remove.
     */
    private var customer: com.seldavik.quotationSneh.models.Customer? = null
    /**
     * Chooses between UpdateCustomerEvent and AddCustomerEvent, and which buttons are shown.
     */
    private var isFromEditCustomer = false

    /**
     * Read in bindUI to build the view model, so it must be set before onViewCreated runs.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Receives server responses and progress-bar changes, and hides the soft keyboard; it is set
     * from the host activity in onAttach.
     */
    lateinit var uiCommunicationListener: UICommunicationListener

    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both listeners are cast from the host activity. A failed cast is only logged, so a
        // listener that was not assigned throws UninitializedPropertyAccessException the first
        // time it is used. If the first cast succeeds and the second fails, only
        // uiCommunicationListener is set.
        try {
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    /**
     * Called once from bindUI, right after viewModel is assigned and before getRegionData sends
     * the first state event.
     */
    private fun setupChannel() = viewModel.setupChannel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_customer, container, false)
    }

    /**
     * bindUI must run first because it assigns viewModel, which subscribeObserver and
     * getRegionData both use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        bindViewEvents()
        subscribeObserver()
        getRegionData()
    }

    /**
     * Without arguments, the form stays in add mode with empty fields. With is_from_edit_customer
     * set, the add button is swapped for the update and remove row, and the fields are pre-filled.
     * bindCustomerDetail runs before viewModel is assigned, which works because it only touches
     * views.
     */
    private fun bindUI() {
        arguments?.let { bundle ->
            isFromEditCustomer = bundle.getBoolean("is_from_edit_customer", false)
            customer = bundle.getSerializable("customer") as com.seldavik.quotationSneh.models.Customer?

            if (isFromEditCustomer) {
                // The remove button stays visible only when
                // CustomerManagementActivity.IS_FROM_ADMIN_MANGE is true.
                if(!CustomerManagementActivity.IS_FROM_ADMIN_MANGE)
                    requireView().findViewById<TextView>(R.id.btn_customer_remove)?.hide()

                requireView().findViewById<TextView>(R.id.btn_customer_add)?.hide()
                requireView().findViewById<LinearLayout>(R.id.ll_update_remove_btns)?.show()
                toolbarTitleChangeListener.updateTitle("Edit customer")
                bindCustomerDetail(customer)
            }
        }

        // Scoping the view model to the activity lets this screen share viewState with other
        // fragments of the same activity, including the customer-list fields reset after an add.
        activity?.let { activity ->
            viewModel = ViewModelProvider(
                activity, providerFactory
            ).get(CustomerViewModel::class.java)
        }?: throw Exception("Invalid activity")


        setupChannel()
    }

    /**
     * Every field is set through a safe call, so a null customer, or a null property, leaves that
     * field empty. phoneNumber goes through toString before toEditable, so it need not be a
     * String.
     */
    private fun bindCustomerDetail(customer: com.seldavik.quotationSneh.models.Customer?) {
        requireView().findViewById<EditText>(R.id.et_customer_first_name)
            .setText(customer?.firstName?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_last_name)
            .setText(customer?.lastName?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_email).setText(customer?.email?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_contact_no).setText(customer?.phoneNumber?.toString()?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_company_name).setText(customer?.companyName?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_address).setText(customer?.address?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_country).setText(customer?.country?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_state).setText(customer?.state?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_city).setText(customer?.city?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_pincode).setText(customer?.pinCode?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_pan_no).setText(customer?.panNumber?.toEditable())
        requireView().findViewById<EditText>(R.id.et_customer_gst_no).setText(customer?.gstNumber?.toEditable())
    }


    /**
     * The add and update buttons both call addOrUpdateCustomer; isFromEditCustomer, not the button
     * pressed, decides which event is sent.
     */
    private fun bindViewEvents() {
        requireView().findViewById<TextView>(R.id.btn_customer_add)?.setOnClickListener {
            addOrUpdateCustomer()

        }
        requireView().findViewById<TextView>(R.id.btn_customer_update)?.setOnClickListener {
            addOrUpdateCustomer()

        }
        requireView().findViewById<TextView>(R.id.btn_customer_remove)?.setOnClickListener {
            showRemoveCustomerDialog()
        }
        // Focus listeners go only on the five fields that validate can flag.
        requireView().findViewById<EditText>(R.id.et_customer_first_name)
            .setOnFocusChangeListener(this)
        requireView().findViewById<EditText>(R.id.et_customer_last_name)
            .setOnFocusChangeListener(this)

        requireView().findViewById<EditText>(R.id.et_customer_email)
            .setOnFocusChangeListener(this)
        requireView().findViewById<EditText>(R.id.et_customer_contact_no)
            .setOnFocusChangeListener(this)
        requireView().findViewById<EditText>(R.id.et_customer_company_name)
            .setOnFocusChangeListener(this)
        // A picker is null until the region list arrives; the state and city pickers are built
        // once their parent is picked.
        requireView().findViewById<EditText>(R.id.et_customer_country)?.setOnClickListener { countrySpinnerDialog?.showSpinerDialog() }
        requireView().findViewById<EditText>(R.id.et_customer_state)?.setOnClickListener { stateSpinnerDialog?.showSpinerDialog() }
        requireView().findViewById<EditText>(R.id.et_customer_city)?.setOnClickListener { citySpinnerDialog?.showSpinerDialog() }
    }

    private fun subscribeObserver() {
        // Each message is handed to the activity. The callback clears it from the view model once
        // the activity is done with it, so it is not shown again on re-observation.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let { message ->
                uiCommunicationListener.onResponseReceived(
                    response = message.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
        // The progress bar follows areAnyJobsActive() rather than the counter value itself.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
        // Each result field is nulled before navigating, so a later emission of the same
        // viewState, such as after returning to this screen, does not navigate a second time.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState?.addCustomer != null) {
                // After an add, the cached and API customer lists, the page and the exhausted flag
                // are all reset, along with the static
                // CustomerListFragment.customerListCallFromAPIComplete. This makes the customer
                // list reload from the start when the user returns to it.
                viewState?.addCustomer = null
                viewModel.cancelActiveJobs()
                viewModel.setCustomerListData(null)
                viewModel.viewState.value?.customerFields?.customerListDataFromCache = null
                viewModel.viewState.value?.customerFields?.customerListFromAPI = null
                viewModel.resetPage()
                viewModel.viewState.value?.customerFields?.isQueryExhausted = false
                CustomerListFragment.customerListCallFromAPIComplete = false

                findNavController().navigateUp()
            }
            if (viewState?.updateCustomer != null) {
                viewState?.updateCustomer = null
                findNavController().navigateUp()
            }
            if (viewState?.removeCustomer != null) {
                viewState?.removeCustomer = null
                findNavController().navigateUp()
            }
            // This branch runs on every emission that still carries a region list, even when
            // another field triggered it. The country picker is then recreated, while the state
            // and city pickers are kept.
            viewState?.regionList?.let { regions ->
                regionList = regions.toMutableList()
                // Only country names reach the picker; for regions [India country id 1, Gujarat
                // state parent 1], the picker shows ["India"].
                setCountryDialog(ArrayList(regions.filter { it.type == "country" }.map { it.name }))
            }

        })
    }

    /**
     * Nothing is sent unless validate passes. The mode chosen in bindUI then picks the event type.
     */
    private fun addOrUpdateCustomer() {
        if (validate()) {
            uiCommunicationListener.hideSoftKeyboard()

            // 0 stands for a new customer when no customer was passed in.
            val customerId = if(customer != null) customer?.id else 0

            val email = requireView().findViewById<EditText>(R.id.et_customer_email).text.toString().trim()
            val firstName = requireView().findViewById<EditText>(R.id.et_customer_first_name).text.toString().trim()
            val lastName = requireView().findViewById<EditText>(R.id.et_customer_last_name).text.toString().trim()
            val contactNo = requireView().findViewById<EditText>(R.id.et_customer_contact_no).text.toString().trim()
            val companyName = requireView().findViewById<EditText>(R.id.et_customer_company_name).text.toString().trim()
            val gstNo = requireView().findViewById<EditText>(R.id.et_customer_gst_no).text.toString().trim()
            val panNo = requireView().findViewById<EditText>(R.id.et_customer_pan_no).text.toString().trim()
            val address = requireView().findViewById<EditText>(R.id.et_customer_address).text.toString().trim()
            val country = requireView().findViewById<EditText>(R.id.et_customer_country).text.toString().trim()
            val state = requireView().findViewById<EditText>(R.id.et_customer_state).text.toString().trim()
            val city = requireView().findViewById<EditText>(R.id.et_customer_city).text.toString().trim()
            val pincode = requireView().findViewById<EditText>(R.id.et_customer_pincode).text.toString().trim()

            // This builds the fragment's own Customer data class, not models.Customer; the local
            // val shadows the customer field inside this block.
            val customer =
                Customer(
                    customerId = customerId!!,
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    companyName = companyName,
                    phoneNumber = contactNo,
                    gstNumber =  gstNo,
                    panNumber =  panNo,
                    address = address,
                    country = country,
                    state = state,
                    city = city,
                    pinCode = pincode
                )

            if (isFromEditCustomer) {
                viewModel.setStateEvent(
                    CustomerStateEvent.UpdateCustomerEvent(
                        customer = customer
                    )
                )
            } else {
                viewModel.setStateEvent(
                    CustomerStateEvent.AddCustomerEvent(
                        customer = customer
                    )
                )
            }
        }
    }

    /**
     * Each call replaces the previous country dialog.
     */
    private fun setCountryDialog(items: ArrayList<String>) {
        countrySpinnerDialog = SpinnerDialog(
            activity,
            items,
            getString(R.string.select_country),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )
        countrySpinnerDialog?.setCancellable(true)
        countrySpinnerDialog?.setShowKeyboard(false)
        // On a pick, the country text is set and state and city are cleared, since they belonged
        // to the old country. A new state picker is then built from the states whose parentId
        // equals the picked region's id. With India id 1 and Gujarat parent 1, picking India
        // offers ["Gujarat"].
        countrySpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, pos ->
            requireView().findViewById<EditText>(R.id.et_customer_country)?.setText(item.toEditable())
            requireView().findViewById<EditText>(R.id.et_customer_state)?.setText(null)
            requireView().findViewById<EditText>(R.id.et_customer_city)?.setText(null)
            // This finds the first region in list order with that name, of any type, not only
            // countries.
            val countryId = regionList.firstOrNull { region ->
                region.name == item
            }
            val newStateList = regionList.filter { region ->
                region.type == "state" && region.parentId == countryId?.id
            }.mapNotNull { filteredRegion -> filteredRegion.name }
            setStateDialog(java.util.ArrayList(newStateList))
            if(requireView().findViewById<TextView>(R.id.tv_customer_country_error).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_customer_country_error).hide()
            }
        })
    }

    /**
     * Works like setCountryDialog one level down. A pick fills the state, clears the city and
     * builds the city picker from cities whose parentId matches the picked state's id.
     */
    private fun setStateDialog(items: ArrayList<String>) {
        stateSpinnerDialog = SpinnerDialog(
            activity,
            items,
            getString(R.string.select_state),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )
        stateSpinnerDialog?.setCancellable(true)
        stateSpinnerDialog?.setShowKeyboard(false)
        stateSpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, pos ->
            requireView().findViewById<EditText>(R.id.et_customer_state)?.setText(item.toEditable())
            requireView().findViewById<EditText>(R.id.et_customer_city)?.setText(null)
            // As with countries, the lookup is by name alone and takes the first match in
            // regionList.
            val stateId = regionList.firstOrNull { region ->
                region.name == item
            }
            val newCityList = regionList.filter { region ->
                region.type == "city" && region.parentId == stateId?.id
            }.mapNotNull { filteredRegion -> filteredRegion.name }
            setCityDialog(java.util.ArrayList(newCityList))
            if(requireView().findViewById<TextView>(R.id.tv_customer_state_error).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_customer_state_error).hide()
            }
        })
    }

    /**
     * The city picker is the last level. A pick only fills the city field and hides its error
     * label.
     */
    private fun setCityDialog(items: ArrayList<String>) {
        citySpinnerDialog = SpinnerDialog(
            activity,
            items,
            getString(R.string.select_city),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )
        citySpinnerDialog?.setCancellable(true)
        citySpinnerDialog?.setShowKeyboard(false)
        citySpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, pos ->
            requireView().findViewById<EditText>(R.id.et_customer_city)?.setText(item.toEditable())
            if(requireView().findViewById<TextView>(R.id.tv_customer_city_error).visibility == View.VISIBLE) {
                requireView().findViewById<TextView>(R.id.tv_customer_city_error).hide()
            }
        })
    }

    /**
     * The result is not returned here; it comes back as viewState.regionList and is handled in
     * subscribeObserver.
     */
    private fun getRegionData() {
        viewModel.setStateEvent(CustomerStateEvent.GetRegionDataEvent())
    }

    /**
     * Does nothing when no customer was passed in or its id is null. The removal result arrives
     * later as viewState.removeCustomer.
     */
    private fun removeCustomer() {
        customer?.id?.let {
            viewModel.setStateEvent(
                CustomerStateEvent.RemoveCustomerEvent(
                    customerId = it
                )
            )
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    private fun showRemoveCustomerDialog() {
        activity?.let {
            val builder: AlertDialog.Builder = AlertDialog.Builder(it)
            builder.setTitle("Warning")
            builder.setMessage("Are you sure you want to remove this Customer?")
            builder.setPositiveButton("Yes") { dialog, _ ->
                removeCustomer()
                dialog.cancel()
            }
            builder.setNegativeButton("Cancel") { dialog, _ ->
                dialog.cancel()
            }
            val dialog = builder.create()
            // Back press and outside touches cannot dismiss the dialog, so the user must choose
            // Yes or Cancel.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Checks run in a fixed order: first name, last name, company, email empty, email format, then
     * contact number. Each returns at the first failure, so only one error label appears per
     * attempt. With an empty last name and a bad email, only the last-name error shows. All other
     * fields are optional.
     */
    private fun validate(): Boolean {
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_customer_first_name).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_customer_first_name_error).text =
                getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_customer_first_name_error).show()
            return false
        }

        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_customer_last_name).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_customer_last_name_error).text =
                getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_customer_last_name_error).show()
            return false
        }

        if (TextUtils.isEmpty(
                requireView().findViewById<EditText>(
                    R.id.et_customer_company_name
                ).text.toString()
            )
        ) {
            requireView().findViewById<TextView>(R.id.tv_customer_company_name_error).text =
                getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_customer_company_name_error).show()
            return false
        }


        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_customer_email).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_customer_email_error).text =
                getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_customer_email_error).show()
            return false
        }
        // This is reached only with a non-empty email, so each failure here sets the format
        // message rather than the required one.
        if (!isValidEmail(requireView().findViewById<EditText>(R.id.et_customer_email)
                .text.toString())
        ) {
            requireView().findViewById<TextView>(R.id.tv_customer_email_error).text =
                getString(R.string.validation_invalid_email)
            requireView().findViewById<TextView>(R.id.tv_customer_email_error).show()
            return false
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_customer_contact_no).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_customer_contact_no_error).text =
                getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_customer_contact_no_error).show()
            return false
        }
        return true
    }

    /**
     * Only gaining focus matters; losing focus never shows or hides anything, and any other view
     * id is ignored.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.et_customer_first_name -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_customer_first_name_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_customer_first_name_error).hide()
                    }
                }
            }
            R.id.et_customer_last_name -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_customer_last_name_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_customer_last_name_error).hide()
                    }
                }
            }

            R.id.et_customer_email -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_customer_email_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_customer_email_error).hide()
                    }
                }
            }

            R.id.et_customer_contact_no -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_customer_contact_no_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_customer_contact_no_error).hide()
                    }
                }
            }

            R.id.et_customer_company_name -> {
                if (hasFocus) {
                    if (requireView().findViewById<TextView>(R.id.tv_customer_company_name_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_customer_company_name_error).hide()
                    }
                }
            }
        }
    }

    /**
     * The payload carried by the add and update events. Every field is a String, including
     * phoneNumber and pinCode, and customerId is 0 for a new customer.
     */
    data class Customer(

        val customerId: Int,
        val email: String,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val companyName: String,
        val gstNumber: String,
        val panNumber: String,
        val address: String,
        val country: String,
        val state: String,
        val city: String,
        val pinCode: String,
)
}
