package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * The Class CustomTypefaceSpan is used to set font to a subsegment of text with different font style
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;

    public CustomTypefaceSpan(Context context, int fontFamily) {
        // The font is loaded once here and reused for every draw and measure.
        typeface = PaymentUtils.loadFont(context, fontFamily);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        // Draw and measure get the same typeface so measured widths match drawn text; the subpixel
        // flag is added without clearing others.
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
