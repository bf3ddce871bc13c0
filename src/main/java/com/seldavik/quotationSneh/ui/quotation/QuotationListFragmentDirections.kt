/*
 * Builds the navigation actions that leave the quotation list screen. The detail action carries a
 * quotation id and a salesperson name, packed into a Bundle only when navigation asks for its
 * arguments; the filter action carries no arguments and only names its destination.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class QuotationListFragmentDirections private constructor() {
  private data class ActionQuotationListFragmentToQuotationDetailFragment(
    val quotationId: Int = 0,
    val salesPersonName: String = "default"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_quotationListFragment_to_quotationDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys "quotation_id" and "sales_person_name" must match the argument names the
      // destination reads back, or it gets the defaults 0 and "default" instead.
      result.putInt("quotation_id", this.quotationId)
      result.putString("sales_person_name", this.salesPersonName)
      return result
    }
  }

  companion object {
    public fun actionQuotationListFragmentToQuotationDetailFragment(
      quotationId: Int = 0,
      salesPersonName: String = "default"
    ): NavDirections = ActionQuotationListFragmentToQuotationDetailFragment(quotationId,
        salesPersonName)

    public fun actionQuotationListFragmentToQuotationFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quotationListFragment_to_quotationFilterFragment)
  }
}
