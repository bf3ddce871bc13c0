/*
 * Builds the navigation directions that leave the category list screen. The companion's two
 * factory functions wrap their arguments in private data classes that implement NavDirections. The
 * navigation controller then reads an action id and an argument Bundle from each of them. One
 * route carries a category id and an optional category array to the product list. The other
 * carries an edit flag and an optional category to the add-category screen.
 */
package com.seldavik.quotationSneh.ui.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Category
import java.io.Serializable

class CategoryListFragmentDirections private constructor() {
    companion object {
        fun actionCategoryListFragmentToProductListFragment(
            categoryId: Int = 0,
            categoryList: Array<Category>? = null
        ): NavDirections = ActionCategoryListFragmentToProductListFragment(categoryId,categoryList)

        /**
         * category has no default value, so callers must pass it even when isForEdit is false,
         * though null is accepted.
         */
        fun actionCategoryListFragmentToAddCategoryFragment33(
            isForEdit: Boolean = false,
            category: Category?
        ): NavDirections = ActionCategoryListFragmentToAddCategoryFragment33(isForEdit,category)
    }

    private data class ActionCategoryListFragmentToProductListFragment(
        val categoryId: Int = 0,
        val categoryList: Array<Category>? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_categoryListFragment_to_productListFragment

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putInt("category_id", this.categoryId)
                // A null list is still stored, as a null entry under "category_list", rather than
                // being left out.
                result.putParcelableArray("category_list", this.categoryList)
                return result
            }
    }

    private data class ActionCategoryListFragmentToAddCategoryFragment33(
        val isForEdit: Boolean = false,
        val category: Category?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_categoryListFragment_to_addCategoryFragment33

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putBoolean("is_for_edit", this.isForEdit)
                // The storage type is picked by checking Category's class at runtime, so a null
                // category is still written under "category" through the chosen put method. A
                // Category that implements neither interface makes getArguments throw.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putSerializable("category", this.category as Serializable?)
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
