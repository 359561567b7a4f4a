package com.fsn.nykaa.swatch.infrastructure.provider

import android.content.Context
import com.fsn.nykaa.swatch.Styles2
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver

class TextStyleResourceProvider : TypographyResolver {
    /**
     * Returns a Styles2 style resource id for use as a text appearance. The else branch catches
     * any TextStyle value not listed below and returns titleSmall, so a style without its own
     * entry still compiles and renders as titleSmall.
     */
    override fun getTextAppearance(context: Context, style: TypographyResolver.TextStyle): Int = when (style) {
        // Headings
        TypographyResolver.TextStyle.Title2xLarge -> Styles2.title2xLarge
        TypographyResolver.TextStyle.TitleXLarge -> Styles2.titleXLarge
        TypographyResolver.TextStyle.TitleLarge -> Styles2.titleLarge
        TypographyResolver.TextStyle.TitleMedium -> Styles2.titleMedium
        TypographyResolver.TextStyle.TitleSmall -> Styles2.titleSmall
        TypographyResolver.TextStyle.TitleXSmall -> Styles2.titleXSmall

        // Subtitles
        TypographyResolver.TextStyle.Subtitle4xLarge -> Styles2.subtitle4xLarge
        // Subtitle and Body go up to 4xLarge while titles stop at 2xLarge; each entry maps to the
        // same-named Styles2 resource.
        TypographyResolver.TextStyle.Subtitle3xLarge -> Styles2.subtitle3xLarge
        TypographyResolver.TextStyle.Subtitle2xLarge -> Styles2.subtitle2xLarge
        TypographyResolver.TextStyle.SubtitleXLarge -> Styles2.subtitleXLarge
        TypographyResolver.TextStyle.SubtitleLarge -> Styles2.subtitleLarge
        TypographyResolver.TextStyle.SubtitleMedium -> Styles2.subtitleMedium
        TypographyResolver.TextStyle.SubtitleSmall -> Styles2.subtitleSmall
        TypographyResolver.TextStyle.SubtitleXSmall -> Styles2.subtitleXSmall

        // Body
        TypographyResolver.TextStyle.Body4xLarge -> Styles2.body4xLarge
        TypographyResolver.TextStyle.Body3xLarge -> Styles2.body3xLarge
        TypographyResolver.TextStyle.Body2xLarge -> Styles2.body2xLarge
        TypographyResolver.TextStyle.BodyXLarge -> Styles2.bodyXLarge
        TypographyResolver.TextStyle.BodyLarge -> Styles2.bodyLarge
        TypographyResolver.TextStyle.BodyMedium -> Styles2.bodyMedium
        TypographyResolver.TextStyle.BodySmall -> Styles2.bodySmall
        TypographyResolver.TextStyle.BodyXSmall -> Styles2.bodyXSmall

        // Compact
        TypographyResolver.TextStyle.CompactXSmall -> Styles2.compactXSmall
        TypographyResolver.TextStyle.CompactSmall -> Styles2.compactSmall
        TypographyResolver.TextStyle.CompactMedium -> Styles2.compactMedium

        // Button variants
        TypographyResolver.TextStyle.ButtonLarge -> Styles2.buttonLarge
        TypographyResolver.TextStyle.ButtonMedium -> Styles2.buttonMedium
        TypographyResolver.TextStyle.ButtonSmall -> Styles2.buttonSmall

        // Labels
        TypographyResolver.TextStyle.LabelMedium -> Styles2.labelMedium
        TypographyResolver.TextStyle.LabelSmall -> Styles2.labelSmall

        // Fallback
        else -> Styles2.titleSmall // Default fallback
    }
}
