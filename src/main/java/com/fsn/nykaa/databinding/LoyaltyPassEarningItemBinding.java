/*
 * Declares the fields for a past earnings row, credited and pending bottom sections plus title and
 * subtitle texts, with inflate and bind factories for layout_loyalty_pass_earning_item. The
 * parentless inflate routes through the three-argument one, and bind goes straight to the
 * framework, both with the default component.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for layout_loyalty_pass_earning_item: its views by id, named after their ids.
 */
public abstract class LoyaltyPassEarningItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLoyaltyPastEarningsCreditedBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLoyaltyPastEarningsPendingBottom;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Views arrive in the declared field order.
     */
    protected LoyaltyPassEarningItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clLoyaltyPastEarningsCreditedBottom
            , androidx.constraintlayout.widget.ConstraintLayout clLoyaltyPastEarningsPendingBottom
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLoyaltyPastEarningsCreditedBottom = clLoyaltyPastEarningsCreditedBottom;
        this.clLoyaltyPastEarningsPendingBottom = clLoyaltyPastEarningsPendingBottom;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static LoyaltyPassEarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyPassEarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the view is added to root; the binding still wraps the inflated
        // layout.
        return ViewDataBinding.<LoyaltyPassEarningItemBinding>inflateInternal(inflater, R.layout.layout_loyalty_pass_earning_item, root, attachToRoot, component);
    }

    @NonNull
    public static LoyaltyPassEarningItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false reach the three-argument overload, so the view comes back
        // detached and the default component is used.
        return inflate(inflater, null, false);
    }

    public static LoyaltyPassEarningItemBinding bind(@NonNull View view) {
        // Unlike inflate, bind has no overload taking a component, so this path uses the default
        // one.
        return (LoyaltyPassEarningItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_loyalty_pass_earning_item);
    }
}
