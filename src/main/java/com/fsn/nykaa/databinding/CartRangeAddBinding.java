/*
 * Holds typed references to a Button and a LinearLayout from one layout, and inflates
 * cart_range_add_view into a binding of this type. Subclasses supply the concrete views through
 * the protected constructor, and both inflate methods end in a single call to the data binding
 * library.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class CartRangeAddBinding extends ViewDataBinding {

    public final Button addButton;
    public final LinearLayout rangeContainer;

    protected CartRangeAddBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addButton, LinearLayout rangeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.rangeContainer = rangeContainer;
    }

    public static CartRangeAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the library maps this layout to a subclass of this type. With
     * attachToRoot true the new tree is added to root; otherwise root only supplies layout
     * parameters.
     */
    public static CartRangeAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CartRangeAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cart_range_add_view,
                root, attachToRoot, bindingComponent);
    }
}
