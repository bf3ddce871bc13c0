/*
 * Feeds a ViewPager one page per string in the list, each page an inflated layout whose image view
 * Glide loads from that string, showing the product placeholder while loading and on failure.
 * Pages are added to the container when created and removed when destroyed, and the page view
 * itself serves as the key object for each position.
 */
package com.seldavik.quotationSneh.ui.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldavik.quotationSneh.R

class CustomPagerAdapter(
    private val mContext : Context,
    private val list : List<String>) : PagerAdapter(){

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without attaching so the page can be added to the container explicitly below.
        val layout = inflater.inflate(R.layout.custom_view_pager_layout, collection, false) as ViewGroup
        val imageView = layout.findViewById<ImageView>(R.id.imageView)

        Glide.with(mContext).load(
            list[position]
        )
            .apply(
                RequestOptions().placeholder(R.drawable.ic_placeholder_product)
                    .error(R.drawable.ic_placeholder_product))
            .into(imageView)
        collection.addView(layout)
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

}
