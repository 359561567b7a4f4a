/*
 * Clips a Volley NetworkImageView to a circle and keeps the default and error image resource ids
 * it was given, so callers can read them back. The circle path is rebuilt only when the view's
 * size changes, and each draw wraps the parent's drawing in that clip.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image drawn inside the largest circle that fits the view.
 */
public class CircularImageView extends NetworkImageView {

    private final Path clip = new Path();
    private int defaultImageResId;
    private int errorImageResId;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    @Override
    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
        super.setDefaultImageResId(defaultImage);
    }

    public int getErrorImageResId() {
        return errorImageResId;
    }

    @Override
    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
        super.setErrorImageResId(errorImage);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // The radius is half the shorter side: a 200 by 120 view gets a circle of radius 60
        // centred at (100, 60), so the image's left and right edges are cut away.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this saved count afterwards removes the clip before anything else is drawn
        // on the canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
