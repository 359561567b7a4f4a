/*
 * Glide request builder whose chained calls return ImageRequestBuilder instead of the base type,
 * so a whole chain stays in this module's type. Each override delegates to RequestBuilder and
 * casts the result. The cast relies on the base methods returning this builder or a copy of it,
 * and clone keeps the runtime class. ImageRequestManager.as creates instances and passes in the
 * target resource class.
 */
package com.fsn.nykaa.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Package-private; clazz fixes the decoded resource type, such as Bitmap or Drawable, for the
     * whole request.
     */
    ImageRequestBuilder(com.bumptech.glide.Glide glide, RequestManager manager, Class clazz, Context context) {
        super(glide, manager, clazz, context);
    }

    @Override
    public ImageRequestBuilder addListener(RequestListener listener) {
        // Adds to any listeners already set, whereas listener below replaces all of them.
        return (ImageRequestBuilder)super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges the given options onto this builder's own; a later setting of the same kind
        // overrides an earlier one.
        return (ImageRequestBuilder)super.apply(options);
    }

    @Override
    public ImageRequestBuilder clone() {
        // Object.clone keeps the runtime class, so the copy is still an ImageRequestBuilder; it
        // lets one configuration branch into independent requests.
        return (ImageRequestBuilder)super.clone();
    }

    @Override
    public ImageRequestBuilder decode(Class resourceClass) {
        return (ImageRequestBuilder)super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder)super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder error(int value) {
        // Resource id of the drawable shown when the load fails.
        return (ImageRequestBuilder)super.error(value);
    }

    @Override
    public ImageRequestBuilder error(Drawable drawable) {
        return (ImageRequestBuilder)super.error(drawable);
    }

    @Override
    public ImageRequestBuilder fitCenter() {
        return (ImageRequestBuilder)super.fitCenter();
    }

    @Override
    public ImageRequestBuilder listener(RequestListener listener) {
        return (ImageRequestBuilder)super.listener(listener);
    }

    @Override
    public ImageRequestBuilder load(Uri uri) {
        // Each load overload only records the model; nothing is fetched until the request is
        // started, for example by into.
        return (ImageRequestBuilder)super.load(uri);
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    @Override
    public ImageRequestBuilder optionalCenterCrop() {
        // Optional transforms are skipped for resource types that have no matching transformation,
        // where the plain versions would fail.
        return (ImageRequestBuilder)super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder optionalCenterInside() {
        return (ImageRequestBuilder)super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder optionalCircleCrop() {
        return (ImageRequestBuilder)super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder optionalFitCenter() {
        return (ImageRequestBuilder)super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder override(int width, int height) {
        // Target size in pixels, used instead of the view's measured size; for example
        // override(200, 200) decodes for a 200 by 200 target.
        return (ImageRequestBuilder)super.override(width, height);
    }

    @Override
    public ImageRequestBuilder placeholder(int value) {
        return (ImageRequestBuilder)super.placeholder(value);
    }

    @Override
    public ImageRequestBuilder placeholder(Drawable drawable) {
        return (ImageRequestBuilder)super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder priority(Priority priority) {
        return (ImageRequestBuilder)super.priority(priority);
    }

    @Override
    public ImageRequestBuilder set(com.bumptech.glide.load.Option option, Object value) {
        // Attaches a typed option, such as a decoder setting, to this request.
        return (ImageRequestBuilder)super.set(option, value);
    }

    @Override
    public ImageRequestBuilder signature(Key key) {
        // The key becomes part of the cache key, so a new signature forces a fresh load of the
        // same model.
        return (ImageRequestBuilder)super.signature(key);
    }

    @Override
    public ImageRequestBuilder sizeMultiplier(float multiplier) {
        // Glide accepts only multipliers from 0 to 1; 0.5 loads at half the target width and
        // height.
        return (ImageRequestBuilder)super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestBuilder skipMemoryCache(boolean flag) {
        // Passing true bypasses the memory cache for this request only; disk caching is set
        // separately through diskCacheStrategy.
        return (ImageRequestBuilder)super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestBuilder transform(Transformation transformation) {
        return (ImageRequestBuilder)super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder useAnimationPool(boolean flag) {
        return (ImageRequestBuilder)super.useAnimationPool(flag);
    }
}
