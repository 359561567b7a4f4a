/*
 * Exposes the single ComboOfferCustomView of layout_combo_products and creates the binding by
 * inflating that layout without a parent. Both inflate overloads end in inflateInternal; the
 * one-argument form supplies the default binding component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.pdp.combooffers.ComboOfferCustomView;
import com.fsn.nykaa.superstore.R;

public abstract class ComboProductsBinding extends ViewDataBinding {
  @NonNull
  public final ComboOfferCustomView comboView;

  protected ComboProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComboOfferCustomView comboView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboView = comboView;
  }

  @NonNull
  public static ComboProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComboProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree. The caller must add getRoot()
    // to a parent itself, and no parent layout params are applied to the root view.
    return (ComboProductsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_combo_products, null, false, component);
  }
}
