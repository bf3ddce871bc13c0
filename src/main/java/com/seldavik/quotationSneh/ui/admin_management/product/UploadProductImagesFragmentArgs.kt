/*
 * Carries one integer product id to the image-upload screen, writing it into a Bundle with
 * toBundle and reading it back with fromBundle under the same "product_id" key.
 */
package com.seldavik.quotationSneh.ui.admin_management.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class UploadProductImagesFragmentArgs(
  val productId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("product_id", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UploadProductImagesFragmentArgs {
            bundle.setClassLoader(UploadProductImagesFragmentArgs::class.java.getClassLoader())
            val __productId : Int
            // A missing key yields 0, matching the constructor default, so both paths give the
            // same value.
            if (bundle.containsKey("product_id")) {
                __productId = bundle.getInt("product_id")
            } else {
                __productId = 0
            }
            return UploadProductImagesFragmentArgs(__productId)
        }
    }
}
