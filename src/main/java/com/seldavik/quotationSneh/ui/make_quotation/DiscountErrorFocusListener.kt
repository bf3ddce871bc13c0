/*
 * When the view this listener is attached to gains focus, hides the discount error text in the
 * dialog if it is showing, so an old error clears once the user returns to editing. Losing focus
 * does nothing.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.util.hide

class DiscountErrorFocusListener(
    private val dialog: Dialog
) : View.OnFocusChangeListener{


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            val errorTextView = dialog.findViewById<TextView>(R.id.tv_quotation_discount_error)
            if (errorTextView.visibility == View.VISIBLE)
                dialog.findViewById<TextView>(R.id.tv_quotation_discount_error)?.hide()


        }
    }
}
