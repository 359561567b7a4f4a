/*
 * Network image view whose height is its width times heightRatio (0.75 unless changed), with
 * default and error images set in both constructors.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.fsn.nykaa.superstore.R;

public class DynamicHeightImageView extends FadeInNetworkImageView {
    private double heightRatio = 0.75;

    public DynamicHeightImageView(Context context) {
        super(context);
        initDefaults();
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    private void initDefaults() {
        setDefaultImageResId(R.drawable.bg_gray);
        setErrorImageResId(R.drawable.loading_fail_bg);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        super.setImageUrl(url, imageLoader);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // set custom height and default width
        if (heightRatio > 0.0) {
            // Example: a 400 px width spec gives 400 × 0.75 = 300 px height, and the height spec
            // is ignored; a ratio of 0 or less measures normally.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            // set both to default
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // set the height ratio (height/width)
    public void setHeightRatio(double ratio) {
        // Layout is requested only when the ratio changes, so repeating the same value does
        // nothing.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }
}
