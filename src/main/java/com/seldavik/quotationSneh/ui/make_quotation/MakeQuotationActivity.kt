/*
 * Builds a quotation screen where the user picks a customer, products, terms, a site, two
 * scope-matrix lists, a date and an overall discount, then creates a new quotation or updates an
 * existing one through MakeQuotationViewModel. Each picker is a separate activity started with
 * startActivityForResult, and onActivityResult copies the returned selection into activity fields
 * or companion lists and refreshes the matching adapter. In edit mode getIntentData fills the
 * screen from a serialized QuotationDetail.Quotation, then requests products, categories and
 * terms, whose results arrive through the viewState observer and are matched against the stored
 * item and term ids. Totals are recomputed from selectedProductList, with CLIENT_TYPE deciding
 * whether per-line GST is added, and both create and update validate first and send a Quotation
 * payload as a state event.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldavik.gtc.util.extensions.isNotNullOrEmpty
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.models.Site
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.make_quotation.product.ProductAdapter
import com.seldavik.quotationSneh.ui.make_quotation.product.ProductSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.scope_matrix.ScopeMatrixSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.scope_matrix.SelectedScopeMatrixAdapter
import com.seldavik.quotationSneh.ui.make_quotation.site.SiteSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.format
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import kotlinx.android.synthetic.main.activity_make_quotation.*
import kotlinx.android.synthetic.main.dialog_discount.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Fixed at "client_a", so every check against "client_b" in this class is false: the discount
 * views stay visible, getTotalTax returns 0.0 and line amounts exclude GST.
 */
private const val CLIENT_TYPE = "client_a"

/**
 * Screen that assembles a quotation; onCreate must run bindUI before subscribeObserver because
 * bindUI creates the view model, and initRecyclerView before getIntentData because edit data is
 * pushed straight into the adapters.
 */
class MakeQuotationActivity : BaseActivity() {

    /**
     * Product being edited, remembered by onProductClick so the PRODUCT_REQUEST_CODE result can
     * replace it in selectedProductList; it is read only after a product row was tapped.
     */
    private lateinit var selectedProduct: Product

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Created in bindUI from providerFactory; every request for products, categories, terms,
     * create and update goes through setStateEvent on it.
     */
    lateinit var viewModel: MakeQuotationViewModel
    lateinit var productAdapter: ProductAdapter
    lateinit var selectedTermAdapter: SelectedTermsAdapter
    lateinit var selectedSnehScopeMatrixAdapter: SelectedScopeMatrixAdapter
    /**
     * Two instances of the same adapter class, one for the Sneh scope list and one for the other
     * scope list, each paired with its own companion list.
     */
    lateinit var selectedOtherScopeMatrixAdapter: SelectedScopeMatrixAdapter

    /**
     * Chosen customer; isValidate needs it non-null and customerId non-zero, and
     * showCustomerDetail copies its id into customerId.
     */
    var selectedCustomer: Customer? = null
    var customerId = 0
    /**
     * Quotation-level discount in percent, applied on top of per-line discounts; 0 means no
     * discount and hides nothing by itself.
     */
    var discountInPer: Float = 0f
    /**
     * Overwritten by every getTotalAmount call, so it only holds the last computed sum rather than
     * a running value.
     */
    var totalAmount = 0.0
    var totalDiscount: Double = 0.0
    /**
     * Overwritten by every getTotalTax call; stays 0.0 for client_a.
     */
    var totalTax: Double = 0.0
    /**
     * Stored as yyyy-MM-dd for the payload, while tv_quotation_date shows dd-MM-yyyy.
     */
    var quotationDate: String = ""
    var selectedProductList: ArrayList<Product> = ArrayList()
    private var categoryList: List<Category> = ArrayList()
    private var productList: List<Product> = ArrayList()
    /**
     * Items of the quotation being edited; the productList observer rebuilds selectedProductList
     * from them once the catalogue arrives, so it must be set before getProductData is called.
     */
    private var productListFromEditQuotation: List<QuotationDetail.QuotationItems>? = ArrayList()
    var editQuotationObj: QuotationDetail.Quotation? = null
    /**
     * Raw comma-separated term ids from the edited quotation, parsed when the terms list arrives;
     * blank means no terms get preselected.
     */
    private var termListFromEditQuotation: String = ""
    /**
     * Switches the generate button to updateQuotation and locks the customer card in
     * showCustomerDetail.
     */
    var isFromEditQuotation: Boolean = false

