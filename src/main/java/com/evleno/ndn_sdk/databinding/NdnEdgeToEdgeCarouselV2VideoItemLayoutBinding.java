/*
 * Binds the ndn_edge_to_edge_carousel_v2_video_item_layout tree, exposing a regular video banner
 * widget and the LinearLayout that holds it. Only the video widget is searched for by ID.
 * textBelowImgGridItem is the root itself, so rootView and that field always point to the same
 * view. bind throws with the resource name when the widget is missing, and the inflate overloads
 * create the tree and pass it to bind.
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
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;

public final class NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular;

  /**
   * Same instance as rootView; bind sets it from the root rather than finding it by ID.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  private NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular,
      @NonNull LinearLayout textBelowImgGridItem) {
    this.rootView = rootView;
    this.ndnBannerV2VideoWidgetRegular = ndnBannerV2VideoWidgetRegular;
    this.textBelowImgGridItem = textBelowImgGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. With attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ndn_edge_to_edge_carousel_v2_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reports the ndnBannerV2VideoWidgetRegular ID.
      id = R.id.ndnBannerV2VideoWidgetRegular;
      NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular =
          ViewBindings.findChildViewById(rootView, id);
      if (ndnBannerV2VideoWidgetRegular == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and again in the return, so both fields hold one
      // object. A root of another type throws ClassCastException.
      LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

      return new NdnEdgeToEdgeCarouselV2VideoItemLayoutBinding((LinearLayout) rootView,
          ndnBannerV2VideoWidgetRegular, textBelowImgGridItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
