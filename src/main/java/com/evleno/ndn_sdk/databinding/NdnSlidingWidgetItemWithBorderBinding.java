/*
 * Binds the ndn_sliding_widget_item_with_border layout, a FrameLayout root with an image and a
 * text area, into final fields. inflate produces the view and defers to bind. bind resolves
 * imageView, textContainer and textLayout in order and returns the holder only when all three
 * exist. No field aliases the root, so getRoot is the only handle on the outer FrameLayout.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnSlidingWidgetItemWithBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  /**
   * The text area here is a FrameLayout, unlike the LinearLayout containers in other item
   * bindings, so callers must not cast it to LinearLayout.
   */
  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnSlidingWidgetItemWithBorderBinding(@NonNull FrameLayout rootView,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull FrameLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetItemWithBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetItemWithBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only shapes the layout params. The separate
    // addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_item_with_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetItemWithBorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      // The first lookup. With imageView missing, the remaining two lookups are skipped, and the
      // error names imageView.
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textLayout;
      NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded. A non-FrameLayout root
      // therefore passes all the lookups and fails here, with ClassCastException.
      return new NdnSlidingWidgetItemWithBorderBinding((FrameLayout) rootView, imageView,
          textContainer, textLayout);
    }
    // The ID kept at the break is turned into its resource name, so the thrown message identifies
    // the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
