/*
 * Owns one process-wide Volley request queue backed by OkHttpStack, and an ImageLoader with a
 * small in-memory bitmap cache. Each request gets its tag when it is enqueued, so a cancelAll with
 * the same tag drops it.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.Volley;

/**
 * One shared instance. The first caller's application context is kept for its whole lifetime.
 */
public class VolleySingleton {
	 
    private com.android.volley.RequestQueue requestQueue;
    private static VolleySingleton instance;
    private Context context;
    final int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    final int cacheSize = cacheSizeKb / 8;
    private com.android.volley.toolbox.ImageLoader imageLoader;
 
    private VolleySingleton(Context context) {
        // Only the application context is kept, and it is also what the OkHttpStack built for the
        // queue receives.
        this.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
        imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, new com.android.volley.toolbox.ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap>
                    cache = new LruCache<String, Bitmap>(30);

            @Override
            public void putBitmap(String key, Bitmap value) {
                cache.put(key, value);
            }

            @Override
            public Bitmap getBitmap(String key) {
                return cache.get(key);
            }
        });
    }
 
    public static VolleySingleton getInstance(Context context) {
        if (instance == null) {
        	instance = new VolleySingleton(context);
        }
        return instance;
    }
 
    public com.android.volley.RequestQueue getRequestQueue()
   {
        if (requestQueue == null) {
        	// Volley.newRequestQueue also starts the queue's dispatcher threads, so requests run
        	// as soon as they are added.
        	requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack(context));
        }
        return requestQueue;
    }
 
    public void addToRequestQueue(com.android.volley.Request requestb, String tag)
   {
    	requestb.setTag(tag);
        getRequestQueue().add(requestb);

    }
    
    public void cancelAll(Object tag){
    	if(requestQueue!=null)requestQueue.cancelAll(tag);
    }
 
}
