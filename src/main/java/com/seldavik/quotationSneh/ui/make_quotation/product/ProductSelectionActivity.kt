/*
 * Collects one quotation line. onCreate reads the launch extras, bindUI fills the form from any
 * product that was passed, and bindViewEvents wires up the product picker and the done button. A
 * pick made in AllProductsListActivity comes back through onActivityResult, which replaces the
 * product field and refills price and description. returnProduct checks the fields in order, stops
 * at the first failure, and returns a copy of the product holding the entered values. The product
 * field is the state that the picker result and the done button share.
 */
package com.seldavik.quotationSneh.ui.make_quotation.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Quotation line form. A new line picks its product from AllProductsListActivity, leaving out the
 * ones already in "selected_product_list"; with "is_edit_product" the passed "product" is edited.
 * The quantity, price, discount and description are returned with the product under "product",
 * and "is_updated_product" tells the caller to replace the line rather than add it.
 */
class ProductSelectionActivity : BaseActivity() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * False means a new line, so the product name stays tappable for picking.
     */
    private var isEditProduct = false
    /**
     * Null until a product is passed in or picked; returnProduct refuses to finish while it is
     * null.
     */
    private var product: Product? = null
    private var selectedProductList: ArrayList<Product> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_selection)
        // Every extra is optional; missing ones leave the defaults above.
        intent?.let {
            isEditProduct = it.getBooleanExtra("is_edit_product", false)
            product = it.getSerializableExtra("product") as Product?
            (it.getSerializableExtra("selected_product_list") as ArrayList<Product>?)?.let { list ->
                selectedProductList = list
            }
        }
        bindUI()
        bindViewEvents()
    }

    private fun bindUI() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tv_product_selection_toolbar_title)?.text =
            if (isEditProduct) "Edit Product" else "Add Product"
        // Quantity and discount are set only from a passed product. A later pick from the list
        // refills price and description but keeps whatever quantity and discount were typed.
        product?.let { product ->
            showProduct(product)
            setText(R.id.et_product_selection_quantity, product.quantity?.toString())
            setText(R.id.et_product_selection_discount, product.discountPer?.toString())
        }
    }

    /**
     * The price and description start from the product and may be changed for this quotation.
     */
    private fun showProduct(product: Product) {
        findViewById<TextView>(R.id.tv_product_selection_product_name)?.text = product.name
        // Clears the "required" error once a product is present.
        findViewById<TextView>(R.id.tv_product_selection_product_name_error)?.hide()
        // Overwrites any price or description typed before a new product was picked.
        setText(R.id.et_product_selection_price, product.price?.toString())
        setText(R.id.et_product_selection_description, product.description)
    }

    private fun setText(id: Int, value: String?) {
        // A null value leaves the field empty.
        findViewById<EditText>(id)?.setText(value?.toEditable())
    }

    private fun bindViewEvents() {
        // The product of a line being edited stays the same.
        if (!isEditProduct) {
            findViewById<TextView>(R.id.tv_product_selection_product_name)?.setOnClickListener {
                val intent = Intent(this, AllProductsListActivity::class.java)
                // Passes the current lines so AllProductsListActivity leaves them out of its list.
                intent.putExtra("selected_product_list", selectedProductList)
                startActivityForResult(intent, Constants.PRODUCT_REQUEST_CODE)
            }
        }
        findViewById<TextView>(R.id.btn_product_selection_done)?.setOnClickListener {
            returnProduct()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no RESULT_OK and leaves the current product in place.
        if (requestCode == Constants.PRODUCT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("product") as Product?)?.let {
                product = it
                showProduct(it)
            }
        }
    }

    /**
     * Uses a non-null lookup, so each field this is called with must exist in the layout.
     */
    private fun fieldText(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun showError(id: Int, message: Int) {
        findViewById<TextView>(id)?.apply {
            text = getString(message)
            show()
        }
    }

    /**
     * A product, a quantity of at least one and a price are required; the discount defaults to 0.
     */
    private fun returnProduct() {
        hideSoftKeyboard()
        // Copied to a local so the null check smart-casts; the property is a var and cannot be
        // smart-cast.
        val product = product
        if (product == null) {
            showError(R.id.tv_product_selection_product_name_error, R.string.validation_required)
            return
        }
        // "2.5", "" and "0" all fail here: the first two do not parse as Int, and 0 is below 1.
        val quantity = fieldText(R.id.et_product_selection_quantity).toIntOrNull()
        if (quantity == null || quantity < 1) {
            showError(R.id.tv_product_selection_quantity_error, R.string.validation_invalid_quantity)
            return
        }
        findViewById<TextView>(R.id.tv_product_selection_quantity_error)?.hide()
        // Any parsable number passes, including 0 and negative values.
        val price = fieldText(R.id.et_product_selection_price).toDoubleOrNull()
        if (price == null) {
            showError(R.id.tv_product_selection_price_error, R.string.validation_required)
            return
        }

        // copy keeps the id and the other fields of the product. A blank or non-numeric discount
        // becomes 0f, so "abc" is returned as 0.
        val selectedProduct = product.copy(
            quantity = quantity,
            price = price,
            discountPer = fieldText(R.id.et_product_selection_discount).toFloatOrNull() ?: 0f,
            description = fieldText(R.id.et_product_selection_description)
        )
        val intent = Intent()
        intent.putExtra("product", selectedProduct)
        // Tells the caller to replace the existing line rather than add a new one.
        intent.putExtra("is_updated_product", isEditProduct)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * This screen has no progress indicator, so the call does nothing.
     */
    override fun displayProgressBar(isLoading: Boolean) {

    }
}
