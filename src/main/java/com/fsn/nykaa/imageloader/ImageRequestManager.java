package com.fsn.nykaa.imageloader;

import android.content.Context;

import com.bumptech.glide.k;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.r;
import com.bumptech.glide.request.h;

public class ImageRequestManager extends k {
     public ImageRequestManager(com.bumptech.glide.c glide, l lifecycle, r treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public synchronized ImageRequestManager p(h options) {
        return (ImageRequestManager)super.p(options);
    }

    @Override
    protected void q(h options) {
        // Foreign options are wrapped so they keep this module's options type
        if (options instanceof ImageRequestOptions) {
            super.q(options);
        } else {
            // Options of another type are copied into a new ImageRequestOptions, so stored options
            // always have this module's type.
            super.q((new ImageRequestOptions()).b(options));
        }

    }

    @Override
    public ImageRequestBuilder a(Class resourceClass) {
        // Every builder this manager creates is an ImageRequestBuilder, which the casting
        // overrides below depend on.
        return new ImageRequestBuilder(a, this, resourceClass, b);
    }

    @Override
    public ImageRequestBuilder b() {
        // These casts need the superclass to build its builders through a(Class) above.
        return (ImageRequestBuilder)super.b();
    }

    @Override
    public ImageRequestBuilder c() {
        return (ImageRequestBuilder)super.c();
    }

    @Override
    public ImageRequestBuilder d() {
        return (ImageRequestBuilder)super.d();
    }

    @Override
    public ImageRequestBuilder j(Integer resourceId) {
        return (ImageRequestBuilder)super.j(resourceId);
    }

    @Override
    public ImageRequestBuilder k(String string) {
        return (ImageRequestBuilder)super.k(string);
    }
}
