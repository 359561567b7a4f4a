/*
 * Configures Glide at startup. Network loads go through OkHttp with 15-second read and connect
 * timeouts and the image error interceptor, and SVG streams are decoded and then drawn as
 * pictures.
 */
package com.fsn.nykaa.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.fsn.imageloader.svg.SvgDecoder;
import com.fsn.imageloader.svg.SvgDrawableTranscoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ImageLoaderGlideModule extends com.bumptech.glide.module.AppGlideModule{
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ImageErrorInterceptor())
                .readTimeout(15L, TimeUnit.SECONDS)
                .connectTimeout(15L, TimeUnit.SECONDS).build();
        // replace swaps out Glide's default URL loader, so every GlideUrl fetch uses this client
        // and its interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
        registry.register(com.caverock.androidsvg.SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // append adds the SVG decoder after the existing InputStream decoders, and the transcoder
        // registered above turns each decoded SVG into a PictureDrawable.
        registry.append(InputStream.class, com.caverock.androidsvg.SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off scanning the manifest for older-style Glide modules.
        return false;
    }

}
