package com.fsn.nykaa.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.h;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.n;
import com.bumptech.glide.request.g;

/**
 * Every override only narrows the return type, so chained builder calls keep ImageRequestBuilder;
 * behaviour is inherited unchanged. The casts rely on each super method returning an
 * ImageRequestBuilder.
 */
public class ImageRequestBuilder extends j implements Cloneable {
    /**
     * Package-private: instances come from ImageRequestManager.a, which passes its own inherited
     * fields and itself.
     */
    ImageRequestBuilder(com.bumptech.glide.c glide, k manager, Class clazz, Context context) {
        super(glide, manager, clazz, context);
    }

    @Override
    public ImageRequestBuilder v0(g listener) {
        return (ImageRequestBuilder)super.v0(listener);
    }

    @Override
    public ImageRequestBuilder b(com.bumptech.glide.request.a options) {
        return (ImageRequestBuilder)super.b(options);
    }

    @Override
    public ImageRequestBuilder clone() {
        // The clone keeps the subclass type, so a copied request can still be chained.
        return (ImageRequestBuilder)super.clone();
    }

    @Override
    public ImageRequestBuilder k(Class resourceClass) {
        return (ImageRequestBuilder)super.k(resourceClass);
    }

    @Override
    public ImageRequestBuilder l(com.bumptech.glide.load.engine.j strategy) {
        return (ImageRequestBuilder)super.l(strategy);
    }

    @Override
    public ImageRequestBuilder n(n strategy) {
        return (ImageRequestBuilder)super.n(strategy);
    }

    @Override
    public ImageRequestBuilder q(int value) {
        return (ImageRequestBuilder)super.q(value);
    }

    @Override
    public ImageRequestBuilder r(Drawable drawable) {
        return (ImageRequestBuilder)super.r(drawable);
    }

    @Override
    public ImageRequestBuilder s() {
        return (ImageRequestBuilder)super.s();
    }

    @Override
    public ImageRequestBuilder J0(g listener) {
        return (ImageRequestBuilder)super.J0(listener);
    }

    @Override
    public ImageRequestBuilder K0(Uri uri) {
        return (ImageRequestBuilder)super.K0(uri);
    }

    @Override
    public ImageRequestBuilder L0(Integer resourceId) {
        return (ImageRequestBuilder)super.L0(resourceId);
    }

    @Override
    public ImageRequestBuilder M0(Object model) {
        return (ImageRequestBuilder)super.M0(model);
    }

    @Override
    public ImageRequestBuilder N0(String string) {
        return (ImageRequestBuilder)super.N0(string);
    }

    @Override
    public ImageRequestBuilder X() {
        return (ImageRequestBuilder)super.X();
    }

    @Override
    public ImageRequestBuilder Y() {
        return (ImageRequestBuilder)super.Y();
    }

    @Override
    public ImageRequestBuilder Z() {
        return (ImageRequestBuilder)super.Z();
    }

    @Override
    public ImageRequestBuilder a0() {
        return (ImageRequestBuilder)super.a0();
    }

    @Override
    public ImageRequestBuilder d0(int width, int height) {
        return (ImageRequestBuilder)super.d0(width, height);
    }

    @Override
    public ImageRequestBuilder e0(int value) {
        return (ImageRequestBuilder)super.e0(value);
    }

    @Override
    public ImageRequestBuilder f0(Drawable drawable) {
        return (ImageRequestBuilder)super.f0(drawable);
    }

    @Override
    public ImageRequestBuilder g0(h priority) {
        return (ImageRequestBuilder)super.g0(priority);
    }

    @Override
    public ImageRequestBuilder l0(com.bumptech.glide.load.g option, Object value) {
        return (ImageRequestBuilder)super.l0(option, value);
    }

    @Override
    public ImageRequestBuilder m0(f key) {
        return (ImageRequestBuilder)super.m0(key);
    }

    @Override
    public ImageRequestBuilder n0(float multiplier) {
        return (ImageRequestBuilder)super.n0(multiplier);
    }

    @Override
    public ImageRequestBuilder o0(boolean flag) {
        return (ImageRequestBuilder)super.o0(flag);
    }

    @Override
    public ImageRequestBuilder q0(l transformation) {
        return (ImageRequestBuilder)super.q0(transformation);
    }

    @Override
    public ImageRequestBuilder u0(boolean flag) {
        return (ImageRequestBuilder)super.u0(flag);
    }
}
