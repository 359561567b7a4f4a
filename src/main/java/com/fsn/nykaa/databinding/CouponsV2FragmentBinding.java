/*
 * Abstract binding base for fragment_coupons_v2 that exposes a ConstraintLayout, three
 * RecyclerViews and three TextViews as public final fields, assigned once by the protected
 * constructor. inflate supplies DataBindingUtil's default component to inflateWithComponent, which
 * inflates the layout through inflateInternal and casts the result to this type, so the concrete
 * binding for that layout must extend this class.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class CouponsV2FragmentBinding extends ViewDataBinding {

    /**
     * CouponsV2Binding fills this from slot 1, the cl_coupons_main view, and keeps the layout's
     * root ScrollView in its own field.
     */
    @NonNull
    public final ConstraintLayout couponsRoot;

    /**
     * CouponsV2Binding fills the three lists from slots 5, 3 and 7, matching their ids there.
     */
    @NonNull
    public final RecyclerView rvApplicableCoupons;

    @NonNull
    public final RecyclerView rvAppliedCoupons;

    @NonNull
    public final RecyclerView rvShopMoreToApply;

    @NonNull
    public final TextView txtApplicableCoupons;

    @NonNull
    public final TextView txtAppliedCoupons;

    @NonNull
    public final TextView txtShopMoreToApply;

    /**
     * Parameter order differs from slot order, so subclasses must pass each view in this order,
     * not by index.
     */
    protected CouponsV2FragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout couponsRoot,
                                           RecyclerView rvApplicableCoupons,
                                           RecyclerView rvAppliedCoupons,
                                           RecyclerView rvShopMoreToApply,
                                           TextView txtApplicableCoupons,
                                           TextView txtAppliedCoupons,
                                           TextView txtShopMoreToApply) {
        super(bindingComponent, root, localFieldCount);
        this.couponsRoot = couponsRoot;
        this.rvApplicableCoupons = rvApplicableCoupons;
        this.rvAppliedCoupons = rvAppliedCoupons;
        this.rvShopMoreToApply = rvShopMoreToApply;
        this.txtApplicableCoupons = txtApplicableCoupons;
        this.txtAppliedCoupons = txtAppliedCoupons;
        this.txtShopMoreToApply = txtShopMoreToApply;
    }

    @NonNull
    public static CouponsV2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponsV2FragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot, Object component) {
        // root may be null; with attachToRoot true the view is added to it, as LayoutInflater
        // does.
        return (CouponsV2FragmentBinding) inflateInternal(inflater, R.layout.fragment_coupons_v2, root,
                                                              attachToRoot, component
        );
    }

}
