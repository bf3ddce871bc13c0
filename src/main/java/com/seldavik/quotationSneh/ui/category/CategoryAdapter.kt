/*
 * Shows categories as item_category rows in a RecyclerView, with each row's name, its image loaded
 * through Glide, and a tap handler. The adapter reads from the public list, updateList swaps that
 * list and redraws every row, and each bind passes the row's Category to the CategoryListener.
 */
package com.seldavik.quotationSneh.ui.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Category

class CategoryAdapter(
        var list:List<Category>,
        val requestManager: RequestManager,
        val clickListener:CategoryListener
):RecyclerView.Adapter<CategoryAdapter.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_category, parent, false
                )
        )
    }

    override fun getItemCount(): Int {
      return  list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes positions below getItemCount, so the index stays within the current
        // list.
        list[position].let { holder.bind(it) }
    }
    fun updateList(list: List<Category>)
    {
        this.list= list
        // Whole-set notification rebinds every visible row and gives no per-item animation.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {
        fun bind(category: Category)= with(itemView)
        {
            findViewById<TextView>(R.id.tv_category_name)?.text=category.name
            val image = category.image
            // With no image the recycled ImageView is cleared back to the placeholder, so the
            // previous row's picture does not stay.
            val imageView = findViewById<ImageView>(R.id.iv_category_image)
            if (image != null) {
                // Glide loads the image asynchronously, and a load started on a recycled view
                // replaces any earlier request for that view.
                requestManager.load(image).into(
                        imageView
                )
            } else {
                requestManager.clear(imageView)
                imageView.setImageResource(R.drawable.ic_placeholder)
            }
            // The listener is set again on every bind, so a recycled row reports the category it
            // now shows, not an earlier one.
            itemView.setOnClickListener {
                clickListener.onCategoryClick(category)
            }

        }
    }
    /**
     * Implemented by the adapter's owner to react when a category row is tapped.
     */
    interface CategoryListener{
        fun onCategoryClick(category: Category)
    }
}
