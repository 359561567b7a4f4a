/*
 * A fling moves the close gesture through onFling, which closes the activity when the motion is
 * long, fast and more vertical than horizontal. If setActivity was never called, no fling is
 * handled.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Closes the full-screen video when it is flung up or down, as the back button would.
 */
public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The limits are in raw pixels and pixels per second, as MotionEvent reports them, not in dp.
     */
    private static final float MIN_DISTANCE = 120f;
    private static final float MIN_VELOCITY = 200f;

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (activity == null || start == null || end == null) return false;
        float deltaY = end.getY() - start.getY();
        // 150 px down, 40 px across at 300 px/s closes the video, while a drag of only 100 px does
        // not.
        if (Math.abs(deltaY) > MIN_DISTANCE && Math.abs(velocityY) > MIN_VELOCITY && Math.abs(deltaY) > Math.abs(end.getX() - start.getX())) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
