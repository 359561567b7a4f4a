/*
 * Lazily created singleton that maps a numeric weight code to a font resource id and loads it
 * through FontCache. Each weight starts at a default id, and the setters can replace it. Since
 * FontCache keys by id, a changed id loads and caches a separate Typeface, while the old id's
 * entry stays in the cache.
 */
package com.fsn.payments.infrastructure.fontprovider;

import android.content.Context;
import android.graphics.Typeface;

import com.fsn.payments.PaymentFontIds;

public class FontConfig {

    private static volatile FontConfig instance;

    /**
     * Regular and normal share the same default id, so codes 1 and 2 return the same cached
     * Typeface until one of them is overridden.
     */
    private int lightFontId = PaymentFontIds.payment_font_default_source_sans_pro_light;
    private int regularFontId =  PaymentFontIds.payment_font_default_source_sans_pro_regular;
    private int normalFontId =  PaymentFontIds.payment_font_default_source_sans_pro_regular;
    private int semiBoldFontId = PaymentFontIds.payment_font_default_source_sans_pro_semi_bold;
    private int boldFontId =  PaymentFontIds.payment_font_default_source_sans_pro_bold;


    /**
     * The method is synchronized, so only one thread at a time can create the instance.
     */
    public static synchronized FontConfig getInstance() {
        if (instance == null) {
            synchronized (FontConfig.class) {
                if (instance == null) {
                    instance = new FontConfig();
                }
            }
        }
        return instance;
    }

    // 0 light, 1 regular, 2 normal, 3 semi bold, 4 bold; anything else falls back to regular
    public Typeface getTypeface(Context context, int typefaceType){
        Typeface t;

        // Example: code 3 with the default ids loads the semi-bold id. A first call loads it from
        // resources, and later calls return the cached object.
        switch (typefaceType){
            case 0:
                t = FontCache.loadTypeface(context, lightFontId);
                break;
            case 1:
                t = FontCache.loadTypeface(context, regularFontId);
                break;
            case 2:
                t = FontCache.loadTypeface(context, normalFontId);
                break;
            case 3:
                t = FontCache.loadTypeface(context, semiBoldFontId);
                break;
            case 4:
                t = FontCache.loadTypeface(context, boldFontId);
                break;
            default:
                t = FontCache.loadTypeface(context, regularFontId);
                break;
        }

        return t;
    }

    /**
     * Setters affect only later getTypeface calls; a Typeface already handed out keeps the old
     * font.
     */
    public void setBoldFontId(int boldFontId) {
        this.boldFontId = boldFontId;
    }

    public void setLightFontId(int lightFontId) {
        this.lightFontId = lightFontId;
    }

    public void setNormalFontId(int normalFontId) {
        this.normalFontId = normalFontId;
    }

    public void setRegularFontId(int regularFontId) {
        this.regularFontId = regularFontId;
    }

    public void setSemiBoldFontId(int semiBoldFontId) {
        this.semiBoldFontId = semiBoldFontId;
    }
}
