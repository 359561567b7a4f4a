/*
 * Binds the ndn_snap_to_grid_carousel_widget_item_layout layout: a LinearLayout root wrapping a
 * required NdnBannerV2WidgetRegular found under R.id.banner_v2_widget. Either inflate overload
 * creates the views and passes the root to bind. bind returns a binding only when the banner child
 * exists; otherwise it throws an NPE whose message is the banner ID's resource name.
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

public final class NdnSnapToGridCarouselWidgetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2WidgetRegular bannerV2Widget;

  private NdnSnapToGridCarouselWidgetItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnSnapToGridCarouselWidgetItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSnapToGridCarouselWidgetItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, and parent only supplies layout params. When
    // attachToParent is true, the view is added explicitly below, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.ndn_snap_to_grid_carousel_widget_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSnapToGridCarouselWidgetItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so when the block is left early the resource name reported
    // below is the banner's.
    missingId: {
      id = R.id.banner_v2_widget;
      // Returns null instead of throwing when no descendant has the ID, which the check below
      // turns into the failure path.
      NdnBannerV2WidgetRegular bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      return new NdnSnapToGridCarouselWidgetItemLayoutBinding((LinearLayout) rootView,
          bannerV2Widget);
    }
    // This line is reached only by the break above, so id is always R.id.banner_v2_widget here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
