/*
 * Inflates the edit-text layout through data binding into this FrameLayout and exposes the
 * resulting binding. Callers reach the field's inner views only through getBinding.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fsn.nykaa.databinding.TextInputBinding;
import com.fsn.nykaa.superstore.R;

/**
 * A form field of the business profile: the edit-text widget layout, reached through its binding.
 */
public class LayoutNykaaDEdittextWidget extends FrameLayout {

    private final TextInputBinding binding;

    public LayoutNykaaDEdittextWidget(@NonNull Context context) {
        this(context, null);
    }

    public LayoutNykaaDEdittextWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The final true attaches the inflated layout to this frame, so the layout's root becomes
        // this view's child, and the binding is ready once the constructor returns.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_nykaa_d_edittext_widget, this, true);
    }

    @NonNull
    public TextInputBinding getBinding() {
        return binding;
    }
}
