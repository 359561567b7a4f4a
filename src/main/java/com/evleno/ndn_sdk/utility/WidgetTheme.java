package com.evleno.ndn_sdk.utility;

import android.content.res.Resources;

import com.evleno.ndn_sdk.R;

/**
 * The look of a sliding widget's items, named by the widget's "theme" parameter: the item layout
 * and how many items fit across the screen.
 */
public enum WidgetTheme {
    Default(R.layout.ndn_sliding_widget_item_default, 3.5),
    TransparentBackground(R.layout.ndn_sliding_widget_item_transparent, 3.5),
    ButtonOutline(R.layout.ndn_widget_item_button_outline, 2.5),
    ContentWidget(R.layout.ndn_widget_item_theme_content_widget, 1.5),
    NewAbroadWidget(R.layout.ndn_widget_theme_new_abroad, 2.5),
    LeftTransparentTextArea(R.layout.ndn_widget_item_left_transparent_text, 1.5),
    PageTile(R.layout.ndn_text_grid_page_tile_theme_beauty_layout, 2.5);

    private final int layoutId;
    private final double itemsAcrossScreen;

    WidgetTheme(int layoutId, double itemsAcrossScreen) {
        this.layoutId = layoutId;
        this.itemsAcrossScreen = itemsAcrossScreen;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * The item width in pixels, truncated: 1080 px across 3.5 items gives 308.
     */
    public int getItemWidth() {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / itemsAcrossScreen);
    }
}
