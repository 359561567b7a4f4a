/*
 * Binds the cart-level offers fragment layout and exposes its root and empty-state constraint
 * layouts, a footer, the offers RecyclerView, a shimmer placeholder and an included error binding.
 * Two static inflate methods build the whole object from the layout resource. The three-argument
 * form fills in the default binding component and delegates to the four-argument form, which does
 * the inflation.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CartLevelOffersBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView offersList;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;
    /**
     * errorBinding is itself a binding for an included layout, so its views are reached through
     * its own fields, not directly from this class.
     */
    @NonNull
    public final com.fsn.nykaa.databinding.DualContainerBinding errorBinding;

    // ===========================================================
    // Constructors
    // ===========================================================


    @SuppressWarnings("unchecked")
    protected CartLevelOffersBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clRootLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout emptyLayout
        , @NonNull android.widget.LinearLayout footerLayout
        , @NonNull androidx.recyclerview.widget.RecyclerView offersList
        , @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout
        , @NonNull com.fsn.nykaa.databinding.DualContainerBinding errorBinding
    ) {
        // localFieldCount comes from the subclass and sets how many observed fields the base class
        // tracks; the six view references are stored only after that call returns.
        super(bindingComponent, root, localFieldCount);
        this.clRootLayout = clRootLayout;
        this.emptyLayout = emptyLayout;
        this.footerLayout = footerLayout;
        this.offersList = offersList;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.errorBinding = errorBinding;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public static CartLevelOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component held by DataBindingUtil, which is null unless one was set,
        // and passes it on unchanged.
        return CartLevelOffersBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartLevelOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_cart_level_offers under root, attaching it only when
        // attachToRoot is true, and returns the binding made for that layout. The cast relies on
        // that layout mapping to this binding type.
        return (CartLevelOffersBinding)ViewDataBinding.inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.fragment_cart_level_offers, root, attachToRoot, bindingComponent);
    }
}
