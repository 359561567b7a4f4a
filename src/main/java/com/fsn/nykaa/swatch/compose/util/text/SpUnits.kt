package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Converts an integer size to SP with the device font scale taken out
 */
fun normalizeSp(size: Int, density: Density): TextUnit = with(density) {
    // The pixel size stays the same at any font scale. At fontScale 1.5, size 16 becomes about
    // 10.67.sp.
    val unscaled = size.sp.toPx() / fontScale
    unscaled.toSp()
}

/**
 * Divides an integer size by the device font scale and returns it as SP
 */
fun fontScaledSp(size: Int, density: Density): TextUnit = (size / density.fontScale).sp
