/*
 * Wraps the inflated product item layout, whose LinearLayout root holds one NdnProductWidgetV2
 * found by id. The inflate overloads build the layout and hand the root to bind. bind either
 * returns a binding with the widget set or throws a NullPointerException naming the missing id.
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
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;

public final class NdnProductWidgetV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnProductWidgetV2 productV2Widget;

  private NdnProductWidgetV2ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnProductWidgetV2 productV2Widget) {
    this.rootView = rootView;
    this.productV2Widget = productV2Widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnProductWidgetV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnProductWidgetV2ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done by hand, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ndn_product_widget_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnProductWidgetV2ItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.product_v2_widget;
      NdnProductWidgetV2 productV2Widget = ViewBindings.findChildViewById(rootView, id);
      if (productV2Widget == null) {
        break missingId;
      }

      // The root itself is not looked up, just cast, so a root that is not a LinearLayout raises
      // ClassCastException here.
      return new NdnProductWidgetV2ItemLayoutBinding((LinearLayout) rootView, productV2Widget);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
