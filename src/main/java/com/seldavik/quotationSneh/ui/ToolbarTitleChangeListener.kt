package com.seldavik.quotationSneh.ui

/**
 * Lets a fragment set its host activity's toolbar title and show or hide the toolbar's counter
 * dot.
 */
interface ToolbarTitleChangeListener {

    /**
     * AddProductFragment calls this while setting up its view, so the host must be attached by
     * then.
     */
    fun updateTitle(title: String)

    fun updateToolbarCounter(isVisible: Boolean)
}
