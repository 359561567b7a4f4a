/*
 * Binds the ndn_tag_footer_layout layout: a CardView root containing an ImageView arrow and an
 * AppCompatTextView title. The root card is also exposed as textContainer. inflate hands the new
 * tree to bind. bind looks up the two children in order and reuses the root for the container,
 * throwing on the first child that is missing. Callers get a binding only when all four references
 * are non-null.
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

public final class NdnTagFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ndnNextArrow;

  @NonNull
  public final CardView textContainer;

  @NonNull
  public final AppCompatTextView txtTitleOnly;

  private NdnTagFooterLayoutBinding(@NonNull CardView rootView, @NonNull ImageView ndnNextArrow,
      @NonNull CardView textContainer, @NonNull AppCompatTextView txtTitleOnly) {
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
  public static NdnTagFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTagFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The footer is inflated with parent's layout params but not attached. The flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.ndn_tag_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTagFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, arrow then title, and each stores its ID first. If both are
    // absent, the message names only the arrow, since the first failure breaks out.
    missingId: {
      id = R.id.ndn_next_arrow;
      // The child lookup never returns the root. That is why the container, which is the root, is
      // taken by cast instead of by ID.
      ImageView ndnNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ndnNextArrow == null) {
        break missingId;
      }

      // The root card itself is the text container.
      CardView textContainer = (CardView) rootView;

      // id is reassigned here, so a failure from this point on reports the title's ID rather than
      // the arrow's.
      id = R.id.txt_title_only;
      AppCompatTextView txtTitleOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnly == null) {
        break missingId;
      }

      // rootView is passed as both the root and textContainer, so those two fields refer to one
      // CardView.
      return new NdnTagFooterLayoutBinding((CardView) rootView, ndnNextArrow, textContainer,
          txtTitleOnly);
    }
    // id is whichever ID was assigned last before the break: ndn_next_arrow or txt_title_only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
