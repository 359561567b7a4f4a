package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

/**
 * Binding for fragment_product_recommendation_widget. headerView is a nested binding rather than a
 * plain view.
 */
public abstract class ProductRecommendationWidgetBinding extends ViewDataBinding {
    

    public final ConstraintLayout topContainer;
    public final ConstraintLayout bottomContainer;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final LinearLayout topLinearLayout;
    public final LinearLayout bottomLinearLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout relativeContainer;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final DualContainerBinding headerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView ratingText;
    
    protected ProductRecommendationWidgetBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topContainer, ConstraintLayout bottomContainer, ImageView leftImage, ImageView rightImage, LinearLayout topLinearLayout, LinearLayout bottomLinearLayout, ProgressBar progressBar, RelativeLayout relativeContainer, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, DualContainerBinding headerView, TextView titleText, TextView subtitleText, TextView descriptionText, TextView priceText, TextView ratingText) {
        // localFieldCount is forwarded unchanged to the base class.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned once here and are final afterwards, so a subclass has to resolve
        // every view before calling this constructor.
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.topLinearLayout = topLinearLayout;
        this.bottomLinearLayout = bottomLinearLayout;
        this.progressBar = progressBar;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        // The nested header binding is kept as a whole, so its own views are reached through it.
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }
    
    /**
     * Uses the app-wide default component. Call the four-argument overload to supply a different
     * one.
     */
    public static ProductRecommendationWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProductRecommendationWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root only provides layout params, and the caller must add
        // the view itself.
        return ViewDataBinding.<ProductRecommendationWidgetBinding>inflateInternal(inflater, R.layout.fragment_product_recommendation_widget, root, attachToRoot, component);
    }
}
