/*
 * Shared, stateless click listener that takes clicks and has no effect.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Intentionally does nothing
    }
}
