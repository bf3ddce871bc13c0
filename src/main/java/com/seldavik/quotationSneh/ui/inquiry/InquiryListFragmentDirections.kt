/*
 * Builds the navigation requests that leave the inquiry list: one opens the detail screen with an
 * inquiry id, and the other opens the filter screen with no arguments. The private constructor
 * means callers can only get these through the companion functions.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class InquiryListFragmentDirections private constructor() {
  private data class ActionInquiryListFragmentToInquiryDetailFragment(
    val inquiryId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_inquiryListFragment_to_inquiryDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The id travels in the bundle under this key.
      result.putInt("inquiry_id", this.inquiryId)
      return result
    }
  }

  companion object {
    fun actionInquiryListFragmentToInquiryDetailFragment(inquiryId: Int): NavDirections =
        ActionInquiryListFragmentToInquiryDetailFragment(inquiryId)

    fun actionInquiryListFragmentToInquiryFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inquiryListFragment_to_inquiryFilterFragment)
  }
}
