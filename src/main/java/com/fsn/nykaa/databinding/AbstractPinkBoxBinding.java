/*
 * Base binding for layout_pink_box, holding fourteen of its views as final fields set once in the
 * constructor. It declares no variables and no bind method, so instances come only from the
 * inflate overloads. Those overloads pass the layout id and a binding component to the data
 * binding framework, which returns the generated implementation. Both shorter overloads use the
 * default component, and the single-argument one also inflates without a parent.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base binding of layout_pink_box: the views its implementation binds, under the names the implementation
 * and its screens read.
 */
public abstract class AbstractPinkBoxBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier draws nothing itself; it positions constrained views against the
     * furthest edge of the views it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierCtas;
    @NonNull
    public final AppCompatButton btnAddToPinkbox;
    @NonNull
    public final AppCompatButton btnGoToPinkbox;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final AppCompatImageView ivForeground;
    @NonNull
    public final android.widget.LinearLayout layoutDiscountOffer;
    @NonNull
    public final ConstraintLayout pinkBoxContainer;
    /**
     * ShimmerFrameLayout, from the Facebook shimmer library, animates a moving highlight over its
     * children. shimmerParent below is a separate ConstraintLayout field.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final android.widget.TextView ruppeeSymbol;
    @NonNull
    public final ConstraintLayout shimmerParent;
    @NonNull
    public final android.widget.TextView tvDiscount;
    @NonNull
    public final android.widget.TextView tvPinkPriceText;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSaleOffer;

    /**
     * The generated implementation passes each view in this parameter order. Swapping two
     * arguments of the same type, such as the two buttons or any of the TextViews, would still
     * compile but bind the wrong view.
     */
    protected AbstractPinkBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrierCtas, AppCompatButton btnAddToPinkbox, AppCompatButton btnGoToPinkbox, AppCompatImageView ivBackground, AppCompatImageView ivForeground, android.widget.LinearLayout layoutDiscountOffer, ConstraintLayout pinkBoxContainer, ShimmerFrameLayout shimmerLayout, android.widget.TextView ruppeeSymbol, ConstraintLayout shimmerParent, android.widget.TextView tvDiscount, android.widget.TextView tvPinkPriceText, android.widget.TextView tvPrice, android.widget.TextView tvSaleOffer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierCtas = barrierCtas;
        this.btnAddToPinkbox = btnAddToPinkbox;
        this.btnGoToPinkbox = btnGoToPinkbox;
        this.ivBackground = ivBackground;
        this.ivForeground = ivForeground;
        this.layoutDiscountOffer = layoutDiscountOffer;
        this.pinkBoxContainer = pinkBoxContainer;
        this.shimmerLayout = shimmerLayout;
        this.ruppeeSymbol = ruppeeSymbol;
        this.shimmerParent = shimmerParent;
        this.tvDiscount = tvDiscount;
        this.tvPinkPriceText = tvPinkPriceText;
        this.tvPrice = tvPrice;
        this.tvSaleOffer = tvSaleOffer;
    }

    @NonNull
    public static AbstractPinkBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractPinkBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The framework inflates layout_pink_box and returns its generated implementation,
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<AbstractPinkBoxBinding>inflateInternal(inflater, R.layout.layout_pink_box, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractPinkBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
