/*
 * Carries the navigation arguments for the add-customer destination: whether it was opened for
 * editing, and the customer itself. toBundle writes them under the keys is_from_edit_customer and
 * customer, and fromBundle reads the same keys back, so the two must stay in step. The customer is
 * stored as Parcelable or Serializable, depending on which interface its class implements, and
 * this is checked by reflection at run time.
 */
package com.seldavik.quotationSneh.ui.customer

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.seldavik.quotationSneh.models.Customer

import java.io.Serializable

data class AddCustomerFragmentArgs(
    val isFromEditCustomer: Boolean = false,
    val customer: Customer?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_from_edit_customer", this.isFromEditCustomer)
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // parcel.
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putParcelable("customer", this.customer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
            result.putSerializable("customer", this.customer as Serializable?)
        } else {
            throw UnsupportedOperationException(
                Customer::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCustomerFragmentArgs {
            // The class loader is set before any read so that the bundle can rebuild the Customer
            // class when unparcelling.
            bundle.classLoader = AddCustomerFragmentArgs::class.java.classLoader
            val isFromEditCustomer: Boolean
            // A missing flag falls back to false, which matches the constructor default.
            isFromEditCustomer = if (bundle.containsKey("is_from_edit_customer")) {
                bundle.getBoolean("is_from_edit_customer")
            } else {
                false
            }
            // The key must be present even though its value may be null, so an absent key throws
            // rather than yielding null.
            if (!bundle.containsKey("customer")) {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(Customer::class.java)
                    && !Serializable::class.java.isAssignableFrom(Customer::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Customer::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // bundle.get returns whichever form was stored, so one cast covers both the
                    // Parcelable path and the Serializable path.
                    val customer = bundle.get("customer") as Customer?
                    return AddCustomerFragmentArgs(isFromEditCustomer, customer)
                }
            }
        }
    }
}
