/*
 * Declares the typed holder for the list section layout: a title, a description and a card holding
 * the RecyclerView of units. It follows the same scheme as the other bindings. The one-argument
 * bind and the no-component inflate overloads fetch the default component from DataBindingUtil and
 * delegate to deprecated overloads, which call the ViewDataBinding base with
 * R.layout.ndn_list_widget_layout and cast the result.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.R;

/**
 * Data-binding type for ndn_list_widget_layout: the section title and description above a card that holds the list of units. It has no variables.
 */
public abstract class NdnListWidgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listViewCard;

  /**
   * The caller has to give this RecyclerView its adapter and layout manager; the binding only
   * exposes the view.
   */
  @NonNull
  public final RecyclerView listViewItemRecycler;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final TextView sectionTitle;

  /**
   * _localFieldCount is the number of observed local fields; the implementation passes 0.
   */
  protected NdnListWidgetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listViewCard,
      RecyclerView listViewItemRecycler,
      TextView sectionDescription,
      TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listViewCard = listViewCard;
    this.listViewItemRecycler = listViewItemRecycler;
    this.sectionDescription = sectionDescription;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Binds a section view already inflated from this layout, using the default component.
   */
  public static NdnListWidgetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdnListWidgetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NdnListWidgetLayoutBinding)bind(component, view, R.layout.ndn_list_widget_layout);
  }

  @NonNull
  public static NdnListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params to the section root; attachToRoot true also adds it to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NdnListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NdnListWidgetLayoutBinding)inflateInternal(inflater, R.layout.ndn_list_widget_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NdnListWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller adds getRoot() to its container.
    return (NdnListWidgetLayoutBinding)inflateInternal(inflater, R.layout.ndn_list_widget_layout, null, false, component);
  }
}
