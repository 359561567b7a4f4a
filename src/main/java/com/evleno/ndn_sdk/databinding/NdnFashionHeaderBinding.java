/*
 * Binds the header layout: inflate produces the view tree and bind resolves the four child views
 * it needs, failing with the resource name of the first one not found. The root RelativeLayout is
 * exposed twice, through getRoot and as componentHeader. Lookups run in a fixed order, so when
 * several views are missing the error names the earliest one checked.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnFashionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout componentHeader;

  @NonNull
  public final LinearLayout headerTextParent;

  @NonNull
  public final TextView rightActionView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private NdnFashionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout componentHeader, @NonNull LinearLayout headerTextParent,
      @NonNull TextView rightActionView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.componentHeader = componentHeader;
    this.headerTextParent = headerTextParent;
    this.rightActionView = rightActionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnFashionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnFashionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new view detached while still taking layout params from parent; the
    // optional attach happens after, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ndn_fashion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFashionHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // No lookup is done for componentHeader because the root is that view; if rootView is not a
      // RelativeLayout this cast throws before any child is checked.
      RelativeLayout componentHeader = (RelativeLayout) rootView;

      id = R.id.header_text_parent;
      LinearLayout headerTextParent = ViewBindings.findChildViewById(rootView, id);
      if (headerTextParent == null) {
        break missingId;
      }

      id = R.id.right_action_view;
      TextView rightActionView = ViewBindings.findChildViewById(rootView, id);
      if (rightActionView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NdnFashionHeaderBinding((RelativeLayout) rootView, componentHeader,
          headerTextParent, rightActionView, subtitleView, titleView);
    }
    // id still holds the last lookup attempted, so the message names the missing view; for
    // example, a header lacking right_action_view reports that name after header_text_parent was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
