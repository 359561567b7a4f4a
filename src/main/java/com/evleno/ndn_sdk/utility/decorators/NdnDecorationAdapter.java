/*
 * Per-position spacing and background choices that the grid decorator reads by casting the
 * RecyclerView's adapter to this type. The padding methods return dp values, which the decorator
 * converts to pixels.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public interface NdnDecorationAdapter {
    int leftPadding(int position, int viewType);
    int rightPadding(int position, int viewType);
    int topPadding(int position, int viewType);
    int bottomPadding(int position, int viewType);
    int interItemPadding(int position, int viewType);
    boolean isLastRowOfSection(int position, int viewType);
    boolean shouldAddTopDecorationAt(int position, int itemViewType);
    boolean shouldAddHorizontalDecorationAt(int position, int viewType);
    boolean isFirstSection(int position, int viewType);
    /**
     * Only "color" and "color_gradient" make the decorator draw a background; any other value,
     * including null, draws nothing.
     */
    String getAppBkgType(int position, int itemViewType);
    /**
     * No background unless the adapter gives one.
     */
    @ColorInt default int getBackgroundColor(int position, int itemViewType) {
        return Color.TRANSPARENT;
    }
    GradientDrawable getAppBkgGradientDrawable(int position, int itemViewType);
    /**
     * The decorator gives 0 a left margin only and 1 a right margin only; any other value leaves
     * both sides at zero.
     */
    int splitBannerDecorationAt(int position, int viewType);
}
