package com.fsn.nykaa.nykaanetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.n;

/**
 * One shared instance. The first caller's context is kept for its whole lifetime.
 */
public class VolleySingleton {
	 
    private com.android.volley.j requestQueue;
    private static VolleySingleton instance;
    private Context context;
    /**
     * Max heap in KB. A 256 MB heap gives 262144, so cacheSize is 32768.
     */
    final int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    final int cacheSize = cacheSizeKb / 8;
    private com.android.volley.toolbox.i imageLoader;
 
    private VolleySingleton(Context context) {
        this.context = context;
        requestQueue = getRequestQueue();
        imageLoader = new com.android.volley.toolbox.i(requestQueue, new com.android.volley.toolbox.i.e() {
            private final LruCache<String, Bitmap>
                    cache = new LruCache<String, Bitmap>(30);

            @Override
            public void a(String key, Bitmap value) {
                cache.put(key, value);
            }

            @Override
            public Bitmap b(String key) {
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
 
    public com.android.volley.j getRequestQueue()
   {
        if (requestQueue == null) {
        	requestQueue = n.b(context.getApplicationContext(), new OkHttpStack(context));
        }
        return requestQueue;
    }
 
    public void addToRequestQueue(com.android.volley.i requestb, String tag)
   {
    	requestb.O(tag);
        getRequestQueue().a(requestb);

    }
    
    public void cancelAll(Object tag){
    	if(requestQueue!=null)requestQueue.c(tag);
    }
 
}
