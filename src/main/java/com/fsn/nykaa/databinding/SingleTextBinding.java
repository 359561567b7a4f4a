/*
 * Abstract binding that holds one TextView from its layout. The constructor stores that view and
 * leaves the root and the local field count to the base class.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super( _bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
