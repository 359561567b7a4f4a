package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView whose descendants tagged "sticky" stay pinned at its top once the content scrolls
 * past them (each is shifted down by the distance it has scrolled out of view).
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (View view : stickyViews()) {
            int top = topInContent(view);
            view.setTranslationY(t > top ? t - top : 0);
        }
    }

    private List<View> stickyViews() {
        List<View> views = new ArrayList<>();
        if (getChildCount() > 0) {
            collect(getChildAt(0), views);
        }
        return views;
    }

    private static void collect(View view, List<View> out) {
        if (STICKY_TAG.equals(view.getTag())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The view's top relative to the scrolled content, ignoring its current sticky shift.
     */
    private int topInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }
}
