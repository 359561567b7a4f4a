/*
 * Holds typed references to the views of layout_cart_ts_bottom_sheet, whose root is a FrameLayout.
 * Both inflate overloads inflate the layout unattached, optionally add it to the parent, and pass
 * the root to bind. bind looks up each required child by id; it either builds the binding or
 * throws, naming the first id it could not find. The references are final, so a binding describes
 * one inflated tree for its whole life.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.volley.toolbox.NetworkImageView;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_cart_ts_bottom_sheet: the cart item the trade
 * schemes are offered on (image, name, pack size, MRP, price, quantity), the close button and the
 * scheme list.
 */
public final class AbstractCartItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so the layout's root must
   * be one or the cast fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTradeScheme;

  private AbstractCartItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivProduct, @NonNull TextView tvProductName, @NonNull TextView tvPackSize, @NonNull TextView tvMrp, @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull ImageView ivClose, @NonNull RecyclerView rvTradeScheme) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvProductName = tvProductName;
    this.tvPackSize = tvPackSize;
    this.tvMrp = tvMrp;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.ivClose = ivClose;
    this.rvTradeScheme = rvTradeScheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is attached nowhere, and the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbstractCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the view returned here is always the layout's own
    // root rather than the parent. When attachToParent is true, parent must be non-null, because
    // parent.addView is then called on it.
    View root = inflater.inflate(R.layout.layout_cart_ts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbstractCartItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.iv_product;
      NetworkImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        // Breaking out skips the remaining lookups and the constructor and goes straight to the
        // error below.
        break missingId;
      }
      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }
      id = R.id.tv_pack_size;
      TextView tvPackSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPackSize == null) {
        break missingId;
      }
      id = R.id.tv_mrp;
      TextView tvMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrp == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rv_trade_scheme;
      RecyclerView rvTradeScheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeScheme == null) {
        break missingId;
      }
      // Reached only when all eight lookups found a view.
      return new AbstractCartItemBinding((FrameLayout) rootView, ivProduct, tvProductName, tvPackSize, tvMrp, tvPrice, tvQuantity, ivClose, rvTradeScheme);
    }
    // getResourceName gives the full resource name, so a missing tv_mrp yields a message ending in
    // the package name followed by :id/tv_mrp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
