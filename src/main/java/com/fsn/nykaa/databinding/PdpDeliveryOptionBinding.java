/*
 * Abstract binding for the delivery-option layout. Four views arrive as constructor arguments, and
 * a fifth, tabLayout, is looked up by id under the root when the binding is built. inflate always
 * inflates layout_pdp_delivery_option with no parent and without attaching it.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

public abstract class PdpDeliveryOptionBinding extends ViewDataBinding {

  @NonNull
  public final View divider;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final LinearLayout root;

  /**
   * Callers fill the views by position, root first.
   */
  // Views the code reads, looked up by id in the inflated layout.
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected PdpDeliveryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, View divider, FrameLayout frame, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.frame = frame;
    this.tabs = tabs;
    // Unlike tabs, which is passed in, this search runs once over _root and its descendants, so
    // the field keeps whichever view carried the tabLayout id at construction time.
    this.tabLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.tabLayout);
  }

  @NonNull
  public static PdpDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PdpDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller places the returned root itself.
    return ViewDataBinding.<PdpDeliveryOptionBinding>inflateInternal(inflater, R.layout.layout_pdp_delivery_option, null, false, component);
  }
}
