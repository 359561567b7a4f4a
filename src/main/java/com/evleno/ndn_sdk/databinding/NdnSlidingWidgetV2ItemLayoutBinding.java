/*
 * Binds the ndn_sliding_widget_v2_item_layout layout: a LinearLayout root that must contain one
 * NdnBannerV2WidgetRegular. inflate builds the view tree and hands it to bind. bind looks the
 * banner up by ID and either returns a binding exposing the root and the banner, or throws with
 * the name of the absent ID.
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

public final class NdnSlidingWidgetV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2WidgetRegular bannerV2Widget;

  private NdnSlidingWidgetV2ItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnSlidingWidgetV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching is left to the flag below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the failure path. The ID is stored in id before the lookup, so breaking
    // out lets the code after the block name the view that was not found.
    missingId: {
      id = R.id.banner_v2_widget;
      // Searches only the root's descendants, never the root itself, and yields null when no child
      // carries this ID.
      NdnBannerV2WidgetRegular bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      return new NdnSlidingWidgetV2ItemLayoutBinding((LinearLayout) rootView, bannerV2Widget);
    }
    // Turns the numeric ID into its full resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
