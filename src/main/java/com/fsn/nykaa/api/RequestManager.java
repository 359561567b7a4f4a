/*
 * Holds one process-wide Volley RequestQueue that sends every request through OkHttpStack. It also
 * holds an ImageLoader on that same queue, backed by a small in-memory bitmap cache, and both are
 * built when getInstance is first called.
 */
package com.fsn.nykaa.api;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    private static RequestManager instance;
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
    final int cacheSize = maxMemory / 8;
    private RequestQueue requestQueue;
    private Context context;
    private ImageLoader imageLoader;


    private RequestManager(Context context) {
        // The application context is stored and passed on, so the singleton never holds the
        // caller's Activity.
        this.context = context.getApplicationContext();
        this.requestQueue =Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack(context.getApplicationContext()));
        imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            // With the default sizeOf each bitmap counts as 1, so the cache keeps the 30 most
            // recently used URLs.
            private final LruCache<String, Bitmap>
                    cache = new LruCache<String, Bitmap>(30);
            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }
        });
    }

    public static RequestManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack(context));
        }
        return requestQueue;
    }
}
