/*
 * Text span that swaps a paint's typeface for a font resource and turns on subpixel text, both
 * when measuring and when drawing. Loaded fonts sit in a static cache shared by all instances, so
 * later spans for the same id skip resource loading.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;
import androidx.core.content.res.ResourcesCompat;

import com.fsn.nykaa.firebase.CrashlyticsLogger;

/**
 * Span that applies a font resource, cached by resource id, falling back to the bundled regular font.
 */
public class CustomFontSpan extends MetricAffectingSpan {

    /**
     * Raw-typed cache keyed by the boxed resource id; it holds at most 12 fonts and evicts the
     * least recently used.
     */
    private static LruCache fontCache = new LruCache(12);

    private Typeface typeface;

    /**
     * @param fontResId font resource id
     */
    public CustomFontSpan(Context context, int fontResId) {
        typeface = (Typeface) fontCache.get(fontResId);

        if (typeface == null) {
            try {
                typeface = ResourcesCompat.getFont(context.getApplicationContext(), fontResId);
                fontCache.put(fontResId, typeface);
            } catch (Exception e) {
                // The fallback asset font is not put in the cache, so a later span for the same id
                // tries loading the resource again.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/inter_regular_ttf.ttf");
                CrashlyticsLogger.logWithPriority(1, "Font Crash", "Crash due to Fonts");
                CrashlyticsLogger.recordException(e);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
