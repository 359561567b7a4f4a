/*
 * Declares the data-binding base for the permission modal: three public button fields fixed at
 * construction, plus static factories. The inflate overloads route through
 * ViewDataBinding.inflateInternal with R.layout.layout_whatsapp_modal_sheet. The bind overloads
 * call the inherited bind with the same id and cast the result to this type. Overloads without a
 * component substitute DataBindingUtil.getDefaultComponent().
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
 * Binding for layout_whatsapp_modal_sheet: its views by id, named after their ids.
 */
public abstract class PermissionDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.Button allowButton;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.Button denyButton;

    /**
     * Parameters are in alphabetical order of the field names, and subclasses must pass the views
     * in this order; _localFieldCount goes straight to ViewDataBinding.
     */
    protected PermissionDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button allowButton
        , android.widget.ImageView closeButton
        , android.widget.Button denyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowButton = allowButton;
        this.closeButton = closeButton;
        this.denyButton = denyButton;
    }

    @NonNull
    public static PermissionDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot pass through as given, so the layout is attached only when
        // attachToRoot is true.
        return ViewDataBinding.<PermissionDialogBindingBase>inflateInternal(inflater, R.layout.layout_whatsapp_modal_sheet, root, attachToRoot, component);
    }

    public static PermissionDialogBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PermissionDialogBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from layout_whatsapp_modal_sheet, since the inherited
        // bind chooses the binding from that layout id.
        return (PermissionDialogBindingBase) bind(component, view, R.layout.layout_whatsapp_modal_sheet);
    }
}
