package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The product cards' info container: a constraint layout the card bindings hold by this type. */
public class DynamicConstraintLayout extends ConstraintLayout {

    public DynamicConstraintLayout(Context context) {
        super(context);
    }

    public DynamicConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
