/*
 * Re-exports layout resource IDs from R.layout as static final ints, for calls such as
 * LayoutInflater.inflate(LayoutResources.item_snackbar, parent, false). The class has no methods
 * or state.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to layout resources
 */
public abstract class LayoutResources {
    public static final int nykaa_loader = R.layout.nykaa_loader;
    public static final int layout_nykaa_snackbar = R.layout.layout_nykaa_snackbar;
    public static final int item_snackbar = R.layout.item_snackbar;
    public static final int nykaa_coach_mark = R.layout.nykaa_coach_mark;
    public static final int nykaa_coach_mark_content = R.layout.nykaa_coach_mark_content;

}
