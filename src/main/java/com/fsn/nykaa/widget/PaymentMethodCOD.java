/*
 * Inflates a fixed cash-on-delivery layout into itself at construction and applies typography
 * styles to its label and value texts; no data is ever bound.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

public class PaymentMethodCOD extends LinearLayout {

    private Context context;

    public PaymentMethodCOD(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, rootView is this view, so the lookups search the inflated
        // children.
        View rootView = inflater.inflate(R.layout.layout_payment_cod, this, true);
        TextView txtPaymentMethodLabel = (TextView) rootView.findViewById(R.id.txt_payment_method_label);
        TextView txtCod = (TextView) rootView.findViewById(R.id.txt_cod);
        applyTextStyle(txtCod, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(txtPaymentMethodLabel, TypographyResolver.TextStyle2.SubtitleMedium);
    }

    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 style) {
        // A view missing from the layout is skipped instead of throwing.
        if (view == null) return;
        // Saving the colors and setting them back after styling keeps the layout's text color.
        final ColorStateList colors = view.getTextColors();
        TextStyler.applyTextStyle(view, getContext(), style);
        view.setTextColor(colors);
    }
}
