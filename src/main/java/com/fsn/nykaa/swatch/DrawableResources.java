/*
 * Re-exports drawable resource IDs from R.drawable as static final ints with the same names,
 * covering rounded backgrounds, a tooltip and snackbar background, dismiss icons and coach-mark
 * pointers. The class has no methods or state.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to drawable resources
 */
public abstract class DrawableResources {
    /**
     * Pass these to methods that take a drawable resource ID, such as View.setBackgroundResource
     * or ContextCompat.getDrawable. Each field is an ID, not a Drawable.
     */
    public static final int background_corner_radius_12 = R.drawable.background_corner_radius_12;
    public static final int background_corner_radius_16 = R.drawable.background_corner_radius_16;
    public static final int background_corner_radius_24 = R.drawable.background_corner_radius_24;
    public static final int background_corner_radius_8 = R.drawable.background_corner_radius_8;
    public static final int bg_tooltip = R.drawable.bg_tooltip;
    public static final int button_drawable = R.drawable.button_drawable;
    public static final int rounded_border = R.drawable.rounded_border;
    public static final int snackbar_bg = R.drawable.snackbar_bg;
    /**
     * ic_dismiss_action and ic_dismiss_action_new are two separate resources with distinct IDs.
     */
    public static final int ic_dismiss_action = R.drawable.ic_dismiss_action;
    public static final int ic_dismiss_action_new = R.drawable.ic_dismiss_action_new;
    public static final int ic_coachmark_pointer = R.drawable.ic_coachmark_pointer;
    public static final int ic_coachmark_pointer_end = R.drawable.ic_coachmark_pointer_end;
}
