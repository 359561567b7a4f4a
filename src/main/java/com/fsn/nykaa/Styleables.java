package com.fsn.nykaa;

import com.fsn.nykaa.superstore.R;

/**
 * The attribute arrays of the app's custom views, for obtainStyledAttributes. The views read the
 * values by index, so each array keeps its attributes in the order its view reads them.
 */
public abstract class Styleables {
    public static final int[] ActionBarBadgeButton = R.styleable.ActionBarBadgeButton;
    public static final int[] DynamicHeightImageView = R.styleable.DynamicHeightImageView;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] FixedAspectLayout = R.styleable.FixedAspectLayout;
    public static final int[] OtpView = R.styleable.OtpView;
    public static final int[] RoundedCornerLayout = R.styleable.RoundedCornerLayout;
    public static final int[] ToolBarBehavior = R.styleable.ToolBarBehavior;
    public static final int[] WidgetItemTextLayout = R.styleable.WidgetItemTextLayout;
}
