/*
 * Binds a RelativeLayout-rooted page indicator that holds two ImageViews, a grey one and a
 * selected one. inflate creates the tree without attaching it through the inflater, then calls
 * bind. bind looks up grey_indicator first and selected_indicator second. It throws
 * NullPointerException naming the first id it cannot find, and otherwise builds a binding that
 * keeps both views.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnListItemPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView greyIndicator;

  @NonNull
  public final ImageView selectedIndicator;

  private NdnListItemPageIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView greyIndicator, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.greyIndicator = greyIndicator;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnListItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnListItemPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_list_item_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnListItemPageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checking grey_indicator first means that if both images are absent, the error names
      // grey_indicator and selected_indicator is never searched.
      id = R.id.grey_indicator;
      ImageView greyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (greyIndicator == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root is cast only after both images are found. A root that is not a RelativeLayout
      // therefore throws ClassCastException here rather than the missing-id error.
      return new NdnListItemPageIndicatorBinding((RelativeLayout) rootView, greyIndicator, selectedIndicator);
    }
    // id holds the id of the lookup that returned null. getResourceName turns it into a name of
    // the form "package:id/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
