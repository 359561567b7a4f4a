/*
 * Abstract data binding base that exposes an icon ImageView, a LinearLayout container and a label
 * TextView as public final fields. Each field is assigned once from constructor arguments that a
 * subclass supplies after it has located the views.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AddToWishBinding2 extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;

    protected AddToWishBinding2(Object dataBindingComponent, View root, int localFieldCount,
                                ImageView icon, LinearLayout container, TextView label) {
        super(dataBindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
