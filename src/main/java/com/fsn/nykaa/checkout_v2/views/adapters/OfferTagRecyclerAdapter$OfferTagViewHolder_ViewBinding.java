/*
 * Looks up the offer image and title views by resource id in an offer-tag row and stores them in
 * an OfferTagRecyclerAdapter.OfferTagViewHolder. unbind nulls both fields and the holder
 * reference, and a second unbind throws IllegalStateException.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class OfferTagRecyclerAdapter$OfferTagViewHolder_ViewBinding implements Unbinder {
  private OfferTagRecyclerAdapter.OfferTagViewHolder target;

  @UiThread
  public OfferTagRecyclerAdapter$OfferTagViewHolder_ViewBinding(
      OfferTagRecyclerAdapter.OfferTagViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or points to a view of another type.
    target.offerIv = Utils.findRequiredViewAsType(source, R.id.offer_iv, "field 'offerIv'", AppCompatImageView.class);
    target.offerTitleTv = Utils.findRequiredViewAsType(source, R.id.offer_title_tv, "field 'offerTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferTagRecyclerAdapter.OfferTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerIv = null;
    target.offerTitleTv = null;
  }
}
