/*
 * Binding for a widget list screen. It holds two nested bindings for the included header and
 * footer, a NestedScrollView, an empty-state layout and the item RecyclerView as final fields set
 * at construction.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WidgetListLayoutBinding extends ViewDataBinding {
  /**
   * The header and footer fields are bindings rather than views, so their own views are reached
   * through these objects.
   */
  public final ProductDetailWebBinding includeHeader;

  public final LayoutPlpListHeaderBinding includeFooter;

  public final NestedScrollView scrollView;

  public final RelativeLayout emptyStateView;

  public final RecyclerView itemList;

  protected WidgetListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailWebBinding includeHeader, LayoutPlpListHeaderBinding includeFooter,
      NestedScrollView scrollView, RelativeLayout emptyStateView, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.includeFooter = includeFooter;
    this.scrollView = scrollView;
    this.emptyStateView = emptyStateView;
    this.itemList = itemList;
  }
}
