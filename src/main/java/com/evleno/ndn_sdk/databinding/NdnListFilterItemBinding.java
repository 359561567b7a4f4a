/*
 * Declares the typed views of the filter chip layout for use through the data binding library. The
 * static bind and inflate methods forward to ViewDataBinding's bind and inflateInternal with the
 * layout id ndn_list_filter_item. The binding object returned is cast to this type. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The class is abstract, so
 * instances come from a subclass that passes the four views to the protected constructor.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evleno.ndn_sdk.R;

public abstract class NdnListFilterItemBinding extends ViewDataBinding {

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding and sets how many observable fields it
   * tracks.
   */
  protected NdnListFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView filterChipCardLayout, ConstraintLayout filterChipConstraintLayout,
      LinearLayoutCompat filterChipLayout, AppCompatTextView filterChipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterChipCardLayout = filterChipCardLayout;
    this.filterChipConstraintLayout = filterChipConstraintLayout;
    this.filterChipLayout = filterChipLayout;
    this.filterChipText = filterChipText;
  }

  @NonNull
  public final MaterialCardView filterChipCardLayout;

  @NonNull
  public final ConstraintLayout filterChipConstraintLayout;

  @NonNull
  public final LinearLayoutCompat filterChipLayout;

  @NonNull
  public final AppCompatTextView filterChipText;

  /**
   * This method only picks the default component. The view lookup itself happens in the
   * two-argument overload.
   */
  public static NdnListFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdnListFilterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind does not look up any ids itself. The cast throws ClassCastException if the binding
    // built for this view is not an NdnListFilterItemBinding.
    return (NdnListFilterItemBinding)bind(component, view, R.layout.ndn_list_filter_item);
  }

  @NonNull
  public static NdnListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed on to inflateInternal, so attaching is left to the library rather
    // than done by an addView call here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NdnListFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the two-argument component overload, which inflates with no root and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NdnListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NdnListFilterItemBinding)inflateInternal(inflater, R.layout.ndn_list_filter_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NdnListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the chip detached and without parent layout params.
    return (NdnListFilterItemBinding)inflateInternal(inflater, R.layout.ndn_list_filter_item, null, false, component);
  }
}
