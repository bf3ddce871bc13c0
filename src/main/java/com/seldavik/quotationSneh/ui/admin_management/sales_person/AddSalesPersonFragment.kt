/*
 * Runs a form for adding or editing one sales person, with country, state and city chosen from
 * pop-up lists built from region data. When the view is created, the fragment reads its arguments,
 * gets an activity-scoped SalesPersonViewModel, wires click and focus handlers, attaches observers
 * and then requests the region data. User actions become SalesPersonStateEvent values sent to the
 * view model, and its viewState answers either navigate back or rebuild the three region dialogs.
 * The fields regionList and the three SpinnerDialog references are shared between the observer and
 * the dialog click handlers, so that picking a country narrows the state list and picking a state
 * narrows the city list.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.content.Context
import android.os.Bundle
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
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonStateEvent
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
 * One fragment instance is the focus listener for every form field, so onFocusChange has to branch
 * on the view id to find the matching error label.
 */
class AddSalesPersonFragment : Fragment(), Injectable, View.OnFocusChangeListener
{
    // Log tag, used here only when the host context cannot be cast in onAttach.
    private val TAG = "AppDebug"

    // Injected factory, needed in bindUI to build the view model, so injection must have happened
    // before onViewCreated runs.
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory


    // Assigned in bindUI from the activity's ViewModelProvider, so the same instance is shared
    // with any other fragment of that activity that asks for this class; reading it before bindUI
    // throws UninitializedPropertyAccessException.
    lateinit var viewModel: SalesPersonViewModel

    // Taken from the host context in onAttach; if the cast fails it stays uninitialised and the
    // first call on it throws.
    lateinit var uiCommunicationListener: UICommunicationListener

    // Cast from the same context as uiCommunicationListener; bindUI calls it only in edit mode to
    // change the toolbar title.
    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener

    // Set from the "is_for_edit" argument; it chooses between the update and add events and
    // switches the visible buttons.
    private var isForEdit = false

    // The record being edited, from the "sales_person" argument; its id is used for update and
    // removal, and it stays null in add mode.
    var salesPerson: SalesMan? = null

    // Flat list of every region of every type, replaced on each viewState delivery; the dialog
    // handlers look up selected names and parent ids in it.
    var regionList: List<Region> = ArrayList()
    // The three dialogs stay null until region data arrives, so clicking a region field earlier
    // does nothing because of the safe calls.
    var countrySpinnerDialog: SpinnerDialog? = null
    var stateSpinnerDialog: SpinnerDialog? = null
    var citySpinnerDialog: SpinnerDialog? = null

