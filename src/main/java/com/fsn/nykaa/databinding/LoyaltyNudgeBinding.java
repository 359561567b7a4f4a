/*
 * Declares the fields for the loyalty nudge layout: two ConstraintLayouts, two ImageViews and two
 * text views. Its only factories are inflate overloads that take a parent argument, which may be
 * null; there is no bind method and no parentless inflate.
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
 * Base binding of fragment_loyalty_nudge: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads.
 */
public abstract class LoyaltyNudgeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLoyaltyNudgeRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView ivArrowUp;
    @NonNull
    public final android.widget.ImageView ivLoyaltyNudge;
    @NonNull
    public final android.widget.TextView tvMonthlyTargetTitle;
    @NonNull
    public final android.widget.TextView tvOfferDescription;

    /**
     * Views arrive in field order; clLoyaltyNudgeRoot and rootLayout come in as separate
     * parameters.
     */
    protected LoyaltyNudgeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLoyaltyNudgeRoot, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView ivArrowUp, android.widget.ImageView ivLoyaltyNudge, android.widget.TextView tvMonthlyTargetTitle, android.widget.TextView tvOfferDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLoyaltyNudgeRoot = clLoyaltyNudgeRoot;
        this.rootLayout = rootLayout;
        this.ivArrowUp = ivArrowUp;
        this.ivLoyaltyNudge = ivLoyaltyNudge;
        this.tvMonthlyTargetTitle = tvMonthlyTargetTitle;
        this.tvOfferDescription = tvOfferDescription;
    }

    @NonNull
    public static LoyaltyNudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyNudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Creates the subclass registered for fragment_loyalty_nudge; with attachToRoot true the
        // view is added to root, and the binding still wraps the inflated layout.
        return ViewDataBinding.<LoyaltyNudgeBinding>inflateInternal(inflater, R.layout.fragment_loyalty_nudge, root, attachToRoot, component);
    }
}
