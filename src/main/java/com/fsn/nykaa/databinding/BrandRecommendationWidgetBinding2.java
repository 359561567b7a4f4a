/*
 * Declares the views of the brand recommendation widget layout and gives two ways to inflate it.
 * The three-argument inflate fills in DataBindingUtil's default binding component and hands off to
 * the four-argument form. That form lets ViewDataBinding inflate
 * fragment_brand_recommendation_widget and return the concrete binding for that layout. Subclasses
 * supply every view through the constructor, and the final fields never change after that.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public abstract class BrandRecommendationWidgetBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clWidgetLayout;

    @NonNull
    public final ImageView ivTopBrandsStar;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llHeaderBrandSearch;

    @NonNull
    public final LinearLayout llHeaderParent;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvRecommendations;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvHeaderBrandSearch;

    /**
     * Binding of the included shimmer placeholder layout, not a plain view, so its own bindings
     * have to be driven through this binding.
     */
    @NonNull
    public final SingleContainerBinding brandShimmerLayout;

    /**
     * Views arrive in this parameter order, which is not the field declaration order. rootLayout
     * comes before clWidgetLayout, and brandShimmerLayout sits between shimmerLayout and tvHeader,
     * so a subclass must pass them by position to match.
     */
    protected BrandRecommendationWidgetBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout clWidgetLayout, ImageView ivTopBrandsStar, LinearLayout llHeader, LinearLayout llHeaderBrandSearch, LinearLayout llHeaderParent, RecyclerView rvRecommendations, ShimmerFrameLayout shimmerLayout, SingleContainerBinding brandShimmerLayout, TextView tvHeader, TextView tvHeaderBrandSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clWidgetLayout = clWidgetLayout;
        this.ivTopBrandsStar = ivTopBrandsStar;
        this.llHeader = llHeader;
        this.llHeaderBrandSearch = llHeaderBrandSearch;
        this.llHeaderParent = llHeaderParent;
        this.rootLayout = rootLayout;
        this.rvRecommendations = rvRecommendations;
        this.shimmerLayout = shimmerLayout;
        this.brandShimmerLayout = brandShimmerLayout;
        this.tvHeader = tvHeader;
        this.tvHeaderBrandSearch = tvHeaderBrandSearch;
    }

    @NonNull
    public static BrandRecommendationWidgetBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered through DataBindingUtil; the
        // four-argument form accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandRecommendationWidgetBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<BrandRecommendationWidgetBinding2>inflateInternal(inflater, R.layout.fragment_brand_recommendation_widget, root, attachToRoot, _bindingComponent);
    }
}