    /**
     * Selections kept here are shared by every instance of the activity and outlive it, so bindUI
     * clears them on each creation to avoid carrying a previous quotation's choices into a new
     * one.
     */
    companion object {
        var selectedTermList: ArrayList<TermsAndConditions> = ArrayList()
        /**
         * Counter behind getNextInt, reset to 0 in bindUI.
         */
        var value = 0

        var selectedSnehScopeMatrixList: ArrayList<ScopeMatrix> = ArrayList()
        var manuallyAddedSnehScopeMatrixList: ArrayList<ScopeMatrix> = ArrayList()

        var selectedOtherScopeMatrixList: ArrayList<ScopeMatrix> = ArrayList()
        var manuallyAddedOtherScopeMatrixList: ArrayList<ScopeMatrix> = ArrayList()

        var selectedSite: Site? = null

        /**
         * Returns the current value and then increments it, so starting from 0 successive calls
         * give 0, 1, 2.
         */
        fun getNextInt(): Int {
            return value++
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_make_quotation
    }

    override fun getRootView(): Int {
        return R.id.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_quotation)
        bindUI()
        bindViewEvents()
        initRecyclerView()
        subscribeObserver()
        getIntentData()
    }

    /**
     * Sets up the toolbar, resets shared state, creates the view model and shows today's date and
     * an empty total.
     */
    private fun bindUI() {
        toolbar?.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                finish()
            }
        }

        if (CLIENT_TYPE == "client_b") {
            ll_quotation_add_discount.hide()
            view_discount.hide()
        } else if (CLIENT_TYPE == "client_a") {

        }

        // Hidden for every client type, unlike ll_quotation_add_discount which the branch above
        // hides only for client_b.
        view_discount.hide()

        // Clearing the companion lists keeps their object identity, so adapters built later in
        // initRecyclerView still point at the same lists.
        selectedTermList.clear()
        selectedSite = null

        selectedSnehScopeMatrixList.clear()
        selectedOtherScopeMatrixList.clear()

        manuallyAddedSnehScopeMatrixList.clear()
        manuallyAddedOtherScopeMatrixList.clear()

        value = 0

        tv_quotation_no?.text = "-"

        viewModel =
            ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)

        initQuotationDate()
        showAmountDue()
    }

    /**
     * Runs only when a "quotation" extra is present; otherwise the screen stays in create mode
     * with the defaults from bindUI.
     */
    private fun getIntentData() {
        if (intent.extras != null && intent.hasExtra("quotation")) {
            // The extra is cast to a non-null type, so the "quotation" extra must hold a
            // QuotationDetail.Quotation.
            editQuotationObj = intent.getSerializableExtra("quotation") as QuotationDetail.Quotation
            isFromEditQuotation = intent.getBooleanExtra("is_from_edit_quotation", false)
            editQuotationObj?.apply {

                tv_quotation_no?.text = quotationNumber
                ll_quotation_generate_quotation?.text = getString(R.string.update_quotation)
                tv_make_quotation_title_label?.text = getString(R.string.edit_quotation)

                tv_quotation_date?.text = quotationDate
                // Copies the quotation's date into the activity field; the explicit label is
                // needed because inside apply the bare name refers to the quotation's own
                // property.
                this@MakeQuotationActivity.quotationDate = this.quotationDate.toString()

                selectedCustomer = customer
                showCustomerDetail(selectedCustomer)

                // A null percentage becomes 0, and the label is only rewritten when a real
                // discount exists.
                discountInPer = discountPercentage ?: 0f
                if (discountInPer != 0f) {
                    tv_discount_per?.text = "Total discount (" + discountInPer + " %)"
                }

                // Stored before getProductData so the product observer has the items to match when
                // the catalogue comes back.
                productListFromEditQuotation = quotationItems
                val gson = Gson()

                if (siteName.isNotNullOrEmpty()) {
                    // Edited quotations only keep the site name, so a Site with id 0 and the
                    // selected flag is rebuilt from it; this satisfies the site check in
                    // isValidate.
                    selectedSite = Site(0, siteName, true)
                    tv_site_title?.text = "Site Name : $siteName"
                    card_quotation_site?.show()
                }

                if (scopeForSneh.isNotNullOrEmpty()) {
                    // Replaces the companion list with a new list parsed from the saved JSON; the
                    // adapter is then given that new list, and the remove listener reads the
                    // companion property, so both see the replacement.
                    selectedSnehScopeMatrixList =
                        gson.fromJson(scopeForSneh, object : TypeToken<ArrayList<ScopeMatrix>>() {}.type)

                    if (selectedSnehScopeMatrixList.isNotEmpty()) {
                        selectedSnehScopeMatrixAdapter.updateList(selectedSnehScopeMatrixList)

                        // Custom entries are copied into the manually-added list so the scope
                        // picker can see entries that were typed in rather than chosen.
                        selectedSnehScopeMatrixList.forEach {
                            if (it.isCustom) {
                                manuallyAddedSnehScopeMatrixList.add(it)
                            }
                        }
                    }
                }

                if (scopeForOther.isNotNullOrEmpty()) {
                    selectedOtherScopeMatrixList =
                        gson.fromJson(scopeForOther, object : TypeToken<ArrayList<ScopeMatrix>>() {}.type)

                    if (selectedOtherScopeMatrixList.isNotEmpty()) {
                        selectedOtherScopeMatrixAdapter.updateList(selectedOtherScopeMatrixList)

                        selectedOtherScopeMatrixList.forEach {
                            if (it.isCustom) {
                                manuallyAddedOtherScopeMatrixList.add(it)
                            }
                        }
                    }
                }

                // Products and categories are loaded only in edit mode; their results are handled
                // in subscribeObserver.
                getProductData()
                getCategoryData()

                // Set before getTermsList so the terms observer can match ids when the list
                // arrives.
                termListFromEditQuotation = termsIds.toString()
                getTermsList()
            }
        }
    }

    /**
     * Wires every button; pickers return through onActivityResult using the request code passed
     * here.
     */
    private fun bindViewEvents() {
        ll_quotation_add_customer?.setOnClickListener {
            val intent = Intent(this, CustomerManagementActivity::class.java)
            intent.putExtra("is_from_make_quotation", true)
            startActivityForResult(intent, Constants.CUSTOMER_REQUEST_CODE)
        }

        // Clearing both the customer and customerId makes isValidate reject the quotation until
        // another customer is picked.
        iv_remove_customer?.setOnClickListener {
            selectedCustomer = null
            customerId = 0
            card_quotation_customer_detail?.hide()
        }

        ll_quotation_add_product?.setOnClickListener {
            val intent = Intent(this, ProductSelectionActivity::class.java)
            intent.putExtra("is_edit_product", false)
            // Passes the current selection so the picker can take already-chosen products into
            // account.
            intent.putExtra("selected_product_list", selectedProductList)
            startActivityForResult(intent, Constants.PRODUCT_REQUEST_CODE)
        }

        ll_quotation_add_terms?.setOnClickListener {
            startActivityForResult(TermsManagementActivity.intentFor(this, false), Constants.TERMS_REQUEST_CODE)
        }

        // create quotation
        ll_quotation_generate_quotation?.setOnClickListener {
            if (isFromEditQuotation)
                updateQuotation()
            else createQuotation()
        }

        // Pick the quotation date
        ll_quotation_date?.setOnClickListener {
            // The calendar starts at now, and the callback writes the picked day into the same
            // instance before formatting it.
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    calendar.set(year, month, dayOfMonth)
                    tv_quotation_date?.text =
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.time)
                    quotationDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Consumes the click without any action
        ll_quotation_add_discount?.setOnClickListener { }

        // Resetting to 0 before showAmountDue makes the amount due equal the plain line total
        // again.
        iv_remove_discount?.setOnClickListener {
            discountInPer = 0f
            showAmountDue()
            card_quotation_discount?.hide()
        }

        // Tapping an existing discount reopens the dialog, which is then prefilled with the
        // current value.
        card_quotation_discount?.setOnClickListener {
            showDiscountDialog()
        }

        ll_quotation_site_name?.setOnClickListener {
            startActivityForResult(SiteSelectionActivity.intentFor(this), Constants.SITE_SELECTION_CODE)
        }

        ll_quotation_scope_matrix_sneh?.setOnClickListener {
            startActivityForResult(
                ScopeMatrixSelectionActivity.intentFor(
                    this,
                    true
                ), Constants.SCOPE_MATRIX_SNEH_CODE
            )
        }

        ll_quotation_scope_matrix_other?.setOnClickListener {
            startActivityForResult(
                ScopeMatrixSelectionActivity.intentFor(
                    this,
                    false
                ), Constants.SCOPE_MATRIX_OTHER_CODE
            )
        }

        iv_remove_site?.setOnClickListener {
            selectedSite = null
            card_quotation_site?.hide()
        }
    }

    /**
     * Builds a dialog from dialog_discount; the views inside apply resolve against the dialog, and
     * confirming writes discountInPer, refreshes the total and shows the discount card.
     */
    private fun showDiscountDialog() {
        val dialog = Dialog(this)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.dialog_discount)

            window?.apply {
                // A transparent background with wrap-content size lets the layout's own shape act
                // as the dialog's visible frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            btn_quotation_add_discount?.setOnClickListener {
                // An empty or whitespace-only field shows the required-field error instead of
                // changing the discount.
                if (!TextUtils.isEmpty(et_quotation_discount.text.toString().trim())) {
                    discountInPer = et_quotation_discount?.text.toString().toFloat()
                    tv_discount_per?.text = "Total discount (" + discountInPer + " %)"
                    showAmountDue()
                    card_quotation_discount?.show()
                    dismiss()
                } else {
                    tv_quotation_discount_error?.text = getString(R.string.validation_required)
                    tv_quotation_discount_error?.show()
                }
            }

            iv_quotation_close_discount_dialog?.setOnClickListener { dismiss() }
            // Focusing the field again hides a previously shown error.
            et_quotation_discount.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) tv_quotation_discount_error?.hide()
            }

            // When a discount already exists the field is prefilled and the labels switch to
            // update wording; with 0 the dialog keeps its add wording.
            if (discountInPer != 0f) {
                et_quotation_discount.text = discountInPer.toString().toEditable()
                iv_quotation_add_discount_label?.text = "Update Quotation Discount"
                btn_quotation_add_discount?.text = "Update discount"
            }

        }.show()
    }

    /**
     * Attaches adapters to the four lists; each remove callback edits the backing list first and
     * then hands it to the adapter.
     */
    private fun initRecyclerView() {

        productAdapter = ProductAdapter(
            selectedProductList,
            object : ProductAdapter.ProductClickListener {
                override fun onProductClick(product: Product) {
                    // Lookup relies on Product equality, so the tapped object must equal an entry
                    // in the list; the found entry is remembered for the later replacement.
                    if (selectedProductList.contains(product)) {
                        val index = selectedProductList.indexOf(product)
                        if (index != -1) {
                            selectedProduct = selectedProductList[index]
                            val intent = Intent(
                                this@MakeQuotationActivity,
                                ProductSelectionActivity::class.java
                            )
                            intent.putExtra("is_edit_product", true)
                            intent.putExtra("product", selectedProductList[index])
                            startActivityForResult(intent, Constants.PRODUCT_REQUEST_CODE)
                        }
                    }
                }

                // The total is refreshed even when the product was not in the list, so the amount
                // due always matches the list after a tap.
                override fun onProductCloseClick(product: Product) {
                    if (selectedProductList.contains(product)) {
                        selectedProductList.remove(product)
                        productAdapter.updateProductList(selectedProductList)
                    }
                    showAmountDue()
                }
            })

        rv_quotation_product.adapter = productAdapter

        // TERMS
        selectedTermAdapter =
            SelectedTermsAdapter(selectedTermList, object : SelectedTermsAdapter.SelectedTermClickLister {
                override fun onDeleteTermClick(term: TermsAndConditions) {
                    // Removal is skipped when the term is not present, leaving the adapter
                    // untouched.
                    if (selectedTermList.isNotEmpty() && selectedTermList.contains(term)) {
                        selectedTermList.remove(term)
                        selectedTermAdapter.updateTermList(selectedTermList)
                    }
                }
            })
        rv_quotation_terms.adapter = selectedTermAdapter

        // SCOPE MATRIX
        selectedSnehScopeMatrixAdapter =
            SelectedScopeMatrixAdapter(
                selectedSnehScopeMatrixList,
                object : SelectedScopeMatrixAdapter.SelectedScopeMatrixClickLister {
                    // Edits selectedSnehScopeMatrixList through the companion property, so it acts
                    // on whatever list the property currently holds, including one replaced from
                    // JSON or a picker result.
                    override fun onRemoveClick(scopeMatrix: ScopeMatrix) {
                        if (selectedSnehScopeMatrixList.isNotEmpty()
                            && selectedSnehScopeMatrixList.contains(scopeMatrix)
                        ) {
                            selectedSnehScopeMatrixList.remove(scopeMatrix)
                            selectedSnehScopeMatrixAdapter.updateList(selectedSnehScopeMatrixList)
                        }
                    }
                })
        rv_quotation_sneh_scope_matrix.adapter = selectedSnehScopeMatrixAdapter

        // SCOPE MATRIX [OTHER]
        selectedOtherScopeMatrixAdapter =
            SelectedScopeMatrixAdapter(
                selectedOtherScopeMatrixList,
                object : SelectedScopeMatrixAdapter.SelectedScopeMatrixClickLister {
                    override fun onRemoveClick(scopeMatrix: ScopeMatrix) {
                        if (selectedOtherScopeMatrixList.isNotEmpty()
                            && selectedOtherScopeMatrixList.contains(scopeMatrix)
                        ) {
                            selectedOtherScopeMatrixList.remove(scopeMatrix)
                            selectedOtherScopeMatrixAdapter.updateList(
                                selectedOtherScopeMatrixList
                            )
                        }
                    }
                })
        rv_quotation_other_scope_matrix.adapter = selectedOtherScopeMatrixAdapter
    }

    /**
     * Connects view-model output to the screen: job count drives the progress bar, messages go to
     * a snackbar, and viewState carries create results plus product, category and term lists.
     */
    private fun subscribeObserver() {
        viewModel.numActiveJobs.observe(this, {
            displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.stateMessage.observe(this, { stateMessage ->
            stateMessage?.let { showSnackBar(rootView, it.toString(), 0) }
        })

        viewModel.viewState.observe(this, {
            // A created quotation with a PDF opens the PDF viewer and closes this screen; a
            // quotation without pdfFile does nothing here.
            it.createQuotation?.data?.quotation?.let { quotation ->
                quotation.pdfFile?.let { pdfURL ->
                    val intent = Intent(this, QuotationPdfViewActivity::class.java)
                    intent.putExtra("pdf_url", pdfURL)
                    intent.putExtra("quotation_id", quotation.id)
                    startActivityForResult(intent, 901)
                    finish()
                }
            }

            it.category?.apply {
                categoryList = this
            }

            // Each catalogue emission rebuilds selectedProductList from scratch, so repeated
            // emissions do not add duplicates.
            it.productList?.apply {
                productList = this

                selectedProductList.clear()
                productListFromEditQuotation?.let { items ->
                    items.forEach {

                        // Items are matched to the catalogue by productId; items whose product is
                        // missing from the catalogue are dropped.
                        val index = this.indexOfFirst { product ->
                            product.id == it.productId
                        }

                        if (index != -1) {
                            // Identity fields come from the catalogue, while description, tax,
                            // price, discount and quantity come from the saved item, so the edited
                            // quotation keeps its own prices.
                            val product = Product()
                            product.id = productList[index].id
                            product.code = productList[index].code
                            product.HSNCode = productList[index].HSNCode
                            product.categoryId = productList[index].categoryId
                            product.name = productList[index].name
                            product.description = it.productDescription
                            product.gstTax = it.tax
                            product.price = it.price
                            product.discountPer = it.discountPer
                            product.isDeleted = productList[index].isDeleted
                            product.quantity = it.quantity

                            selectedProductList.add(product)
                        }
                    }

                    // The adapter and total are refreshed only inside this block, after every
                    // saved item has been matched.
                    productAdapter.updateProductList(selectedProductList)
                    showAmountDue()
                }
            }

            it.termsAndConditions?.apply {
                selectedTermList.clear()
                if (termListFromEditQuotation.isNotBlank()) {
                    // Ids are saved as "3, 7" by getTermsIds, so splitting on commas leaves " 7";
                    // stripping whitespace before toInt turns the parts back into 3 and 7.
                    val termIds: List<String> = termListFromEditQuotation.split(",")
                    termIds.forEach { termId ->
                        val termsAndConditions =
                            this.find { termCond -> termCond.id == termId.replace("\\s".toRegex(), "").toInt() }
                        // Matched terms are flagged selected and added in the order of the saved
                        // ids; ids with no matching term are skipped.
                        termsAndConditions?.isSelected = true

                        termsAndConditions?.let { it1 -> selectedTermList.add(it1) }
                    }
                    selectedTermAdapter.updateTermList(
                        selectedTermList
                    )
                }
            }
        })
    }

    private fun getProductData() {
        // Requests the product catalogue; the 0 argument is passed through unchanged.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(0))
    }

    private fun getCategoryData() {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetCategoryFromDbEvent())
    }

    private fun getTermsList() {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetTermsDataEvent())
    }

    /**
     * Ignores cancelled results and results without data, so backing out of a picker leaves the
     * current selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.CUSTOMER_REQUEST_CODE -> {
                    // A null customer extra leaves the card unchanged but still clears
                    // selectedCustomer.
                    selectedCustomer = data.getSerializableExtra("customer") as Customer?
                    if (selectedCustomer != null)
                        showCustomerDetail(selectedCustomer)
                }

                Constants.PRODUCT_REQUEST_CODE -> {
                    // An edit result replaces the entry at selectedProduct's position; a new
                    // product is appended instead, even if an equal one is already listed.
                    if (data.getBooleanExtra("is_updated_product", false)) {
                        val product = data.getSerializableExtra("product") as Product
                        val productIndex = selectedProductList.indexOf(selectedProduct)
                        if (productIndex != -1) {
                            selectedProductList[productIndex] = product
                        }
                    } else {
                        selectedProductList.add(
                            data.getSerializableExtra("product") as Product
                        )
                    }
                    productAdapter.updateProductList(selectedProductList)
                    showAmountDue()
                }

                Constants.TERMS_REQUEST_CODE -> {
                    // The old list is cleared and then the property is pointed at the returned
                    // list, which the adapter receives next.
                    selectedTermList.clear()
                    selectedTermList =
                        data.getSerializableExtra("term_list") as ArrayList<TermsAndConditions>
                    selectedTermAdapter.updateTermList(selectedTermList)
                }

                Constants.SITE_SELECTION_CODE -> {
                    // Shows the returned site's text on the site card.
                    tv_site_title?.text =
                        "Site Name : ${(data.getSerializableExtra("selected_site") as Site).text}"
                    this.card_quotation_site?.show()
                }

                Constants.SCOPE_MATRIX_SNEH_CODE -> {
                    // As with terms, the returned list replaces the companion list wholesale, so
                    // the picker's result is the full new selection.
                    selectedSnehScopeMatrixList.clear()
                    selectedSnehScopeMatrixList =
                        data.getSerializableExtra("selected_scope_matrix_sneh") as ArrayList<ScopeMatrix>
                    selectedSnehScopeMatrixAdapter.updateList(selectedSnehScopeMatrixList)
                }

                Constants.SCOPE_MATRIX_OTHER_CODE -> {
                    selectedOtherScopeMatrixList.clear()
                    selectedOtherScopeMatrixList =
                        data.getSerializableExtra("selected_scope_matrix_other") as ArrayList<ScopeMatrix>
                    selectedOtherScopeMatrixAdapter.updateList(selectedOtherScopeMatrixList)
                }
            }
        }
    }

    /**
     * Payload sent for both create and update; termsIds is a comma-joined id string and the two
     * scope fields are Gson JSON arrays of ScopeMatrix.
     */
    data class Quotation(
        val id: Int,
        val businessId: Int,
        val customerId: Int,
        val termsIds: String,
        val totalTax: Double,
        val totalAmount: Double,
        val discountPercentage: Float,
        val totalDiscount: Double,
        val quotationDate: String,
        val quotationItems: List<SelectedProduct>,
        val siteName: String? = null,
        val scopeForSneh: String? = null,
        val scopeForOther: String? = null
    )

    /**
     * One quotation line; id, quotationId and createdAt default so new lines can be built from
     * products alone.
     */
    data class SelectedProduct(
        val id: Int = 0,
        val quotationId: Int = 0,
        val productDescription: String,
        val productId: Int,
        val quantity: Int,
        val price: Double,
        val discountPercentage: Float,
        val discountAmount: Double,
        val tax: Double,
        val amount: Double,
        val createdAt: String = ""
    )

    /**
     * Validates, then builds a new quotation with id 0; for a line total of 1000 and discountInPer
     * 5, totalDiscount is 50 and totalAmount is 950.
     */
    private fun createQuotation() {
        if (isValidate()) {
            val gson = Gson()
            val totalAmountVal = getTotalAmount(selectedProductList)
            val discountInRupees = discountInPer * totalAmountVal / 100

            val quotation = Quotation(
                id = 0,
                businessId = sharedPreferences.getInt("com.seldavik.quotationSneh.BUSINESS_ID", 0),
                customerId = customerId,
                termsIds = getTermsIds(),
                totalTax = getTotalTax(selectedProductList),
                totalAmount = totalAmountVal - discountInRupees,
                discountPercentage = discountInPer,
                totalDiscount = discountInRupees,
                quotationDate = quotationDate,
                quotationItems = getSelectedProductList(selectedProductList),
                siteName = selectedSite?.text,
                scopeForSneh = gson.toJson(selectedSnehScopeMatrixList),
                scopeForOther = gson.toJson(selectedOtherScopeMatrixList)
            )

            viewModel.setStateEvent(MakeQuotationStateEvent.GenerateQuotationEvent(quotation))
        }
    }

    /**
     * Same payload as createQuotation but keeps the edited quotation's id and sends an update
     * event; nothing happens if no quotation was passed in.
     */
    private fun updateQuotation() {
        if (isValidate() && editQuotationObj != null) {
            val gson = Gson()
            val totalAmountVal = getTotalAmount(selectedProductList)
            val discountInRupees = discountInPer * totalAmountVal / 100

            val quotation = Quotation(
                id = editQuotationObj!!.id,
                businessId = sharedPreferences.getInt("com.seldavik.quotationSneh.BUSINESS_ID", 0),
                customerId = customerId,
                termsIds = getTermsIds(),
                totalTax = getTotalTax(selectedProductList),
                totalAmount = totalAmountVal - discountInRupees,
                discountPercentage = discountInPer,
                totalDiscount = discountInRupees,
                quotationDate = quotationDate,
                quotationItems = getSelectedProductList(selectedProductList),
                siteName = selectedSite?.text,
                scopeForSneh = gson.toJson(selectedSnehScopeMatrixList),
                scopeForOther = gson.toJson(selectedOtherScopeMatrixList)
            )

            viewModel.setStateEvent(MakeQuotationStateEvent.UpdateQuotationEvent(quotation))
        }
    }

    // Initializing date
    private fun initQuotationDate() {
        val calendar = Calendar.getInstance()
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        tv_quotation_date?.apply {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            text = dateFormat.format(calendar.time)
        }

        val yearMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = yearMonthDay.format(calendar.time)
        quotationDate = date
    }

    /**
     * Sums GST per line for client_b only, on the pre-discount line price: price 200, quantity 3
     * and gstTax 18 add 108. A null price counts as 1.0 and a null quantity as 1; lines without
     * gstTax add nothing.
     */
    private fun getTotalTax(productList: List<Product>): Double {
        totalTax = 0.0
        if (CLIENT_TYPE == "client_b") {
            productList.forEach {
                val price = (it.price ?: 1.0) * (it.quantity ?: 1)
                it.gstTax?.let { gstTax ->
                    totalTax += gstTax * price / 100
                }
            }
            return totalTax
        }
        return totalTax
    }

    /**
     * Quotation-level discount in rupees for the current selection, for example 10 percent of 540
     * gives 54.
     */
    private fun getDiscountAmountInRupees(discountInPer: Float): Double {
        return discountInPer * getTotalAmount(selectedProductList) / 100
    }

    /**
     * Sums line totals after each line's own discount; the quotation-level discount is applied by
     * the callers, not here.
     */
    private fun getTotalAmount(productList: List<Product>): Double {
        totalAmount = 0.0

        productList.forEach {
            // Line total for one product. For example, price 200.0, quantity 3 and discount 10%
            // give 600 - 60 = 540. For client_b, with gstTax 18, tax is 18% of 600 = 108, so the
            // line adds 648, as its items do. Tax is taken on the pre-discount price. A null price makes the line 0, and a null
            // quantity counts as 1.
            val price = it.price?.times(it.quantity ?: 1) ?: 0.0
            val discountAmount = calculateDiscountPrice(price, it.discountPer ?: 0f)
            var priceAfterDiscount = price - discountAmount
            // The 1.0 fallback is never added, because the addition on the next line runs only
            // when gstTax is non-null.
            val taxAmount = it.gstTax?.times(price)?.div(100) ?: 1.0
            if (CLIENT_TYPE == "client_b") it.gstTax?.let { priceAfterDiscount += taxAmount }
            totalAmount += priceAfterDiscount
        }
        return totalAmount
    }

    /**
     * Fills the customer card and sets customerId; a null customer leaves the card and customerId
     * untouched.
     */
    private fun showCustomerDetail(customer: Customer?) {
        customer?.apply {
            customerId = this.id
            iv_customer_edit?.hide()
            tv_customer_name?.text = "$firstName $lastName"
            tv_customer_company_name?.text = companyName
            tv_customer_contact_no?.text = "$phoneNumber"
            tv_customer_email?.text = email

            // Joins the parts that are present with ", "; address A, city C, country N and pin P
            // give "A, C, N - P", while a pin alone gives just "P".
            val fullAddress =
                StringBuilder().append(if (!address.isNullOrEmpty()) "$address, " else "")
                    .append(if (!city.isNullOrEmpty()) "$city, " else "")
                    .append(if (!state.isNullOrEmpty()) "$state, " else "")
                    .append(if (!country.isNullOrEmpty()) country else "")
            fullAddress.append(if (!pinCode.isNullOrEmpty()) if (fullAddress.isNotEmpty()) " - $pinCode" else pinCode else "")

            // An address with every part empty shows "-".
            tv_customer_address?.text = fullAddress.ifBlank { "-" }
            iv_remove_customer?.show()

            // In edit mode both the add and remove customer buttons are hidden, so the customer of
            // an existing quotation cannot be changed here.
            if (isFromEditQuotation){
                iv_quotation_add_customer?.hide()
                iv_remove_customer?.hide()
            }

            card_quotation_customer_detail?.show()
        }
    }

    /**
     * Shows the line total minus the quotation discount: a total of 540 with 10 percent shows
     * 486.00 due and 54.0 as discount, the discount being printed without formatting.
     */
    private fun showAmountDue() {
        if (selectedProductList.isNotEmpty()) {
            val amount = getTotalAmount(selectedProductList)
            val discount = discountInPer * amount / 100
            tv_quotation_amount_due?.text = "₹ ${(amount - discount).format(2)}"
            tv_discount_rupees?.text = "₹ $discount"
        } else {
            tv_quotation_amount_due?.text = "₹ 0"
            tv_discount_rupees?.text = "₹ 0"
        }
    }

    /**
     * Uses joinToString's default ", " separator, so ids 3 and 7 become "3, 7"; no terms gives an
     * empty string.
     */
    private fun getTermsIds(): String {
        return if (selectedTermList.isNotEmpty()) {
            selectedTermList.joinToString { it.id.toString() }
        } else ""
    }

    /**
     * Turns products into payload lines; the local list shadows the field of the same name, so
     * selectedProductList inside this method is the output, not the screen's selection.
     */
    private fun getSelectedProductList(productList: List<Product>): List<SelectedProduct> {
        val selectedProductList: MutableList<SelectedProduct> = ArrayList()
        if (CLIENT_TYPE == "client_b") {
            productList.forEach {
                // The computed amount treats a null price as 1.0, while the price sent falls back
                // to 0.0.
                val price = (it.price ?: 1.0) * (it.quantity ?: 1)
                val discountAmount = calculateDiscountPrice(price, it.discountPer ?: 0f)
                var priceAfterDiscount = price - discountAmount
                val taxAmount = it.gstTax?.times(price)?.div(100) ?: 1.0
                // For client_b the sent amount includes GST: price 200, quantity 3, 10 percent and
                // gstTax 18 give 200*3 - 60 + 108 = 648.
                it.gstTax?.let { priceAfterDiscount += taxAmount }

                selectedProductList.add(
                    SelectedProduct(
                        quantity = it.quantity ?: 1,
                        productDescription = it.description ?: "",
                        price = it.price ?: 0.0,
                        discountAmount = discountAmount,
                        productId = it.id,
                        amount = priceAfterDiscount,
                        tax = it.gstTax ?: 0.0,
                        discountPercentage = it.discountPer ?: 0f
                    )
                )
            }
            return selectedProductList
        } else if (CLIENT_TYPE == "client_a") {
            // For client_a lines carry tax 0.0 and the amount is only the discounted price, so the
            // same product gives 540.
            productList.forEach {
                val price = (it.price ?: 1.0) * (it.quantity ?: 1)
                val discountAmount = calculateDiscountPrice(price, it.discountPer ?: 0f)
                val priceAfterDiscount = price - discountAmount

                selectedProductList.add(
                    SelectedProduct(
                        quantity = it.quantity ?: 1,
                        productDescription = it.description ?: "",
                        price = it.price ?: 0.0,
                        discountAmount = discountAmount,
                        productId = it.id,
                        amount = priceAfterDiscount,
                        tax = 0.0,
                        discountPercentage = it.discountPer ?: 0f
                    )
                )
            }
        }
        return selectedProductList
    }

    /**
     * Checks in a fixed order and reports only the first failure: customer, products, terms, then
     * site.
     */
    private fun isValidate(): Boolean {
        // Both checks are needed because clearing the customer resets customerId as well, and a
        // customer with id 0 is also rejected.
        if (selectedCustomer == null || customerId == 0) {
            showSnackBar(rootView, "Please add customer", 0)
            return false
        } else if (selectedProductList.isEmpty()) {
            showSnackBar(rootView, "Please add product", 0)
            return false
        } else if (selectedTermList.isEmpty()) {
            showSnackBar(rootView, "Please add terms and condition", 0)
            return false
        } else if (selectedSite == null) {
            showSnackBar(rootView, "Please add site", 0)
            return false
        }
        return true
    }

    /*
    * Show / Hide progress bar
    * */
    override fun displayProgressBar(isLoading: Boolean) {
        // Driven by the numActiveJobs observer, so the overlay stays visible while any view-model
        // job is active.
        if (isLoading)
            make_quotation_progress_layout.show()
        else make_quotation_progress_layout.hide()
    }

    /**
     * Percentage of a subtotal: 600 with discount 10 gives 60; the default 0 gives 0.
     */
    private fun calculateDiscountPrice(subTotal: Double, discount: Float = 0f): Double {
        return subTotal * discount / 100
    }

}
