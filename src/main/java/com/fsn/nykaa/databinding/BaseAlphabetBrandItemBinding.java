/*
 * Exposes the three views of item_alphabet, two ImageViews and the TextView tvAlphabetName, as
 * final fields a subclass passes in. Static inflate and bind methods create the binding or attach
 * it to an existing item view. The overloads without a component use DataBindingUtil's default.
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
 * Binding for item_alphabet: its views by id, named after their ids.
 */
public abstract class BaseAlphabetBrandItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSelected;

    @NonNull
    public final android.widget.ImageView ivTopBrands;

    @NonNull
    public final android.widget.TextView tvAlphabetName;

    /**
     * ivSelected and ivTopBrands share a type, so passing them in the wrong order compiles and
     * swaps the two fields.
     */
    protected BaseAlphabetBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSelected
        , android.widget.ImageView ivTopBrands
        , android.widget.TextView tvAlphabetName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivTopBrands = ivTopBrands;
        this.tvAlphabetName = tvAlphabetName;
    }

    @NonNull
    public static BaseAlphabetBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseAlphabetBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BaseAlphabetBrandItemBinding>inflateInternal(inflater, R.layout.item_alphabet, root, attachToRoot, component);
    }

    @NonNull
    public static BaseAlphabetBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent, so the item root has
        // no LayoutParams until a parent adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseAlphabetBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseAlphabetBrandItemBinding>inflateInternal(inflater, R.layout.item_alphabet, null, false, component);
    }

    public static BaseAlphabetBrandItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseAlphabetBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is an item_alphabet root, since bind looks up the binding
        // through ViewDataBinding with that layout id.
        return (BaseAlphabetBrandItemBinding) bind(component, view, R.layout.item_alphabet);
    }
}
