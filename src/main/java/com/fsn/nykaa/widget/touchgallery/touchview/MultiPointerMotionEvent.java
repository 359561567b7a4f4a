package com.fsn.nykaa.widget.touchgallery.touchview;

import android.view.MotionEvent;

/**
 * MotionEventCompat2 that reads every pointer of the event, not only pointer 0.
 */
public class MultiPointerMotionEvent extends MotionEventCompat2 {

    protected MultiPointerMotionEvent(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int pointerIndex) {
        return this.event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {
        return this.event.getY(pointerIndex);
    }
}
