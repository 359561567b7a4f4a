/*
 * Binds the ndn_split_banner_item_layout layout, whose CardView root holds a required
 * NdnDynamicHeightImageView. The binding exposes the image as splitBannerImage. The root card is
 * exposed twice: as getRoot and as textBelowImgGridItem. bind resolves the one child by ID and
 * reuses the root for the second field. A missing image makes bind throw with the image ID's
 * resource name.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnSplitBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NdnDynamicHeightImageView splitBannerImage;

  @NonNull
  public final CardView textBelowImgGridItem;

  private NdnSplitBannerItemLayoutBinding(@NonNull CardView rootView,
      @NonNull NdnDynamicHeightImageView splitBannerImage,
      @NonNull CardView textBelowImgGridItem) {
    this.rootView = rootView;
    this.splitBannerImage = splitBannerImage;
    this.textBelowImgGridItem = textBelowImgGridItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSplitBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSplitBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below is what attaches the view,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_split_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSplitBannerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the image's ID from here on, so the message after the block names it if the
      // lookup fails.
      id = R.id.split_banner_image;
      // The child lookup skips the root, so the image must be a descendant of the card.
      NdnDynamicHeightImageView splitBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (splitBannerImage == null) {
        break missingId;
      }

      // The root card itself is the text-below-image grid item.
      CardView textBelowImgGridItem = (CardView) rootView;

      // rootView fills two constructor slots, so getRoot() and textBelowImgGridItem return the
      // same CardView. Both casts throw ClassCastException if the root is not a CardView.
      return new NdnSplitBannerItemLayoutBinding((CardView) rootView, splitBannerImage,
          textBelowImgGridItem);
    }
    // Reached only when the image lookup breaks out; id is R.id.split_banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
