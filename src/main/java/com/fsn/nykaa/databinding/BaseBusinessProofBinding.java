/*
 * Gives typed access to the two views of a kyc_other_business_proof_form layout, either by
 * inflating that layout or by wrapping a view tree already inflated from it. Each overload without
 * a component argument fills in DataBindingUtil's default component and delegates to the one that
 * takes it, so every path reaches ViewDataBinding with the same layout id.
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
 * Binding for kyc_other_business_proof_form: its views by id, named after their ids.
 */
public abstract class BaseBusinessProofBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBusinessProof;

    @NonNull
    public final android.widget.TextView tvDocumentNumbers;

    /**
     * The arguments must be the views with these ids in the inflated tree; as final fields they
     * are set here once and never change.
     */
    protected BaseBusinessProofBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvBusinessProof
        , android.widget.TextView tvDocumentNumbers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBusinessProof = rvBusinessProof;
        this.tvDocumentNumbers = tvDocumentNumbers;
    }

    @NonNull
    public static BaseBusinessProofBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseBusinessProofBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BaseBusinessProofBinding>inflateInternal(inflater, R.layout.kyc_other_business_proof_form, root, attachToRoot, component);
    }

    @NonNull
    public static BaseBusinessProofBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseBusinessProofBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root unattached and without parent
        // layout params, so the caller must add it to a hierarchy.
        return ViewDataBinding.<BaseBusinessProofBinding>inflateInternal(inflater, R.layout.kyc_other_business_proof_form, null, false, component);
    }

    public static BaseBusinessProofBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseBusinessProofBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns a plain ViewDataBinding; view
        // should be the root of a kyc_other_business_proof_form inflation.
        return (BaseBusinessProofBinding) bind(component, view, R.layout.kyc_other_business_proof_form);
    }
}
