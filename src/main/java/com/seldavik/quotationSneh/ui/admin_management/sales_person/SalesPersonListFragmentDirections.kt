/*
 * Builds the navigation action from the sales person list to the add screen, which carries an edit
 * flag and an optional SalesMan in a Bundle. The default arguments open the screen for adding, and
 * passing a person with isForEdit set to true opens it for editing.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.SalesMan
import java.io.Serializable

class SalesPersonListFragmentDirections private constructor() {
  companion object {
    fun actionSalesPersonListFragmentToAddSalesPersonFragment(isForEdit: Boolean = false,
        salesPerson: SalesMan? = null): NavDirections = ActionSalesPersonListFragmentToAddSalesPersonFragment(isForEdit,
        salesPerson)
  }

  private data class ActionSalesPersonListFragmentToAddSalesPersonFragment(
    val isForEdit: Boolean = false,
    val salesPerson: SalesMan? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_salesPersonListFragment_to_addSalesPersonFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("is_for_edit", this.isForEdit)
      // The type is checked at runtime, Parcelable first and then Serializable; if SalesMan is
      // neither, the "sales_person" key is left out. A null salesPerson is still stored under the
      // key.
      if (Parcelable::class.java.isAssignableFrom(SalesMan::class.java)) {
        result.putParcelable("sales_person", this.salesPerson as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SalesMan::class.java)) {
        result.putSerializable("sales_person", this.salesPerson as Serializable?)
      }
      return result
    }
  }
}
