package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image (loaded through Volley's image loader) drawn clipped to a circle.
 */
public class CircularNetworkImageView extends NetworkImageView {

    private final Path clipPath = new Path();

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean hasUrl;

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        hasUrl = !TextUtils.isEmpty(url);
        super.setImageUrl(url, imageLoader);
    }

    /** A picture set directly, with no address to load (a comment author's colour), stays: Volley clears it at layout. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (hasUrl) super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
