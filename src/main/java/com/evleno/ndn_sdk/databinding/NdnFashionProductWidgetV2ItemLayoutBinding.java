/*
 * Binds an item layout whose only required child is the product widget. inflate inflates the
 * layout and forwards it to bind. bind finds the widget and throws a NullPointerException carrying
 * its resource name if it is absent; otherwise it wraps root and widget together. With one view to
 * check, a plain if takes the place of a labeled block.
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
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;

public final class NdnFashionProductWidgetV2ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnFashionProductWidgetV2 fashionProductV2Widget;

  private NdnFashionProductWidgetV2ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnFashionProductWidgetV2 fashionProductV2Widget) {
    this.rootView = rootView;
    this.fashionProductV2Widget = fashionProductV2Widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnFashionProductWidgetV2ItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnFashionProductWidgetV2ItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ndn_fashion_product_widget_v2_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnFashionProductWidgetV2ItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.fashion_product_v2_widget;
    NdnFashionProductWidgetV2 fashionProductV2Widget = ViewBindings.findChildViewById(rootView, id);
    if (fashionProductV2Widget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the widget is found, so a missing widget is
    // reported even when the root type is wrong.
    return new NdnFashionProductWidgetV2ItemLayoutBinding((LinearLayout) rootView,
        fashionProductV2Widget);
  }
}
