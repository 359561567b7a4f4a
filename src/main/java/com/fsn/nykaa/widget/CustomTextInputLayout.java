/*
 * Input layout that, each time error display is turned on, right-aligns the error text and gives
 * it the SubtitleMedium text style while keeping its color.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;
import com.google.android.material.textfield.TextInputLayout;
import com.evleno.ndn_sdk.R;

public class CustomTextInputLayout extends TextInputLayout {
    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // The lookup follows the super call because the error view is created when super enables
        // errors.
        if (enabled) {
            try {
                TextView errorText = findViewById(R.id.textinput_error);
                if (errorText != null) {
                    errorText.setGravity(Gravity.END);
                    // END gravity only shows if the error's FrameLayout parent spans the full
                    // width, so it gets MATCH_PARENT.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    ((FrameLayout) errorText.getParent()).setLayoutParams(lp);

                    ColorStateList originalColor = errorText.getTextColors();  //Save the color
                    TextStyler.applyTextStyle(errorText, getContext(), TextStyle2.SubtitleMedium);
                    errorText.setTextColor(originalColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
