/*
 * Shows the products of one category as a list, filters it by name as the user types, and opens
 * the add-product or product-detail screen. When the view is created it reads the category id and
 * category list from the arguments, gets a ProductViewModel scoped to the host activity, wires the
 * add button and the search box, subscribes to the view model's LiveData, and then requests the
 * category's products. Each new view state replaces the cached product list, fills each product's
 * category name from the category list, and re-applies the current search query. Progress,
 * messages and toolbar titles go to the host activity through the two listeners taken in onAttach.
 */
package com.seldavik.quotationSneh.ui.product

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.hideKeyboard
import com.seldavik.quotationSneh.ui.product.state.ProductStateEvent
import com.seldavik.quotationSneh.ui.product.state.ProductViewState
import com.seldavik.quotationSneh.util.StateMessage
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import java.util.ArrayList
import javax.inject.Inject

class ProductListFragment : Fragment(), Injectable {
    private val TAG = "AppDebug"

    private var categoryId = 0
    /**
     * Unfiltered products from the latest view state; filter always starts from this copy, so an
     * emptied query brings every item back.
     */
    private var productList: List<Product> = ArrayList()
    /**
     * Categories from the arguments, used only to look up names by id; stays empty if the argument
     * is absent.
     */
    private var categoryList: List<Category> = ArrayList()

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    lateinit var uiCommunicationListener: UICommunicationListener
    lateinit var titleChangeListener: ToolbarTitleChangeListener
    lateinit var viewModel: ProductViewModel
    lateinit var productAdapter: ProductAdapter

    override
    fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement both interfaces; a failing cast is only logged, and the
        // listeners stay unset.
        try {
            uiCommunicationListener = context as UICommunicationListener
            titleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_product_list, container, false
        )
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, categoryId stays 0 and categoryList stays empty.
        arguments?.let { data ->
            categoryId = ProductListFragmentArgs.fromBundle(data).categoryId
            (ProductListFragmentArgs.fromBundle(data).categoryList)?.let { data ->
                categoryList = data.toList()
            }
        }
        // Order matters: bindUI creates viewModel and productAdapter, and the listeners, observers
        // and product request below all use them.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getProductData()
    }

    private fun bindUI() {
        activity?.let {
            // Scoped to the activity, so the same ProductViewModel instance, with its query,
            // outlives this fragment's view.
            viewModel = ViewModelProvider(it, providerFactory).get(
                ProductViewModel::class.java
            )
        } ?: throw Exception(
            "Invalid activity"
        )
        // Runs before getProductData sends the first state event.
        setupChannel()
        setHasOptionsMenu(true)
        initRecyclerView()
    }

    private fun setupChannel() {
        viewModel.setupChannel()
    }

    private fun bindViewEvent() {
        requireView().findViewById<FloatingActionButton>(R.id.fbProductListAddProduct)
            ?.setOnClickListener {
                findNavController().navigate(
                    R.id.action_productListFragment_to_addProductFragment
                )
            }
        // Every edit sends the whole text to the view model as the query; the view state observer
        // then does the filtering, and an emptied box also hides the keyboard.
        requireView().findViewById<EditText>(R.id.et_product_search).addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text: String = s.toString()
                    if (text.isEmpty()) {
                        viewModel.setQuery("")
                        hideKeyboard(this@ProductListFragment)
                    } else viewModel.setQuery(text)
                }
            }
        )
    }

    private fun subscribeObserver() {
        // The host shows each message and calls removeMessageFromStack when finished, which clears
        // the message from the view model.
        viewModel.stateMessage.observe(viewLifecycleOwner, object : Observer<StateMessage?> {
            override fun onChanged(stateMessage: StateMessage?) {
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
            }
        })
        // The counter value itself is ignored; the progress bar is shown while areAnyJobsActive
        // reports true.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(jobCounter: Int?) {
                uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
            }
        })
        viewModel.viewState.observe(viewLifecycleOwner, object : Observer<ProductViewState> {
            override fun onChanged(productViewState: ProductViewState) {
                productViewState.apply {
                    // A product with categoryId 3 and a category {id 3, name "Tiles"} gets
                    // "Tiles"; a null categoryId or an id with no match gives null, which toString
                    // turns into the text "null".
                    productList?.let {
                        this@ProductListFragment.productList = it
                        this@ProductListFragment.productList.forEach { product ->
                            product.categoryName =
                                product.categoryId?.let { it1 -> getCategoryName(it1) }.toString()
                        }
                        // The full list is shown first; a non-null query then replaces it with the
                        // filtered list.
                        productAdapter.updateList(this@ProductListFragment.productList)
                    }
                    // A null query leaves the full list in place.
                    searchQuery?.let { filter(it) }
                }
            }
        })
    }

    /**
     * Returns the name of the first category whose id matches, or null if none does.
     */
    private fun getCategoryName(categoryId: Int): String? {
        return categoryList.find { it.id == categoryId }?.name
    }

    private fun getProductData() {
        // Sends category id 0 when the fragment got no arguments.
        viewModel.setStateEvent(ProductStateEvent.GetProductEvent(categoryId))
    }

    /**
     * The adapter starts empty and is filled by the view state observer.
     */
    private fun initRecyclerView() {
        productAdapter = ProductAdapter(
            ArrayList(),
            object : ProductAdapter.ProductListener {
                override fun onProductItemClick(product: Product) {
                    activity?.let {
                        // Hides the keyboard before navigating, then sets the toolbar title to the
                        // product name when it is not null.
                        uiCommunicationListener.hideSoftKeyboard()
                        val action =
                            ProductListFragmentDirections.actionProductListFragmentToProductDetailFragment(
                                product
                            )
                        findNavController().navigate(action)
                        product.name?.let { title -> titleChangeListener.updateTitle(title) }
                    }
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_product)?.let {
            it.adapter = productAdapter
        }
    }

    /**
     * Matching ignores case and looks for a substring of the name; products with a null name never
     * match, and an empty query matches every named product. For example, the query "Pipe" keeps
     * "PVC pipe" and drops "Tap".
     */
    private fun filter(text: String) {
        val filteredList: ArrayList<Product> = ArrayList()
        for (item: Product in productList) {
            if (item.name?.lowercase()?.contains(text.lowercase() ?: "") == true) {
                filteredList.add(item)
            }
        }
        productAdapter.updateList(filteredList)
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Called because bindUI has set setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_blank, menu)
    }

    override
    fun onDestroy() {
        // The view model lives as long as the activity, so the query is cleared here; otherwise
        // the next instance of this screen would start already filtered.
        viewModel.setQuery("")
        super.onDestroy()
    }

}
