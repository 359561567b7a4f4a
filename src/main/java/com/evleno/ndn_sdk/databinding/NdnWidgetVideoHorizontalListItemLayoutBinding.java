/*
 * Binds the ndn_widget_video_horizontal_list_item_layout layout to a holder with its LinearLayout
 * root and one video widget child. inflate builds the tree and passes the root to bind. bind looks
 * up the single child by id and returns the holder, or converts the missing id to its resource
 * name and throws.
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

public final class NdnWidgetVideoHorizontalListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child; a layout without it makes bind throw rather than return a holder.
   */
  @NonNull
  public final NdnVideoWidget videoWidget;

  private NdnWidgetVideoHorizontalListItemLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NdnWidgetVideoHorizontalListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnWidgetVideoHorizontalListItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only shapes layout params. Attaching is
    // done by hand and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.ndn_widget_video_horizontal_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnWidgetVideoHorizontalListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block through break skips the return and falls through to the exception, with id
    // still holding the failed lookup.
    missingId: {
      id = R.id.videoWidget;
      NdnVideoWidget videoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoWidget == null) {
        break missingId;
      }

      // Casts the root only after the child lookup succeeds, so a non-LinearLayout root surfaces
      // as a ClassCastException here.
      return new NdnWidgetVideoHorizontalListItemLayoutBinding((LinearLayout) rootView, videoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
