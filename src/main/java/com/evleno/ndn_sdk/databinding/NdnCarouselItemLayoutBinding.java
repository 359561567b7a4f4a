/*
 * Binds the ndn_carousel_item_layout layout, a LinearLayout root wrapping one
 * NdnDynamicHeightImageView with the ID carousel_item. inflate turns the layout into views and
 * passes the root to bind. bind finds that image view and returns a holder for both views, or
 * throws a NullPointerException naming carousel_item if it is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnCarouselItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnDynamicHeightImageView carouselItem;

  private NdnCarouselItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnDynamicHeightImageView carouselItem) {
    this.rootView = rootView;
    this.carouselItem = carouselItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided only by attachToParent. When that flag is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ndn_carousel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCarouselItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      id = R.id.carousel_item;
      NdnDynamicHeightImageView carouselItem = ViewBindings.findChildViewById(rootView, id);
      if (carouselItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found; any other root type gives
      // a ClassCastException.
      return new NdnCarouselItemLayoutBinding((LinearLayout) rootView, carouselItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
