/*
 * Exposes the add-to-bag and wishlist views of layout_pdp_add_to_bag in two ways. A subclass
 * passes nine views through the protected constructor. The constructor looks up eight more on the
 * root with findViewById, once, after the parent constructor runs. Static inflate and bind methods
 * create the binding or attach it to a view, and the overloads without a component use
 * DataBindingUtil's default.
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
 * Binding for layout_pdp_add_to_bag: its views by id, named after their ids.
 */
public abstract class AddToBagBinding extends ViewDataBinding {

    @NonNull
    public final com.fsn.nykaa.widget.CustomButton cbScrollingAddToBagWithWishlist;

    @NonNull
    public final androidx.cardview.widget.CardView cvAddToBagScrolling;

    @NonNull
    public final android.widget.ImageView ivAddToWishScrolling;

    @NonNull
    public final android.widget.ImageView ivWishImg1;

    @NonNull
    public final android.widget.LinearLayout llAddToWishlistScrolling;

    @NonNull
    public final android.widget.LinearLayout llScrollingAddToWishWithBag;

    @NonNull
    public final android.widget.LinearLayout llWishbagScrolling;

    @NonNull
    public final com.fsn.nykaa.widget.RoundedCornerLayout rcAddToBagScrolling;

    @NonNull
    public final android.widget.TextView tvAddToWishScrolling;

    // Views the code reads, looked up by id in the inflated layout.
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.LinearLayout addToBagLayout;

    @NonNull
    public final com.fsn.nykaa.widget.CustomButton btnAddToBag;

    @NonNull
    public final android.widget.LinearLayout wishlistLayout;

    @NonNull
    public final android.widget.ImageView ivWishlist;

    @NonNull
    public final android.widget.LinearLayout wishlistButtonLayout;

    @NonNull
    public final android.widget.ImageView ivWishlistButton;

    @NonNull
    public final android.widget.TextView tvWishlistButton;

    /**
     * The nine parameters are positional and several share a type, with three LinearLayouts and
     * two ImageViews. Swapping two of the same type still compiles but binds the wrong views.
     */
    protected AddToBagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fsn.nykaa.widget.CustomButton cbScrollingAddToBagWithWishlist
        , androidx.cardview.widget.CardView cvAddToBagScrolling
        , android.widget.ImageView ivAddToWishScrolling
        , android.widget.ImageView ivWishImg1
        , android.widget.LinearLayout llAddToWishlistScrolling
        , android.widget.LinearLayout llScrollingAddToWishWithBag
        , android.widget.LinearLayout llWishbagScrolling
        , com.fsn.nykaa.widget.RoundedCornerLayout rcAddToBagScrolling
        , android.widget.TextView tvAddToWishScrolling) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbScrollingAddToBagWithWishlist = cbScrollingAddToBagWithWishlist;
        this.cvAddToBagScrolling = cvAddToBagScrolling;
        this.ivAddToWishScrolling = ivAddToWishScrolling;
        this.ivWishImg1 = ivWishImg1;
        this.llAddToWishlistScrolling = llAddToWishlistScrolling;
        this.llScrollingAddToWishWithBag = llScrollingAddToWishWithBag;
        this.llWishbagScrolling = llWishbagScrolling;
        this.rcAddToBagScrolling = rcAddToBagScrolling;
        this.tvAddToWishScrolling = tvAddToWishScrolling;
        // findViewById searches _root and its descendants and returns the first view with the id,
        // or null when none has it. Each field is fixed at construction, so views added or
        // replaced later are not picked up.
        this.contentLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.contentLayout);
        this.addToBagLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.addToBagLayout);
        this.btnAddToBag = _root.findViewById(com.fsn.nykaa.superstore.R.id.btnAddToBag);
        this.wishlistLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.wishlistLayout);
        // The lookups do not check the view's class, so a view with the id but another type fails
        // the implicit cast with ClassCastException during construction.
        this.ivWishlist = _root.findViewById(com.fsn.nykaa.superstore.R.id.ivWishlist);
        this.wishlistButtonLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.wishlistButtonLayout);
        this.ivWishlistButton = _root.findViewById(com.fsn.nykaa.superstore.R.id.ivWishlistButton);
        this.tvWishlistButton = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvWishlistButton);
    }

    @NonNull
    public static AddToBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddToBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Builds the binding for layout_pdp_add_to_bag via inflateInternal; attachToRoot true adds
        // the inflated root to the given parent.
        return ViewDataBinding.<AddToBagBinding>inflateInternal(inflater, R.layout.layout_pdp_add_to_bag, root, attachToRoot, component);
    }

    @NonNull
    public static AddToBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, which inflates
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddToBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the root's layout_ attributes yield no LayoutParams until
        // a parent adds it.
        return ViewDataBinding.<AddToBagBinding>inflateInternal(inflater, R.layout.layout_pdp_add_to_bag, null, false, component);
    }

    public static AddToBagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddToBagBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding returns for the view, so the view should be this
        // layout's root.
        return (AddToBagBinding) bind(component, view, R.layout.layout_pdp_add_to_bag);
    }
}
