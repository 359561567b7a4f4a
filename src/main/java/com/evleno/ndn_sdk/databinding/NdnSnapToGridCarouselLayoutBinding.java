/*
 * Binds the ndn_snap_to_grid_carousel_layout layout, whose LinearLayout root must contain an
 * NdnSnapToGridView. Inflation and binding are separate steps: inflate creates the views, then
 * bind resolves the grid view by ID. Callers then reach the carousel through snapToGridView and
 * the container through getRoot.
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
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView;

public final class NdnSnapToGridCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnSnapToGridView snapToGridView;

  private NdnSnapToGridCarouselLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnSnapToGridView snapToGridView) {
    this.rootView = rootView;
    this.snapToGridView = snapToGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSnapToGridCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSnapToGridCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching means parent's layout params apply while the
    // returned view stays the layout root, not parent.
    View root = inflater.inflate(R.layout.ndn_snap_to_grid_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSnapToGridCarouselLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the grid view is missing, breaking out of this block skips the return and reaches the
    // throw. id still holds R.id.snapToGridView at that point.
    missingId: {
      id = R.id.snapToGridView;
      // The ID resolves among children only. A layout whose root itself carries this ID would
      // still be reported as missing.
      NdnSnapToGridView snapToGridView = ViewBindings.findChildViewById(rootView, id);
      if (snapToGridView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NdnSnapToGridCarouselLayoutBinding((LinearLayout) rootView, snapToGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
