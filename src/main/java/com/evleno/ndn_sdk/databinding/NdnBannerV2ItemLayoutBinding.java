/*
 * Binds a LinearLayout root that holds one NdnBannerV2WidgetRegular, which callers reach through
 * bannerV2Widget. Both inflate overloads hand the root to bind, so every path shares one lookup
 * and one failure path. Failure is a NullPointerException naming the missing id.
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

public final class NdnBannerV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnBannerV2WidgetRegular bannerV2Widget;

  private NdnBannerV2ItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnBannerV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value for bind, and attaching happens next.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ndn_banner_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2ItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_v2_widget;
      // findChildViewById is generic, so the result takes the widget type without a written cast.
      // A view of another type under this id throws ClassCastException at this assignment.
      NdnBannerV2WidgetRegular bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Widget == null) {
        break missingId;
      }

      // Both the root cast and the widget are checked before construction, so the private
      // constructor never sees a null view.
      return new NdnBannerV2ItemLayoutBinding((LinearLayout) rootView, bannerV2Widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
