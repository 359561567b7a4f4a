/*
 * Re-exports dimension resource IDs from R.dimen as static final ints with the same names. They
 * are grouped by use: screen margins, three button sizes with their paddings, text line heights
 * and font sizes, corner radii, a general spacing scale, and snackbar and coach-mark sizes. Like
 * the other resource holders, the class has no methods or state. Each field must keep a matching
 * dimen entry for the class to compile.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to dimen resources
 */
public abstract class DimenResources {

    /**
     * Values are resource IDs, not sizes. Convert them with
     * Resources.getDimensionPixelSize(DimenResources.fab_margin) for an int pixel size, or with
     * getDimension for a float. Both apply the unit declared in the resource.
     */
    public static final int nav_header_height = R.dimen.nav_header_height;
    public static final int nav_header_vertical_spacing = R.dimen.nav_header_vertical_spacing;
    public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
    public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
    public static final int button_corner_radius = R.dimen.button_corner_radius;
    public static final int fab_margin = R.dimen.fab_margin;

    /**
     * Each button size has its own width, height and four padding entries. The small, medium and
     * large groups are independent resources, so changing one group does not resize the others.
     */
    public static final int buttonSmallHeight = R.dimen.buttonSmallHeight;
    public static final int buttonSmallWidth = R.dimen.buttonSmallWidth;
    public static final int small_button_padding_start = R.dimen.small_button_padding_start;
    public static final int small_button_padding_end = R.dimen.small_button_padding_end;
    public static final int small_button_padding_top = R.dimen.small_button_padding_top;
    public static final int small_button_padding_bottom = R.dimen.small_button_padding_bottom;

    public static final int buttonLargeHeight = R.dimen.buttonLargeHeight;
    public static final int buttonLargeWidth = R.dimen.buttonLargeWidth;
    public static final int large_button_padding_start = R.dimen.large_button_padding_start;
    public static final int large_button_padding_end = R.dimen.large_button_padding_end;
    public static final int large_button_padding_top = R.dimen.large_button_padding_top;
    public static final int large_button_padding_bottom = R.dimen.large_button_padding_bottom;

    public static final int buttonMediumWidth = R.dimen.buttonMediumWidth;
    public static final int buttonMediumHeight = R.dimen.buttonMediumHeight;
    public static final int medium_button_padding_start = R.dimen.medium_button_padding_start;
    public static final int medium_button_padding_end = R.dimen.medium_button_padding_end;
    public static final int medium_button_padding_top = R.dimen.medium_button_padding_top;
    public static final int medium_button_padding_bottom = R.dimen.medium_button_padding_bottom;

    /**
     * The full-view button group has only a width and a height, with no padding entries of its
     * own.
     */
    public static final int buttonFullViewWidth = R.dimen.buttonFullViewWidth;
    public static final int buttonFullViewHeight = R.dimen.buttonFullViewHeight;

    /**
     * line_height_20 is listed after line_height_40. Order within a group has no effect.
     */
    public static final int line_height_12 = R.dimen.line_height_12;
    public static final int line_height_16 = R.dimen.line_height_16;
    public static final int line_height_24 = R.dimen.line_height_24;
    public static final int line_height_28 = R.dimen.line_height_28;
    public static final int line_height_36 = R.dimen.line_height_36;
    public static final int line_height_40 = R.dimen.line_height_40;
    public static final int line_height_20 = R.dimen.line_height_20;

    /**
     * Font sizes read through getDimension come back in pixels. Pass them to TextView.setTextSize
     * with TypedValue.COMPLEX_UNIT_PX, because the one-argument form treats the number as sp and
     * would scale it a second time.
     */
    public static final int text_font_size_12 = R.dimen.text_font_size_12;
    public static final int text_font_size_14 = R.dimen.text_font_size_14;
    public static final int text_font_size_16 = R.dimen.text_font_size_16;
    public static final int text_font_size_18 = R.dimen.text_font_size_18;

