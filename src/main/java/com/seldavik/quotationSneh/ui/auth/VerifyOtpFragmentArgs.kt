/*
 * Packs the email argument into a Bundle and reads it back out. Both directions use the key
 * "email", so a round trip returns the same value.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyOtpFragmentArgs(
  val email: String = "default"
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyOtpFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.setClassLoader(VerifyOtpFragmentArgs::class.java.classLoader)
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // A null stored under the key is rejected rather than silently replaced by the default.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        __email = "default"
      }
      return VerifyOtpFragmentArgs(__email)
    }
  }
}
