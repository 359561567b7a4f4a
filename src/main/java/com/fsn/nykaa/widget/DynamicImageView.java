/*
 * Image view whose height is its width times heightRatio, 0.6 by default or the heightRatio XML
 * attribute when given.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;

public class DynamicImageView extends AppCompatImageView {
    private double heightRatio = 0.6;

    public DynamicImageView(Context context, AttributeSet atSet) {
        super(context, atSet);
        initialize(atSet);
    }

    private void initialize(AttributeSet attrs) {
        if (attrs != null) {
            // The attribute is read as a string and parsed below; recycling first is fine because
            // the string has already been taken out.
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.DynamicHeightImageView, 0, 0);
            String ratio = a.getString(R.styleable.DynamicHeightImageView_heightRatio);
            a.recycle();
            // Missing or empty values keep 0.6; text that is not a number makes Double.valueOf
            // throw NumberFormatException during construction.
            if (ratio != null && ratio.length() > 0)
                setHeightRatio(Double.valueOf(ratio));
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // set custom height and default width
        if (heightRatio > 0.0) {
            // Example: ratio "1.5" with a 200 px width gives 300 px height; a ratio of 0 or less
            // measures normally.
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
        // Requests layout only when the ratio changes.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }
}
