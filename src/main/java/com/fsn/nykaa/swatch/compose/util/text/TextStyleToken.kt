package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily

/**
 * Different kinds of text styles supported in the system
 */
sealed class TextStyleToken(
    val fontSize: Int,
    val fontFamily: FontFamily,
    val lineHeight: Int,
    val fontWeight: FontWeight
) {

    /**
     * Overline text style
     */
    object Overline : TextStyleToken(
        fontSize = 8,
        fontFamily = interFontFamily,
        lineHeight = 12,
        fontWeight = FontWeight.SemiBold
    )

    /**
     * Caption text style
     */
    object Caption : TextStyleToken(
        fontSize = 10,
        fontFamily = interFontFamily,
        lineHeight = 12,
        fontWeight = FontWeight.Normal
    )

    /**
     * Body text style
     */
    object Body : TextStyleToken(
        fontSize = 12,
        fontFamily = interFontFamily,
        lineHeight = 16,
        fontWeight = FontWeight.Normal
    )

    /**
     * Body text style
     */
    object BodyBold : TextStyleToken(
        fontSize = 12,
        fontFamily = interFontFamily,
        lineHeight = 16,
        fontWeight = FontWeight.SemiBold
    )


    /**
     * Subtitle text style
     */
    object Subtitle : TextStyleToken(
        fontSize = 14,
        fontFamily = interFontFamily,
        lineHeight = 20,
        fontWeight = FontWeight.Normal
    )

    /**
     * Subtitle text style
     */
    object SubtitleMedium : TextStyleToken(
        fontSize = 14,
        fontFamily = interFontFamily,
        lineHeight = 20,
        fontWeight = FontWeight.Medium
    )

    /**
     * SubtitleBold text style
     */
    object SubtitleBold : TextStyleToken(
        fontSize = 14,
        fontFamily = interFontFamily,
        lineHeight = 20,
        fontWeight = FontWeight.SemiBold,
    )

}
