/*
 * Builds the navigation action from the customer list to the add-customer screen and packs the
 * edit flag and the customer into a Bundle. Callers get a NavDirections from the companion
 * factory, because the outer class cannot be constructed.
 */
package com.seldavik.quotationSneh.ui.customer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Customer
import java.io.Serializable

class CustomerListFragmentDirections private constructor() {
  private data class ActionCustomerListFragmentToAddCustomerFragment(
    val isFromEditCustomer: Boolean = false,
    val customer: Customer?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_customerListFragment_to_addCustomerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("is_from_edit_customer", this.isFromEditCustomer)
      // The Bundle method is chosen at runtime from what Customer implements, with Parcelable
      // checked first; a null customer is stored as a null value, and a Customer that implements
      // neither interface makes getArguments throw.
      if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putParcelable("customer", this.customer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
        result.putSerializable("customer", this.customer as Serializable?)
      } else {
        throw UnsupportedOperationException(Customer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * customer has no default, so every caller must pass it, even when it is null.
     */
    fun actionCustomerListFragmentToAddCustomerFragment(
      isFromEditCustomer: Boolean = false,
      customer: Customer?
    ): NavDirections = ActionCustomerListFragmentToAddCustomerFragment(isFromEditCustomer,
        customer)
  }
}
