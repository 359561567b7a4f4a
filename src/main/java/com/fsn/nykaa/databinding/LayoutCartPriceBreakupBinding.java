/*
 * Wraps an inflated cart price breakup layout with direct references to its root and five text
 * views: item price, two margins, brand offer and total. bind looks each view up in turn and
 * either builds the holder or throws naming the first view it could not find; both inflate
 * overloads go through it.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_cart_price_breakup: a cart item's price, its
 * margins, its brand offer and the total.
 */
public final class LayoutCartPriceBreakupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActualPrice;

  @NonNull
  public final TextView tvBaseMargin;

  @NonNull
  public final TextView tvTsMargin;

  @NonNull
  public final TextView tvBrandOffer;

  @NonNull
  public final TextView tvTotal;

  private LayoutCartPriceBreakupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActualPrice,
      @NonNull TextView tvBaseMargin, @NonNull TextView tvTsMargin, @NonNull TextView tvBrandOffer,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvActualPrice = tvActualPrice;
    this.tvBaseMargin = tvBaseMargin;
    this.tvTsMargin = tvTsMargin;
    this.tvBrandOffer = tvBrandOffer;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartPriceBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartPriceBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_cart_price_breakup, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartPriceBreakupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so on failure id names the first missing view; if
    // tv_ts_margin is absent, the two earlier lookups succeed and the message names tv_ts_margin.
    missingId: {
      id = R.id.tv_actual_price;
      // The search runs through the root's children and their descendants, not the root itself.
      TextView tvActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPrice == null) {
        break missingId;
      }
      id = R.id.tv_base_margin;
      TextView tvBaseMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMargin == null) {
        break missingId;
      }
      id = R.id.tv_ts_margin;
      TextView tvTsMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTsMargin == null) {
        break missingId;
      }
      id = R.id.tv_brand_offer;
      TextView tvBrandOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandOffer == null) {
        break missingId;
      }
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }
      // Reached only when all five views were found; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutCartPriceBreakupBinding((LinearLayout) rootView, tvActualPrice, tvBaseMargin,
          tvTsMargin, tvBrandOffer, tvTotal);
    }
    // Converts the id to its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
