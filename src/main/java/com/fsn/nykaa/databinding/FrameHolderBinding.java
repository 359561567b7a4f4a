/*
 * Gives typed access to the sizechartPlaceholder FrameLayout of activity_sizechart through inflate
 * and bind entry points. Overloads without a component pass DataBindingUtil's default one to their
 * twins. The real work therefore sits in the two inflate forms that take a component, both calling
 * inflateInternal, and in the bind form that takes one.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for activity_sizechart: its views by id, named after their ids.
 */
public abstract class FrameHolderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout sizechartPlaceholder;

    protected FrameHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout sizechartPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sizechartPlaceholder = sizechartPlaceholder;
    }

    @NonNull
    public static FrameHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false still lets the inflater read layout_
        // parameters against it. With true, the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FrameHolderBinding>inflateInternal(inflater, R.layout.activity_sizechart, root, attachToRoot, component);
    }

    @NonNull
    public static FrameHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FrameHolderBinding>inflateInternal(inflater, R.layout.activity_sizechart, null, false, component);
    }

    public static FrameHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrameHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from activity_sizechart and casts the base binding to
        // this type.
        return (FrameHolderBinding) bind(component, view, R.layout.activity_sizechart);
    }
}
