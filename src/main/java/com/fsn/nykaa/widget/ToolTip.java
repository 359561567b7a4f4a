/*
 * Callout view inflated from XML with a message box and an arrow. showMessage sets the text and
 * uses one colour resource for the text and for the outlines of both the box and the arrow, so all
 * three match.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

public class ToolTip extends LinearLayout {

    private Context appContext;
    private TextView messageText;
    private ImageView arrowIcon;

    public ToolTip(Context appContext, AttributeSet attributeSet) {
        super(appContext, attributeSet);
        this.appContext = appContext;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_callout, this, true);
        messageText = view.findViewById(R.id.txt_tooltip_message);
        arrowIcon = view.findViewById(R.id.img_arrow_up);

        ColorStateList c = messageText.getTextColors();
        // The layout's text colour is kept across the typography style; showMessage replaces it
        // later with its own colour.
        TextStyler.applyTextStyle(messageText, getContext(), TypographyResolver.TextStyle2.BodyMedium);
        messageText.setTextColor(c);
    }

    public void showMessage(String name, int colorResId) {
        messageText.setText(name);
        messageText.setTextColor(ContextCompat.getColor(appContext, colorResId));
        setToolTipBorderColor(colorResId);
    }

    /**
     * The argument is a colour resource id resolved through the context, not a colour value. The
     * message background must be a GradientDrawable and the arrow background a LayerDrawable whose
     * shape_drawable layer is a RotateDrawable around a GradientDrawable; any other drawable type
     * throws ClassCastException.
     */
    public void setToolTipBorderColor(int color) {
        GradientDrawable backgroundDrawable = (GradientDrawable) messageText.getBackground();
        // Stroke width is 3 pixels, not dp, so the outline looks thinner on denser screens.
        backgroundDrawable.setStroke(3, ContextCompat.getColor(appContext, color));
        LayerDrawable arrowBackground = (LayerDrawable) arrowIcon.getBackground();
        GradientDrawable arrowDrawable = (GradientDrawable) ((RotateDrawable) arrowBackground
                .findDrawableByLayerId(R.id.shape_drawable))
                .getDrawable();
        arrowDrawable.setStroke(3, ContextCompat.getColor(appContext, color));
    }
}
