/*
 * Holds two navigation arguments, a category id and an optional category array. Converts them to
 * and from a Bundle under the keys category_id and category_list; a missing key gives the same
 * defaults as the constructor.
 */
package com.seldavik.quotationSneh.ui.category

import android.os.Bundle

import androidx.navigation.NavArgs

import com.seldavik.quotationSneh.models.Category

data class CategoryListFragmentArgs(
    val categoryId: Int = 0,
    val categoryList: Array<Category>? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("category_id", this.categoryId)
        result.putParcelableArray("category_list", this.categoryList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryListFragmentArgs {
            // Setting the class loader lets the Category parcelables in the bundle be
            // unmarshalled.
            bundle.classLoader = CategoryListFragmentArgs::class.java.classLoader
            val __categoryId : Int
            if (bundle.containsKey("category_id")) {
                __categoryId = bundle.getInt("category_id")
            } else {
                __categoryId = 0
            }
            val __categoryList : Array<Category>?
            if (bundle.containsKey("category_list")) {
                // getParcelableArray returns a Parcelable array, so each element is cast to
                // Category and rebuilt as a typed array; a stored null stays null.
                __categoryList = bundle.getParcelableArray("category_list")?.map { it as Category }?.toTypedArray()
            } else {
                __categoryList = null
            }
            return CategoryListFragmentArgs(__categoryId, __categoryList)
        }
    }
}
