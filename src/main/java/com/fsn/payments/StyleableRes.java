package com.fsn.payments;

/**
 * Names of the styleable resources the library reads, aliases of the fields of R.styleable.
 */
public abstract class StyleableRes {

    public static final int[] DynamicHeightImageView = R.styleable.DynamicHeightImageView;

    public static final int DynamicHeightImageView_aspectratio = R.styleable.DynamicHeightImageView_aspectratio;

    public static final int[] PaymentFont = R.styleable.PaymentFont;

    public static final int PaymentFont_textStyle = R.styleable.PaymentFont_textStyle;
}
