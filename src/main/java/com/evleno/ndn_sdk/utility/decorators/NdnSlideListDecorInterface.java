package com.evleno.ndn_sdk.utility.decorators;

import androidx.annotation.ColorInt;

/**
 * The adapter of a horizontal widget list must implement this, because
 * NdnHorizontalListMarginDecorator casts the adapter to it. Paddings are in dp.
 */
public interface NdnSlideListDecorInterface {
    int interItemPadding(int previousIndex, int nextIndex);
    int leftPadding(int previousIndex, int nextIndex);
    int rightPadding(int previousIndex, int nextIndex);
    int topPadding(int previousIndex, int nextIndex);
    @ColorInt int getBackgroundColor(int previousIndex, int nextIndex);
}
