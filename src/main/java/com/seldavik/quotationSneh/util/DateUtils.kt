package com.seldavik.quotationSneh.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates are kept as milliseconds in the local tables and shown as dd-MM-yyyy.
 */
class DateUtils {

    companion object {

        /**
         * Parses a server date, "yyyy-MM-dd" unless another pattern is given, into milliseconds.
         * Text after the pattern is ignored; text that does not parse, such as "", gives 0.
         */
        fun convertServerStringDateToLong(date: String, format: String = "yyyy-MM-dd"): Long {
            // Each call builds a new SimpleDateFormat, since one instance is not safe to share
            // across threads.
            return try {
                // The date is parsed in the device's default time zone, so "yyyy-MM-dd" gives
                // local midnight of that day.
                SimpleDateFormat(format, Locale.getDefault()).parse(date)?.time ?: 0L
            } catch (e: ParseException) {
                0L
            }
        }

        /**
         * Parses a date as the filter screens show it, "dd-MM-yyyy".
         */
        fun convertServerStringDateToLong1(date: String): Long {
            return convertServerStringDateToLong(date, "dd-MM-yyyy")
        }

        /**
         * The "dd-MM-yyyy" label of the day after [label], so that a to-date bound takes the whole
         * of that day.
         */
        fun nextDayLabel(label: String): String {
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val cal = Calendar.getInstance()
            // A label that does not parse throws ParseException here. Nothing catches it.
            cal.time = sdf.parse(label)!!
            // Calendar carries into the month and year. The last day of a month gives the first of
            // the next, and December's last day moves the year on.
            cal.add(Calendar.DAY_OF_MONTH, 1)
            return sdf.format(cal.time)
        }

        fun convertLongToStringDate(milliseconds: Long): String? {
            // This formats in the local time zone too, so a value from
            // convertServerStringDateToLong gives back the same day.
            return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(milliseconds))
        }
    }
}
