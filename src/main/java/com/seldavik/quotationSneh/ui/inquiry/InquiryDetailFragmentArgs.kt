/*
 * Carries the inquiry id navigation argument, which it writes to and reads from a Bundle under the
 * key "inquiry_id".
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import androidx.navigation.NavArgs

data class InquiryDetailFragmentArgs(
    val inquiryId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("inquiry_id", this.inquiryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InquiryDetailFragmentArgs {
            bundle.setClassLoader(InquiryDetailFragmentArgs::class.java.getClassLoader())
            val __inquiryId : Int
            // The argument has no default value, so a bundle without the key throws
            // IllegalArgumentException instead of yielding 0.
            if (bundle.containsKey("inquiry_id")) {
                __inquiryId = bundle.getInt("inquiry_id")
            } else {
                throw IllegalArgumentException("Required argument \"inquiry_id\" is missing and does not have an android:defaultValue")
            }
            return InquiryDetailFragmentArgs(__inquiryId)
        }
    }
}
