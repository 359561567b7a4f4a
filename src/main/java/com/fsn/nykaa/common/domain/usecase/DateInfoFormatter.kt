/*
 * Reformats a date string from a caller-given pattern into one of two uppercase English display
 * forms chosen by DateRangeType. format picks the output pattern, and formatDate parses through
 * parseDate and then formats. A parse failure or an unhandled type yields an empty string instead
 * of an exception.
 */
package com.fsn.nykaa.common.domain.usecase

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateInfoFormatter {

    private val TAG = DateInfoFormatter::class.java.simpleName

    private fun formatDate(
        inputFormat: String,
        outputFormat: String,
        date: String
    ): String {
        val c = Calendar.getInstance()
        val d = parseDate(inputFormat, date)
        return if (d != null) {
            c.time = d
            val sdf = SimpleDateFormat(outputFormat, Locale.ENGLISH)
            // Uppercasing turns the English month abbreviation, such as Mar, into MAR, so the
            // result reads like 05 MAR.
            sdf.format(d).uppercase(Locale.ENGLISH)
        } else {
            ""
        }
    }

    private fun parseDate(format: String, date: String): Date? {
        var parsed: Date? = null
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        try {
            // SimpleDateFormat.parse reads from the start and may ignore trailing text; only a
            // failure to match there throws, which leaves parsed null.
            parsed = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return parsed
    }

    fun format(
        dateInfoType: DateRangeType,
        inputFormat: String,
        date: String
    ): String {
        return when(dateInfoType) {
            DateRangeType.DD_MMM_YYY -> formatDate(inputFormat, "dd MMM yyyy", date)
            DateRangeType.DD_MMM -> formatDate(inputFormat, "dd MMM", date)
            else -> ""
        }
    }

    companion object
}
