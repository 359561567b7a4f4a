package com.fsn.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * The app's image loader: URLs, resources and drawables into views.
 */
public class ImageLoader2 extends ImageLoader {

    private static volatile ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    public void loadImage(ImageView view, String url, int placeholderId, int errorId) {
        load(view, url, placeholderId, errorId).into(view);
    }

    /**
     * Loads a URL as a bitmap and waits for it, so it must not be called on the main thread. A
     * failed load is reported to the listener and gives null.
     */
    public Bitmap loadBitmap(Context context, String url, ImageLoadListener listener) {
        try {
            return Glide.with(context).asBitmap().load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            if (listener != null) {
                                listener.onImageLoadFailed(e, model, target, isFirstResource);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads a URL as a bitmap in the background, stored in the given format and quality, and
     * hands the result to the listener (loaded, failed with the error image, or cleared).
     */
    public void loadBitmap(Context context, String url, int placeholderId, int errorId,
                           Bitmap.CompressFormat format, int quality, ImageLoadListener listener) {
        RequestOptions options = new RequestOptions().encodeFormat(format).encodeQuality(quality);
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        if (errorId != 0) {
            options = options.error(errorId);
        }
        Glide.with(context).asBitmap().load(url).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                listener.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * Loads a URL as a drawable at the given size (in pixels), optionally fitted inside it, for
     * views the caller sets itself (such as an action bar icon); the listener gets the drawable, or
     * the failure.
     */
    public void loadImage(Context context, String url, int placeholderId, boolean fitCenter, int width, int height,
                          ImageLoadListener listener) {
        RequestOptions options = new RequestOptions();
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        if (fitCenter) {
            options = options.fitCenter();
        }
        Glide.with(context).load(url).apply(options).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                listener.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                listener.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * Loads a URL resized to the given width and height in pixels (0 keeps the image's own size),
     * stored in the given format and quality and scaled as asked.
     */
    public void loadResizedImage(ImageView view, String url, int width, int height,
                                 Bitmap.CompressFormat format, int quality, ImageScaleType scaleType) {
        RequestOptions options = new RequestOptions().encodeFormat(format).encodeQuality(quality);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (scaleType == ImageScaleType.FitCenter) {
            options = options.fitCenter();
        } else if (scaleType == ImageScaleType.CenterCrop) {
            options = options.centerCrop();
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    /** Pauses image requests while a list settles after a fling and resumes them otherwise. */
    public void setScrolling(Context context, boolean scrolling) {
        if (scrolling) {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    public void loadResource(ImageView view, int resourceId) {
        Glide.with(view).load(resourceId).into(view);
    }

    public void loadDrawable(ImageView view, int drawableId) {
        view.setImageResource(drawableId);
    }

    /** Loads a URL, showing the placeholder while loading and the fallback when it fails. */
    public void loadWithFallback(ImageView view, String url, Drawable placeholder, Drawable fallback) {
        Glide.with(view).load(url).placeholder(placeholder).error(fallback).fallback(fallback).into(view);
    }
}
