/*
 * Declares the views of the brands category selection layout as final non-null fields: two
 * constraint layouts, a chips RecyclerView, a shimmer frame, two dividers and a nested
 * LinearContainerBinding4. A subclass supplies them through the protected constructor. Callers get
 * an instance from the inflate overloads, each of which ends in ViewDataBinding.inflateInternal
 * with fragment_brands_category_selection.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of fragment_brands_category_selection: the views its implementation binds, under the names the implementation
 * and its screens read.
 */
public abstract class CategoryChipsBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llCategoriesChips;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCategoryFilterChips;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout categoriesLayout;
    /**
     * A nested binding rather than a view, so its own views are reached through it.
     */
    @NonNull
    public final com.fsn.nykaa.databinding.LinearContainerBinding4 linearContainerBinding;
    @NonNull
    public final android.view.View viewDivider1;
    @NonNull
    public final android.view.View viewDivider2;

    /**
     * The order of the parameters fixes which view goes into which field; a subclass must pass
     * them in this order.
     */
    protected CategoryChipsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout llCategoriesChips, androidx.recyclerview.widget.RecyclerView rvCategoryFilterChips, com.facebook.shimmer.ShimmerFrameLayout categoriesLayout, com.fsn.nykaa.databinding.LinearContainerBinding4 linearContainerBinding, android.view.View viewDivider1, android.view.View viewDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.llCategoriesChips = llCategoriesChips;
        this.rvCategoryFilterChips = rvCategoryFilterChips;
        this.categoriesLayout = categoriesLayout;
        this.linearContainerBinding = linearContainerBinding;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @NonNull
    public static CategoryChipsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so that the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryChipsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates fragment_brands_category_selection through inflateInternal, which yields the
        // binding class registered for that layout.
        return ViewDataBinding.<CategoryChipsBindingBase>inflateInternal(inflater, R.layout.fragment_brands_category_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    @NonNull
    public static CategoryChipsBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
