/*
 * Binds R.layout.ndn_grid_v2_item_with_video_regular, whose LinearLayout root contains an
 * NdnBannerV2VideoWidgetRegular, and gives callers typed access to both. Instances are built only
 * by bind, which both inflate overloads call after inflating. If the widget's id is missing, bind
 * throws an exception rather than leaving a field null.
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

public final class NdnGridV2ItemWithVideoRegularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular;

  /**
   * Refers to the root LinearLayout itself, not to a child, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  private NdnGridV2ItemWithVideoRegularBinding(@NonNull LinearLayout rootView,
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
  public static NdnGridV2ItemWithVideoRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnGridV2ItemWithVideoRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's root comes back rather than parent; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.ndn_grid_v2_item_with_video_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnGridV2ItemWithVideoRegularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ndnBannerV2VideoWidgetRegular;
      NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = ViewBindings.findChildViewById(rootView, id);
      if (ndnBannerV2VideoWidgetRegular == null) {
        break missingId;
      }

      // The root is obtained by cast rather than by findChildViewById, which searches only below
      // the root; the second cast at construction is applied to the same object, so a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

      return new NdnGridV2ItemWithVideoRegularBinding((LinearLayout) rootView,
          ndnBannerV2VideoWidgetRegular, textBelowImgGridItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
