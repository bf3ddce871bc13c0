/*
 * Callback that removes the current state message by calling clearStateMessage on the activity's
 * view model.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import com.seldavik.quotationSneh.util.StateMessageCallback

class StateMessageRemover(private val activity: MakeQuotationActivity)
    : StateMessageCallback{
    override fun removeMessageFromStack() {

        activity.viewModel.clearStateMessage()
    }

}
