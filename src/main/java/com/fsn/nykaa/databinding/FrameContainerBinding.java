/*
 * Gives typed access to the FrameLayout container of native_landing_page_activity through four
 * inflate and two bind entry points. Each overload without a component forwards to its twin with
 * DataBindingUtil's default component. Both inflate forms that take a component end in
 * inflateInternal with the same layout id, and the bind form that takes one casts the base result.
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
 * Binding for native_landing_page_activity: its views by id, named after their ids.
 */
public abstract class FrameContainerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FrameContainerBinding>inflateInternal(inflater, R.layout.native_landing_page_activity, root, attachToRoot, component);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // resolved against any parent, and the caller attaches the returned root itself.
        return ViewDataBinding.<FrameContainerBinding>inflateInternal(inflater, R.layout.native_landing_page_activity, null, false, component);
    }

    public static FrameContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrameContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid because the library maps the native_landing_page_activity id to this
        // binding class.
        return (FrameContainerBinding) bind(component, view, R.layout.native_landing_page_activity);
    }
}
