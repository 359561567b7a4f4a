/*
 * Looks up two theme color attributes, surface and primary text, through getThemeColor on the
 * Context given at construction, returning color ints.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import android.content.Context
import com.fsn.nykaa.swatch.Attrs
import com.fsn.nykaa.swatch.infrastructure.utils.getThemeColor

class ThemeColorProvider(private val context: Context) {
    fun getSurfaceColor(): Int = context.getThemeColor(Attrs.colorSurface0)

    fun getTextPrimaryColor(): Int = context.getThemeColor(Attrs.colorTextPrimary)
}
