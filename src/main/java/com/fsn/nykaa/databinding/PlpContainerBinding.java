/*
 * Abstract binding that holds a RelativeLayout root, a FrameLayout container and a nested
 * ToolbarTextBinding for an included toolbar, all final and set once by the subclass constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PlpContainerBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public final FrameLayout frameContainer;

    /**
     * This is a binding rather than a view, so the toolbar's own views are reached through this
     * field.
     */
    public final ToolbarTextBinding toolbarBinding;

    protected PlpContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, FrameLayout frameContainer,
            ToolbarTextBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.toolbarBinding = toolbarBinding;
    }
}