    // Its cached token's userId is compared with the sales person's id, which stops a user from
    // removing their own profile.
    @Inject
    lateinit var sessionManager: SessionManager


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If this cast fails, the next one is never reached and both listeners stay
            // uninitialised; the error is only logged.
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(
                TAG,
                context.toString() + " must implement UICommunicationListener"
            )
        }
    }

    // Payload for add and update events, built in addOrUpdateSalesPerson from the trimmed field
    // text; salesPersonId is 0 when no existing record was passed in.
    data class SalesPerson(
        val salesPersonId : Int,
        val email : String,
        val firstName:String,
        val lastName:String,
        val phoneNumber:String,
        val address : String,
        val country : String,
        val state : String,
        val city : String
    )

    // Delegates to the view model. bindUI calls it right after viewModel is assigned, so it runs
    // before any observer is attached or any state event is sent.
    private fun setupChannel() {
        viewModel.setupChannel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(
                R.layout.fragment_add_sales_person,
                container,
                false
            )

    }

    // Order matters: bindUI assigns viewModel, which subscribeObserver and getRegionData both
    // read, and the observers are attached before the region request is sent.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUI()
        bindViewEvents()
        subscribeObserver()
        getRegionData()
    }

    private fun bindUI() {
        arguments?.let {
            // A missing key gives false, so a fragment opened without arguments behaves as the add
            // form.
            isForEdit = it.getBoolean("is_for_edit", false)
            // The nullable cast yields null when the key is absent; a value of another type would
            // throw ClassCastException.
            salesPerson = it.getSerializable("sales_person") as SalesMan?

            if (isForEdit) {
                // Edit mode hides the single add button and shows the update/remove button group
                // instead.
                requireView().findViewById<TextView>(R.id.btn_sales_person_add)?.hide()
                requireView().findViewById<LinearLayout>(R.id.ll_update_remove_btns)?.show()
                toolbarTitleChangeListener.updateTitle("Update Sales Person")

                // Prefills the form only when a record was actually passed; edit mode without one
                // leaves the fields empty.
                salesPerson?.let { bindSalesPersonDetail(it) }

            }
        }

        // Throws if the fragment has no activity, because the view model is scoped to it.
        viewModel = activity?.run {
            ViewModelProvider(this,
                providerFactory
            ).get(SalesPersonViewModel::class.java)
        } ?: throw Exception("Invalid activity")

        setupChannel()
    }

    private fun bindSalesPersonDetail(salesMan: SalesMan) {
        // A null name makes the safe call yield null, and setText(null) leaves the field empty.
        requireView().findViewById<EditText>(R.id.et_sales_person_first_name).setText(salesMan.firstName?.toEditable())
        requireView().findViewById<EditText>(R.id.et_sales_person_last_name).setText(salesMan.lastName?.toEditable())
        requireView().findViewById<EditText>(R.id.et_sales_person_email).setText(salesMan.email?.toEditable())
        // phoneNumber is turned into a String before toEditable, so a non-text number type is
        // shown as its string form.
        requireView().findViewById<EditText>(R.id.et_sales_person_contact_no).setText(salesMan.phoneNumber?.toString()?.toEditable())
        requireView().findViewById<EditText>(R.id.et_sales_person_address).setText(salesMan.address?.toEditable())
        // Country, state and city are filled as plain text; the region dialogs are not narrowed to
        // match them until the user picks again.
        requireView().findViewById<EditText>(R.id.et_sales_person_country).setText(salesMan.country?.toEditable())
        requireView().findViewById<EditText>(R.id.et_sales_person_state).setText(salesMan.state?.toEditable())
        requireView().findViewById<EditText>(R.id.et_sales_person_city).setText(salesMan.city?.toEditable())
    }

    private fun bindViewEvents() {
        // Add and update both call the same method; isForEdit, not the button, decides which event
        // is sent.
        requireView().findViewById<TextView>(R.id.btn_sales_person_add)?.setOnClickListener {
            addOrUpdateSalesPerson()
        }
        requireView().findViewById<TextView>(R.id.btn_sales_person_update)?.setOnClickListener {
            addOrUpdateSalesPerson()
        }
        requireView().findViewById<TextView>(R.id.btn_sales_person_remove)?.setOnClickListener {
            // Nothing happens when no record was passed. For example, a cached userId of 7 and a
            // record id of 7 give the OK-only "Alert" dialog, while any other id, or no cached
            // token, gives the Yes/Cancel confirmation.
            salesPerson?.let{
                val ownerId = sessionManager.cachedToken.value?.userId
                if(ownerId != null && ownerId ==  it.id) showRemoveSalesPersonDialog(true,"Alert","You can't remove your own profile.")
                else
                    showRemoveSalesPersonDialog(false,"Warning","Are you sure you want to remove this Sales Person?")
            }
        }
        // Every field shares this fragment as its listener, so gaining focus hides that field's
        // error label.
        requireView().findViewById<EditText>(R.id.et_sales_person_first_name).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_last_name).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_email).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_contact_no).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_company_name).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_address).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_country).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_state).onFocusChangeListener = this
        requireView().findViewById<EditText>(R.id.et_sales_person_city).onFocusChangeListener = this

        // Region fields open a picker on click instead of being typed into; the picker may have
        // been rebuilt with a filtered list by an earlier choice.
        requireView().findViewById<EditText>(R.id.et_sales_person_country)?.setOnClickListener {
            countrySpinnerDialog?.showSpinerDialog()
        }
        requireView().findViewById<EditText>(R.id.et_sales_person_state)?.setOnClickListener {
            stateSpinnerDialog?.showSpinerDialog()
        }
        requireView().findViewById<EditText>(R.id.et_sales_person_city)?.setOnClickListener {
            citySpinnerDialog?.showSpinerDialog()
        }
    }

    // All three observers use viewLifecycleOwner, so they stop when the view is destroyed and are
    // added again if it is recreated.
    private fun subscribeObserver() {

        // Passes each state message to the host, with a callback whose removeMessageFromStack
        // clears the message in the view model.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let { stateMsg ->

                uiCommunicationListener.onResponseReceived(
                    response = stateMsg.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // The count itself is ignored; the progress bar follows areAnyJobsActive, so it stays
        // visible while any job is running.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->

            viewState.run {
                // Because the view model outlives this fragment and LiveData redelivers its latest
                // value to new observers, the response is nulled after navigating so a later view
                // does not navigate up again at once.
                viewState.addUpdateSalesPersonResponse?.let {
                    findNavController().navigateUp()
                    viewState.addUpdateSalesPersonResponse = null
                }
                // Same pattern as above: navigate back after a removal, then clear the field so it
                // fires only once.
                viewState.removeSalesPerson?.let{
                    findNavController().navigateUp()
                    viewState.removeSalesPerson = null
                }
                // regionList is not cleared, so each later viewState delivery rebuilds all three
                // dialogs with full, unfiltered lists and drops any earlier narrowing.
                viewState.regionList?.let { regionList ->

                    this@AddSalesPersonFragment.regionList = regionList

                    // Splits by the type string. For example, regions [A country id 1, B state
                    // parent 1, C city parent 2] give countries [A], states [B] and cities [C].
                    val countryList = regionList.filter { it.type == "country" }.map { it.name }.toCollection(ArrayList())
                    val stateList = regionList.filter { it.type == "state" }.map { it.name }.toCollection(ArrayList())
                    val cityList = regionList.filter { it.type == "city" }.map { it.name }.toCollection(ArrayList())

                    // At first the state and city dialogs list every state and city; they are
                    // narrowed only once a country or state is picked.
                    setCountryDialog(countryList)
                    setStateDialog(stateList)
                    setCityDialog(cityList)
                }
            }
        })
    }

    // The answer comes back through viewState.regionList, which the observer above turns into
    // dialogs.
    private fun getRegionData() {
        viewModel.setStateEvent(SalesPersonStateEvent.GetRegionDataEvent())
    }

    /**
     * To Save or Update Sales Person View Model Event.
     * **/
    private fun addOrUpdateSalesPerson() {
        // validate stops at the first failing field and shows its error, so nothing is sent until
        // every required field has text.
        if(validate()) {
            uiCommunicationListener.hideSoftKeyboard()

            // A new record gets id 0; in edit mode the passed record's id is kept. All values are
            // trimmed text read from the fields at the moment of the click.
            val salesPersonObj = SalesPerson(
                salesPersonId = salesPerson?.id ?: 0,
                email = requireView().findViewById<EditText>(R.id.et_sales_person_email)?.text.toString().trim(),
                firstName = requireView().findViewById<EditText>(R.id.et_sales_person_first_name)?.text.toString().trim(),
                lastName = requireView().findViewById<EditText>(R.id.et_sales_person_last_name)?.text.toString().trim(),
                phoneNumber = requireView().findViewById<EditText>(R.id.et_sales_person_contact_no)?.text.toString().trim(),
                address = requireView().findViewById<EditText>(R.id.et_sales_person_address)?.text.toString().trim(),
                country = requireView().findViewById<EditText>(R.id.et_sales_person_country)?.text.toString().trim(),
                state = requireView().findViewById<EditText>(R.id.et_sales_person_state)?.text.toString().trim(),
                city = requireView().findViewById<EditText>(R.id.et_sales_person_city)?.text.toString().trim()
            )
            // isForEdit alone picks the event; the observer navigates back once
            // addUpdateSalesPersonResponse is set.
            if (isForEdit)
                viewModel.setStateEvent(SalesPersonStateEvent.UpdateSalesPersonEvent(salesPersonObj))
            else
                viewModel.setStateEvent(SalesPersonStateEvent.AddSalesPersonEvent(salesPersonObj))
        }
    }

    /**
     * To Remove a Sales Person View Model Event.
     * **/
    private fun removeSalesPerson() {
        // Reached only from the Yes button of the confirmation dialog; it sends just the id and
        // does nothing when no record is held.
        salesPerson?.let{
            viewModel.setStateEvent(SalesPersonStateEvent.RemoveSalesPersonEvent(it.id))
        }
    }

    /**
     * To set Country Dialog
     * **/
    private fun setCountryDialog(list: ArrayList<String>) {
        // Each call builds a new dialog and replaces the field's reference, so the old dialog and
        // its listener are no longer reachable from the field.
        countrySpinnerDialog = SpinnerDialog(activity, list, getString(R.string.select_country),
            R.style.DialogAnimations_SmileWindow, getString(R.string.close))
        countrySpinnerDialog?.setCancellable(true) // for cancellable
        countrySpinnerDialog?.setShowKeyboard(false) // keyboard not opened by default
        // Picking a country clears state and city, because the earlier values may belong to a
        // different country.
        countrySpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, position ->
            requireView().findViewById<EditText>(R.id.et_sales_person_country)?.setText(item.toEditable())
            requireView().findViewById<EditText>(R.id.et_sales_person_state)?.setText(null)
            requireView().findViewById<EditText>(R.id.et_sales_person_city)?.setText(null)

            // Looks up the picked name in regionList and takes the first match of any type.
            // Example: a country with id 4 leaves only states whose parentId is 4. If no name
            // matches, country is null and only states with a null parentId are kept.
            val country = regionList.firstOrNull { it.name == item }
            val stateList = ArrayList(regionList.filter { it.type == "state" && it.parentId == country?.id }.mapNotNull { it.name })
            setStateDialog(stateList)

            // A valid pick clears the "required" error that validate may have shown for this
            // field.
            if(requireView().findViewById<TextView>(R.id.tv_sales_person_country_error).visibility == View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_sales_person_country_error).hide()

        })
    }

    /**
     * To set State Dialog
     * **/
    private fun setStateDialog(list: ArrayList<String>) {
        // Rebuilt either from the observer's full state list or from the country handler's
        // filtered list.
        stateSpinnerDialog = SpinnerDialog(activity, list, getString(R.string.select_state),
            R.style.DialogAnimations_SmileWindow, getString(R.string.close))
        stateSpinnerDialog?.setCancellable(true) // for cancellable
        stateSpinnerDialog?.setShowKeyboard(false) // keyboard not opened by default
        stateSpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, position ->
            requireView().findViewById<EditText>(R.id.et_sales_person_state)?.setText(item.toEditable())
            // Picking a state clears the city, since it may not belong to the new state.
            requireView().findViewById<EditText>(R.id.et_sales_person_city)?.setText(null)

            // Same lookup as for country: the first region with this name gives the parent id used
            // to narrow the city list.
            val state = regionList.firstOrNull { it.name == item }
            val cityList = ArrayList(regionList.filter { it.type == "city" && it.parentId == state?.id }.mapNotNull { it.name })
            setCityDialog(cityList)

            if(requireView().findViewById<TextView>(R.id.tv_sales_person_state_error).visibility == View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_sales_person_state_error).hide()
        })
    }

    /**
     * To set City Dialog
     * **/
    private fun setCityDialog(list: ArrayList<String>) {
        // City is the last level, so picking one only fills the field and hides its error, without
        // building any further dialog.
        citySpinnerDialog = SpinnerDialog(activity, list, getString(R.string.select_city),
            R.style.DialogAnimations_SmileWindow, getString(R.string.close))
        citySpinnerDialog?.setCancellable(true) // for cancellable
        citySpinnerDialog?.setShowKeyboard(false) // keyboard not opened by default
        citySpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, position ->
            requireView().findViewById<EditText>(R.id.et_sales_person_city)?.setText(item.toEditable())

            if(requireView().findViewById<TextView>(R.id.tv_sales_person_city_error).visibility == View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_sales_person_city_error).hide()
        })
    }

    /**
     * To Show Sales Person Remove alert Dialog.
     * **/
    private fun showRemoveSalesPersonDialog(isAdmin: Boolean,title : String,message : String) {
        // Shows nothing if the fragment has no activity when the remove button is clicked.
        activity?.let {
            val builder = AlertDialog.Builder(it)

            builder.setTitle(title)
            builder.setMessage(message)

            // true gives a notice with a single OK button that only dismisses; false gives a Yes
            // button that sends the remove event and a Cancel button.
            if(isAdmin){
                builder.setPositiveButton("OK"){dialog, which ->
                    dialog.cancel()
                }
            }else{
                builder.setPositiveButton("Yes"){ dialog, which ->
                    removeSalesPerson()
                    dialog.cancel()
                }
                builder.setNegativeButton("Cancel"){dialog,which ->
                    dialog.cancel()
                }
            }
            val alertDialog: AlertDialog = builder.create()
            // Not cancelable, so a back press or an outside touch does not dismiss it; only its
            // buttons close it.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    /**
     * To validate the Sales Person Form.
     * **/
    private fun validate() : Boolean {

        // Checks fields in a fixed order: first name, last name, email, contact, country, state,
        // city, address. It returns at the first failure, so at most one error label is set per
        // call.
        requireView().findViewById<EditText>(R.id.et_sales_person_first_name).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_first_name_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        requireView().findViewById<EditText>(R.id.et_sales_person_last_name).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_last_name_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        // An empty email gets the "required" message; a non-empty one that fails isValidEmail gets
        // the invalid-email message in the same label.
        requireView().findViewById<EditText>(R.id.et_sales_person_email).also {
            when {
                it.text.isNullOrEmpty() -> {
                    requireView().findViewById<TextView>(R.id.tv_sales_person_email_error).let {
                        it.text = getString(R.string.validation_required)
                        it.show()
                    }
                    return false
                }
                !isValidEmail( it.text.toString()) -> {
                    requireView().findViewById<TextView>(R.id.tv_sales_person_email_error).let {
                        it.text = getString(R.string.validation_invalid_email)
                        it.show()
                    }
                    return false
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_sales_person_contact_no).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_contact_no_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        // Country, state and city are normally filled from the pickers, but this check only tests
        // that some text is present.
        requireView().findViewById<EditText>(R.id.et_sales_person_country).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_country_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        requireView().findViewById<EditText>(R.id.et_sales_person_state).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_state_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        requireView().findViewById<EditText>(R.id.et_sales_person_city).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_city_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        requireView().findViewById<EditText>(R.id.et_sales_person_address).also {
            if(it.text.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_sales_person_address_error).let {
                    it.text = getString(R.string.validation_required)
                    it.show()
                }
                return false
            }
        }

        // Reached only when all eight checks pass; addOrUpdateSalesPerson then builds and sends
        // the event.
        return true
    }

    /**
     * to listen the edit text focus change.
     * **/
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus matters: the matching error label is hidden if it is visible, and
        // losing focus changes nothing. Branches whose field is not registered as a listener here
        // are never reached.
        when (v.id) {
            R.id.et_sales_person_email -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_email_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_first_name -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_first_name_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_last_name -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_last_name_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_contact_no -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_contact_no_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_company_name -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_company_name_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_pincode -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_pincode_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_country -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_country_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_state -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_state_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_city -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_city_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
            R.id.et_sales_person_address -> {
                if (hasFocus) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_sales_person_address_error)
                    if(textView.visibility == View.VISIBLE)
                        textView.hide()
                }
            }
        }
    }

}
