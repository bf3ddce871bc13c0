/*
 * Builds the navigation actions that leave the product list screen: one opens the detail screen
 * with a product argument, the other opens the add-product screen with no arguments. The companion
 * factories return NavDirections, and the private data class fills its Bundle under the key
 * "product" only when navigation calls getArguments.
 */
package com.seldavik.quotationSneh.ui.product

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Product
import java.io.Serializable

public class ProductListFragmentDirections private constructor() {
  private data class ActionProductListFragmentToProductDetailFragment(
    public val product: Product?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_productListFragment_to_productDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The check tests the Product class, not the instance, so the branch is fixed at compile
      // time; Parcelable wins if Product implements both interfaces, and the exception fires only
      // if it implements neither.
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun actionProductListFragmentToProductDetailFragment(product: Product?):
        NavDirections = ActionProductListFragmentToProductDetailFragment(product)

    public fun actionProductListFragmentToAddProductFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_productListFragment_to_addProductFragment)
  }
}
