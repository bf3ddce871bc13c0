/*
 * Product detail screen. onViewCreated reads the product argument, bindUI gets the activity-scoped
 * ProductViewModel and fills in the text fields, then the observers are attached and the product's
 * images are requested by its id. Pictures are shown twice: first just the product's own image,
 * then again when viewState brings the server list, and each time the pager adapter is built anew.
 * Messages and job counts go to the host activity through UICommunicationListener.
 */
package com.seldavik.quotationSneh.ui.product

import android.content.Context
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

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.product.state.ProductStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.format
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Shows the "product" passed from the product list, with its pictures in a pager: the product's
 * own image first, then the images stored for it on the server.
 */
class ProductDetailFragment : Fragment(), Injectable {

    private val TAG = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestOption: RequestOptions

    @Inject
    lateinit var requestManager: RequestManager

    lateinit var viewModel: ProductViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    private var product: Product? = null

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
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the argument is missing; then no fields are filled and no images are
        // requested.
        product = arguments?.getSerializable("product") as Product?
        bindUI()
        // Observers are attached before the image request below, so its result is not missed.
        subscribeObserver()
        // The request uses the product id; the observer compares the returned images with the same
        // id.
        product?.let { viewModel.setStateEvent(ProductStateEvent.GetProductImagesEvent(it.id)) }
    }

    private fun bindUI() {
        // Scoped to the activity, so the same instance and its viewState are shared with the other
        // screens of that activity.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(ProductViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        viewModel.setupChannel()

        product?.let { product ->
            setText(R.id.tv_product_detail_name, product.name)
            setText(R.id.tv_product_detail_code, product.code)
            setText(R.id.tv_product_detail_hsn_code, product.HSNCode)
            setText(R.id.tv_product_detail_category, product.categoryName)
            // A null price shows as "-" through setText, not as a bare currency sign.
            setText(R.id.tv_product_detail_price, product.price?.let { "₹ ${it.format(2)}" })
            setText(R.id.tv_product_detail_gst_tax, product.gstTax?.let { "${it.format(2)} %" })
            setText(R.id.tv_product_detail_description, product.description)
            // The pager shows the product's own image right away, before the server images load.
            showImages(emptyList())
        }
    }

    private fun setText(id: Int, value: String?) {
        // Null and empty values both show "-", so absent fields still fill their place.
        requireView().findViewById<TextView>(id)?.text = if (value.isNullOrEmpty()) "-" else value
    }

    private fun showImages(images: List<String>) {
        // The product's own image comes first when it is not empty. For example, own image "a"
        // with server images ["b", "c"] gives ["a", "b", "c"], and an own image of "" gives ["b",
        // "c"].
        val pictures = listOfNotNull(product?.image).filter { it.isNotEmpty() } + images
        // A new adapter is set on every call, so the pager goes back to its first page when the
        // server images arrive.
        requireView().findViewById<ViewPager>(R.id.vp_product_detail_images)?.adapter =
            CustomPagerAdapter(requireContext(), pictures)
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
        // Server entries whose image is null are dropped by mapNotNull.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            // The view model is shared by the activity, so images of a product shown before are
            // left out.
            viewState?.productImages?.data?.productImages?.let { images ->
                showImages(images.filter { it.productId == product?.id }.mapNotNull { it.image })
            }
        })
    }
}
