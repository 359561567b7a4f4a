/*
 * Abstract binding base for product_recommendation_widget_view, holding a ConstraintLayout, a
 * RecyclerView, a ShimmerFrameLayout and a DualContainerBinding, each public final and set once by
 * the protected constructor. inflate passes DataBindingUtil's default component to
 * inflateWithComponent, which inflates through inflateInternal and casts the result to this type.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public abstract class ProductRecommendationBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The Shimmer library's frame layout animates a shimmer over its children while the shimmer is
     * started and stays static otherwise.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Typed as a DualContainerBinding rather than a view class, so its views are reached through
     * that object.
     */
    @NonNull
    public final DualContainerBinding recommendationItem;

    protected ProductRecommendationBinding(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout rootLayout,
                                           RecyclerView itemList,
                                           ShimmerFrameLayout shimmerLayout,
                                           DualContainerBinding recommendationItem) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.shimmerLayout = shimmerLayout;
        this.recommendationItem = recommendationItem;
    }

    @NonNull
    public static ProductRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductRecommendationBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot keeps its LayoutInflater meaning; root may be null.
        return (ProductRecommendationBinding) inflateInternal(inflater, R.layout.product_recommendation_widget_view, root,
                attachToRoot, component
        );
    }

}
