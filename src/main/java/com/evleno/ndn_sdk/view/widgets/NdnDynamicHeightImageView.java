/*
 * Image view whose measured height is its width times a ratio, 0.6 by default or parsed from the
 * aspectratio XML attribute; a ratio of zero or less falls back to normal ImageView measuring.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evleno.ndn_sdk.R;

public class NdnDynamicHeightImageView extends AppCompatImageView {

    /**
     * Height as a fraction of width; 0.6 makes a 1000 px wide view 600 px tall.
     */
    private double mHeightRatio;

    public NdnDynamicHeightImageView(Context context) {
        super(context);
        mHeightRatio = 0.6;
        initialize(null);
    }

    public NdnDynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeightRatio = 0.6;
        initialize(attrs);
    }

    public NdnDynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeightRatio = 0.6;
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.NdnDynamicHeightImageView, 0, 0);

            // Read as text and parsed with Double.parseDouble, so a value that is not a number
            // throws during inflation.
            String ratio = a.getString(R.styleable.NdnDynamicHeightImageView_aspectratio);
            a.recycle();

            if (ratio != null && ratio.length() > 0) {
                setHeightRatio(Double.parseDouble(ratio));
            }
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores heightMeasureSpec and uses the width spec's size whatever its mode. The cast
        // truncates, so 333 × 0.6 = 199.8 becomes 199.
        if (mHeightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * mHeightRatio);
            setMeasuredDimension(width, height);
        } else {
            // set the image views size
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void resetHeight() {
        // Does not call requestLayout, so the fallback measuring applies only at the next layout
        // pass.
        mHeightRatio = 0;
    }

    public void setHeightRatio(double ratio) {
        this.mHeightRatio = ratio;
        // Requests a layout so the new ratio takes effect.
        requestLayout();
    }
}
