/*
 * Binds the list-item layout that wraps one NdnVideoWidget in a LinearLayout root. inflate
 * inflates the layout resource, attaches the root to a parent only on request, and passes it to
 * bind. bind resolves the widget by ID and throws a NullPointerException naming that ID when it is
 * absent.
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

public final class NdnVideoWidgetListViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final NdnVideoWidget videoWidget;

  private NdnVideoWidgetListViewItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout textBelowImgGridItem, @NonNull NdnVideoWidget videoWidget) {
    this.rootView = rootView;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.videoWidget = videoWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnVideoWidgetListViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnVideoWidgetListViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_video_widget_list_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnVideoWidgetListViewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textBelowImgGridItem is the root itself, cast rather than looked up, so the only lookup
      // that can fail is the widget below.
      LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

      id = R.id.videoWidget;
      // The view under this ID must be an NdnVideoWidget; a view of another class there fails the
      // cast at assignment.
      NdnVideoWidget videoWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoWidget == null) {
        break missingId;
      }

      return new NdnVideoWidgetListViewItemLayoutBinding((LinearLayout) rootView, textBelowImgGridItem, videoWidget);
    }
    // Only reachable from the break above, so the reported name is always that of the videoWidget
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
