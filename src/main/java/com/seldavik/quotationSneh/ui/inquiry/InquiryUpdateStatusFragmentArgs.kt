/*
 * Carries this screen's inquiry id through a navigation Bundle, stored as an Int under the key
 * "inquiry_id".
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import androidx.navigation.NavArgs

data class InquiryUpdateStatusFragmentArgs(
    val inquiryId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("inquiry_id", this.inquiryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InquiryUpdateStatusFragmentArgs {
            bundle.classLoader = InquiryUpdateStatusFragmentArgs::class.java.classLoader
            // A missing key yields inquiryId 0, the same as the constructor default.
            return InquiryUpdateStatusFragmentArgs(
                if (bundle.containsKey("inquiry_id")) bundle.getInt("inquiry_id") else 0
            )
        }
    }
}
