package com.fsn.nykaa.util.extension

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many dp in pixels at the screen's density, rounded to the nearest pixel.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Alpha of a label that fades out while a row scrolls over its start padding: 1 before any
 * scroll, 0 once the scroll offset has covered the padding, linear in between.
 */
fun Int.scrollAlpha(padding: Number): Float {
    val span = padding.toFloat()
    if (span <= 0f) return if (this > 0) 0f else 1f
    return 1f - this.toFloat().coerceIn(0f, span) / span
}