    /**
     * radiusNone to radius50 share their names with fields in IdResources, but these point at
     * R.dimen rather than R.id. The two sets hold different values and cannot stand in for each
     * other.
     */
    public static final int radiusNone = R.dimen.radiusNone;
    public static final int radius10 = R.dimen.radius10;
    public static final int radius20 = R.dimen.radius20;
    public static final int radius30 = R.dimen.radius30;
    public static final int radius35 = R.dimen.radius35;
    public static final int radius40 = R.dimen.radius40;
    public static final int radius50 = R.dimen.radius50;
    public static final int radiusFull = R.dimen.radiusFull;
    public static final int corner_radius_100 = R.dimen.corner_radius_100;
    public static final int corner_radius_12 = R.dimen.corner_radius_12;
    public static final int corner_radius_16 = R.dimen.corner_radius_16;
    public static final int corner_radius_32 = R.dimen.corner_radius_32;
    public static final int corner_radius_8 = R.dimen.corner_radius_8;
    public static final int corner_radius_4 = R.dimen.corner_radius_4;
    public static final int corner_radius_2 = R.dimen.corner_radius_2;
    public static final int corner_radius_0 = R.dimen.corner_radius_0;

    /**
     * The dp fields run in numeric order, unlike the string-ordered colour fields. dp_minus_8_5 is
     * the one entry outside the plain numeric pattern.
     */
    public static final int dp0 = R.dimen.dp0;
    public static final int dp1 = R.dimen.dp1;
    public static final int dp2 = R.dimen.dp2;
    public static final int dp3 = R.dimen.dp3;
    public static final int dp4 = R.dimen.dp4;
    public static final int dp5 = R.dimen.dp5;
    public static final int dp6 = R.dimen.dp6;
    public static final int dp7 = R.dimen.dp7;
    public static final int dp8 = R.dimen.dp8;
    public static final int dp9 = R.dimen.dp9;
    public static final int dp10 = R.dimen.dp10;
    public static final int dp12 = R.dimen.dp12;
    public static final int dp14 = R.dimen.dp14;
    public static final int dp15 = R.dimen.dp15;
    public static final int dp16 = R.dimen.dp16;
    public static final int dp18 = R.dimen.dp18;
    public static final int dp20 = R.dimen.dp20;
    public static final int dp22 = R.dimen.dp22;
    public static final int dp24 = R.dimen.dp24;
    public static final int dp25 = R.dimen.dp25;
    public static final int dp30 = R.dimen.dp30;
    public static final int dp32 = R.dimen.dp32;
    public static final int dp35 = R.dimen.dp35;
    public static final int dp40 = R.dimen.dp40;
    public static final int dp42 = R.dimen.dp42;
    public static final int dp45 = R.dimen.dp45;
    public static final int dp50 = R.dimen.dp50;
    public static final int dp60 = R.dimen.dp60;
    public static final int dp70 = R.dimen.dp70;
    public static final int dp80 = R.dimen.dp80;
    public static final int dp90 = R.dimen.dp90;
    public static final int dp100 = R.dimen.dp100;
    public static final int dp_minus_8_5 = R.dimen.dp_minus_8_5;

    /**
     * The four snackbar layout entries and the two progress entries below are separate groups of
     * plain IDs. This class pairs nothing with anything, so any relation between them comes from
     * the resource values and the code that reads them.
     */
    public static final int snackbar_start_end_top_margin = R.dimen.snackbar_start_end_top_margin;
    public static final int snackbar_max_width = R.dimen.snackbar_max_width;
    public static final int snackbar_padding = R.dimen.snackbar_padding;
    public static final int snackbar_width_check = R.dimen.snackbar_width_check;

    public static final int snackbar_progress_height_width = R.dimen.snackbar_progress_height_width;
    public static final int snackbar_progress_track_thickness = R.dimen.snackbar_progress_track_thickness;

    public static final int coachmark_icon_width = R.dimen.coachmark_icon_width;
}
