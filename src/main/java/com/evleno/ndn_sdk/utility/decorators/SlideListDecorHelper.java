package com.evleno.ndn_sdk.utility.decorators;

import android.graphics.Color;

/**
 * Defaults for NdnSlideListDecorInterface implementers that have no value of their own: no top
 * padding and no background.
 */
public final class SlideListDecorHelper {

    private SlideListDecorHelper() {
    }

    public static int getTopPadding(NdnSlideListDecorInterface decorInterface, int previousIndex, int nextIndex) {
        return 0;
    }

    public static int getBackgroundColor(NdnSlideListDecorInterface decorInterface, int previousIndex, int nextIndex) {
        return Color.TRANSPARENT;
    }
}
