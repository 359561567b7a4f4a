/*
 * Binds a CardView-rooted layout that shows an NdnDynamicHeightImageView and a tag label inside a
 * second card. bind treats the root itself as imageCardView, then looks up the three children by
 * id. It stops at the first one missing and throws NullPointerException with that id's resource
 * name. inflate always ends in bind, and the binding keeps the views it found for the rest of its
 * life.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnImageWithColoredRoundedBorderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final CardView tagTextCard;

  private NdnImageWithColoredRoundedBorderLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView imageCardView, @NonNull NdnDynamicHeightImageView imageView,
      @NonNull TextView tagText, @NonNull CardView tagTextCard) {
    this.rootView = rootView;
    this.imageCardView = imageCardView;
    this.imageView = imageView;
    this.tagText = tagText;
    this.tagTextCard = tagTextCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnImageWithColoredRoundedBorderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnImageWithColoredRoundedBorderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. parent only provides layout params, and
    // attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_image_with_colored_rounded_border_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnImageWithColoredRoundedBorderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageCardView is the root view itself, so imageCardView and getRoot() return the same
      // object. No lookup is done for it, so it can never be the view named in the missing-id
      // error. A root that is not a CardView fails here with ClassCastException before any child
      // is checked.
      CardView imageCardView = (CardView) rootView;

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The lookup order imageView, tag_text, tagTextCard decides which id the error names when
      // several views are absent. Only the first one is reported.
      id = R.id.tagTextCard;
      CardView tagTextCard = ViewBindings.findChildViewById(rootView, id);
      if (tagTextCard == null) {
        break missingId;
      }

      return new NdnImageWithColoredRoundedBorderLayoutBinding((CardView) rootView, imageCardView,
          imageView, tagText, tagTextCard);
    }
    // id still holds the id of the lookup that returned null, and its resource name is put into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
