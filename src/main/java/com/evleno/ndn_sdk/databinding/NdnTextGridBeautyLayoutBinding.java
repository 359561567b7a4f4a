/*
 * Binds ndn_text_grid_beauty_layout, whose CardView root contains an arrow ImageView and a title
 * text view. inflate produces the tree, and bind validates the two children in order, arrow first,
 * and builds the binding. getRoot returns the CardView for the caller to place; the binding is
 * immutable once built.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTextGridBeautyLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ndnNextArrow;

  /**
   * Refers to the root CardView itself, not a nested container; bind assigns rootView here
   * directly.
   */
  @NonNull
  public final CardView textContainer;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTextGridBeautyLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ndnNextArrow, @NonNull CardView textContainer,
      @NonNull AppCompatTextView txtTitleOnly) {
    this.rootView = rootView;
    this.ndnNextArrow = ndnNextArrow;
    this.textContainer = textContainer;
    this.txtTitleOnly = txtTitleOnly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextGridBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextGridBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_text_grid_beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextGridBeautyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its id before looking up, so a break carries the failing id out of the
    // block. If ndn_next_arrow and txt_title_only are both absent, the message names
    // ndn_next_arrow, since it is checked first.
    missingId: {
      id = R.id.ndn_next_arrow;
      ImageView ndnNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ndnNextArrow == null) {
        break missingId;
      }

      CardView textContainer = (CardView) rootView;

      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      // The root is cast to CardView twice, once for rootView and once earlier for textContainer,
      // so both fields point at one object.
      return new NdnTextGridBeautyLayoutBinding((CardView) rootView, ndnNextArrow, textContainer,
          txtTitleOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
