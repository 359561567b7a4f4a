/*
 * Binds the ndn_sliding_widget_item_mynykaa layout, a LinearLayout root with a text area and no
 * image field, into final fields. inflate produces the view and bind resolves it. bind aliases the
 * root as textBelowImgGridItem, then requires textContainer and textLayout in that order. It
 * throws on the first one missing.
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
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnSlidingWidgetItemMynykaaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root LinearLayout itself, not a child, so it is always the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnSlidingWidgetItemMynykaaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout textBelowImgGridItem, @NonNull LinearLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetItemMynykaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetItemMynykaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, and then added by
    // hand if attachToParent is true. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_item_mynykaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetItemMynykaaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The root is cast before any ID is assigned or looked up, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

      id = R.id.textContainer;
      // If textContainer is absent, textLayout is never looked up, and the error names
      // textContainer even if both are missing.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new NdnSlidingWidgetItemMynykaaBinding((LinearLayout) rootView,
          textBelowImgGridItem, textContainer, textLayout);
    }
    // Reached only through a break, after id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
