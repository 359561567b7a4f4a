/*
 * Base binding for fragment_impersonation_toggle that exposes seven of its views as final fields,
 * filled once by the constructor. The static inflate and bind methods hand the layout id to the
 * data binding framework, which builds the matching generated implementation and returns it as
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Every path therefore ends in inflateInternal or the inherited bind with an explicit component.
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
 * Binding for fragment_impersonation_toggle: its views by id, named after their ids.
 */
public abstract class AbstractImpersonationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnGiveConsent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clytImpersonation;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgImpersonation;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleImpersonation;

    @NonNull
    public final android.widget.TextView txtAccessToBde;

    @NonNull
    public final android.widget.TextView txtInfoImpersonation;

    /**
     * Called by the generated implementation with the views it found. _localFieldCount goes to
     * ViewDataBinding as the number of observed fields that implementation tracks.
     */
    protected AbstractImpersonationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnGiveConsent
        , androidx.constraintlayout.widget.ConstraintLayout clytImpersonation
        , androidx.appcompat.widget.AppCompatImageView imgImpersonation
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.SwitchCompat toggleImpersonation
        , android.widget.TextView txtAccessToBde
        , android.widget.TextView txtInfoImpersonation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGiveConsent = btnGiveConsent;
        this.clytImpersonation = clytImpersonation;
        this.imgImpersonation = imgImpersonation;
        this.progressBar = progressBar;
        this.toggleImpersonation = toggleImpersonation;
        this.txtAccessToBde = txtAccessToBde;
        this.txtInfoImpersonation = txtInfoImpersonation;
    }

    @NonNull
    public static AbstractImpersonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractImpersonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout through the framework and attaches it to root only
        // when attachToRoot is true.
        return ViewDataBinding.<AbstractImpersonationBinding>inflateInternal(inflater, R.layout.fragment_impersonation_toggle, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractImpersonationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractImpersonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root to a
        // hierarchy.
        return ViewDataBinding.<AbstractImpersonationBinding>inflateInternal(inflater, R.layout.fragment_impersonation_toggle, null, false, component);
    }

    public static AbstractImpersonationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractImpersonationBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the framework picks the implementation registered for
        // fragment_impersonation_toggle, and the result is cast to this base type.
        return (AbstractImpersonationBinding) bind(component, view, R.layout.fragment_impersonation_toggle);
    }
}
