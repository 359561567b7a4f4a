/*
 * Binds the ndn_tabbed_column_grid_v2_item_layout layout: a LinearLayout root with a required
 * NdnBannerV2Widget child under R.id.banner_v2_widget. inflate creates the views and delegates to
 * bind. bind finds the banner among the root's descendants and returns a binding exposing both
 * views, or throws naming the missing ID. Unlike the other banner items, the banner type here is
 * NdnBannerV2Widget.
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
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

public final class NdnTabbedColumnGridV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2Widget bannerV2Widget;

  private NdnTabbedColumnGridV2ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnBannerV2Widget bannerV2Widget) {
    this.rootView = rootView;
    this.bannerV2Widget = bannerV2Widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTabbedColumnGridV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTabbedColumnGridV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root and still applies parent's
    // layout params. Attaching happens only through the flag below.
    View root = inflater.inflate(R.layout.ndn_tabbed_column_grid_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTabbedColumnGridV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The break target: any failed lookup jumps to the code after this block, which builds the
    // error from the ID last stored in id.
    missingId: {
      id = R.id.banner_v2_widget;
      // A child with this ID whose class is not NdnBannerV2Widget would fail with
      // ClassCastException rather than return null.
      NdnBannerV2Widget bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NdnTabbedColumnGridV2ItemLayoutBinding((LinearLayout) rootView, bannerV2Widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
