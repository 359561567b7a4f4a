/*
 * Binds the trade offers layout to its RecyclerView, its show-more TextView and its LinearLayout
 * root. The inflate overloads inflate the layout unattached, add it to a parent on request, and
 * hand the root to bind. bind checks rvTradeOfferList first and then showMore, and it builds the
 * binding only when both exist.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.superstore.R;

/**
 * Typed references to the views of R.layout.layout_pdp_trade_offers: the product page's trade offer list and its show-more toggle.
 */
public final class PdpTradeOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTradeOfferList;

  @NonNull
  public final TextView showMore;

  /**
   * Private, so only bind creates instances, after both views have been checked.
   */
  private PdpTradeOffersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTradeOfferList, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.rvTradeOfferList = rvTradeOfferList;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpTradeOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpTradeOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own view; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_pdp_trade_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpTradeOffersBinding bind(@NonNull View rootView) {
    int id;
    // A missing rvTradeOfferList breaks out with id still set to it, so showMore is not looked up
    // and the message names rvTradeOfferList.
    missingId: {
      id = R.id.rvTradeOfferList;
      RecyclerView rvTradeOfferList = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeOfferList == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new PdpTradeOffersBinding((LinearLayout) rootView, rvTradeOfferList, showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
