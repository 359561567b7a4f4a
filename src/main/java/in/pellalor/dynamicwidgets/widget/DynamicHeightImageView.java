package in.pellalor.dynamicwidgets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import in.pellalor.dynamicwidgets.StyleableResources;

/**
 *  ImageView with aspectRatio for image height depending upon width
 *
 */
public class DynamicHeightImageView  extends AppCompatImageView {
    /**
     * Default ratio 0.6: a 1000 px wide view measures 600 px high.
     */
    private double heightRatio = 0.6;

    /**
     * Constructor used when inflating the view from XML.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs dynamicHeightImageView xml attributes, supports "aspectratio"
     * <pre>
     * {@code
     *       app:aspectratio="0.5"
     *}
     * </pre>
     */
    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {

        if (attrs != null) {
                TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.DynamicHeightImageView, 0, 0);
                String ratio = a.getString(StyleableResources.DynamicHeightImageView_aspectratio);
                a.recycle();
                // A missing or empty attribute keeps the default; a non-numeric value makes
                // Double.valueOf throw NumberFormatException.
                if(ratio != null && ratio.length() >0) {
                    setHeightRatio(Double.valueOf(ratio));
                }
        }
    }
    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative ratio falls back to normal ImageView measuring.
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The spec size is used whatever its mode, and the product is truncated, e.g. 1080 ×
            // 0.6 = 648.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set ratio of height to width. e.g. 0.5 = twice as wide as high
     * @param ratio height to width ratio
     */
    public void setHeightRatio(double ratio) {
        // Requests layout only when the ratio actually changes.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }
}
