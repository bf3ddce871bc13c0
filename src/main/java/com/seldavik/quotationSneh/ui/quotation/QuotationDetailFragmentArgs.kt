/*
 * Converts the two navigation arguments of the detail screen to and from a Bundle under the keys
 * "quotation_id" and "sales_person_name", which have to match the keys the sending side writes.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuotationDetailFragmentArgs(
        val quotationId: Int = 0,
        val salesPersonName: String = "default"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("quotation_id", this.quotationId)
        result.putString("sales_person_name", this.salesPersonName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuotationDetailFragmentArgs {
            // The class loader is set before any value is read.
            bundle.classLoader = QuotationDetailFragmentArgs::class.java.classLoader
            val __quotationId : Int
            // A missing id becomes 0.
            if (bundle.containsKey("quotation_id")) {
                __quotationId = bundle.getInt("quotation_id")
            } else {
                __quotationId = 0
            }
            val __salesPersonName : String?
            if (bundle.containsKey("sales_person_name")) {
                __salesPersonName = bundle.getString("sales_person_name")
                if (__salesPersonName == null) {
                    throw IllegalArgumentException("Argument \"sales_person_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                __salesPersonName = "default"
            }
            return QuotationDetailFragmentArgs(__quotationId, __salesPersonName)
        }
    }
}
