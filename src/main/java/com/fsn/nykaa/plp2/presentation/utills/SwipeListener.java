package com.fsn.nykaa.plp2.presentation.utills;

import android.view.View;

/**
 * SwipeTouchListener calls at most one of these methods per finger lift, passing the view that was
 * touched.
 */
public interface SwipeListener {

    /**
     * This method handles the touch from left to right
     * @param view The touch view
     */
    public void onLeftToRightSwipe(View view);

    /**
     * This method handles the touch from right to left
     * @param view The touch view
     */
    public void onRightToLeftSwipe(View view);

    /**
     * This method handles the touch from top to bottom
     * @param view The touch view
     */
    public void onTopToBottomSwipe(View view);

    /**
     * This method handles the touch from bottom to top
     * @param view The touch view
     */
    public void onBottomToTopSwipe(View view);
}
