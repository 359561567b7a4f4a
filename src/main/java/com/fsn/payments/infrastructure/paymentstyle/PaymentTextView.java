package com.fsn.payments.infrastructure.paymentstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.payments.StyleableRes;
import com.fsn.payments.infrastructure.fontprovider.FontConfig;

/**
 * The Class PaymentTextView.
 * Handles centralized font handling
 */
public class PaymentTextView extends AppCompatTextView {


    /**
     * Instantiates a new payment text view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public PaymentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text style attribute is read from the PaymentFont styleable with no default style
        // attribute or resource.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.PaymentFont, 0, 0);
        try {
            // Defaults to 1 when the layout omits textStyle; the value goes straight to FontConfig
            // to pick the typeface.
            int textStyle = a.getInt(StyleableRes.PaymentFont_textStyle, 1);
            applyTextStyle(context, textStyle);
        } finally {
            // Recycled in finally so the TypedArray is released even if the font lookup throws.
            a.recycle();
        }
    }

    /**
     * Apply text style
     * Find the applied font family and update the typeface
     *
     * @param context the context
     * @param textStyle the text style
     */
    public void applyTextStyle(Context context, int textStyle) {
        setTypeface(FontConfig.getInstance().getTypeface(context, textStyle));
    }



}
