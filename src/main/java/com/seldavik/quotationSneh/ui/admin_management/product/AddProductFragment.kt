/*
 * Builds the add-or-edit product form over ProductManageViewModel, which it shares with the
 * activity's other product screens. onViewCreated reads the arguments and gets the view model in
 * bindUI, wires the click and focus listeners, then observes messages, job count and view state;
 * this order is needed because the observers use the view model. Submitting validates the required
 * fields, wraps each value as a text/plain multipart part and sends an add or update event, while
 * a remove event goes out only after a confirmation dialog. When the view state reports an add,
 * update or removal, the screen pops back.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageStateEvent
import com.seldavik.quotationSneh.ui.imagePartFromUri
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import javax.inject.Inject

/**
 * Adds a product, or with "is_for_edit" updates or removes the passed "product" and opens its
 * extra images. The category is chosen from "category_list", or from the local table when no list
 * was passed; the picture is optional and is picked from the gallery.
 */
class AddProductFragment : Fragment(), Injectable {

    private val TAG = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Set in bindUI from the activity's ViewModelProvider; it must be set before subscribeObserver
     * and the category request in onViewCreated use it.
     */
    lateinit var viewModel: ProductManageViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener

    private var isForEdit = false
    private var product: Product? = null
    /**
     * Empty until a list comes from the arguments or the view state; onViewCreated asks for
     * categories only while it is still empty.
     */
    private var categoryList: List<Category> = ArrayList()
    /**
     * The id sent with the product; it comes from the edited product or from the dialog pick, and
     * stays null otherwise.
     */
    private var categoryId: Int? = null
    /**
     * Set only by a successful gallery pick; while null, no picture part is sent.
     */
    private var imageUri: Uri? = null
    /**
     * Rebuilt by setCategoryList each time a new list arrives, so its items match categoryList.
     */
    private var categorySpinnerDialog: SpinnerDialog? = null

    /**
     * The host must implement both UICommunicationListener and ToolbarTitleChangeListener; a
     * failed cast is only logged, leaving the listener unset for later calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        bindViewEvents()
        subscribeObserver()
        // Skips the request when the arguments already brought a category list.
        if (categoryList.isEmpty()) {
            viewModel.setStateEvent(ProductManageStateEvent.GetCategoryEvent)
        }
    }

    /**
     * The category list is read from the arguments before bindProductDetail runs, so
     * showCategoryName can already find the edited product's category name.
     */
    private fun bindUI() {
        arguments?.let { bundle ->
            isForEdit = bundle.getBoolean("is_for_edit", false)
            // Without a "product" argument this stays null, and edit mode then shows empty fields.
            product = bundle.getSerializable("product") as Product?
            bundle.getParcelableArray("category_list")?.let { list ->
                setCategoryList(list.map { it as Category })
            }
        }
        // Edit mode swaps the add button for the update and remove buttons and shows the extra
        // images button.
        if (isForEdit) {
            requireView().findViewById<TextView>(R.id.btn_product_add)?.hide()
            requireView().findViewById<LinearLayout>(R.id.ll_update_remove_btns)?.show()
            requireView().findViewById<TextView>(R.id.btn_product_upload_images)?.show()
            toolbarTitleChangeListener.updateTitle("Edit Product")
            product?.let { bindProductDetail(it) }
        } else {
            toolbarTitleChangeListener.updateTitle("Add Product")
        }

        // Shared with the product list and the image screen through the activity.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(ProductManageViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        // The view model is shared, so this cancels any job still running from the screen shown
        // before.
        viewModel.setupChannel()
    }

