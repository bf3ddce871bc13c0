/*
 * Renders a list of quotation products as rows and reports row taps and remove taps to a
 * caller-supplied listener. The adapter holds the current product list, and each bind computes one
 * product's price breakdown with the three calculation helpers at the bottom: subtotal, then
 * discount, then tax on the discounted amount. A hardcoded organization key picks which total and
 * GST layout the row shows. The subtotal line, discount label and discount amount are then written
 * the same way for every key.
 */
package com.seldavik.quotationSneh.ui.make_quotation.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldavik.gtc.util.extensions.isNotNullOrEmpty
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.util.format
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class ProductAdapter(
    var list: List<Product>, val clickListener: ProductClickListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * The row tap and the remove-icon tap each deliver the bound product through its own callback.
     */
    interface ProductClickListener {
        fun onProductClick(product: Product)
        fun onProductCloseClick(product: Product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_info, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }


    /**
     * Stores the caller's list object itself and redraws every row, because notifyDataSetChanged
     * gives no finer detail of what changed.
     */
    fun updateProductList(productList: ArrayList<Product>) {
        this.list = productList
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(product: Product) {
            itemView.findViewById<TextView?>(R.id.tv_product_name)?.text = product.name

            itemView.findViewById<TextView?>(R.id.tv_quotation_product_code)?.text =
                product.categoryName ?: "-"

            // The description view is hidden when the text is null or empty, yet "-" is still set
            // as its text for null.
            itemView.findViewById<TextView>(R.id.tv_quotation_product_description).visibility =
                if (product.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_quotation_product_description).text =
                product.description ?: "-"

            // Worked example: price 100 and quantity 2 give subTotal 200. A 10% discount gives 20,
            // so withDiscount is 180. An 18% tax on 180 is 32.4, so withTax is 212.4.
            val subTotal = calculateSubTotal(product.price, product.quantity)
            val discount = calculateDiscountPrice(subTotal, product.discountPer ?: 0f)
            val withDiscount = subTotal - discount
            val tax = calculateTax(product.gstTax ?: 0.0, withDiscount)
            val withTax = withDiscount + tax

            // The price breakdown differs per organization build
            val org = "safex"
            if (org == "devshri") {
                var price1 = (product.price?.toDouble() ?: 1.0)
                val totalItems = (product.quantity ?: 1)
                var totalPrice = price1 * totalItems
                itemView.findViewById<TextView?>(R.id.tv_quotation_product_sub_total)?.let {
                    val productPriceText = StringBuffer(
                        "${product.quantity} * ₹ ${
                            product.price?.format(2)
                        }"
                    )
                    productPriceText.append(" = ₹ ")
                    productPriceText.append(
                        totalPrice.format(2)
                    )

                    it.text = productPriceText
                }

                // This branch takes tax on the undiscounted price times quantity, unlike tax at
                // the top, which is based on the discounted amount.
                var tax1 = product.gstTax?.let { (it.toDouble() * totalPrice) / 100 } ?: 1.0

                itemView.findViewById<TextView?>(R.id.tv_quotation_product_gst)?.let {
                    val taxInRupee = StringBuffer("₹ ")
                    taxInRupee.append(tax1.format(2).toString())

                    it.text = taxInRupee
                }
                // The tax amount is added only when a tax rate is set
                product.gstTax?.let {
                    totalPrice += tax1
                }

                itemView.findViewById<TextView?>(R.id.tv_quotation_product_total_price)?.let {
                    val totalItem = StringBuffer("₹ ")
                    totalItem.append(totalPrice.format(2))
                    it.text = totalItem
                }
            } else if (org == "safex") {

                // This key hides the GST row and shows only the total, which already includes
                // discount and tax.
                itemView.findViewById<LinearLayout?>(R.id.ll_quotation_product_gst)
                    ?.let { it.hide() }
                itemView.findViewById<TextView?>(R.id.tv_quotation_product_total_price)?.let { view ->
                    val tv = StringBuffer("₹ ")
                    tv.append(withTax.format(2))
                    view.text = tv
                }
            }

            // This runs after the organization branch, so its text is what the subtotal view ends
            // with under either key.
            itemView.findViewById<TextView?>(R.id.tv_quotation_product_sub_total)?.let {
                val subTotalStr = StringBuffer(
                    "${product.quantity} * ₹ ${
                        product.price?.format(2)
                    }"
                )
                subTotalStr.append(" = ₹ ")
                subTotalStr.append(
                    subTotal.format(2)
                )

                it.text = subTotalStr
            }

            itemView.findViewById<LinearLayout?>(R.id.ll_quotation_product_discount)?.let {
                it.show()
            }

            // removeSuffix drops a trailing ".0", so 10.0 shows as "Discount (10%) :" while 12.5
            // stays "12.5".
            itemView.findViewById<TextView>(R.id.tv_quotation_product_discount_label).text =
                product.discountPer?.let {
                    val discount =
                        "Discount (" + it.toString().removeSuffix(".0") + "%) :"
                    discount
                } ?: run {
                    "Discount (0%) :"
                }

            // This shows the rupee amount from calculateDiscountPrice, not the percentage.
            itemView.findViewById<TextView?>(R.id.tv_quotation_product_discount)?.let {
                val tv = StringBuffer(" ₹ ")
                tv.append(discount.format(2))
                it.text = tv
            }

            // The listeners are set again on every bind so that a recycled holder reports the
            // product it currently shows.
            itemView.setOnClickListener {
                clickListener.onProductClick(product)
            }

            itemView.findViewById<ImageView?>(R.id.iv_quotation_product_remove)?.let {
                it.setOnClickListener {
                    clickListener.onProductCloseClick(product)
                }
            }

        }
    }

    /**
     * A null price gives 0.0, and a null quantity counts as 1, so price 50 with no quantity gives
     * 50.0.
     */
    fun calculateSubTotal(price: Double? = 0.0, quantity: Int? = 1) =
        price?.times((quantity ?: 1)) ?: 0.0


    /**
     * Returns the rupee amount of a percentage discount: 200 at 10f gives 20.0.
     */
    fun calculateDiscountPrice(
        subTotal: Double, discount: Float = 0f
    ): Double = (subTotal * discount) / 100

    /**
     * Returns a percentage of whatever amount is passed. The adapter passes the discounted
     * subtotal, so 18.0 on 180 gives 32.4.
     */
    fun calculateTax(
        taxInPer: Double = 0.0,
        subTotalAmount: Double = 0.0,
    ): Double {
        return (taxInPer * subTotalAmount) / 100
    }
}
