package com.evleno.ndn_sdk.services;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * The one disk cache of widget videos (the cache folder allows only one SimpleCache per process);
 * least recently used videos go first past 100 MB.
 */
public final class VideoCache {

    private static final long MAX_BYTES = 100L * 1024 * 1024;
    private static SimpleCache cache;

    private VideoCache() {
    }

    public static synchronized SimpleCache getInstance(Context context) {
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "ndn_video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }
}
