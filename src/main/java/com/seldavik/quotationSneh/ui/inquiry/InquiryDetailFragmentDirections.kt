/*
 * Builds the navigation actions that leave the inquiry detail screen, each carrying the selected
 * inquiry id. The companion factory methods return private NavDirections objects whose
 * getArguments packs the id into a Bundle and whose getActionId names the navigation action, so a
 * caller only passes the id to navigate().
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class InquiryDetailFragmentDirections private constructor() {
  companion object {
    fun actionInquiryDetailFragmentToInquiryUpdateStatusFragment(inquiryId: Int = 0):
        NavDirections = ActionInquiryDetailFragmentToInquiryUpdateStatusFragment(inquiryId)

    fun actionInquiryDetailFragmentToAssignInquiryFragment(inquiryId: Int = 0): NavDirections =
        ActionInquiryDetailFragmentToAssignInquiryFragment(inquiryId)
  }

  private data class ActionInquiryDetailFragmentToInquiryUpdateStatusFragment(
    val inquiryId: Int = 0
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both actions put the id under the same "inquiry_id" key; when the caller omits it, the
      // default sends 0.
      result.putInt("inquiry_id", this.inquiryId)
      return result
    }

    override fun getActionId(): Int = R.id.action_inquiryDetailFragment_to_inquiryUpdateStatusFragment
  }

  private data class ActionInquiryDetailFragmentToAssignInquiryFragment(
    val inquiryId: Int = 0
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("inquiry_id", this.inquiryId)
      return result
    }

    override fun getActionId(): Int = R.id.action_inquiryDetailFragment_to_assignInquiryFragment
  }
}
