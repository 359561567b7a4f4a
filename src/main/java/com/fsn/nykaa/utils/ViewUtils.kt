package com.fsn.nykaa.utils

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/**
 * View helpers by the names the listing screens import them under; each hands over to the
 * extension of CommonExtensionsKt that does the work.
 */
object ViewUtils {

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    /** The profit-margin template filled with its values; the template itself if they do not fit it. */
    @JvmStatic
    fun formatProfitMargin(template: String, vararg values: Any?): String = template.formatSafely(*values)

    @JvmStatic
    fun getColorCompat(fragment: Fragment, @ColorRes colorRes: Int): Int = fragment.getFragmentColor(colorRes)
}
