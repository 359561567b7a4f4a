/*
 * Glide request options whose chained setters return ImageRequestOptions, so a chain built from
 * them keeps this module's type. Every override calls RequestOptions and casts the result, which
 * is this object or, after autoClone, a copy of it. ImageRequestManager wraps any other options in
 * a new instance of this class, so defaults set through it are of this type.
 */
package com.fsn.nykaa.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
   @Override
   public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
      return (ImageRequestOptions)super.apply(options);
   }

   @Override
   public ImageRequestOptions autoClone() {
      // After autoClone, each later setter works on a copy, so a shared defaults object stays
      // unchanged when a caller adds centerCrop to it.
      return (ImageRequestOptions)super.autoClone();
   }

   @Override
   public ImageRequestOptions centerCrop() {
      // centerCrop fills the target and crops the overflow, while centerInside only scales down to
      // fit, without cropping.
      return (ImageRequestOptions)super.centerCrop();
   }

   @Override
   public ImageRequestOptions centerInside() {
      return (ImageRequestOptions)super.centerInside();
   }

   @Override
   public ImageRequestOptions circleCrop() {
      // Crops to the circle inscribed in the image; the corners become transparent.
      return (ImageRequestOptions)super.circleCrop();
   }

   @Override
   public ImageRequestOptions clone() {
      return (ImageRequestOptions)super.clone();
   }

   @Override
   public ImageRequestOptions decode(Class resourceClass) {
      return (ImageRequestOptions)super.decode(resourceClass);
   }

   @Override
   public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
      // Chooses whether the source data, the transformed result, both or neither are written to
      // disk.
      return (ImageRequestOptions)super.diskCacheStrategy(strategy);
   }

   @Override
   public ImageRequestOptions dontAnimate() {
      // Turns off transition animations such as cross-fades for requests that use these options.
      return (ImageRequestOptions)super.dontAnimate();
   }

   @Override
   public ImageRequestOptions downsample(DownsampleStrategy strategy) {
      return (ImageRequestOptions)super.downsample(strategy);
   }

   @Override
   public ImageRequestOptions encodeFormat(Bitmap.CompressFormat format) {
      // Format used when transformed bitmaps are written to the disk cache.
      return (ImageRequestOptions)super.encodeFormat(format);
   }

   @Override
   public ImageRequestOptions encodeQuality(int value) {
      // Quality from 0 to 100 for lossy encode formats; Glide rejects values outside that range.
      return (ImageRequestOptions)super.encodeQuality(value);
   }

   @Override
   public ImageRequestOptions error(int value) {
      return (ImageRequestOptions)super.error(value);
   }

   @Override
   public ImageRequestOptions error(Drawable drawable) {
      return (ImageRequestOptions)super.error(drawable);
   }

   @Override
   public ImageRequestOptions fitCenter() {
      return (ImageRequestOptions)super.fitCenter();
   }

   @Override
   public ImageRequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
      // Decode format; for example PREFER_RGB_565 uses two bytes per pixel instead of four, at the
      // cost of alpha.
      return (ImageRequestOptions)super.format(format);
   }

   @Override
   public ImageRequestOptions optionalCenterCrop() {
      return (ImageRequestOptions)super.optionalCenterCrop();
   }

   @Override
   public ImageRequestOptions optionalCenterInside() {
      return (ImageRequestOptions)super.optionalCenterInside();
   }

   @Override
   public ImageRequestOptions optionalCircleCrop() {
      return (ImageRequestOptions)super.optionalCircleCrop();
   }

   @Override
   public ImageRequestOptions optionalFitCenter() {
      return (ImageRequestOptions)super.optionalFitCenter();
   }

   @Override
   public ImageRequestOptions override(int width, int height) {
      // Sizes in pixels; Glide's SIZE_ORIGINAL keeps the source dimensions.
      return (ImageRequestOptions)super.override(width, height);
   }

   @Override
   public ImageRequestOptions placeholder(int value) {
      return (ImageRequestOptions)super.placeholder(value);
   }

   @Override
   public ImageRequestOptions placeholder(Drawable drawable) {
      return (ImageRequestOptions)super.placeholder(drawable);
   }

   @Override
   public ImageRequestOptions priority(Priority priority) {
      return (ImageRequestOptions)super.priority(priority);
   }

   @Override
   public ImageRequestOptions set(Option option, Object value) {
      return (ImageRequestOptions)super.set(option, value);
   }

   @Override
   public ImageRequestOptions signature(Key key) {
      return (ImageRequestOptions)super.signature(key);
   }

   @Override
   public ImageRequestOptions sizeMultiplier(float multiplier) {
      return (ImageRequestOptions)super.sizeMultiplier(multiplier);
   }

   @Override
   public ImageRequestOptions skipMemoryCache(boolean flag) {
      return (ImageRequestOptions)super.skipMemoryCache(flag);
   }

   /**
    * Timeout in milliseconds, stored as an option for any loader that reads it.
    */
   @Override
   public ImageRequestOptions timeout(int value) {
      return (ImageRequestOptions)super.timeout(value);
   }

   @Override
   public ImageRequestOptions transform(Transformation transformation) {
      // Unlike the optional methods, this fails for resource types that have no matching
      // transformation.
      return (ImageRequestOptions)super.transform(transformation);
   }

   @Override
   public ImageRequestOptions useAnimationPool(boolean flag) {
      return (ImageRequestOptions)super.useAnimationPool(flag);
   }
}
