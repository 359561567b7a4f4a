/*
 * Shows a spinner over a zoomable image view until a remote image loads, then swaps the spinner
 * for the picture. The constructor builds both children once. loadImageUrl, or setUrl, starts the
 * load through ImageLoader2, and its listener changes visibility and scale type when the loader
 * reports success or failure. Both children are held in fields, so repeated loads reuse the same
 * two views.
 */
package com.fsn.nykaa.widget.touchgallery.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.imageloader.ImageLoadListener;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.superstore.R;

public class ProgressImageLayout extends RelativeLayout {
    protected Context context;
    protected ZoomableImageView imageView;
    protected ProgressBar progressBar;

    public ProgressImageLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The image is added first and the spinner second, so the spinner draws on top. The image
     * starts INVISIBLE so nothing shows behind the spinner before the load ends. The margins of 30
     * are in pixels, as LayoutParams margins are.
     */
    protected void initViews() {
        this.imageView = new ZoomableImageView(this.context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.imageView.setLayoutParams(imageParams);
        addView(this.imageView);
        this.imageView.setVisibility(View.INVISIBLE);
        this.progressBar = new ProgressBar(this.context, (AttributeSet) null, android.R.attr.progressBarStyle);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressParams.setMargins(30, 30, 30, 30);
        this.progressBar.setLayoutParams(progressParams);
        this.progressBar.setIndeterminate(true);
        this.progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_loader));
        addView(this.progressBar);
    }

    /**
     * A null or empty URL skips the loader: the spinner is hidden at once and the image view is
     * shown with CENTER scaling and whatever drawable it already holds.
     */
    public void loadImageUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader2.getInstance().loadBitmap(this.context, imageUrl, R.drawable.image_placeholder, R.drawable.image_placeholder, Bitmap.CompressFormat.WEBP, 100, new ImageLoadListener() {

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // The loader must hand back a Bitmap here, or the cast throws
                    // ClassCastException.
                    onBitmapReady((Bitmap) resource, transition);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    ProgressImageLayout.this.imageView.setImageDrawable(drawable);
                    ProgressImageLayout.this.progressBar.setVisibility(View.GONE);
                    // CENTER shows the fallback drawable centred at its own size rather than
                    // placed by a matrix.
                    ProgressImageLayout.this.imageView.setScaleType(ImageView.ScaleType.CENTER);
                    ProgressImageLayout.this.imageView.setVisibility(View.VISIBLE);
                }

                public void onBitmapReady(Bitmap bitmap, Transition transition) {
                    ProgressImageLayout.this.imageView.setImageBitmap(bitmap);
                    ProgressImageLayout.this.progressBar.setVisibility(View.GONE);
                    // MATRIX leaves placement of the loaded bitmap to the image view's matrix; any
                    // scale type set earlier through setScaleType is replaced at this point.
                    ProgressImageLayout.this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    ProgressImageLayout.this.imageView.setVisibility(View.VISIBLE);
                }
            });
            // Without this return the empty-URL steps below would also run and hide the spinner
            // before the image arrives.
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        this.imageView.setVisibility(View.VISIBLE);
    }

    public ZoomableImageView getImageView() {
        return this.imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.imageView.setScaleType(scaleType);
    }

    public void setUrl(String url) {
        loadImageUrl(url);
    }
}
