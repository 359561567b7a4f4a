package com.evleno.ndn_sdk.utility;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evleno.ndn_sdk.R;

/**
 * Sets the Inter face that matches a font weight: up to 400 regular, 500 medium, 600 and above
 * semibold.
 */
public final class NdnFontStyler {

    private NdnFontStyler() {
    }

    public static void setFont(Context context, TextView view, int fontWeight, String fontName) {
        int font;
        if (fontWeight >= 600) {
            font = R.font.inter_semibold_ttf;
        } else if (fontWeight >= 500) {
            font = R.font.inter_medium_ttf;
        } else {
            font = R.font.inter_regular_ttf;
        }
        view.setTypeface(ResourcesCompat.getFont(context, font));
    }
}
