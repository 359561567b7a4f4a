package com.fsn.nykaa.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.n;
import com.bumptech.glide.request.h;

/**
 * Every override only narrows the return type, so chained option calls keep ImageRequestOptions;
 * behaviour is inherited unchanged. The casts hold only while each super method returns an
 * ImageRequestOptions.
 */
public final class ImageRequestOptions extends h implements Cloneable {
   @Override
   public ImageRequestOptions b(com.bumptech.glide.request.a options) {
      return (ImageRequestOptions)super.b(options);
   }

   @Override
   public ImageRequestOptions d() {
      return (ImageRequestOptions)super.d();
   }

   @Override
   public ImageRequestOptions e() {
      return (ImageRequestOptions)super.e();
   }

   @Override
   public ImageRequestOptions f() {
      return (ImageRequestOptions)super.f();
   }

   @Override
   public ImageRequestOptions h() {
      return (ImageRequestOptions)super.h();
   }

   @Override
   public ImageRequestOptions clone() {
      // Cloning keeps the subclass type, so copies can still be chained as ImageRequestOptions.
      return (ImageRequestOptions)super.clone();
   }

   @Override
   public ImageRequestOptions k(Class resourceClass) {
      return (ImageRequestOptions)super.k(resourceClass);
   }

   @Override
   public ImageRequestOptions l(j strategy) {
      return (ImageRequestOptions)super.l(strategy);
   }

   @Override
   public ImageRequestOptions m() {
      return (ImageRequestOptions)super.m();
   }

   @Override
   public ImageRequestOptions n(n strategy) {
      return (ImageRequestOptions)super.n(strategy);
   }

   @Override
   public ImageRequestOptions o(Bitmap.CompressFormat format) {
      return (ImageRequestOptions)super.o(format);
   }

   @Override
   public ImageRequestOptions p(int value) {
      return (ImageRequestOptions)super.p(value);
   }

   @Override
   public ImageRequestOptions q(int value) {
      return (ImageRequestOptions)super.q(value);
   }

   @Override
   public ImageRequestOptions r(Drawable drawable) {
      return (ImageRequestOptions)super.r(drawable);
   }

   @Override
   public ImageRequestOptions s() {
      return (ImageRequestOptions)super.s();
   }

   @Override
   public ImageRequestOptions t(com.bumptech.glide.load.b format) {
      return (ImageRequestOptions)super.t(format);
   }

   @Override
   public ImageRequestOptions X() {
      return (ImageRequestOptions)super.X();
   }

   @Override
   public ImageRequestOptions Y() {
      return (ImageRequestOptions)super.Y();
   }

   @Override
   public ImageRequestOptions Z() {
      return (ImageRequestOptions)super.Z();
   }

   @Override
   public ImageRequestOptions a0() {
      return (ImageRequestOptions)super.a0();
   }

   @Override
   public ImageRequestOptions d0(int width, int height) {
      return (ImageRequestOptions)super.d0(width, height);
   }

   @Override
   public ImageRequestOptions e0(int value) {
      return (ImageRequestOptions)super.e0(value);
   }

   @Override
   public ImageRequestOptions f0(Drawable drawable) {
      return (ImageRequestOptions)super.f0(drawable);
   }

   @Override
   public ImageRequestOptions g0(com.bumptech.glide.h priority) {
      return (ImageRequestOptions)super.g0(priority);
   }

   @Override
   public ImageRequestOptions l0(g option, Object value) {
      return (ImageRequestOptions)super.l0(option, value);
   }

   @Override
   public ImageRequestOptions m0(f key) {
      return (ImageRequestOptions)super.m0(key);
   }

   @Override
   public ImageRequestOptions n0(float multiplier) {
      return (ImageRequestOptions)super.n0(multiplier);
   }

   @Override
   public ImageRequestOptions o0(boolean flag) {
      return (ImageRequestOptions)super.o0(flag);
   }

   @Override
   public ImageRequestOptions p0(int value) {
      return (ImageRequestOptions)super.p0(value);
   }

   @Override
   public ImageRequestOptions q0(l transformation) {
      return (ImageRequestOptions)super.q0(transformation);
   }

   @Override
   public ImageRequestOptions u0(boolean flag) {
      return (ImageRequestOptions)super.u0(flag);
   }
}
