/*
 * Binds R.layout.ndn_full_width_recycler_item, whose root is a CardView, and exposes that root and
 * one NdnDynamicHeightImageView found beneath it. inflate delegates to bind, and bind either
 * returns a complete binding or throws an exception naming the missing id.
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

public final class NdnFullWidthRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  /**
   * Holds the root itself, so it is the same CardView object that getRoot returns.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  private NdnFullWidthRecyclerItemBinding(@NonNull CardView rootView,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull CardView textBelowImgGridItem) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textBelowImgGridItem = textBelowImgGridItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnFullWidthRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnFullWidthRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; any attaching is done by the addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_full_width_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFullWidthRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken with no lookup: findChildViewById searches only below the root and never matches the
      // root itself, so the root is cast directly, and a root that is not a CardView throws
      // ClassCastException.
      CardView textBelowImgGridItem = (CardView) rootView;

      return new NdnFullWidthRecyclerItemBinding((CardView) rootView, imageView,
          textBelowImgGridItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
