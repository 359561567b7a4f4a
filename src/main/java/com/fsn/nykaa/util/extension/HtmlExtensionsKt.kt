/*
 * Converts a string holding HTML into styled text, first turning each "<", newline, ">" sequence
 * into a line break.
 */
package com.fsn.nykaa.util.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toSpanned(): Spanned {

    // Turns "<\n>" sequences into HTML line breaks
    val data = this.replace(Regex("<\n>"), "<br>")

    // Legacy mode on API 24+ matches how the older single-argument call parses.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION") Html.fromHtml(data)
    }
}
