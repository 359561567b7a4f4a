/*
 * Wraps the ndn_video_widget_v2_horizontal_list_item_layout layout, whose root is a LinearLayout
 * holding one NdnVideoWidget under the ID videoWidget. Both inflate methods end in bind, which
 * either returns the binding or throws, naming the absent ID.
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

public final class NdnVideoWidgetV2HorizontalListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnVideoWidget videoWidget;

  private NdnVideoWidgetV2HorizontalListItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnVideoWidgetV2HorizontalListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params; the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnVideoWidgetV2HorizontalListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_video_widget_v2_horizontal_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnVideoWidgetV2HorizontalListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoWidget;
      // The view must be an NdnVideoWidget; a view of another class under this ID throws
      // ClassCastException at this assignment.
      NdnVideoWidget videoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoWidget == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException.
      return new NdnVideoWidgetV2HorizontalListItemLayoutBinding((LinearLayout) rootView,
          videoWidget);
    }
    // Reached only through the break, with id still holding R.id.videoWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
