/*
 * Holds non-null references to an icon image view and three text views (title, subtitle, price). A
 * subclass constructor sets them once and passes the root and local field count on to
 * ViewDataBinding. There are no variables or inflate helpers here, so a concrete subclass must
 * supply the view lookups.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;

    protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
         , ImageView iconView
         , TextView titleView
         , TextView subtitleView
         , TextView priceView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

}
