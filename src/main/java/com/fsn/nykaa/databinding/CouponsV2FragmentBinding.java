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

/**
 * Holds the coupons screen views for subclasses. Each field is set once in the constructor.
 */
public abstract class CouponsV2FragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout couponsRoot;

    @NonNull
    public final RecyclerView appliedCouponsList;

    @NonNull
    public final RecyclerView applicableCouponsList;

    @NonNull
    public final RecyclerView shopMoreCouponsList;

    @NonNull
    public final TextView applicableCouponsTitle;

    @NonNull
    public final TextView appliedCouponsTitle;

    @NonNull
    public final TextView shopMoreCouponsTitle;

    /**
     * Subclasses must pass views in this parameter order. Three RecyclerViews and three TextViews
     * share a type, so a swapped argument compiles and runs but puts the wrong view in a field.
     */
    protected CouponsV2FragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout couponsRoot,
                                           RecyclerView appliedCouponsList,
                                           RecyclerView applicableCouponsList,
                                           RecyclerView shopMoreCouponsList,
                                           TextView applicableCouponsTitle,
                                           TextView appliedCouponsTitle,
                                           TextView shopMoreCouponsTitle) {
        super(bindingComponent, root, localFieldCount);
        this.couponsRoot = couponsRoot;
        this.appliedCouponsList = appliedCouponsList;
        this.applicableCouponsList = applicableCouponsList;
        this.shopMoreCouponsList = shopMoreCouponsList;
        this.applicableCouponsTitle = applicableCouponsTitle;
        this.appliedCouponsTitle = appliedCouponsTitle;
        this.shopMoreCouponsTitle = shopMoreCouponsTitle;
    }

    @NonNull
    public static CouponsV2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponsV2FragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot, Object component) {
        // root supplies layout params, and with attachToRoot true the inflated view is also added
        // to it. The cast requires the layout's binding class to extend this one.
        return (CouponsV2FragmentBinding) inflateInternal(inflater, R.layout.fragment_coupons_v2, root,
                                                              attachToRoot, component
        );
    }

}
