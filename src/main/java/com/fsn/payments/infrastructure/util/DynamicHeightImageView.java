/*
 * Image view whose measured height follows its width: height is width times heightRatio, which
 * defaults to 0.6 and can be set from the aspectratio XML attribute or through setHeightRatio.
 */
package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.payments.StyleableRes;

public class DynamicHeightImageView extends AppCompatImageView {

    private double heightRatio = 0.6;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.DynamicHeightImageView, 0, 0);
            String ratio = a.getString(StyleableRes.DynamicHeightImageView_aspectratio);
            a.recycle();
            // A missing or empty attribute keeps the default; otherwise the text is parsed as a
            // double, so "0.75" gives 0.75, and non-numeric text throws NumberFormatException.
            if(ratio != null && ratio.length() > 0) {
                this.setHeightRatio(new Double(ratio));
            }
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A ratio of zero or less falls back to normal measuring. For example, width 500 with
        // ratio 0.6 gives height 300, with the int cast truncating any fraction.
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // requestLayout runs only when the ratio actually changes, so setting an equal value does
        // nothing.
        if (ratio != heightRatio ) {
            heightRatio = ratio;
            requestLayout();
        }
    }

}
