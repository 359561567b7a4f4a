/*
 * Binds the layout shown for an unknown widget type: a FrameLayout root whose only required child
 * is a LinearLayout. inflate inflates the layout resource, attaches the root to the parent only on
 * request, and passes it to bind. bind either returns the binding or throws a NullPointerException
 * naming the missing child ID.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnUnknownWidgetTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout unknownWidgetTypeLayout;

  private NdnUnknownWidgetTypeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout unknownWidgetTypeLayout) {
    this.rootView = rootView;
    this.unknownWidgetTypeLayout = unknownWidgetTypeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnUnknownWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnUnknownWidgetTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.ndn_unknown_widget_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnUnknownWidgetTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unknown_widget_type_layout;
      LinearLayout unknownWidgetTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (unknownWidgetTypeLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new NdnUnknownWidgetTypeLayoutBinding((FrameLayout) rootView, unknownWidgetTypeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
