/*
 * Declares ten non-null view fields for the combined_bulk_loose_list_range_view layout, along with
 * static factories that produce a binding for it. All the inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, while bind wraps a view that was already
 * inflated. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the overload that takes one. The fields are final and set once in the protected
 * constructor, so a subclass must supply every view, in the order the parameters list them.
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
 * Binding for combined_bulk_loose_list_range_view: its views by id, named after their ids.
 */
public abstract class CartRangeBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clListItem;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cltRange;

    @NonNull
    public final android.view.View dividerQuantity;

    @NonNull
    public final android.widget.ImageView imgRemove;

    @NonNull
    public final android.widget.TextView tvMoq;

    @NonNull
    public final android.widget.TextView txtDetail;

    @NonNull
    public final android.widget.TextView txtQuantity;

    @NonNull
    public final android.widget.TextView txtSelectPacksOrLoose;

    @NonNull
    public final android.view.View viewRemove;

    @NonNull
    public final android.view.View viewRemoveTop;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * view arguments are stored as they are, with no checks.
     */
    protected CartRangeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clListItem
        , androidx.constraintlayout.widget.ConstraintLayout cltRange
        , android.view.View dividerQuantity
        , android.widget.ImageView imgRemove
        , android.widget.TextView tvMoq
        , android.widget.TextView txtDetail
        , android.widget.TextView txtQuantity
        , android.widget.TextView txtSelectPacksOrLoose
        , android.view.View viewRemove
        , android.view.View viewRemoveTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clListItem = clListItem;
        this.cltRange = cltRange;
        this.dividerQuantity = dividerQuantity;
        this.imgRemove = imgRemove;
        this.tvMoq = tvMoq;
        this.txtDetail = txtDetail;
        this.txtQuantity = txtQuantity;
        this.txtSelectPacksOrLoose = txtSelectPacksOrLoose;
        this.viewRemove = viewRemove;
        this.viewRemoveTop = viewRemoveTop;
    }

    @NonNull
    public static CartRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Goes through inflateInternal with this layout's id, so the binding class for
        // combined_bulk_loose_list_range_view is the one created.
        return ViewDataBinding.<CartRangeBaseBinding>inflateInternal(inflater, R.layout.combined_bulk_loose_list_range_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is detached and gets no parent layout
     * params.
     */
    @NonNull
    public static CartRangeBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartRangeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<CartRangeBaseBinding>inflateInternal(inflater, R.layout.combined_bulk_loose_list_range_view, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout, using the default component.
     */
    public static CartRangeBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CartRangeBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding for the view; the cast expects the view to come from
        // combined_bulk_loose_list_range_view.
        return (CartRangeBaseBinding) bind(component, view, R.layout.combined_bulk_loose_list_range_view);
    }
}
