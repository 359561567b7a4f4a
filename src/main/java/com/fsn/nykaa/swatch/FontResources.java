/*
 * Re-exports font resource IDs from R.font as static final ints. Resolve one with
 * ResourcesCompat.getFont(context, FontResources.inter_medium) to get a Typeface.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to font resources
 */
public abstract class FontResources {
    public static final int inter_regular = R.font.inter_regular;
    /**
     * Each _ttf name is its own resource ID, separate from the name without the suffix.
     */
    public static final int inter_regular_ttf = R.font.inter_regular_ttf;
    public static final int inter = R.font.inter;
    public static final int inter_medium = R.font.inter_medium;
    public static final int inter_medium_ttf = R.font.inter_medium_ttf;
    public static final int inter_semibold = R.font.inter_semibold;
    public static final int inter_semibold_ttf = R.font.inter_semibold_ttf;
}
