/*
 * Converts the product list screen's arguments between a Bundle and typed fields, using the keys
 * category_id and category_list. toBundle and fromBundle use the same keys, so a round trip keeps
 * both values.
 */
package com.seldavik.quotationSneh.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldavik.quotationSneh.models.Category

data class ProductListFragmentArgs(
        val categoryId: Int = 0,
        val categoryList: Array<Category>? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("category_id", categoryId)
        result.putParcelableArray("category_list", categoryList as Array<Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductListFragmentArgs {
            // Setting this class loader lets the Bundle unmarshal the Parcelable Category objects.
            bundle.classLoader = ProductListFragmentArgs::class.java.classLoader
            val __categoryId: Int
            // A missing key yields the same defaults as the constructor: 0 for the id and null for
            // the list.
            __categoryId = if (bundle.containsKey("category_id")) {
                bundle.getInt("category_id")
            } else {
                0
            }
            var __categoryList: Array<Category>? = null
            if (bundle.containsKey("category_list")) {
                val __list = bundle.getParcelableArray("category_list")
                if (__list != null) {
                    // Each element is cast to Category, so an element of any other type throws
                    // ClassCastException.
                    __categoryList = Array<Category>(__list.size) { index -> __list[index] as Category }
                }
            }
            return ProductListFragmentArgs(__categoryId, __categoryList)
        }
    }
}
