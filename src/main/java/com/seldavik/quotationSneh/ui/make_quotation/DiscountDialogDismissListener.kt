/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.app.Dialog
import android.view.View

class DiscountDialogDismissListener(
    private val dialog: Dialog
):View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
