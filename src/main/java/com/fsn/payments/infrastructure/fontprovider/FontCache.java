/*
 * Loads font resources by id and caches each loaded Typeface in a static map keyed by id, so later
 * requests for the same id skip ResourcesCompat.
 */
package com.fsn.payments.infrastructure.fontprovider;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

public abstract class FontCache {

    private static Map typefaceCache = new HashMap();

    public static Typeface loadTypeface(Context context, int id){
        Typeface t;

        if(typefaceCache.containsKey(id)){
            return (Typeface)typefaceCache.get(id);
        }
        try {
            t = ResourcesCompat.getFont(context, id);
            typefaceCache.put(id, t);
        } catch (Exception e) {
            // On failure, a bundled regular asset font is returned. It is not cached, so the next
            // call for this id tries the resource again.
            return Typeface.createFromAsset(context.getAssets(),
                    "fonts/SourceSansPro-Regular.otf");
        }

        return t;
    }

}
