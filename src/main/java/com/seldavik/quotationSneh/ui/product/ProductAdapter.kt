/*
 * Shows products in a RecyclerView, one inflated item row per product, filling in the name,
 * category and optional code, and reporting row taps to the supplied listener. The list is swapped
 * as a whole by updateList, which redraws every row.
 */
package com.seldavik.quotationSneh.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.util.hide

class ProductAdapter(
    var list: List<Product>,
    val clickListener: ProductListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_product,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return list.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is set on each bind, since the holder may have shown another product before;
         * the click listener is replaced too, so a tap reports the product now bound.
         */
        fun binds(product: Product) {

            itemView.findViewById<TextView?>(R.id.tv_product_name)?.let {
                it.text = product.name
            }

            itemView.findViewById<TextView?>(R.id.tv_product_category_name)?.let {
                // Example: category Shoes shows as "Category : Shoes".
                it.text = StringBuilder().apply {
                    append("Category : ")
                    append(product.categoryName)
                }
            }
            // A product without a code hides the code view, and a product with a code shows
            // it again, so a recycled holder matches its current product.
            product.code.let { code ->
                if (code != null){
                    itemView.findViewById<TextView?>(R.id.tv_product_code)?.let {
                        it.visibility = View.VISIBLE
                        it.text = StringBuilder().apply {
                            append("Product code : ")
                            append(code)
                        }
                    }
                }else{
                    itemView.findViewById<TextView?>(R.id.tv_product_code)?.let {
                        it.hide()
                    }
                }
            }

            itemView.setOnClickListener {
                clickListener.onProductItemClick(product)
            }

        }
    }
    /**
     * Receives the product for a tapped row.
     */
    interface ProductListener{

        fun onProductItemClick(product: Product)


    }

    /**
     * Replaces the list reference without copying it and redraws all rows; an empty list leaves
     * the view with no rows.
     */
    fun updateList(productList: List<Product>) {
        this.list = productList
        notifyDataSetChanged()
    }


}
