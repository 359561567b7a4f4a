/*
 * Binds the ndn_text_layout layout, whose only exposed view is its root LinearLayout, held both as
 * the root and as layoutWidgetItemText. Because bind looks up no children, it has no missing-view
 * path.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evleno.ndn_sdk.R;

public final class NdnTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWidgetItemText;

  private NdnTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWidgetItemText) {
    this.rootView = rootView;
    this.layoutWidgetItemText = layoutWidgetItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ndn_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnTextLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout layoutWidgetItemText = (LinearLayout) rootView;

    return new NdnTextLayoutBinding((LinearLayout) rootView, layoutWidgetItemText);
  }
}
