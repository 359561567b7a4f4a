/*
 * Glide request manager subclass that makes every builder it creates an ImageRequestBuilder and
 * keeps its default options typed as ImageRequestOptions. as() builds the builder directly.
 * asBitmap, asDrawable, asGif and the load overloads get theirs through the superclass, which ends
 * in as(), so their casts hold.
 */
package com.fsn.nykaa.imageloader;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
     /**
      * Public constructor matching RequestManager's; Glide's lifecycle and tree node decide when
      * this manager's requests pause, resume and clear.
      */
     public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public synchronized ImageRequestManager applyDefaultRequestOptions(RequestOptions options) {
        return (ImageRequestManager)super.applyDefaultRequestOptions(options);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Foreign options are wrapped so they keep this module's options type
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Example: plain RequestOptions carrying centerCrop become a new ImageRequestOptions
            // that holds the same centerCrop.
            super.setRequestOptions((new ImageRequestOptions()).apply(options));
        }

    }

    @Override
    public ImageRequestBuilder as(Class resourceClass) {
        // Every typed builder starts here, passing this manager's glide instance and context
        // together with the requested resource class.
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder asBitmap() {
        return (ImageRequestBuilder)super.asBitmap();
    }

    @Override
    public ImageRequestBuilder asDrawable() {
        return (ImageRequestBuilder)super.asDrawable();
    }

    @Override
    public ImageRequestBuilder asGif() {
        return (ImageRequestBuilder)super.asGif();
    }

    @Override
    public ImageRequestBuilder load(Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder)super.load(string);
    }
}
