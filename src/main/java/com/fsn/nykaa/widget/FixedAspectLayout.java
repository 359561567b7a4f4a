/*
 * Sizes a FrameLayout to a fixed ratio read from the aspect_ratio_x and aspect_ratio_y attributes.
 * The stored ratio is x / y, and measuring uses it as height divided by width. If either attribute
 * is missing or zero, the ratio becomes 0. A ratio of 0, or the ignore flag, falls back to plain
 * FrameLayout measuring.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;

public class FixedAspectLayout extends FrameLayout {

    private float aspectRatio = 1.0f;
    private boolean ignoreAspectRatio = false;

    public FixedAspectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleables.FixedAspectLayout);

        int x = a.getInteger(R.styleable.FixedAspectLayout_aspect_ratio_x, 0);
        int y = a.getInteger(R.styleable.FixedAspectLayout_aspect_ratio_y, 0);
        a.recycle();

        // Guards the division: y = 0 would otherwise make the ratio infinite or NaN.
        if(x == 0 || y == 0) {
            aspectRatio = 0.0f;
        } else {
            aspectRatio = (float) x / (float) y;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if(ignoreAspectRatio || aspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = 0;
        int height = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions stay 0 here, so the view is measured at zero size.
        if(widthSize == 0) {
            // no width available: measure as zero size
        } else if(heightSize == 0) {
            width = widthSize;
            height = (int)(width * aspectRatio);
        } else {

            // Fits the largest box of the ratio inside the space given. With widthSize 400,
            // heightSize 300 and ratio 1.0, 0.75 < 1.0, so the height is capped at 300 and the
            // width becomes 300.
            if((float) heightSize / (float) widthSize < aspectRatio) {
                height = heightSize;
                width = (int) (height / aspectRatio);
            } else {
                width = widthSize;
                height = (int) (width * aspectRatio);
            }
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)));
    }

    /**
     * A ratio of 0 turns fixed-ratio measuring off. Layout is requested only when the value
     * actually changes.
     */
    public void setAspectRatio(float ratio) {

        if(aspectRatio != ratio) {
            this.aspectRatio = ratio;
            invalidate();
            requestLayout();
        }
    }

    /**
     * No layout is requested here, so the change applies on the next measure pass.
     */
    public void setIgnoreAspectRatio(boolean ignoreAspectRatio) {
        this.ignoreAspectRatio = ignoreAspectRatio;
    }
}
