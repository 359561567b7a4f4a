/*
 * Exposes a single LinearLayout, container, set once by the constructor. It declares no variables
 * and no inflate method, so a subclass must create it.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding3 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected LinearContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
