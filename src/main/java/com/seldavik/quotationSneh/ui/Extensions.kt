package com.seldavik.quotationSneh.ui

import androidx.fragment.app.Fragment
import com.seldavik.quotationSneh.util.hideKeyboard

/**
 * Hides the soft keyboard opened for the fragment's view.
 */
fun hideKeyboard(fragment: Fragment) {
    // Does nothing when the fragment has no view.
    fragment.view?.hideKeyboard()
}
