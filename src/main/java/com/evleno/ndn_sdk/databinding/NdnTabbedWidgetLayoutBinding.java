/*
 * Binds the ndn_tabbed_widget_layout layout, a LinearLayout root that must contain an
 * NdnTabbedWidgetV2 under R.id.tabbed_widget_view. Calls flow from inflate to bind. bind returns a
 * binding holding the root and the tabbed widget, or throws an NPE naming the absent ID, so a
 * successful binding always has both views non-null.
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
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;

public final class NdnTabbedWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnTabbedWidgetV2 tabbedWidgetView;

  private NdnTabbedWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnTabbedWidgetV2 tabbedWidgetView) {
    this.rootView = rootView;
    this.tabbedWidgetView = tabbedWidgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTabbedWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTabbedWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. A null parent is fine unless attachToParent is
    // true, in which case addView fails.
    View root = inflater.inflate(R.layout.ndn_tabbed_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTabbedWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the tabbed widget was not found; the ID was stored first so
    // the error can name it.
    missingId: {
      id = R.id.tabbed_widget_view;
      // The lookup walks the root's children and their subtrees, but never matches the root view
      // itself.
      NdnTabbedWidgetV2 tabbedWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (tabbedWidgetView == null) {
        break missingId;
      }

      return new NdnTabbedWidgetLayoutBinding((LinearLayout) rootView, tabbedWidgetView);
    }
    // Converts the ID to its resource name, for example the package-qualified form of
    // tabbed_widget_view, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
