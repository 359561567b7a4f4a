/*
 * Each call to updateIndicatorCount rebuilds the dots and then repaints them from the stored
 * selection. setSelectedPosition stores the new selection and gives every dot a fresh background,
 * so the order of the two calls does not matter.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The dot page indicator of carousels: one dot per page, the current one dark.
 */
public class NdnPageIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#CCCCCC");

    /**
     * Kept so that a rebuild restores the highlight; a value outside 0 to count-1 leaves every dot
     * light.
     */
    private int selectedPosition;

    public NdnPageIndicator(Context context) {
        this(context, null);
    }

    public NdnPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * A count of zero or less leaves no dots at all.
     */
    public void updateIndicatorCount(int count) {
        removeAllViews();
        // Each dot is 6 dp wide with 3 dp on each side, so it takes 12 dp; five pages take 60 dp.
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(dp(3), dp(4), dp(3), dp(4));
            addView(dot, params);
        }
        // New dots have no background until this call paints them.
        setSelectedPosition(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, so recoloring one dot cannot change another.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
