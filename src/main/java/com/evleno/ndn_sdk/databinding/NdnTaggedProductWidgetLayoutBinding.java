/*
 * Wraps ndn_tagged_product_widget_layout, whose LinearLayout root holds one
 * NdnTaggedProductWidget. Either inflate variant builds the tree from the layout and passes the
 * root to bind. bind looks up the widget by id and fails with a NullPointerException naming that
 * id if it is absent. The returned binding exposes the widget and the root.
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
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;

public final class NdnTaggedProductWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among rootView's children under the tagged_product_widget id; bind returns a binding
   * only when this lookup succeeds.
   */
  @NonNull
  public final NdnTaggedProductWidget taggedProductWidget;

  private NdnTaggedProductWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnTaggedProductWidget taggedProductWidget) {
    this.rootView = rootView;
    this.taggedProductWidget = taggedProductWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTaggedProductWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTaggedProductWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_tagged_product_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTaggedProductWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagged_product_widget;
      NdnTaggedProductWidget taggedProductWidget = ViewBindings.findChildViewById(rootView, id);
      if (taggedProductWidget == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type would raise
      // ClassCastException here rather than the missing-view exception.
      return new NdnTaggedProductWidgetLayoutBinding((LinearLayout) rootView, taggedProductWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
