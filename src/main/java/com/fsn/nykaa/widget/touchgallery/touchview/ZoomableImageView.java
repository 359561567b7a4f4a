/*
 * Lets the user zoom and pan the picture by changing one Matrix and applying it with
 * setImageMatrix. A ScaleGestureDetector sees every touch, and its onScale scales the matrix
 * around the fingers' focus while keeping currentScale between 1x and 4x. onTouchEvent pans with a
 * single finger only while zoomed in and while no pinch is in progress. With any scale type other
 * than MATRIX, touches go to the normal ImageView handling.
 */
package com.fsn.nykaa.widget.touchgallery.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the full-screen gallery: with the MATRIX scale type the picture is zoomed with two
 * fingers (between 1x and 4x) and moved with one while zoomed.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Zoom and pan both add to this one matrix, so their effects pile up.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float currentScale = MIN_SCALE;
    private float lastX;
    private float lastY;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale, e.g. current 3.5 with factor 1.5 gives 5.25, which
                // becomes 4. The step applied below is then 4/3.5, about 1.14, so the matrix never
                // goes past the limits.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * detector.getScaleFactor()));
                float factor = target / currentScale;
                currentScale = target;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public float getCurrentScale() {
        return currentScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stored so that the first move's delta is measured from where the finger went
                // down.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && currentScale > MIN_SCALE) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // Updated even when no pan happened, so a pan that starts right after a pinch does
                // not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the other finger becomes the reference point: index 1 if
                // pointer 0 lifted, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }
}
