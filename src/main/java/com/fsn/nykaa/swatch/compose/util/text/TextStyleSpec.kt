/*
 * Describes a fixed set of text style specifications, where each subclass picks a letter spacing
 * through textSize and a TextStyleToken through textStyle. Conversion to a Compose TextStyle runs
 * through toTextStyle, which here passes the same density on to the TextStyleProvider default.
 */
package com.fsn.nykaa.swatch.compose.util.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

/**
 * Text style specifications, each pairing a letter spacing with a text style token
 */
sealed class TextStyleSpec : TextStyleProvider {

    /**
     * Converts this specification to a Compose TextStyle
     */
    override fun toTextStyle(density: Density?): TextStyle {
        // Delegates unchanged, so how a density, including a null one, is handled is decided by
        // TextStyleProvider.
        return super.toTextStyle(density)
    }

    /**
     * Headline text style
     */
    class HeadlineStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        /**
         * textSize holds a LetterSpacing, not a font size; the size comes from the token, here 14
         * with line height 20.
         */
        override val textSize: LetterSpacing = LetterSpacing.NormalSpacing
        override val textStyle: TextStyleToken = TextStyleToken.Subtitle
    }

    /**
     * Title text style
     */
    class TitleStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        override val textSize: LetterSpacing = LetterSpacing.NormalSpacing
        override val textStyle: TextStyleToken = TextStyleToken.Body
    }

    /**
     * Display text style
     */
    class DisplayStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        /**
         * Loose spacing of 0.1 paired with the 10-size Caption token.
         */
        override val textSize: LetterSpacing = LetterSpacing.LooseSpacing
        override val textStyle: TextStyleToken = TextStyleToken.Caption
    }


    /**
     * Subtitle text style
     */
    class SubtitleStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        override val textSize: LetterSpacing = LetterSpacing.LooseSpacing
        override val textStyle: TextStyleToken = TextStyleToken.BodyBold
    }

    /**
     * Body text style
     */
    class BodyStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        /**
         * Loose spacing paired with the 8-size SemiBold Overline token.
         */
        override val textSize: LetterSpacing = LetterSpacing.LooseSpacing
        override val textStyle: TextStyleToken = TextStyleToken.Overline
    }

    class CaptionStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        /**
         * Tight spacing of -0.01 paired with the 14-size Medium SubtitleMedium token.
         */
        override val textSize: LetterSpacing = LetterSpacing.TightSpacing
        override val textStyle: TextStyleToken = TextStyleToken.SubtitleMedium
    }

    class LabelStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        override val textSize: LetterSpacing = LetterSpacing.LooseSpacing
        override val textStyle: TextStyleToken = TextStyleToken.Caption
    }

    class OverlineStyle(textStyles: TextStyles? = null) : TextStyleSpec() {
        /**
         * Normal spacing of 0 paired with the 14-size SemiBold SubtitleBold token.
         */
        override val textSize: LetterSpacing = LetterSpacing.NormalSpacing
        override val textStyle: TextStyleToken = TextStyleToken.SubtitleBold
    }
}
