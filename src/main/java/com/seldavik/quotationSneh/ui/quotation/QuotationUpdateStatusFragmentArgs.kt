/*
 * Holds the arguments passed to the status-update screen and converts them to and from a Bundle.
 * The only argument is a quotation id, stored under "quotation_id" and defaulting to 0.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuotationUpdateStatusFragmentArgs(
  val quotationId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("quotation_id", this.quotationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuotationUpdateStatusFragmentArgs {
      // Setting the class loader first prepares the bundle before any value is read from it.
      bundle.setClassLoader(QuotationUpdateStatusFragmentArgs::class.java.classLoader)
      val __quotationId : Int
      // A missing key gives the default 0 rather than failing.
      if (bundle.containsKey("quotation_id")) {
        __quotationId = bundle.getInt("quotation_id")
      } else {
        __quotationId = 0
      }
      return QuotationUpdateStatusFragmentArgs(__quotationId)
    }
  }
}
