/*
 * Builds the NavDirections that the list screen hands to NavController.navigate. One action goes
 * to the filter screen with no arguments. The other goes to the quotation detail screen and
 * carries a quotation id and a sales person name.
 */
package com.seldavik.quotationSneh.ui.follow_up

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.seldavik.quotationSneh.R

class FollowUpListFragmentDirections private constructor() {
  private data class ActionFollowUpListFragment2ToQuotationDetailFragment2(
    val quotationId: Int = 0,
    val salesPersonName: String = "default"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_followUpListFragment2_to_quotationDetailFragment2

    /**
     * The Bundle keys must match the argument names the detail destination reads. When the caller
     * omits them, the id is 0 and the name is "default".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("quotation_id", this.quotationId)
      result.putString("sales_person_name", this.salesPersonName)
      return result
    }
  }

  companion object {
    fun actionFollowUpListFragment2ToFollowUpFilterFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_followUpListFragment2_to_followUpFilterFragment2)

    fun actionFollowUpListFragment2ToQuotationDetailFragment2(
      quotationId: Int = 0,
      salesPersonName: String = "default"
    ): NavDirections =
        ActionFollowUpListFragment2ToQuotationDetailFragment2(quotationId, salesPersonName)
  }
}
