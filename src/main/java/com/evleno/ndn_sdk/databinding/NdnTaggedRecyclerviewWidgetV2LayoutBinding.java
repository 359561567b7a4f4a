/*
 * Binds ndn_tagged_recyclerview_widget_v2_layout: a LinearLayout root containing two RecyclerViews
 * and a LinearLayout under the progressBar id. inflate produces the tree, and bind resolves the
 * three children in a fixed order, banner list, progressBar, tag list, returning a binding only
 * when all are found. The binding keeps no state beyond these view references, so callers set
 * adapters and visibility through the public fields.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnTaggedRecyclerviewWidgetV2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerV2RecyclerView;

  /**
   * Despite its name this field holds a LinearLayout; bind assigns the view found under
   * progressBar to this type.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView tagRecyclerView;

  private NdnTaggedRecyclerviewWidgetV2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bannerV2RecyclerView, @NonNull LinearLayout progressBar,
      @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.bannerV2RecyclerView = bannerV2RecyclerView;
    this.progressBar = progressBar;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTaggedRecyclerviewWidgetV2LayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTaggedRecyclerviewWidgetV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is false; addView below performs the
    // attach when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_tagged_recyclerview_widget_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTaggedRecyclerviewWidgetV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if both banner_v2_recycler_view and
    // progressBar are absent, the break fires at the first check with id still holding
    // banner_v2_recycler_view, so only that name reaches the exception message.
    missingId: {
      id = R.id.banner_v2_recycler_view;
      RecyclerView bannerV2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2RecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      return new NdnTaggedRecyclerviewWidgetV2LayoutBinding((LinearLayout) rootView,
          bannerV2RecyclerView, progressBar, tagRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
