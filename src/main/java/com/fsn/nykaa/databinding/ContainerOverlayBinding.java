/*
 * Declares two views of the fragment_login_link_bottom layout, a FrameLayout (flContainer) and a
 * RelativeLayout (overlayRelative), plus static factories for the binding. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id, and bind attaches a binding to an existing
 * view. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the overload that takes one.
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
 * Binding for fragment_login_link_bottom: its views by id, named after their ids.
 */
public abstract class ContainerOverlayBinding extends ViewDataBinding {

    /**
     * A final field, set once from the subclass's constructor argument.
     */
    @NonNull
    public final android.widget.FrameLayout flContainer;

    /**
     * Set the same way; the parameter order decides which view lands where.
     */
    @NonNull
    public final android.widget.RelativeLayout overlayRelative;

    /**
     * _localFieldCount is passed to ViewDataBinding as the count of observable fields the subclass
     * tracks.
     */
    protected ContainerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flContainer
        , android.widget.RelativeLayout overlayRelative) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.overlayRelative = overlayRelative;
    }

    @NonNull
    public static ContainerOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContainerOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true the tree is added to root; otherwise root only provides layout
        // params.
        return ViewDataBinding.<ContainerOverlayBinding>inflateInternal(inflater, R.layout.fragment_login_link_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContainerOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to passing a null root and false for attachToRoot.
        return ViewDataBinding.<ContainerOverlayBinding>inflateInternal(inflater, R.layout.fragment_login_link_bottom, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout, using the default component.
     */
    public static ContainerOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContainerOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be inflated from fragment_login_link_bottom, whose id
        // selects the binding.
        return (ContainerOverlayBinding) bind(component, view, R.layout.fragment_login_link_bottom);
    }
}
