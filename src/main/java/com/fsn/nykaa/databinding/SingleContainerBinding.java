/*
 * Abstract binding that exposes a single LinearLayout, container, set once by the subclass
 * constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding unchanged.
     */
    protected SingleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
