/*
 * Passes each non-null state message's response to the activity, with a new StateMessageRemover as
 * the callback that clears it. Null messages are ignored.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import androidx.lifecycle.Observer

import com.seldavik.quotationSneh.util.StateMessage

class StateMessageObserver<t>(
    private val activity: MakeQuotationActivity
):Observer<StateMessage?>{
    override fun onChanged(message: StateMessage?) {

        message?.let{message->
            activity.onResponseReceived(message.response,StateMessageRemover(activity))

        }
    }
}
