@file:JvmName("ExtensionCallsKt")

package com.fsn.nykaa.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes

/*
 * The extensions of CommonExtensionsKt in the form many callers write them: the receiver passed
 * as the first argument. Each one hands over to the extension.
 */

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()

fun invisible(view: View) = view.invisible()

fun formatSafely(format: String, vararg args: Any?): String = format.formatSafely(*args)

fun setTextAppearanceCompat(textView: TextView, context: Context, @StyleRes resourceId: Int) =
    textView.setTextAppearanceCompat(context, resourceId)

fun setStrikeThrough(textView: TextView, doStrike: Boolean) = textView.setStrikeThrough(doStrike)

fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
