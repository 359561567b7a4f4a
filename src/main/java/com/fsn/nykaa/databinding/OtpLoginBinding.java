/*
 * Declares typed fields for the eleven views of the protect_your_account layout, which a subclass
 * fills once through the protected constructor. The static inflate and bind overloads lead to
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * supply the library default. The library picks the concrete subclass, and callers only see this
 * type.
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
 * Binding for protect_your_account: its views by id, named after their ids.
 */
public abstract class OtpLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSendOtp;

    @NonNull
    public final android.widget.EditText etMobilenumber;

    @NonNull
    public final android.widget.ImageView ivCross;

    @NonNull
    public final android.widget.TextView phnTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView title2;

    @NonNull
    public final android.widget.TextView tvChangePhonenumber;

    @NonNull
    public final android.widget.TextView tvErrorMessage;

    @NonNull
    public final android.widget.TextView tvIncorrectPhonenumber;

    @NonNull
    public final android.widget.TextView tvMobilenumber;

    /**
     * Each argument lands in the field of the same name, so a subclass must pass the views in this
     * parameter order. The many TextView parameters would accept each other without error.
     */
    protected OtpLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSendOtp
        , android.widget.EditText etMobilenumber
        , android.widget.ImageView ivCross
        , android.widget.TextView phnTitle
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView title
        , android.widget.TextView title2
        , android.widget.TextView tvChangePhonenumber
        , android.widget.TextView tvErrorMessage
        , android.widget.TextView tvIncorrectPhonenumber
        , android.widget.TextView tvMobilenumber) {
        // The local field count comes from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendOtp = btnSendOtp;
        this.etMobilenumber = etMobilenumber;
        this.ivCross = ivCross;
        this.phnTitle = phnTitle;
        this.rootLayout = rootLayout;
        this.title = title;
        this.title2 = title2;
        this.tvChangePhonenumber = tvChangePhonenumber;
        this.tvErrorMessage = tvErrorMessage;
        this.tvIncorrectPhonenumber = tvIncorrectPhonenumber;
        this.tvMobilenumber = tvMobilenumber;
    }

    @NonNull
    public static OtpLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's root and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtpLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates into root when attachToRoot is true, and returns the result typed as this
        // class.
        return ViewDataBinding.<OtpLoginBinding>inflateInternal(inflater, R.layout.protect_your_account, root, attachToRoot, component);
    }

    @NonNull
    public static OtpLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtpLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false attach, so the caller places the root.
        return ViewDataBinding.<OtpLoginBinding>inflateInternal(inflater, R.layout.protect_your_account, null, false, component);
    }

    public static OtpLoginBinding bind(@NonNull View view) {
        // Default-component variant of the bind overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OtpLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that must be the root of a protect_your_account
        // inflation, cast to this class.
        return (OtpLoginBinding) bind(component, view, R.layout.protect_your_account);
    }
}
