/*
 * Carries the add-sales-person screen's arguments, an edit flag and an optional SalesMan, into and
 * out of a Bundle. toBundle writes them under the keys is_for_edit and sales_person, and
 * fromBundle reads those same keys back. Both methods must keep identical key strings.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldavik.quotationSneh.models.SalesMan
import java.io.Serializable

data class AddSalesPersonFragmentArgs(
    val isForEdit: Boolean = false,
    val salesPerson: SalesMan? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_for_edit", this.isForEdit)
        // SalesMan is stored as Parcelable if it implements that, and as Serializable otherwise.
        // If it is neither, the sales_person entry is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(SalesMan::class.java)) {
            result.putParcelable("sales_person", this.salesPerson as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SalesMan::class.java)) {
            result.putSerializable("sales_person", this.salesPerson as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSalesPersonFragmentArgs {
            var isForEdit = false
            var salesPerson: SalesMan? = null
            // The class loader is set so the stored SalesMan can be rebuilt when it is read.
            bundle.classLoader = AddSalesPersonFragmentArgs::class.java.classLoader
            if (bundle.containsKey("is_for_edit")) {
                isForEdit = bundle.getBoolean("is_for_edit")
            }
            // A missing key gives null, and isForEdit likewise falls back to false.
            if (!bundle.containsKey("sales_person")) {
                salesPerson = null
            } else if (Parcelable::class.java.isAssignableFrom(SalesMan::class.java) || Serializable::class.java.isAssignableFrom(
                    SalesMan::class.java
                )
            ) {
                salesPerson = bundle["sales_person"] as SalesMan?
            } else {
                // This is reached only when the key is present but SalesMan is neither Parcelable
                // nor Serializable.
                throw UnsupportedOperationException(SalesMan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return AddSalesPersonFragmentArgs(isForEdit, salesPerson)
        }
    }
}
