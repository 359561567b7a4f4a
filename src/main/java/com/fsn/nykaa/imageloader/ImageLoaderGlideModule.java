package com.fsn.nykaa.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.g;
import com.fsn.imageloader.svg.SvgDecoder;
import com.fsn.imageloader.svg.SvgDrawableTranscoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.z;

public class ImageLoaderGlideModule extends com.bumptech.glide.module.a{
    @Override
    public void a(Context context, com.bumptech.glide.c glide, Registry registry) {
        // Every image fetch through this client passes ImageErrorInterceptor and has two 15-second
        // timeouts.
        z client = new z.a()
                .a(new ImageErrorInterceptor())
                .J(15L, TimeUnit.SECONDS)
                .e(15L, TimeUnit.SECONDS).c();
        // Registers a loader backed by the client above, so image fetches use its interceptor and
        // timeouts.
        registry.r(g.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c.a(client));
        // SVG path: SvgDecoder turns the stream into an SVG document, and SvgDrawableTranscoder
        // turns that into a PictureDrawable.
        registry.q(com.caverock.androidsvg.g.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.c(InputStream.class, com.caverock.androidsvg.g.class, new SvgDecoder());
    }

    @Override
    public boolean c() {
        return false;
    }

}
