/*
 * Abstract binding for fragment_email_apps_dialog that holds its dividers and text options as
 * final fields. The constructor fills these once from views a subclass supplies. The inflate
 * overloads create the layout with or without a parent, and bind attaches a binding to an existing
 * root. Each overload without a component argument passes DataBindingUtil's default component to
 * its sibling.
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
 * Binding for fragment_email_apps_dialog: its views by id, named after their ids.
 */
public abstract class EmailAppsDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View div1;

    @NonNull
    public final android.view.View div2;

    @NonNull
    public final android.view.View div3;

    @NonNull
    public final android.view.View div4;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvGmail;

    @NonNull
    public final android.widget.TextView tvOutlook;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvYahoo;

    /**
     * Views arrive in a fixed positional order. The four dividers are all View and the five text
     * views are all TextView, so a subclass that swaps two of the same type still compiles but
     * wires the wrong view.
     */
    protected EmailAppsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View div1
        , android.view.View div2
        , android.view.View div3
        , android.view.View div4
        , android.widget.TextView tvCancel
        , android.widget.TextView tvGmail
        , android.widget.TextView tvOutlook
        , android.widget.TextView tvTitle
        , android.widget.TextView tvYahoo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.div1 = div1;
        this.div2 = div2;
        this.div3 = div3;
        this.div4 = div4;
        this.tvCancel = tvCancel;
        this.tvGmail = tvGmail;
        this.tvOutlook = tvOutlook;
        this.tvTitle = tvTitle;
        this.tvYahoo = tvYahoo;
    }

    @NonNull
    public static EmailAppsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot true, the inflated root is added to root; with false,
        // root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailAppsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<EmailAppsDialogBinding>inflateInternal(inflater, R.layout.fragment_email_apps_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static EmailAppsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailAppsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the returned root has no generated layout
        // params.
        return ViewDataBinding.<EmailAppsDialogBinding>inflateInternal(inflater, R.layout.fragment_email_apps_dialog, null, false, component);
    }

    public static EmailAppsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmailAppsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of fragment_email_apps_dialog; the result of the shared
        // bind is cast to this type.
        return (EmailAppsDialogBinding) bind(component, view, R.layout.fragment_email_apps_dialog);
    }
}
