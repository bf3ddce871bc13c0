/*
 * Builds the navigation action from the detail screen to the update-status screen, carrying only
 * the quotation id under "quotation_id". The private constructor leaves the companion factory as
 * the only way to obtain one.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.quotationSneh.R

class QuotationDetailFragmentDirections private constructor() {
    private data class ActionQuotationDetailFragmentToQuotationUpdateStatusFragment(
        val quotationId: Int = 0
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putInt("quotation_id", this.quotationId)
                return result
            }
        /**
         * The navigation graph maps this action id to the update-status destination.
         */
        override fun getActionId(): Int
            = R.id.action_quotationDetailFragment_to_quotationUpdateStatusFragment
    }

    companion object {
        fun actionQuotationDetailFragmentToQuotationUpdateStatusFragment(quotationId: Int = 0):
                NavDirections = ActionQuotationDetailFragmentToQuotationUpdateStatusFragment(quotationId)
    }
}
