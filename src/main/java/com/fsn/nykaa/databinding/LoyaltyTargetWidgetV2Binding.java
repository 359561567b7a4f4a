/*
 * Holds typed references for the fragment_loyalty_target_widget_v2 layout and inflates that layout
 * through the data binding library. The references are the root and inner ConstraintLayouts, a
 * shimmer container with its included placeholder binding, two RecyclerViews and two TextViews.
 * The protected constructor only stores views that a subclass has already located.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

public abstract class LoyaltyTargetWidgetV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ConstraintLayout clWidgetLayout;

  /**
   * This is a nested binding for an included layout, not a view, so its invalidation and lifecycle
   * are driven through the containing binding.
   */
  @NonNull
  public final LinearContainerBinding5 shimmerInclude;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final RecyclerView targetsList;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextView txtTargetSchemes;

  @NonNull
  public final TextView txtViewAll;

  protected LoyaltyTargetWidgetV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootLayout, ConstraintLayout clWidgetLayout,
      LinearContainerBinding5 shimmerInclude, RecyclerView rvBrands, RecyclerView targetsList,
      ShimmerFrameLayout shimmerFrameLayout, TextView txtTargetSchemes, TextView txtViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootLayout = clRootLayout;
    this.clWidgetLayout = clWidgetLayout;
    this.shimmerInclude = shimmerInclude;
    this.rvBrands = rvBrands;
    this.targetsList = targetsList;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.txtTargetSchemes = txtTargetSchemes;
    this.txtViewAll = txtViewAll;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component; attachToRoot
   * decides whether the parent receives the inflated view.
   */
  @NonNull
  public static LoyaltyTargetWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource is fixed, so callers choose only the parent, whether to attach to it, and
   * the component.
   */
  @NonNull
  public static LoyaltyTargetWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoyaltyTargetWidgetV2Binding>inflateInternal(inflater, R.layout.fragment_loyalty_target_widget_v2, root, attachToRoot, component);
  }
}
