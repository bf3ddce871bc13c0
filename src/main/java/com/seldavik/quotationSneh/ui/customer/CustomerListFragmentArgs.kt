/*
 * Turns the customer list screen's single navigation argument into a Bundle and back. toBundle and
 * fromBundle use the same key, so a round trip keeps the flag.
 */
package com.seldavik.quotationSneh.ui.customer

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomerListFragmentArgs(
  val isFromMakeQuotation: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("is_from_make_quotation", this.isFromMakeQuotation)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomerListFragmentArgs {
      bundle.setClassLoader(CustomerListFragmentArgs::class.java.classLoader)
      val __is_from_make_quotation : Boolean
      // A missing key gives false, the same as the constructor default.
      if (bundle.containsKey("is_from_make_quotation")) {
        __is_from_make_quotation = bundle.getBoolean("is_from_make_quotation")
      } else {
        __is_from_make_quotation = false
      }
      return CustomerListFragmentArgs(__is_from_make_quotation)
    }
  }
}