    /**
     * A null price or tax is written as empty text, since TextView treats null as an empty string.
     */
    private fun bindProductDetail(product: Product) {
        setText(R.id.et_product_name, product.name)
        setText(R.id.et_product_code, product.code)
        setText(R.id.et_product_hsn_code, product.HSNCode)
        setText(R.id.et_product_description, product.description)
        setText(R.id.et_product_price, product.price?.toString())
        setText(R.id.et_product_gst_tax, product.gstTax?.toString())
        categoryId = product.categoryId
        showCategoryName()
        // The placeholder is shown until the product's image has loaded.
        Glide.with(this).load(product.image)
            .placeholder(R.drawable.ic_placeholder_product)
            .into(requireView().findViewById<ImageView>(R.id.iv_product_image))
    }

    private fun setText(id: Int, value: String?) {
        requireView().findViewById<EditText>(id).setText(value?.toEditable())
    }

    /**
     * Writes nothing when categoryList has no entry with categoryId, so it runs again each time
     * the list is replaced.
     */
    private fun showCategoryName() {
        categoryList.firstOrNull { it.id == categoryId }?.let {
            setText(R.id.et_product_category, it.name)
        }
    }

    private fun setCategoryList(list: List<Category>) {
        categoryList = list
        showCategoryName()
        // Dialog names are built in categoryList order, with an empty string for a null name, so a
        // picked position maps back to the same category: picking the second name gives position 1
        // and categoryList[1].id.
        categorySpinnerDialog = SpinnerDialog(
            activity,
            ArrayList(list.map { it.name ?: "" }),
            getString(R.string.select_category),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )
        categorySpinnerDialog?.setCancellable(true)
        categorySpinnerDialog?.setShowKeyboard(false)
        categorySpinnerDialog?.bindOnSpinerListener(OnSpinerItemClick { item, position ->
            categoryId = categoryList[position].id
            setText(R.id.et_product_category, item)
            // Picking a category clears the required-field error for it.
            requireView().findViewById<TextView>(R.id.tv_product_category_error).hide()
        })
    }

