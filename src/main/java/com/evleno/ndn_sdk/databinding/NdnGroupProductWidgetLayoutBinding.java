/*
 * Binds R.layout.ndn_group_product_widget_layout and exposes its LinearLayout root and the single
 * NdnGroupProductWidget found under it by the id group_product_widget. inflate inflates without
 * attaching, adds the root to parent if asked, then delegates to bind, which returns a full
 * binding or throws.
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
import com.evleno.ndn_sdk.view.widgets.NdnGroupProductWidget;

public final class NdnGroupProductWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnGroupProductWidget groupProductWidget;

  private NdnGroupProductWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnGroupProductWidget groupProductWidget) {
    this.rootView = rootView;
    this.groupProductWidget = groupProductWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnGroupProductWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached,
    // so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnGroupProductWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ndn_group_product_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnGroupProductWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup is made, so whenever the break runs, id holds group_product_widget and the
      // error names it.
      id = R.id.group_product_widget;
      NdnGroupProductWidget groupProductWidget = ViewBindings.findChildViewById(rootView, id);
      if (groupProductWidget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException even though the child was found.
      return new NdnGroupProductWidgetLayoutBinding((LinearLayout) rootView, groupProductWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
