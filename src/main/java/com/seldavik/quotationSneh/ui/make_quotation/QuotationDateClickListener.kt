/*
 * On each click, opens a date picker preset to today. A new QuotationDateSetListener is attached
 * to it, which writes the chosen date back to the activity.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.app.DatePickerDialog
import android.view.View

import java.util.Calendar

class QuotationDateClickListener(
    private val activity: MakeQuotationActivity
) : View.OnClickListener{
    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed through
        // unchanged.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            activity, QuotationDateSetListener(
                activity
            ), year, month, day
        )

        datePickerDialog.show()
    }
}
