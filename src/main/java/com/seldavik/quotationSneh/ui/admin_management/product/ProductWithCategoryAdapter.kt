/*
 * Shows products, each paired with its category, as rows in a RecyclerView. onCreateViewHolder
 * inflates item_product rows, and onBindViewHolder passes each list entry to ViewHolder.binds,
 * which fills in the name, the optional code and the category text. Tapping a row reports that
 * entry's Product through ProductListener, and updateList swaps the whole list and redraws the
 * rows.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ProductWithCategoryInfo
import com.seldavik.quotationSneh.util.hide

class ProductWithCategoryAdapter(
    var list: List<ProductWithCategoryInfo>,
    val clickListener: ProductListener
) : RecyclerView.Adapter<ProductWithCategoryAdapter.ViewHolder>() {

    interface ProductListener {
        fun onProductItemClick(product: Product)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun binds(productWithCategoryInfo: ProductWithCategoryInfo) {
            productWithCategoryInfo.product?.let { product ->
                itemView.findViewById<TextView>(R.id.tv_product_name)?.apply {
                    text = product.name
                }
                // A code of "A7" shows "Product code : A7" and sets the view visible again,
                // because a recycled row may have been hidden while it showed an entry with no
                // code.
                product.code?.let {
                    itemView.findViewById<TextView>(R.id.tv_product_code)?.apply {
                        visibility = View.VISIBLE
                        text = "Product code : $it"
                    }
                } ?: kotlin.run {
                    itemView.findViewById<TextView>(R.id.tv_product_code)?.apply {
                        hide()
                    }
                }
                // The listener gets only the Product, not its category.
                itemView.setOnClickListener {
                    clickListener.onProductItemClick(product)
                }
            }
            productWithCategoryInfo.category?.let { category: Category ->
                itemView.findViewById<TextView>(R.id.tv_product_category_name)?.apply {
                    text = "Category : ${category.name}"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params apply.
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    fun updateList(list: List<ProductWithCategoryInfo>) {
        // The new list is held by reference, and notifyDataSetChanged rebinds every visible row
        // without a per-item diff.
        this.list = list
        notifyDataSetChanged()
    }
}
