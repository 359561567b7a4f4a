/*
 * Declares a lookup from a named text style to an int text appearance, resolved with a Context.
 * The styles come in title, subtitle, body, button, label and compact families, each in several
 * sizes.
 */
package com.fsn.nykaa.swatch.infrastructure;

import android.content.Context;

public interface TypographyResolver {

    enum TextStyle2 {

        Title2xLarge, TitleXLarge, TitleLarge, TitleMedium, TitleSmall, TitleXSmall,
        Subtitle4xLarge, Subtitle3xLarge, Subtitle2xLarge, SubtitleXLarge, SubtitleLarge,
        SubtitleMedium, SubtitleSmall, SubtitleXSmall, Body4xLarge, Body3xLarge,
        Body2xLarge, BodyXLarge, BodyLarge, BodyMedium, BodySmall, BodyXSmall,
        ButtonLarge, ButtonMedium, ButtonSmall, LabelMedium, LabelSmall,
        CompactXSmall, CompactSmall, CompactMedium,

    }

    int getTextAppearance(Context context, TextStyle2 style);
}
