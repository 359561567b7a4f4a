/*
 * Abstract binding for a sliding text widget layout with seven views: a root LinearLayout, a
 * title, a divider, a CustomHorizontalScroll, a content LinearLayout, a subtitle and a tail
 * LinearLayout. The constructor stores these views, and the static inflate pair creates an
 * instance from layout_sliding_text_widget.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SlidingTextWidgetBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.fsn.nykaa.search.CustomHorizontalScroll scrollView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout tailLayout;

    /**
     * Views are bound to fields by parameter position, so subclasses must keep this order.
     */
    protected SlidingTextWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout rootLayout, android.widget.TextView titleText, android.view.View divider, com.fsn.nykaa.search.CustomHorizontalScroll scrollView, android.widget.LinearLayout contentLayout, android.widget.TextView subtitleText, android.widget.LinearLayout tailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.tailLayout = tailLayout;
    }

    @NonNull
    public static SlidingTextWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlidingTextWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the inflate of FragmentStoreBinding, this passes the given parent and
        // attachToRoot through, so with attachToRoot false the parent only supplies layout
        // parameters.
        return (SlidingTextWidgetBinding) ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.layout_sliding_text_widget, root, attachToRoot, component);
    }
}
