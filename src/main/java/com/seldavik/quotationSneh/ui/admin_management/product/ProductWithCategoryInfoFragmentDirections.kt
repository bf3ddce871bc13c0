/*
 * Builds the navigation action from the product-with-category screen to the add-product screen,
 * packing a category array, an edit flag and an optional product into a Bundle under fixed keys.
 * Callers get it only through the companion factory, which returns the private data class as
 * NavDirections; the navigation component then reads getActionId and getArguments.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import java.io.Serializable

class ProductWithCategoryInfoFragmentDirections private constructor() {
  private data class ActionProductWithCategoryInfoFragmentToAddProductFragment(
    val categoryList: Array<Category>? = null,
    val isForEdit: Boolean = false,
    val product: Product? = null
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_productWithCategoryInfoFragment_to_addProductFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        result.putParcelableArray("category_list", this.categoryList as Array<Parcelable>?)
        result.putBoolean("is_for_edit", this.isForEdit)
        // The product is stored by whichever interface Product implements, with Parcelable checked
        // first; if it implements neither, no "product" key is written.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionProductWithCategoryInfoFragmentToAddProductFragment(
      categoryList: Array<Category>? = null,
      isForEdit: Boolean = false,
      product: Product? = null,
    ): NavDirections = ActionProductWithCategoryInfoFragmentToAddProductFragment(
      categoryList,
      isForEdit,
      product
    )
  }
}
