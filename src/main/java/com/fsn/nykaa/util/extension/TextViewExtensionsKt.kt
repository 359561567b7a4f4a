/*
 * Tints every non-null compound drawable of a TextView with one color resource, replacing any
 * color filter those drawables already carried.
 */
package com.fsn.nykaa.util.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.tintCompoundDrawables(@ColorRes colorRes: Int) {
    // The four slots are start, top, end and bottom; empty slots are null.
    compoundDrawables
        .filterNotNull()
        .forEach { drawable ->
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, colorRes),
                PorterDuff.Mode.SRC_IN
            )
        }
}
