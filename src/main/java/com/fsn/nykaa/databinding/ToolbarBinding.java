/*
 * Holds final references to a Toolbar and a title TextView, each set once from the constructor
 * argument of the same name.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    
    public final TextView titleText;
    public final Toolbar toolbar;
    
    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
