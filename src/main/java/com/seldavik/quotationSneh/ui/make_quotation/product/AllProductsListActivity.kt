/*
 * Product picker for a quotation line. onCreate reads the products to exclude, builds the toolbar,
 * view model and adapter, then asks the shared MakeQuotationViewModel for categories and products.
 * Each viewState emission refreshes the cached category and product lists, drops products that are
 * already selected, fills in category names and redraws. Both the search box and the viewState
 * observer end in showProducts, which filters the cached productList instead of asking the view
 * model again. stateMessage and numActiveJobs are passed on to the BaseActivity message and
 * progress handling.
 */
package com.seldavik.quotationSneh.ui.make_quotation.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationViewModel
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.quotationSneh.ui.product.ProductAdapter
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Lists every product with its category name, searchable by name, leaving out the products of
 * "selected_product_list"; the one tapped goes back to the caller under "product".
 */
class AllProductsListActivity : BaseActivity() {

    /**
     * Must be injected before bindUI runs, because the view model is built from it there.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: MakeQuotationViewModel

    lateinit var productAdapter: ProductAdapter

    /**
     * Holds only the products not already selected, with categoryName filled in; showProducts
     * filters this list.
     */
    private var productList: List<Product> = ArrayList()
    /**
     * Kept between emissions so category names can still be filled in when only the product list
     * changes.
     */
    private var categoryList: List<Category> = ArrayList()
    /**
     * Stays empty when the extra is missing, and then no product is left out.
     */
    private var selectedProductList: List<Product> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_products_list)
        (intent?.getSerializableExtra("selected_product_list") as ArrayList<Product>?)?.let {
            selectedProductList = it
        }
        // bindUI has to run first: it sets the lateinit viewModel and productAdapter that
        // subscribeObserver and showProducts use, and they would throw if it had not.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        // Both requests go out together, so their results can arrive in either order; the
        // viewState observer copes with both orders.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetCategoryFromDbEvent())
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(0))
    }

    private fun bindUI() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener { finish() }
        }
        viewModel = ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)
        // The channel is set up before any setStateEvent call in onCreate.
        viewModel.setupChannel()

        // Starts with no items; showProducts fills it from the first viewState emission onward.
        productAdapter = ProductAdapter(ArrayList(), object : ProductAdapter.ProductListener {
            override fun onProductItemClick(product: Product) {
                // The chosen product goes back whole, so the caller gets its id, price and
                // categoryName.
                setResult(Activity.RESULT_OK, Intent().putExtra("product", product))
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.rv_all_products)?.adapter = productAdapter
    }

    private fun bindViewEvent() {
        findViewById<EditText>(R.id.et_all_products_search)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so the list is filtered again on each keystroke.
                showProducts()
            }
        })
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(this, Observer { stateMessage ->
            stateMessage?.let {
                onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })
        viewModel.numActiveJobs.observe(this, Observer {
            // Shows the progress layout while at least one job is active, whatever the exact
            // count.
            displayProgressBar(viewModel.areAnyJobsActive())
        })
        viewModel.viewState.observe(this, Observer { viewState ->
            viewState?.category?.let { categoryList = it }
            viewState?.productList?.let { list ->
                productList = list.filter { product -> selectedProductList.none { it.id == product.id } }
            }
            // The category name is looked up for every product, as the list shows it.
            productList.forEach { product ->
                product.categoryName = categoryList.find { it.id == product.categoryId }?.name
            }
            showProducts()
        })
    }

    /**
     * Shows the products whose name holds the search text, ignoring case.
     */
    private fun showProducts() {
        // With no field or empty text the search is "", which every name contains, so all products
        // show.
        val text = findViewById<EditText>(R.id.et_all_products_search)?.text?.toString()?.lowercase() ?: ""
        // A product whose name is null never matches, not even an empty search.
        val filteredList = productList.filter { it.name?.lowercase()?.contains(text) == true }
        productAdapter.updateList(filteredList)
        // The empty label covers both "nothing loaded" and "nothing matches the search".
        if (filteredList.isEmpty()) {
            findViewById<TextView>(R.id.tv_all_products_empty)?.show()
        } else {
            findViewById<TextView>(R.id.tv_all_products_empty)?.hide()
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            findViewById<View>(R.id.all_products_progress_layout)?.show()
        } else {
            findViewById<View>(R.id.all_products_progress_layout)?.hide()
        }
    }
}
