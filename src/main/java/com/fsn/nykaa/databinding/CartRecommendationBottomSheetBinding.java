/*
 * Gives typed, final handles to the views of the fragment_cart_recommendation_bottom_sheet layout
 * and builds a concrete binding for it through static inflate methods. A subclass hands every view
 * to the protected constructor, which stores each one once, so callers use the fields instead of
 * looking views up. Both inflate overloads end in inflateInternal.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CartRecommendationBottomSheetBinding extends ViewDataBinding {

    public final ConstraintLayout clProgressLayout;

    public final ConstraintLayout clRootLayout;

    public final FrameLayout flFragmentCartProgress;

    public final FrameLayout flFragmentRecommendations;

    public final AppCompatImageView ivClose;

    public final TextView tvCartHealth;

    public final TextView tvCartHealthTitle;

    public final View vDivider;

    /**
     * Inflates the binding object.
     */
    @NonNull
    public static CartRecommendationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so this overload behaves like the
        // four-argument one called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding object with a component.
     */
    @NonNull
    public static CartRecommendationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, as LayoutInflater does.
        return ViewDataBinding.<CartRecommendationBottomSheetBinding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.fragment_cart_recommendation_bottom_sheet, root, attachToRoot, component);
    }

    protected CartRecommendationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clProgressLayout, ConstraintLayout clRootLayout, FrameLayout flFragmentCartProgress,
            FrameLayout flFragmentRecommendations, AppCompatImageView ivClose, TextView tvCartHealth,
            TextView tvCartHealthTitle, View vDivider) {
        // The superclass is set up before any view field is written; the fields are final, so the
        // views fixed here stay for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clProgressLayout = clProgressLayout;
        this.clRootLayout = clRootLayout;
        this.flFragmentCartProgress = flFragmentCartProgress;
        this.flFragmentRecommendations = flFragmentRecommendations;
        this.ivClose = ivClose;
        this.tvCartHealth = tvCartHealth;
        this.tvCartHealthTitle = tvCartHealthTitle;
        this.vDivider = vDivider;
    }
}
