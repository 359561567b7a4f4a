/*
 * Gives the styleable arrays of two widgets, with their attribute constants, fixed names in this
 * package. Each value is copied from the same-named field when the class initializes.
 */
package in.pellalor.dynamicwidgets;

import com.fsn.nykaa.superstore.R;

/**
 * This class contains references to the styleable attribute arrays of the widgets
 */
public abstract class StyleableResources {
    public static final int[] DynamicHeightImageView = R.styleable.DynamicHeightImageView;
    public static final int DynamicHeightImageView_aspectratio = R.styleable.DynamicHeightImageView_aspectratio;

    public static final int[] BannerView = R.styleable.BannerView;
    public static final int BannerView_normalDrawable = R.styleable.BannerView_normalDrawable;
    public static final int BannerView_selectedDrawable = R.styleable.BannerView_selectedDrawable;
}
