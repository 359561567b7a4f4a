/*
 * Wraps the ndn_column_grid_v2_item_layout view tree, a LinearLayout root carrying one regular
 * banner widget, and exposes that widget as a typed field. inflate creates the tree and bind
 * checks that the banner is present before building the binding. If the banner is missing, bind
 * throws with its resource name.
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

public final class NdnColumnGridV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2WidgetRegular bannerV2Widget;

  private NdnColumnGridV2ItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnColumnGridV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnColumnGridV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens separately and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_column_grid_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnColumnGridV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labelled block has a single exit path: a null result breaks out
    // with id still holding R.id.banner_v2_widget.
    missingId: {
      id = R.id.banner_v2_widget;
      NdnBannerV2WidgetRegular bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new NdnColumnGridV2ItemLayoutBinding((LinearLayout) rootView, bannerV2Widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
