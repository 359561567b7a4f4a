/*
 * Scroll view that reports to one optional ScrollViewListener. It forwards every scroll change and
 * calls the bottom callback when the last child's bottom is 0 to 5 pixels below the visible bottom
 * edge. Nested scroll start and stop become scroll states 1 (dragging) and 0 (idle). The latest
 * bottom distance is kept and can be read through getDiff.
 */
package com.fsn.nykaa.pdp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NykaaScrollViewExt extends NykaaScrollView {
    /**
     * Stays -1 until the first scroll change that has a child; a negative value afterwards means
     * the content ends above the visible bottom.
     */
    private int diff = -1;
    /**
     * Public, and also settable through setScrollViewListener; a null value turns off all
     * callbacks.
     */
    public ScrollViewListener scrollListener = null;

    public NykaaScrollViewExt(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public interface ScrollViewListener {
        void onScrolled(NykaaScrollViewExt scrollView, int x, int y, int oldX, int oldY);

        void onScrolledToBottom();

        public void onScrollStateChanged(int scrollState);
    }

    private void notifyScrollListener(int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(scrollState);
        }
    }

    public int getDiff() {
        return diff;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }

        // Distance between the bottom of the last child and the visible bottom edge
        if(getChildCount() > 0 && getChildAt(getChildCount() - 1) != null) {
            View view_child = getChildAt(getChildCount() - 1);
            // For example, child bottom 2000, height 800 and scrollY 1197 give diff 3, so
            // onScrolledToBottom fires; it fires again on every scroll change that stays within
            // the 5-pixel band.
            this.diff = (view_child.getBottom() - (getHeight() + getScrollY()));
            if(diff >= 0){
                if (diff <= 5) {
                    if (scrollListener != null) {
                        scrollListener.onScrolledToBottom();
                    }
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View view, View s, int axes) {
        // 1: dragging
        notifyScrollListener(1);
        return super.onStartNestedScroll(view, s, axes);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean value = super.startNestedScroll(axes);
        // 1: dragging
        notifyScrollListener(1);
        return value;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        // 0: idle
        notifyScrollListener(0);
    }
}
