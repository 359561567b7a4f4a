/*
 * Maps a typography style to a text appearance resource through the Swatch design system and
 * applies it to a TextView, falling back to the small title style.
 */
package com.fsn.nykaa

import android.content.Context
import android.widget.TextView
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.Swatch
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver

abstract class TextStyler {
    companion object {

        @JvmStatic
        fun resolveTextAppearance(context: Context?, style: TypographyResolver.TextStyle2?): Int {
            val swatch = Swatch.factory.instance
            val defaultStyle = R.style.titleSmall

            // Any missing input, or a null answer from the Swatch infrastructure, yields
            // R.style.titleSmall, so callers always get a resource id.
            return if (swatch != null && context != null && style != null) {
                Swatch.factory.instance?.infrastructure?.getTextAppearance(context, style) ?: defaultStyle
            } else {
                defaultStyle
            }
        }
        @JvmStatic
        fun applyTextStyle(
            tvSearchImprovement: TextView,
            context: Context?,
            style: TypographyResolver.TextStyle2
        ) {
            tvSearchImprovement.setTextAppearance(resolveTextAppearance(context, style))
        }

    }
}
