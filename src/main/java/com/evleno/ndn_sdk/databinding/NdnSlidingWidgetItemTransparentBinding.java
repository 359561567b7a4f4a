/*
 * Binds the ndn_sliding_widget_item_transparent layout into final fields. It has the same shape as
 * the default sliding item: a CardView root, a dynamic-height image, and a text area. inflate
 * creates the view tree and bind resolves it. bind aliases the root card as textBelowImgGridItem
 * and requires imageView, textContainer and textLayout in that order, throwing on the first that
 * is absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnSlidingWidgetItemTransparentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  /**
   * This is the root card stored again under another name, not a separate view found by ID.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnSlidingWidgetItemTransparentBinding(@NonNull CardView rootView,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull CardView textBelowImgGridItem,
      @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetItemTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetItemTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params, because attaching is decided by the
    // explicit addView below. A true attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_item_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetItemTransparentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      // The found view is assigned to the custom image type. This runs before the root cast, so a
      // missing imageView is reported before a root of the wrong type could be noticed.
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException for any other root type, after
      // imageView has already been found.
      CardView textBelowImgGridItem = (CardView) rootView;

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new NdnSlidingWidgetItemTransparentBinding((CardView) rootView, imageView,
          textBelowImgGridItem, textContainer, textLayout);
    }
    // Builds the error text from the resource name of whichever lookup broke out of the block. For
    // example, a missing textLayout yields a message ending in ":id/textLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
