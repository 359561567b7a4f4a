/*
 * Binds the ndn_widget_video_carousel_item_layout layout to a holder with its LinearLayout root
 * and one video widget child. Both inflate overloads funnel into bind. bind finds the child by id
 * and wraps it with the root, or throws a NullPointerException that names the missing id.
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
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public final class NdnWidgetVideoCarouselItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this holder exposes; bind fails unless it is present.
   */
  @NonNull
  public final NdnVideoWidget videoWidget;

  private NdnWidgetVideoCarouselItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnVideoWidget videoWidget) {
    this.rootView = rootView;
    this.videoWidget = videoWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnWidgetVideoCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetVideoCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so parent contributes only layout params. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ndn_widget_video_carousel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetVideoCarouselItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is kept outside the block so the throw below can name the child that broke out.
    missingId: {
      id = R.id.videoWidget;
      NdnVideoWidget videoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoWidget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type fails with a
      // ClassCastException after the child is found.
      return new NdnWidgetVideoCarouselItemLayoutBinding((LinearLayout) rootView, videoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
