/*
 * Re-exports string resource IDs from R.string as static final ints. They are grouped into app and
 * navigation labels, progress and loader labels, and coach-mark button text. The class has no
 * methods or state, and each field needs a matching string entry to compile.
 */
package com.fsn.nykaa.swatch;

/**
 * This class contains references to string resources
 */
public abstract class StringResources {
    /**
     * Resolve a field with Context.getString(StringResources.cancel), or pass it straight to
     * TextView.setText(int). Turning the int into text with String.valueOf would show the number
     * instead of the string.
     */
    public static final int app_name = R.string.app_name;
    public static final int action_settings = R.string.action_settings;
    public static final int nav_header_desc = R.string.nav_header_desc;
    public static final int nav_header_title = R.string.nav_header_title;
    public static final int nav_header_subtitle = R.string.nav_header_subtitle;
    public static final int title_activity_main = R.string.title_activity_main;
    public static final int menu_home = R.string.menu_home;
    public static final int menu_gallery = R.string.menu_gallery;
    public static final int menu_slideshow = R.string.menu_slideshow;
    public static final int cancel = R.string.cancel;

    public static final int progress_bar = R.string.progress_bar;
    public static final int progress_bar_spot = R.string.progress_bar_spot;
    public static final int progress_bar_spinner = R.string.progress_bar_spinner;
    public static final int progress_bar_page_level = R.string.progress_bar_page_level;
    public static final int progress_xlarge = R.string.progress_xlarge;
    public static final int progress_large = R.string.progress_large;
    public static final int progress_medium = R.string.progress_medium;
    public static final int progress_small = R.string.progress_small;
    public static final int loading = R.string.loading;
    public static final int progress_full_width = R.string.progress_full_width;
    public static final int percent = R.string.percent;
    public static final int progress_standalone = R.string.progress_standalone;

    /**
     * navigation_drawer_open and navigation_drawer_close sit apart from the other navigation
     * labels above, but they are ordinary string IDs like the rest.
     */
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int coachmark_got_it = R.string.coachmark_got_it;
    public static final int next = R.string.next;

}
