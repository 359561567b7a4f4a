/*
 * Binds item_loyalty_final_target_for_progress_bar_v2 without exposing any of its views, offering
 * four inflate and two bind entry points. Overloads without a component hand DataBindingUtil's
 * default component to their twins. The inflate forms end in inflateInternal with this layout id,
 * and the bind form casts the base result.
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
 * Binding for item_loyalty_final_target_for_progress_bar_v2, a target row of the loyalty progress bar: its views by id, named after their ids.
 */
public abstract class ItemLoyaltyTargetRowBinding extends ViewDataBinding {

    /**
     * Only forwards to the base class. The row's views are reached through getRoot(), since no
     * field holds them.
     */
    protected ItemLoyaltyTargetRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLoyaltyTargetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLoyaltyTargetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemLoyaltyTargetRowBinding>inflateInternal(inflater, R.layout.item_loyalty_final_target_for_progress_bar_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLoyaltyTargetRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLoyaltyTargetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root is detached and has no parent-based layout parameters until the caller
        // adds it somewhere.
        return ViewDataBinding.<ItemLoyaltyTargetRowBinding>inflateInternal(inflater, R.layout.item_loyalty_final_target_for_progress_bar_v2, null, false, component);
    }

    public static ItemLoyaltyTargetRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLoyaltyTargetRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to this binding class.
        return (ItemLoyaltyTargetRowBinding) bind(component, view, R.layout.item_loyalty_final_target_for_progress_bar_v2);
    }
}
