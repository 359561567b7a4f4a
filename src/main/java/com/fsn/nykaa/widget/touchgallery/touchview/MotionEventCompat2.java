/*
 * Wraps a MotionEvent so touch code can read coordinates by pointer index on any runtime. create
 * tries the multi-pointer subclass first and falls back to this single-pointer form, which reads
 * the event's primary coordinates.
 */
package com.fsn.nykaa.widget.touchgallery.touchview;

import android.view.MotionEvent;

public class MotionEventCompat2 {
    protected MotionEvent event;

    protected MotionEventCompat2(MotionEvent event) {
        this.event = event;
    }

    /**
     * If the runtime rejects MultiPointerMotionEvent while verifying it, the VerifyError is caught
     * and the plain wrapper is returned, so callers always get a usable object.
     */
    public static MotionEventCompat2 create(MotionEvent event) {
        try {
            return new MultiPointerMotionEvent(event);
        } catch (VerifyError e) {
            return new MotionEventCompat2(event);
        }
    }

    // The single-pointer fallback only supports pointer index 0.
    private void checkPointerIndex(int index) {
        if (index > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
    }

    public int getAction() {
        return this.event.getAction();
    }

    public float getX(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getX();
    }

    public float getX() {
        return this.event.getX();
    }

    public float getY(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getY();
    }

    public float getY() {
        return this.event.getY();
    }
}
