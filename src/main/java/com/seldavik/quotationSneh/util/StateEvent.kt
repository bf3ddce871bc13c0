package com.seldavik.quotationSneh.util

/**
 * A request sent to a view model. Events override toString with a fixed name, and BaseViewModel
 * keys its running jobs by that string.
 */
interface StateEvent {

    /**
     * The text shown first when the request fails.
     */
    fun errorInfo(): String
}
