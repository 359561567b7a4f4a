/*
 * Gives typed entry points that inflate action_bar_image_button_layout or attach to an already
 * inflated view, each returning this abstract type. The overloads without a component fall back to
 * DataBindingUtil's default component and forward to the ones that take it.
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
 * Binding for action_bar_image_button_layout, the image button row of the action bar: its views by id, named after their ids.
 */
public abstract class ActionBarImageButtonLayoutBinding extends ViewDataBinding {

    /**
     * Holds no view fields of its own, and passes the local field count straight to
     * ViewDataBinding, which keeps that many observable-field slots.
     */
    protected ActionBarImageButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActionBarImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionBarImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActionBarImageButtonLayoutBinding>inflateInternal(inflater, R.layout.action_bar_image_button_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActionBarImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionBarImageButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root's layout_ attributes produce no
        // LayoutParams until a parent adds the view.
        return ViewDataBinding.<ActionBarImageButtonLayoutBinding>inflateInternal(inflater, R.layout.action_bar_image_button_layout, null, false, component);
    }

    public static ActionBarImageButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActionBarImageButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of this layout, since bind goes through
        // ViewDataBinding with this layout id.
        return (ActionBarImageButtonLayoutBinding) bind(component, view, R.layout.action_bar_image_button_layout);
    }
}
