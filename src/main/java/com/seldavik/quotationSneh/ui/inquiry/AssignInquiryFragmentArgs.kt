/*
 * Carries the inquiry id navigation argument to and from a Bundle under the "inquiry_id" key. A
 * missing key gives 0, the same as the default value.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssignInquiryFragmentArgs(
    val inquiryId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("inquiry_id", this.inquiryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignInquiryFragmentArgs {
            bundle.setClassLoader(AssignInquiryFragmentArgs::class.java.classLoader)
            val __inquiryId : Int
            if (bundle.containsKey("inquiry_id")) {
                __inquiryId = bundle.getInt("inquiry_id")
            } else {
                __inquiryId = 0
            }
            return AssignInquiryFragmentArgs(__inquiryId)
        }
    }
}
