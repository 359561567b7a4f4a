/*
 * Declares the typed holder for the list-widget row layout, whose one id view is an NdnListWidget.
 * Its bind and inflate methods work like the other binding types: the short overloads take the
 * default component from DataBindingUtil and pass R.layout.ndn_list_widget_item_layout on to the
 * ViewDataBinding base. The cast is safe for that layout id.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.ng.view.widget.NdnListWidget;

/**
 * Data-binding type for ndn_list_widget_item_layout, one row of the list widget holding an NdnListWidget. It has no variables.
 */
public abstract class NdnListWidgetItemLayoutBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so each row binding keeps one NdnListWidget for its
   * lifetime.
   */
  @NonNull
  public final NdnListWidget ndnListViewWidget;

  /**
   * _localFieldCount is the number of observed local fields; the implementation passes 0.
   */
  protected NdnListWidgetItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NdnListWidget ndnListViewWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ndnListViewWidget = ndnListViewWidget;
  }

  /**
   * Binds a row view already inflated from this layout, using the default component.
   */
  public static NdnListWidgetItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdnListWidgetItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NdnListWidgetItemLayoutBinding)bind(component, view, R.layout.ndn_list_widget_item_layout);
  }

  @NonNull
  public static NdnListWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a RecyclerView parent and false, the row gets the parent's layout params but is left
    // for the adapter to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NdnListWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NdnListWidgetItemLayoutBinding)inflateInternal(inflater, R.layout.ndn_list_widget_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row root has no layout params from a container until it is
    // added.
    return (NdnListWidgetItemLayoutBinding)inflateInternal(inflater, R.layout.ndn_list_widget_item_layout, null, false, component);
  }
}
