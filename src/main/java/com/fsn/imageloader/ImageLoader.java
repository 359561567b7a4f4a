package com.fsn.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

import java.util.Map;

/**
 * Loads images from URLs into views (with Glide), showing a placeholder while loading and an
 * error image when the load fails.
 */
public abstract class ImageLoader {

    public static ImageLoader getInstance() {
        return ImageLoader2.getInstance();
    }

    /** Loads a URL; the image is stored in the given format and quality and scaled as asked. */
    public void loadImage(ImageView view, String url, int placeholderId, int errorId,
                          Bitmap.CompressFormat format, int quality, ImageScaleType scaleType) {
        RequestOptions options = new RequestOptions().encodeFormat(format).encodeQuality(quality);
        if (scaleType == ImageScaleType.FitCenter) {
            options = options.fitCenter();
        } else if (scaleType == ImageScaleType.CenterCrop) {
            options = options.centerCrop();
        }
        load(view, url, placeholderId, errorId).apply(options).into(view);
    }

    /**
     * Loads a URL sending the given request headers (such as an authorization token); the image is
     * stored in the given format and quality and scaled as asked.
     */
    public void loadImage(ImageView view, String url, int placeholderId, int errorId,
                          Bitmap.CompressFormat format, int quality, ImageScaleType scaleType,
                          Map<String, String> headers) {
        LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            headerBuilder.addHeader(header.getKey(), header.getValue());
        }
        RequestOptions options = new RequestOptions().encodeFormat(format).encodeQuality(quality);
        if (scaleType == ImageScaleType.FitCenter) {
            options = options.fitCenter();
        } else if (scaleType == ImageScaleType.CenterCrop) {
            options = options.centerCrop();
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(new GlideUrl(url, headerBuilder.build()));
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        if (errorId != 0) {
            request = request.error(errorId);
        }
        request.apply(options).into(view);
    }

    /** Loads a URL with no placeholder or error image, scaled as asked. */
    public void loadImage(ImageView view, String url, ImageScaleType scaleType) {
        RequestOptions options = new RequestOptions();
        if (scaleType == ImageScaleType.FitCenter) {
            options = options.fitCenter();
        } else if (scaleType == ImageScaleType.CenterCrop) {
            options = options.centerCrop();
        }
        load(view, url, 0, 0).apply(options).into(view);
    }

    /** Loads a URL with no placeholder or error image. */
    public void loadImage(ImageView view, String url) {
        loadUrl(view, url, 0, 0);
    }

    public void loadUrl(ImageView view, String url, int placeholderId, int errorId) {
        load(view, url, placeholderId, errorId).into(view);
    }

    protected RequestBuilder<Drawable> load(ImageView view, String url, int placeholderId, int errorId) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        if (errorId != 0) {
            request = request.error(errorId);
        }
        return request;
    }
}
