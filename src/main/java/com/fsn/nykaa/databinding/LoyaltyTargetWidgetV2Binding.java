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

/**
 * Base binding for fragment_loyalty_target_widget_v2. shimmerInclude is a nested binding, so its
 * views are reached through it.
 */
public abstract class LoyaltyTargetWidgetV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout widgetLayout;

  @NonNull
  public final LinearContainerBinding5 shimmerInclude;

  @NonNull
  public final RecyclerView brandsList;

  @NonNull
  public final RecyclerView targetsList;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final TextView targetSchemesTitle;

  @NonNull
  public final TextView viewAllText;

  /**
   * Every field is final and set once here. Callers pass views that have already been mapped, in
   * this exact order.
   */
  protected LoyaltyTargetWidgetV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout widgetLayout,
      LinearContainerBinding5 shimmerInclude, RecyclerView brandsList, RecyclerView targetsList,
      ShimmerFrameLayout shimmerFrame, TextView targetSchemesTitle, TextView viewAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.widgetLayout = widgetLayout;
    this.shimmerInclude = shimmerInclude;
    this.brandsList = brandsList;
    this.targetsList = targetsList;
    this.shimmerFrame = shimmerFrame;
    this.targetSchemesTitle = targetSchemesTitle;
    this.viewAllText = viewAllText;
  }

  @NonNull
  public static LoyaltyTargetWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoyaltyTargetWidgetV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With a null root nothing is attached.
    return ViewDataBinding.<LoyaltyTargetWidgetV2Binding>inflateInternal(inflater, R.layout.fragment_loyalty_target_widget_v2, root, attachToRoot, component);
  }
}
