package com.seldavik.quotationSneh.ui

import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateMessageCallback

/**
 * What a fragment asks of its host activity.
 */
interface UICommunicationListener {

    /**
     * The callback must be called once the message is handled, or the messages queued behind it
     * are never shown.
     */
    fun onResponseReceived(response: Response, stateMessageCallback: StateMessageCallback)

    /**
     * BaseActivity leaves this to each screen.
     */
    fun displayProgressBar(isLoading: Boolean)

    fun hideSoftKeyboard()
}
