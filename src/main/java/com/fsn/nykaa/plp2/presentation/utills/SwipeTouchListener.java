package com.fsn.nykaa.plp2.presentation.utills;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nykaa.util.Logger;

/**
 * Listens for swipe gestures on a View and reports their direction to a {@link SwipeListener}.
 *
 */

public class SwipeTouchListener implements View.OnTouchListener {

    private final String tag = "TouchListener";
    private final SwipeListener listener;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    /**
     * To create the SwipeTouchListener Object
     * @param listener The {@link SwipeListener}
     * @see SwipeListener
     */
    public SwipeTouchListener(SwipeListener listener) {
        this.listener = listener;
    }

    /**
     * This method notifies the listener with bottom to top swipe action has happened.
     */
    public void notifyBottomToTopSwipe(View view) {
        Logger.logDebug(tag, "BottomToTopSwipe!");
        listener.onBottomToTopSwipe(view);
    }

    /**
     * This method notifies the listener with left to right swipe action has happened.
     */
    public void notifyLeftToRightSwipe(View view) {
        Logger.logDebug(tag, "LeftToRightSwipe!");
        listener.onLeftToRightSwipe(view);
    }

    /**
     * This method notifies the listener with right to left swipe action has happened.
     */
    public void notifyRightToLeftSwipe(View view) {
        Logger.logDebug(tag, "RightToLeftSwipe!");
        listener.onRightToLeftSwipe(view);
    }

    /**
     * This method notifies the listener with top to bottom swipe action has happened.
     */
    public void notifyTopToBottomSwipe(View view) {
        Logger.logDebug(tag, "TopToBottomSwipe!");
        listener.onTopToBottomSwipe(view);
    }

    /**
     * This method is called whenever there is a touch on the View
     * @param v  The view on which the touch happened.
     * @param event The Touch event
     * @return whether the event was consumed
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.logDebug(tag, "onTouch parent" + v.getParent());
        if (v instanceof RecyclerView) {
            Logger.logDebug(tag, "onTouch type RecyclerView");
        } else if (v instanceof ViewPager2) {
            Logger.logDebug(tag, "onTouch type ViewPager2");
        } else if (v instanceof ConstraintLayout) {
            Logger.logDebug(tag, "onTouch type ConstraintLayout");
        }
        // getAction() is compared without masking, so only these two exact action values are
        // handled; all others return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                // Consuming the down event is what lets this listener receive the matching up
                // event of the same gesture.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                endX = event.getX();
                endY = event.getY();
                // Positive means the finger moved left or up. Example: down at x=100, up at x=40
                // gives 60, a right-to-left swipe.
                float xChange = startX - endX;
                float yChange = startY - endY;
                // The axis with the larger change wins; vertical swipes are reported when the
                // vertical change is at least as large as the horizontal one.
                if (Math.abs(xChange) > Math.abs(yChange) && xChange < 0) {
                    notifyLeftToRightSwipe(v);
                    return true;
                }
                if (Math.abs(xChange) > Math.abs(yChange) && xChange > 0) {
                    notifyRightToLeftSwipe(v);
                    return true;
                }
                if (yChange < 0) {
                    notifyTopToBottomSwipe(v);
                    return true;
                }
                if (yChange > 0) {
                    notifyBottomToTopSwipe(v);
                    return true;
                }
            }
            // An up event with no movement at all reaches here and is not consumed.
            break;
        }
        return false;
    }
}
