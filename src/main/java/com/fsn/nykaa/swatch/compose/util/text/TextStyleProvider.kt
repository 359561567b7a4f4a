/*
 * Turns a provider's style token and letter-spacing value into a Compose TextStyle. The
 * interface's default toTextStyle hands itself to the mapper's static function, which Java can
 * also call. Font family and weight come straight from the token.
 */
package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

interface TextStyleProvider {
    val textSize: LetterSpacing
    val textStyle: TextStyleToken

    fun toTextStyle(density: Density?): TextStyle = TextStyleMapper.toTextStyle(this, density)

    abstract class TextStyleMapper {
        companion object {
            @JvmStatic
            fun toTextStyle(provider: TextStyleProvider, density: Density?): TextStyle {
                val token = provider.textStyle
                val fontFamily = token.fontFamily
                val fontWeight = token.fontWeight
                // With a density, the size goes through fontScaledSp and the line height through
                // normalizeSp. With null, both raw token numbers become sp unchanged.
                val fontSize = if (density != null) fontScaledSp(token.fontSize, density) else token.fontSize.sp
                val lineHeight = if (density != null) normalizeSp(token.lineHeight, density) else token.lineHeight.sp

                // Letter spacing is read from textSize, not from the token, and density is never
                // applied to it.
                val letterSpacing = provider.textSize.value.sp

                return TextStyle(
                    fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
                    letterSpacing = letterSpacing, lineHeight = lineHeight
                )
            }
        }
    }
}
