/*
 * A SearchView subclass that adds no behaviour of its own; each shorter constructor delegates to
 * the full one.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * The video search box of the video search screen.
 */
public class CustomSearchView extends SearchView {

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        // Passing searchViewStyle as the default style attribute gives views built in code or from
        // XML the theme's search view styling.
        this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
