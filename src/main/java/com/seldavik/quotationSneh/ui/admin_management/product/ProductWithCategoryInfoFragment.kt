/*
 * Admin product list screen built on the activity-scoped ProductManageViewModel. onViewCreated
 * binds the view model and adapter first, then wires the add button, subscribes to state and
 * finally sends two load events. Results come back through viewState: the category list is kept in
 * a field and the joined product rows go to the adapter. Both ways into the product form read
 * categoryList at click time, so it passes whatever categories have loaded by then.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.admin_management.product.state.ProductManageStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Admin list of every product with its category; a tap opens the product for editing and the add
 * button opens an empty product form. Both carry the category list for the form's picker.
 */
class ProductWithCategoryInfoFragment : Fragment(), Injectable {

    private val TAG = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: ProductManageViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    lateinit var productWithCategoryAdapter: ProductWithCategoryAdapter

    /**
     * Filled only from viewState, and it starts empty, so a click before the category event
     * returns passes an empty array instead of failing.
     */
    private var categoryList: List<Category> = ArrayList()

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
        return inflater.inflate(R.layout.fragment_product_with_category_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI must run first because it sets the lateinit viewModel and adapter that the next
        // three calls use.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getProductData()
    }

    private fun bindUI() {
        // Shared with the product form and the image screen through the activity.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(ProductManageViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        // Runs on every view creation, before any state event is sent from this screen.
        viewModel.setupChannel()

        // The adapter starts empty; rows arrive later through updateList in the viewState
        // observer.
        productWithCategoryAdapter = ProductWithCategoryAdapter(
            ArrayList(),
            object : ProductWithCategoryAdapter.ProductListener {
                override fun onProductItemClick(product: Product) {
                    findNavController().navigate(
                        ProductWithCategoryInfoFragmentDirections
                            .actionProductWithCategoryInfoFragmentToAddProductFragment(
                                categoryList.toTypedArray(), true, product
                            )
                    )
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_product_with_category)?.adapter =
            productWithCategoryAdapter
    }

    private fun bindViewEvent() {
        requireView().findViewById<FloatingActionButton>(R.id.fb_product_add_product)?.setOnClickListener {
            findNavController().navigate(
                ProductWithCategoryInfoFragmentDirections
                    .actionProductWithCategoryInfoFragmentToAddProductFragment(
                        categoryList.toTypedArray(), false, null
                    )
            )
        }
    }

    private fun subscribeObserver() {
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and a
        // recreated view does not register them twice.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                uiCommunicationListener.onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // Clearing the message lets the next one in the stack be shown.
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            // The count itself is ignored; the view model is asked whether any job is running, so
            // the bar stays up while either load is pending.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState?.categoryList?.let { categoryList = it }
            viewState?.productWithCategoryList?.let { productWithCategoryAdapter.updateList(it) }
        })
    }

    /**
     * Products by name, each joined with its category; a product without one is still listed.
     */
    private fun getProductData() {
        // Both events are sent back to back, and the view model decides when each one completes.
        viewModel.setStateEvent(ProductManageStateEvent.GetCategoryEvent)
        viewModel.setStateEvent(
            ProductManageStateEvent.GetProductWithCategoryEvent(
                SimpleSQLiteQuery(
                    "SELECT * FROM product LEFT JOIN category ON category.category_id = product.product_categoryId " +
                            "ORDER BY product.product_name COLLATE NOCASE ASC"
                )
            )
        )
    }
}
