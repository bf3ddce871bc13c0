/*
 * Category form that shares CategoryViewModel with the list through the activity. bindUI reads the
 * nav arguments first, because isForEdit decides which buttons show and whether the name and image
 * are filled in; only then is the view model bound. Picking a picture only stores imageUri and
 * shows a preview. Nothing is uploaded until add or update, when the trimmed name and optional
 * image become multipart parts and one of two state events is sent. Remove asks for confirmation
 * first. An add, update or remove response in the view state returns the user to the previous
 * screen.
 */
package com.seldavik.quotationSneh.ui.category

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
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.category.state.CategoryStateEvent
import com.seldavik.quotationSneh.ui.imagePartFromUri
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import javax.inject.Inject

/**
 * Adds a category, or with "is_for_edit" updates or removes the passed "category". The picture is
 * optional and is picked from the gallery.
 */
class AddCategoryFragment : Fragment(), Injectable {

    private val TAG: String = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: CategoryViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * Stays false when there are no arguments, which gives the add form.
     */
    private var isForEdit = false
    private var category: Category? = null
    /**
     * Null until a picture is picked; while it is null, add and update go without an image part.
     */
    private var imageUri: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI must run first because it sets the lateinit viewModel used by the observers and
        // the click handlers.
        bindUI()
        bindViewEvents()
        subscribeObserver()
    }

    private fun bindUI() {
        arguments?.let {
            val args = AddCategoryFragmentArgs.fromBundle(it)
            isForEdit = args.isForEdit
            category = args.category
        }
        // Only edit mode swaps the add button for the update and remove pair and fills in the
        // fields; add mode keeps the layout as inflated.
        if (isForEdit) {
            requireView().findViewById<TextView>(R.id.btn_category_add)?.hide()
            requireView().findViewById<LinearLayout>(R.id.ll_update_remove_btns)?.show()
            requireView().findViewById<EditText>(R.id.et_category_name)
                .setText(category?.name?.toEditable())
            // Glide shows the placeholder while loading and also when the category has no image.
            Glide.with(this).load(category?.image)
                .placeholder(R.drawable.ic_placeholder)
                .into(requireView().findViewById<ImageView>(R.id.iv_category_image))
        }

        // Shared with CategoryListFragment through the activity.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(CategoryViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        setupChannel()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun bindViewEvents() {
        requireView().findViewById<ImageView>(R.id.iv_category_image)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            // The picked image comes back to onActivityResult under the same request code.
            startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE)
        }
        requireView().findViewById<TextView>(R.id.btn_category_add)?.setOnClickListener {
            // The add and update buttons share one method, which picks the event from isForEdit
            // and the category id.
            addOrUpdateCategory()
        }
        requireView().findViewById<TextView>(R.id.btn_category_update)?.setOnClickListener {
            addOrUpdateCategory()
        }
        requireView().findViewById<TextView>(R.id.btn_category_remove)?.setOnClickListener {
            showRemoveCategoryDialog()
        }
        // Focusing the field hides the error that addOrUpdateCategory shows for an empty name.
        requireView().findViewById<EditText>(R.id.et_category_name)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) requireView().findViewById<TextView>(R.id.tv_category_name_error).hide()
            }
    }

    private fun subscribeObserver() {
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
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
        // Each result is cleared before acting on it, so it cannot send the user back twice. The
        // list reads the categories again from the local table when it is shown.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState?.addUpdateCategory != null) {
                viewState.addUpdateCategory = null
                findNavController().navigateUp()
            }
            if (viewState?.removeCategoryResponse != null) {
                viewState.removeCategoryResponse = null
                findNavController().navigateUp()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A cancelled pick leaves any earlier choice in imageUri.
            data?.data?.let { uri ->
                imageUri = uri
                // view is null-checked because the result can arrive when no view exists. This is
                // only a preview; the upload happens on add or update.
                view?.findViewById<ImageView>(R.id.iv_category_image)?.let { Glide.with(this).load(uri).into(it) }
            }
        }
    }

    private fun addOrUpdateCategory() {
        // Trimming makes a name of only spaces count as empty.
        val name = requireView().findViewById<EditText>(R.id.et_category_name).text.toString().trim()
        // An empty name shows the error and sends nothing; the error stays until the field gains
        // focus again.
        if (TextUtils.isEmpty(name)) {
            requireView().findViewById<TextView>(R.id.tv_category_name_error).apply {
                text = getString(R.string.validation_required)
                show()
            }
            return
        }
        // The keyboard is hidden only after validation passes.
        uiCommunicationListener.hideSoftKeyboard()
        val nameBody = RequestBody.create("text/plain".toMediaTypeOrNull(), name)
        // The image is turned into a part only at submit time; if imagePartFromUri returns null,
        // the event goes without an image.
        val imagePart = imageUri?.let { requireContext().imagePartFromUri(it) }
        val categoryId = category?.id
        // Both conditions are needed. In edit mode with a category that has no id, the branch
        // falls through and an AddCategoryEvent is sent.
        if (isForEdit && categoryId != null) {
            viewModel.setStateEvent(
                CategoryStateEvent.UpdateCategoryEvent(
                    categoryId = RequestBody.create("text/plain".toMediaTypeOrNull(), categoryId.toString()),
                    name = nameBody,
                    image = imagePart
                )
            )
        } else {
            viewModel.setStateEvent(CategoryStateEvent.AddCategoryEvent(name = nameBody, image = imagePart))
        }
    }

    private fun showRemoveCategoryDialog() {
        activity?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle("Warning")
                .setMessage("Are you sure you want to remove this Category?")
                .setPositiveButton("Yes") { dialog, _ ->
                    category?.id?.let { id ->
                        viewModel.setStateEvent(CategoryStateEvent.RemoveCategoryEvent(categoryId = id))
                    }
                    dialog.cancel()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
                .create()
            // Not cancelable, so back and outside touches do not close it; only the two buttons
            // do.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
