/*
 * Binds the ndn_sliding_widget_collection_banner layout, a CardView root holding three image slots
 * plus a text area, into final typed fields. inflate builds the view tree and defers to bind. bind
 * resolves five required children by ID in a fixed order and builds the holder only if every one
 * is found. If any is missing it throws instead of returning a partly filled binding, so callers
 * can use every field without null checks.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnSlidingWidgetCollectionBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The first, second and third image fields are separate views, each found by its own ID, so each
   * can be loaded on its own.
   */
  @NonNull
  public final ImageView collectionBannerFirstImg;

  @NonNull
  public final ImageView collectionBannerSecondImg;

  @NonNull
  public final ImageView collectionBannerThirdImg;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnSlidingWidgetCollectionBannerBinding(@NonNull CardView rootView,
      @NonNull ImageView collectionBannerFirstImg, @NonNull ImageView collectionBannerSecondImg,
      @NonNull ImageView collectionBannerThirdImg, @NonNull FrameLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.collectionBannerFirstImg = collectionBannerFirstImg;
    this.collectionBannerSecondImg = collectionBannerSecondImg;
    this.collectionBannerThirdImg = collectionBannerThirdImg;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetCollectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetCollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without being attached so that layout params still come from parent. It
    // is added below only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_collection_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetCollectionBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The images are checked first, then the text views. For example, a layout lacking both
      // collectionBannerSecondImg and textLayout is reported as missing collectionBannerSecondImg.
      id = R.id.collectionBannerFirstImg;
      ImageView collectionBannerFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionBannerFirstImg == null) {
        break missingId;
      }

      id = R.id.collectionBannerSecondImg;
      ImageView collectionBannerSecondImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionBannerSecondImg == null) {
        break missingId;
      }

      id = R.id.collectionBannerThirdImg;
      ImageView collectionBannerThirdImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionBannerThirdImg == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView. Binding a view of another type passes
      // every lookup above and only fails here, with ClassCastException.
      return new NdnSlidingWidgetCollectionBannerBinding((CardView) rootView,
          collectionBannerFirstImg, collectionBannerSecondImg, collectionBannerThirdImg,
          textContainer, textLayout);
    }
    // Only the first missing ID reaches this point, so the message names one view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
