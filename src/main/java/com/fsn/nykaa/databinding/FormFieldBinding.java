/*
 * Abstract view-binding base that exposes a Material text-input layout and the edit text inside it
 * as final public fields, which a subclass constructor sets once.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shell binding to host an edittext.
 */
public abstract class FormFieldBinding extends ViewDataBinding {
    public final TextInputLayout inputLayout;

    public final AppCompatEditText inputEdit;

    /**
     * Subclasses pass the views they resolved from the inflated layout, and the fields never
     * change after this. The component, root and observed-field count go to ViewDataBinding
     * unchanged.
     */
    protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputLayout inputLayout, AppCompatEditText inputEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
    }
}
