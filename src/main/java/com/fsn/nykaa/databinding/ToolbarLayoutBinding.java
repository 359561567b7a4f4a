package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layout_toolbar, the cart's toolbar. The cart finds the toolbar's views by id,
 * so the base holds none.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
