/*
 * Carries the auth_token argument for the change-password screen, writing it to a Bundle under key
 * "auth_token" in toBundle and reading it back in fromBundle; an absent key yields "default",
 * while a key present with a null value throws IllegalArgumentException.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePasswordFragmentArgs(val authToken: String = "default") : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("auth_token", this.authToken)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
      bundle.setClassLoader(ChangePasswordFragmentArgs::class.java.classLoader)
      val __authToken : String?
      if (bundle.containsKey("auth_token")) {
        __authToken = bundle.getString("auth_token")
        if (__authToken == null) {
          throw IllegalArgumentException("Argument \"auth_token\" is marked as non-null but was passed a null value.")
        }
      } else {
        __authToken = "default"
      }
      return ChangePasswordFragmentArgs(__authToken)
    }
  }
}
