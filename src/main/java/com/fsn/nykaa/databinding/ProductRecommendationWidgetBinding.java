/*
 * Exposes a recommendation widget layout's views as fields: layouts, a RecyclerView, a
 * ShimmerFrameLayout, a ProgressBar, several header texts and a nested header binding. It also
 * inflates that layout into a parent chosen by the caller. Each field is set once from the
 * constructor argument with the same name.
 */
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

public abstract class ProductRecommendationWidgetBinding extends ViewDataBinding {
    

    public final ConstraintLayout clRootLayout;
    public final ConstraintLayout clWidgetLayout;
    public final ImageView ivBack;
    public final ImageView ivSeekBarSelection;
    public final LinearLayout llHeader;
    public final LinearLayout llSeekBarBg;
    public final ProgressBar progressBar;
    public final RelativeLayout rlHeader;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Holds the binding of a nested layout, not a view; its views are reached through that
     * binding's own fields.
     */
    public final DualContainerBinding headerView;
    public final TextView tvHeader;
    public final TextView tvHeaderCartRecoBs;
    public final TextView tvHeaderHome;
    public final TextView tvPrice;
    public final TextView tvViewAll;
    
    /**
     * Sixteen positional arguments follow localFieldCount, with repeated types such as
     * ConstraintLayout and TextView, so a swapped pair compiles but binds views to the wrong
     * fields.
     */
    protected ProductRecommendationWidgetBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRootLayout, ConstraintLayout clWidgetLayout, ImageView ivBack, ImageView ivSeekBarSelection, LinearLayout llHeader, LinearLayout llSeekBarBg, ProgressBar progressBar, RelativeLayout rlHeader, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, DualContainerBinding headerView, TextView tvHeader, TextView tvHeaderCartRecoBs, TextView tvHeaderHome, TextView tvPrice, TextView tvViewAll) {
        super(bindingComponent, root, localFieldCount);
        this.clRootLayout = clRootLayout;
        this.clWidgetLayout = clWidgetLayout;
        this.ivBack = ivBack;
        this.ivSeekBarSelection = ivSeekBarSelection;
        this.llHeader = llHeader;
        this.llSeekBarBg = llSeekBarBg;
        this.progressBar = progressBar;
        this.rlHeader = rlHeader;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.headerView = headerView;
        this.tvHeader = tvHeader;
        this.tvHeaderCartRecoBs = tvHeaderCartRecoBs;
        this.tvHeaderHome = tvHeaderHome;
        this.tvPrice = tvPrice;
        this.tvViewAll = tvViewAll;
    }
    
    public static ProductRecommendationWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component and passes the parent and the attach flag
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProductRecommendationWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated view is added to root. With it false, root only
        // supplies layout parameters, and the caller adds getRoot() itself.
        return ViewDataBinding.<ProductRecommendationWidgetBinding>inflateInternal(inflater, R.layout.fragment_product_recommendation_widget, root, attachToRoot, component);
    }
}
