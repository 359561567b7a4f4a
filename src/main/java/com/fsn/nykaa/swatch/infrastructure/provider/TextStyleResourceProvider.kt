/*
 * Resolves each TypographyResolver.TextStyle2 token to a style resource id from Styles2 through
 * one fixed when table. There is no state, so each call is an independent lookup.
 */
package com.fsn.nykaa.swatch.infrastructure.provider

import android.content.Context
import com.fsn.nykaa.swatch.Styles2
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver

class TextStyleResourceProvider : TypographyResolver {
    /**
     * The result depends only on style; context is not read. Any value without its own branch
     * below falls through to else and gets Styles2.titleSmall, so a TextStyle2 entry added later
     * resolves to that style until a branch is added here.
     */
    override fun getTextAppearance(context: Context, style: TypographyResolver.TextStyle2): Int = when (style) {
        // Headings
        TypographyResolver.TextStyle2.Title2xLarge -> Styles2.title2xLarge
        // Branches pair names one to one, for example TitleXLarge returns Styles2.titleXLarge;
        // keep that pairing when adding sizes.
        TypographyResolver.TextStyle2.TitleXLarge -> Styles2.titleXLarge
        TypographyResolver.TextStyle2.TitleLarge -> Styles2.titleLarge
        TypographyResolver.TextStyle2.TitleMedium -> Styles2.titleMedium
        TypographyResolver.TextStyle2.TitleSmall -> Styles2.titleSmall
        TypographyResolver.TextStyle2.TitleXSmall -> Styles2.titleXSmall

        // Subtitles
        TypographyResolver.TextStyle2.Subtitle4xLarge -> Styles2.subtitle4xLarge
        TypographyResolver.TextStyle2.Subtitle3xLarge -> Styles2.subtitle3xLarge
        TypographyResolver.TextStyle2.Subtitle2xLarge -> Styles2.subtitle2xLarge
        TypographyResolver.TextStyle2.SubtitleXLarge -> Styles2.subtitleXLarge
        TypographyResolver.TextStyle2.SubtitleLarge -> Styles2.subtitleLarge
        TypographyResolver.TextStyle2.SubtitleMedium -> Styles2.subtitleMedium
        TypographyResolver.TextStyle2.SubtitleSmall -> Styles2.subtitleSmall
        TypographyResolver.TextStyle2.SubtitleXSmall -> Styles2.subtitleXSmall

        // Body
        TypographyResolver.TextStyle2.Body4xLarge -> Styles2.body4xLarge
        TypographyResolver.TextStyle2.Body3xLarge -> Styles2.body3xLarge
        TypographyResolver.TextStyle2.Body2xLarge -> Styles2.body2xLarge
        TypographyResolver.TextStyle2.BodyXLarge -> Styles2.bodyXLarge
        TypographyResolver.TextStyle2.BodyLarge -> Styles2.bodyLarge
        TypographyResolver.TextStyle2.BodyMedium -> Styles2.bodyMedium
        TypographyResolver.TextStyle2.BodySmall -> Styles2.bodySmall
        TypographyResolver.TextStyle2.BodyXSmall -> Styles2.bodyXSmall

        // Compact
        TypographyResolver.TextStyle2.CompactXSmall -> Styles2.compactXSmall
        // Compact sizes are listed from smallest to largest, unlike the other groups; the order
        // does not change the result, since each branch matches exactly one value.
        TypographyResolver.TextStyle2.CompactSmall -> Styles2.compactSmall
        TypographyResolver.TextStyle2.CompactMedium -> Styles2.compactMedium

        // Button variants
        TypographyResolver.TextStyle2.ButtonLarge -> Styles2.buttonLarge
        TypographyResolver.TextStyle2.ButtonMedium -> Styles2.buttonMedium
        TypographyResolver.TextStyle2.ButtonSmall -> Styles2.buttonSmall

        // Labels
        TypographyResolver.TextStyle2.LabelMedium -> Styles2.labelMedium
        TypographyResolver.TextStyle2.LabelSmall -> Styles2.labelSmall

        // Fallback
        else -> Styles2.titleSmall // Default fallback
    }
}
