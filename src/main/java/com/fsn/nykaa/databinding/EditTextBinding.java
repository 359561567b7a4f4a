/*
 * Abstract binding that exposes one EditText as a public final field, assigned in the constructor,
 * while the component, root and observed-field count go to ViewDataBinding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

    public final EditText searchEditText;

    protected EditTextBinding(Object dataBindingComponent, View root, int localFieldCount,
                              EditText searchEditText) {
        super(dataBindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
    }
}
