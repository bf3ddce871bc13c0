/*
 * Takes the picked date and keeps it in two formats. It shows dd-MM-yyyy in the quotation date
 * view and stores yyyy-MM-dd in activity.quotationDate.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView

import com.seldavik.quotationSneh.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class QuotationDateSetListener(
    private val activity: MakeQuotationActivity
) : DatePickerDialog.OnDateSetListener{



    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only year, month and day are set, so the time of day stays the current time. The month
        // is zero-based: 0 with day 5 and year 2020 formats as 05-01-2020.
        calendar.set(year, month, dayOfMonth)
        // If the view is not found, only the display step is skipped and quotationDate is still
        // set.
        activity.findViewById<TextView>(R.id.tv_quotation_date)?.let {
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            it.text = format.format(calendar.time)
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.format(calendar.time)
        activity.quotationDate = date
    }
}