    private fun bindViewEvents() {
        requireView().findViewById<EditText>(R.id.et_product_category)?.setOnClickListener {
            categorySpinnerDialog?.showSpinerDialog()
        }
        requireView().findViewById<ImageView>(R.id.iv_product_image)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            // The result comes back to onActivityResult under GALLERY_REQUEST_CODE.
            startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE)
        }
        requireView().findViewById<TextView>(R.id.btn_product_add)?.setOnClickListener {
            addOrUpdateProduct()
        }
        requireView().findViewById<TextView>(R.id.btn_product_update)?.setOnClickListener {
            addOrUpdateProduct()
        }
        requireView().findViewById<TextView>(R.id.btn_product_remove)?.setOnClickListener {
            showRemoveProductDialog()
        }
        requireView().findViewById<TextView>(R.id.btn_product_upload_images)?.setOnClickListener {
            // Only an edited product has an id to open its extra images with.
            product?.let {
                findNavController().navigate(
                    R.id.uploadProductImagesFragment,
                    UploadProductImagesFragmentArgs(it.id).toBundle()
                )
            }
        }
        // Gaining focus hides that field's error label.
        requiredFields.forEach { (fieldId, errorId) ->
            requireView().findViewById<EditText>(fieldId).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) requireView().findViewById<TextView>(errorId).hide()
            }
        }
    }

    private fun subscribeObserver() {
        // Each message goes to the host with a callback that clears it from the view model, which
        // then offers the next queued message.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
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
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            // The count itself is not used; any change re-reads whether jobs remain, so the
            // progress bar stays up until the last job ends.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
        // Each result is cleared before acting on it, so it cannot send the user back twice. The
        // product list reads the products again when it is shown.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState?.categoryList?.let { list ->
                if (list != categoryList) setCategoryList(list)
            }
            if (viewState?.addUpdateProduct != null) {
                viewState.addUpdateProduct = null
                findNavController().navigateUp()
            }
            if (viewState?.removeProduct != null) {
                viewState.removeProduct = null
                findNavController().navigateUp()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves the earlier picture choice as it was.
        if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                imageUri = uri
                // Only a preview; the picture is copied and wrapped when the form is submitted.
                view?.findViewById<ImageView>(R.id.iv_product_image)?.let { Glide.with(this).load(uri).into(it) }
            }
        }
    }

    /**
     * Each required field with its error label, in the order they are checked.
     */
    private val requiredFields = listOf(
        R.id.et_product_name to R.id.tv_product_name_error,
        R.id.et_product_code to R.id.tv_product_code_error,
        R.id.et_product_hsn_code to R.id.tv_product_hsn_code_error,
        R.id.et_product_price to R.id.tv_product_price_error,
        R.id.et_product_gst_tax to R.id.tv_product_gst_tax_error,
        R.id.et_product_category to R.id.tv_product_category_error
    )

    /**
     * Checking stops at the first empty required field, whose error label is shown.
     */
    private fun validate(): Boolean {
        // Fields are trimmed first, so one holding only spaces counts as empty; with a name but a
        // blank code, the code's error shows and HSN, price, tax and category are not checked.
        requiredFields.forEach { (fieldId, errorId) ->
            if (TextUtils.isEmpty(fieldText(fieldId))) {
                requireView().findViewById<TextView>(errorId).apply {
                    text = getString(R.string.validation_required)
                    show()
                }
                return false
            }
        }
        return true
    }

    private fun fieldText(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()

    /**
     * Each value goes to the server as a text/plain multipart part.
     */
    private fun textBody(value: String) = RequestBody.create("text/plain".toMediaTypeOrNull(), value)

    private fun addOrUpdateProduct() {
        if (!validate()) return
        uiCommunicationListener.hideSoftKeyboard()
        // An empty description is sent as null rather than as an empty part.
        val description = fieldText(R.id.et_product_description)
        // The gallery picture is copied into the cache here; if it cannot be read the product is
        // sent without a picture part.
        val imagePart = imageUri?.let { requireContext().imagePartFromUri(it) }
        val productId = product?.id
        // Edit mode without a product id falls through to an add event.
        if (isForEdit && productId != null) {
            viewModel.setStateEvent(
                ProductManageStateEvent.UpdateProductEvent(
                    productId = textBody(productId.toString()),
                    productName = textBody(fieldText(R.id.et_product_name)),
                    productCode = textBody(fieldText(R.id.et_product_code)),
                    productHSNCode = textBody(fieldText(R.id.et_product_hsn_code)),
                    productDescription = if (description.isEmpty()) null else textBody(description),
                    productPrice = textBody(fieldText(R.id.et_product_price)),
                    productTax = textBody(fieldText(R.id.et_product_gst_tax)),
                    categoryId = textBody(categoryId.toString()),
                    productImage = imagePart
                )
            )
        } else {
            viewModel.setStateEvent(
                ProductManageStateEvent.AddProductEvent(
                    productName = textBody(fieldText(R.id.et_product_name)),
                    productCode = textBody(fieldText(R.id.et_product_code)),
                    productHSNCode = textBody(fieldText(R.id.et_product_hsn_code)),
                    productDescription = if (description.isEmpty()) null else textBody(description),
                    productPrice = textBody(fieldText(R.id.et_product_price)),
                    productTax = textBody(fieldText(R.id.et_product_gst_tax)),
                    categoryId = textBody(categoryId.toString()),
                    productImage = imagePart
                )
            )
        }
    }

    private fun showRemoveProductDialog() {
        activity?.let {
            // The remove event is sent only when the product has an id; leaving the screen happens
            // later, in the view state observer.
            val dialog = AlertDialog.Builder(it)
                .setTitle("Warning")
                .setMessage("Are you sure you want to remove this Product?")
                .setPositiveButton("Yes") { dialog, _ ->
                    product?.id?.let { id ->
                        viewModel.setStateEvent(ProductManageStateEvent.RemoveProductEvent(productId = id))
                    }
                    dialog.cancel()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
                .create()
            // Back presses and outside taps do not close the dialog; only its two buttons do.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
