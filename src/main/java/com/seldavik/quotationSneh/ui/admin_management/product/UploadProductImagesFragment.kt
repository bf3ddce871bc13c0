/*
 * Manages the extra images of one product through the ProductManageViewModel shared with the other
 * product screens. The id comes from the nav arguments, and then a GetProductImagesEvent loads the
 * images. The viewState observer filters the result to this product, keeps it in images and
 * rebuilds the pager. Adding goes from the gallery intent to onActivityResult, which sends an
 * AddProductImageEvent. Removing maps the pager's current page to an entry in images. Each add or
 * remove response is cleared and triggers a reload, so images and the pager pages stay matched by
 * position.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageStateEvent
import com.seldavik.quotationSneh.ui.imagePartFromUri
import com.seldavik.quotationSneh.ui.product.CustomPagerAdapter
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import javax.inject.Inject

/**
 * Shows the extra images of the product "product_id" in a pager; a picture picked from the gallery
 * is added to them, and the image on screen can be removed.
 */
class UploadProductImagesFragment : Fragment(), Injectable {

    private val TAG = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: ProductManageViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * Stays 0 when the fragment has no arguments bundle, and that 0 is then used in every request.
     */
    private var productId = 0
    /**
     * Holds the images in the same order as the pager pages, so page N is images[N]; the whole
     * list is replaced on each load.
     */
    private var images: List<ProductImages.Images> = ArrayList()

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
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upload_product_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id must be read before getProductImages below uses it.
        arguments?.let { productId = UploadProductImagesFragmentArgs.fromBundle(it).productId }
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(ProductManageViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        viewModel.setupChannel()
        bindViewEvents()
        subscribeObserver()
        getProductImages()
    }

    private fun bindViewEvents() {
        requireView().findViewById<TextView>(R.id.btn_upload_product_image_add)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE)
        }
        requireView().findViewById<TextView>(R.id.btn_upload_product_image_remove)?.setOnClickListener {
            // currentItem is the index of the page on screen. With an empty list getOrNull returns
            // null and nothing is sent.
            val currentItem = requireView().findViewById<ViewPager>(R.id.vp_upload_product_images).currentItem
            images.getOrNull(currentItem)?.let {
                // Only the image id is sent; the pager changes after the response triggers a
                // reload.
                viewModel.setStateEvent(ProductManageStateEvent.RemoveProductImageEvent(imageId = it.id))
            }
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
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            // The view model is shared by the activity, so images of another product are left
            // out.
            viewState?.productImages?.data?.productImages?.let { list ->
                showImages(list.filter { it.productId == productId })
            }
            // After an image is added or removed the images are read again.
            if (viewState?.addProductImageResponse != null) {
                // The response is cleared before reloading. Otherwise every later emission of this
                // view state would find it still set and load the images again.
                viewState.addProductImageResponse = null
                getProductImages()
            }
            if (viewState?.removeProductImageResponse != null) {
                // Cleared for the same reason as the add response above.
                viewState.removeProductImageResponse = null
                getProductImages()
            }
        })
    }

    private fun showImages(list: List<ProductImages.Images>) {
        images = list
        // A null URL becomes "", so the pager gets one page per entry and page indexes still match
        // images.
        requireView().findViewById<ViewPager>(R.id.vp_upload_product_images)?.adapter =
            CustomPagerAdapter(requireContext(), list.map { it.image ?: "" })
        // With no images the remove button is hidden, because there is no page to remove.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_upload_product_images_empty)?.show()
            requireView().findViewById<TextView>(R.id.btn_upload_product_image_remove)?.hide()
        } else {
            requireView().findViewById<TextView>(R.id.tv_upload_product_images_empty)?.hide()
            requireView().findViewById<TextView>(R.id.btn_upload_product_image_remove)?.show()
        }
    }

    private fun getProductImages() {
        // Sent on the first view and again after every add or remove response.
        viewModel.setStateEvent(ProductManageStateEvent.GetProductImagesEvent(productId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns a result code other than RESULT_OK and is ignored.
        if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                requireContext().imagePartFromUri(uri)?.let { imagePart ->
                    viewModel.setStateEvent(
                        ProductManageStateEvent.AddProductImageEvent(
                            productId = RequestBody.create("text/plain".toMediaTypeOrNull(), productId.toString()),
                            productImage = imagePart
                        )
                    )
                }
            }
        }
    }
}
