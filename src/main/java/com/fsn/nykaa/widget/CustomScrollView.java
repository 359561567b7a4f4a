/*
 * Nested scroll view that claims a touch stream only when its own logic would intercept and the
 * drag moves more vertically than horizontally, leaving sideways drags to its children; fading
 * edges are turned off.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
    private GestureDetector gestureDetector;

    public CustomScrollView(Context context, AttributeSet attSet) {
        super(context, attSet);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Example: dx 30 and dy 10 return false, so a mostly horizontal drag is not claimed.
            return Math.abs(dy) > Math.abs(dx);
        }
    }

}
