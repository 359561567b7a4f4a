package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.fsn.nykaa.swatch.FontResources

/**
 * Inter font family with its regular, medium and semibold weights
 */
val interFontFamily: FontFamily = FontFamily(
    Font(
        resId = FontResources.inter_regular_ttf,
        weight = FontWeight.Normal
    ),
    Font(
        resId = FontResources.inter_medium_ttf,
        weight = FontWeight.Medium
    ),
    Font(
        resId = FontResources.inter_semibold_ttf,
        weight = FontWeight.SemiBold
    )
)
