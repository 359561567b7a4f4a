/*
 * Binds the ndn_sliding_widget_theme_brand_we_love layout, a CardView root with a text area and no
 * image field, into final fields. Both inflate overloads funnel into bind. bind aliases the root
 * as textBelowImgGridItem, then requires textContainer and textLayout, and throws naming the first
 * one absent.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnSlidingWidgetThemeBrandWeLoveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, so it and getRoot always return the same CardView instance.
   */
  @NonNull
  public final CardView textBelowImgGridItem;

  /**
   * Typed as FrameLayout, so the view with ID textContainer in this layout must be a FrameLayout
   * for the assignment to hold.
   */
  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final NdnWidgetTextLayout textLayout;

  private NdnSlidingWidgetThemeBrandWeLoveBinding(@NonNull CardView rootView,
      @NonNull CardView textBelowImgGridItem, @NonNull FrameLayout textContainer,
      @NonNull NdnWidgetTextLayout textLayout) {
    this.rootView = rootView;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.textContainer = textContainer;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnSlidingWidgetThemeBrandWeLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnSlidingWidgetThemeBrandWeLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent passed as false keeps parent's layout params but leaves
    // attaching to the addView below. When that runs, parent must be non-null.
    View root = inflater.inflate(R.layout.ndn_sliding_widget_theme_brand_we_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnSlidingWidgetThemeBrandWeLoveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The cast is the first step, before id is assigned, so a root of another type throws
      // ClassCastException without ever reaching the missing-view message.
      CardView textBelowImgGridItem = (CardView) rootView;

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

      return new NdnSlidingWidgetThemeBrandWeLoveBinding((CardView) rootView, textBelowImgGridItem,
          textContainer, textLayout);
    }
    // Reached only after a lookup returned null, with id set to that lookup's ID, which becomes
    // the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
