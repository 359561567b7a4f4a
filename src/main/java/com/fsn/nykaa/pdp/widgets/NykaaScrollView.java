package com.fsn.nykaa.pdp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The product page's vertical scroll container; it takes part in nested scrolling with the
 * toolbar and lists inside it.
 */
public class NykaaScrollView extends NestedScrollView {

    public NykaaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
