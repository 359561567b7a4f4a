/*
 * Re-exposes color resource ids from R.color as public constants. Each one is marked @ColorRes so
 * lint can check it is passed where a color resource is expected. Each value is the R field
 * itself, so it follows the resources, and the only upkeep is adding or removing a name here when
 * a color comes or goes.
 */
package com.fsn.payments;

import androidx.annotation.ColorRes;

/**
 * Names of the color resources the library reads, aliases of the fields of R.color.
 */
public abstract class ColorRes2 {

    /**
     * These are resource ids, not color values; resolve them with a Context, e.g.
     * ContextCompat.getColor, before drawing.
     */
    @ColorRes
    public static final int color_disabled = R.color.color_disabled;

    @ColorRes
    public static final int nykaa_dist_shade = R.color.nykaa_dist_shade;

    @ColorRes
    public static final int paymentColorAzure = R.color.paymentColorAzure;

    @ColorRes
    public static final int paymentColorBlack = R.color.paymentColorBlack;

    @ColorRes
    public static final int paymentColorCommonTitles = R.color.paymentColorCommonTitles;

    @ColorRes
    public static final int paymentColorError = R.color.paymentColorError;

    @ColorRes
    public static final int paymentColorErrorGreen = R.color.paymentColorErrorGreen;

    @ColorRes
    public static final int paymentColorNBRed = R.color.paymentColorNBRed;

    @ColorRes
    public static final int paymentColorOfferLabel = R.color.paymentColorOfferLabel;

    @ColorRes
    public static final int paymentColorPaymentMethodDescription = R.color.paymentColorPaymentMethodDescription;

    @ColorRes
    public static final int paymentColorPaymentMethodDisable = R.color.paymentColorPaymentMethodDisable;

    @ColorRes
    public static final int paymentColorPaymentMethodSubTitle = R.color.paymentColorPaymentMethodSubTitle;

    @ColorRes
    public static final int paymentColorPaymentMethodTitle = R.color.paymentColorPaymentMethodTitle;

    @ColorRes
    public static final int paymentColorPrimary = R.color.paymentColorPrimary;

    @ColorRes
    public static final int paymentColorProfitSellingStripText = R.color.paymentColorProfitSellingStripText;

    @ColorRes
    public static final int paymentColorToolbarBackground = R.color.paymentColorToolbarBackground;

    @ColorRes
    public static final int paymentColorWhite = R.color.paymentColorWhite;
}
