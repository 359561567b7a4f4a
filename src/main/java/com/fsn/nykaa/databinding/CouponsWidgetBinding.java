/*
 * Abstract binding for the coupons widget layout that exposes its views as public final fields.
 * These are two ConstraintLayouts, a header row with text and an arrow, a RecyclerView, a
 * ProgressBar and a shimmer container. The loading placeholder is a nested DualContainerBinding
 * for an included layout rather than a plain view, so its own views are reached through that
 * binding. inflate inflates fragment_coupons_widget through ViewDataBinding.inflateInternal, which
 * constructs the concrete subclass.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public abstract class CouponsWidgetBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clWidgetLayout;
  @NonNull
  public final ConstraintLayout clRootLayout;
  @NonNull
  public final ImageView ivRightArrow;
  @NonNull
  public final LinearLayout llHeader;
  /**
   * This is a whole child binding rather than a View; the concrete subclass registers it so that
   * invalidation and binding execution pass down to it.
   */
  @NonNull
  public final DualContainerBinding recommendationShimmer;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView rvCoupons;
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;
  @NonNull
  public final TextView tvHeader;

  /**
   * Parameters are not in field order and are filled by position. clRootLayout and clWidgetLayout are both
   * ConstraintLayout, so swapping them still compiles but binds the wrong views.
   */
  protected CouponsWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootLayout, ConstraintLayout clWidgetLayout, ImageView ivRightArrow,
      LinearLayout llHeader, ProgressBar progressBar, RecyclerView rvCoupons,
      ShimmerFrameLayout shimmerFrameLayout,
      DualContainerBinding recommendationShimmer, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWidgetLayout = clWidgetLayout;
    this.clRootLayout = clRootLayout;
    this.ivRightArrow = ivRightArrow;
    this.llHeader = llHeader;
    this.progressBar = progressBar;
    this.rvCoupons = rvCoupons;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.recommendationShimmer = recommendationShimmer;
    this.tvHeader = tvHeader;
  }

  /**
   * Falls back to DataBindingUtil's default component when the caller passes none.
   */
  @NonNull
  public static CouponsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; changing it without changing the fields breaks
    // the casts the subclass applies to the mapped views.
    return ViewDataBinding.<CouponsWidgetBinding>inflateInternal(inflater, R.layout.fragment_coupons_widget, root, attachToRoot, component);
  }
}
