/*
 * Abstract base for the review section layout's binding, holding its ConstraintLayout view. The
 * static inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads bind a view that already exists. Both use DataBindingUtil's default component
 * when the caller gives none, and the concrete subclass the library creates sets the field through
 * the protected constructor.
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
 * Binding for layout_review_section_v3: its views by id, named after their ids.
 */
public abstract class ReviewSectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reviewSectionLayout;

    protected ReviewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout reviewSectionLayout) {
        // _localFieldCount is the number of observable slots the subclass tracks, handed straight
        // to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewSectionLayout = reviewSectionLayout;
    }

    @NonNull
    public static ReviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as they do for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ReviewSectionBinding>inflateInternal(inflater, R.layout.layout_review_section_v3, root, attachToRoot, component);
    }

    @NonNull
    public static ReviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root itself.
        return ViewDataBinding.<ReviewSectionBinding>inflateInternal(inflater, R.layout.layout_review_section_v3, null, false, component);
    }

    public static ReviewSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library create this layout's binding class; the cast assumes the
        // view was inflated from layout_review_section_v3.
        return (ReviewSectionBinding) bind(component, view, R.layout.layout_review_section_v3);
    }
}
