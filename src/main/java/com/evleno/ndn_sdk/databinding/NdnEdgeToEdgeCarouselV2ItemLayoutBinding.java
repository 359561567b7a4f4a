/*
 * Binds the ndn_edge_to_edge_carousel_v2_item_layout tree, a LinearLayout root around a single
 * regular banner widget, and gives callers a typed handle to both. inflate builds the tree without
 * attaching, adds it to the parent if asked, and passes the root to bind. bind verifies that the
 * banner exists or throws with its resource name.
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
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;

public final class NdnEdgeToEdgeCarouselV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2WidgetRegular bannerV2Widget;

  private NdnEdgeToEdgeCarouselV2ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnBannerV2WidgetRegular bannerV2Widget) {
    this.rootView = rootView;
    this.bannerV2Widget = bannerV2Widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.ndn_edge_to_edge_carousel_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnEdgeToEdgeCarouselV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_v2_widget;
      NdnBannerV2WidgetRegular bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NdnEdgeToEdgeCarouselV2ItemLayoutBinding((LinearLayout) rootView, bannerV2Widget);
    }
    // The banner is the only lookup, so the message here always carries the resource name of
    // banner_v2_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
