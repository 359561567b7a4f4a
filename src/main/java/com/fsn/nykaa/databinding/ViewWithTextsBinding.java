/*
 * Exposes a divider view and two TextViews, title and subtitle, for subclasses to fill in. The
 * component, root and local field count go to ViewDataBinding unchanged.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWithTextsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    
    protected ViewWithTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , View view
    , TextView textView
    , TextView textView2
    ) {
        // view becomes divider, textView becomes titleText and textView2 becomes subtitleText, so
        // subclasses must pass them in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = view;
        this.titleText = textView;
        this.subtitleText = textView2;
    }


}
