package com.fsn.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Told how an image the loader fetches for a caller ends. Each callback does nothing unless the
 * caller overrides it, so a caller listens only to the outcomes it needs.
 */
public interface ImageLoadListener {

    /** The image was loaded; resource is the loaded bitmap or drawable. */
    default void onResourceReady(Object resource, Transition transition) {
    }

    /** The image could not be loaded; drawable is the error placeholder, if any. */
    default void onLoadFailed(Drawable drawable) {
    }

    /** A loaded image was released; placeholder is shown in its place, if any. */
    default void onLoadCleared(Drawable placeholder) {
    }

    /** The image could not be loaded, with the loader's failure details. */
    default void onImageLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
    }
}
