/*
 * Binds the ndn_carousel_snap_to_grid_widget_layout layout to a LinearLayout root and nine
 * children: four TextViews, two RelativeLayouts, two RecyclerViews and an
 * NdnPageIndicatorCarouselV2. inflate builds the tree and passes its root to bind, which looks up
 * every child by ID and constructs the holder only once all are found. The first absent child
 * stops the lookup and is named in a NullPointerException, so a returned binding never has a null
 * field.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2;

public final class NdnCarouselSnapToGridWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carouselCount;

  @NonNull
  public final RelativeLayout componentHeader;

  @NonNull
  public final NdnPageIndicatorCarouselV2 pageIndicatorV2;

  @NonNull
  public final TextView rightActionButton;

  @NonNull
  public final RecyclerView slidingRecyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView tabbedWidgetView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout upperHeaderLayout;

  /**
   * Private, so bind is the only way to build a holder, and it passes in only views it has already
   * found.
   */
  private NdnCarouselSnapToGridWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carouselCount, @NonNull RelativeLayout componentHeader,
      @NonNull NdnPageIndicatorCarouselV2 pageIndicatorV2, @NonNull TextView rightActionButton,
      @NonNull RecyclerView slidingRecyclerView, @NonNull TextView subtitleView,
      @NonNull RecyclerView tabbedWidgetView, @NonNull TextView titleView,
      @NonNull RelativeLayout upperHeaderLayout) {
    this.rootView = rootView;
    this.carouselCount = carouselCount;
    this.componentHeader = componentHeader;
    this.pageIndicatorV2 = pageIndicatorV2;
    this.rightActionButton = rightActionButton;
    this.slidingRecyclerView = slidingRecyclerView;
    this.subtitleView = subtitleView;
    this.tabbedWidgetView = tabbedWidgetView;
    this.titleView = titleView;
    this.upperHeaderLayout = upperHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCarouselSnapToGridWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCarouselSnapToGridWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets LayoutInflater build matching LayoutParams for the root. attachToRoot
    // stays false, so the addView below is the single place the root joins the parent, and that
    // path requires a non-null parent.
    View root = inflater.inflate(R.layout.ndn_carousel_snap_to_grid_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCarouselSnapToGridWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      // Lookups run in field order from carousel_count to upperHeaderLayout. For example, if the
      // first six are found and tabbed_widget_view is missing, id holds R.id.tabbed_widget_view at
      // the break, so that name is reported and titleView and upperHeaderLayout are never
      // searched.
      id = R.id.carousel_count;
      TextView carouselCount = ViewBindings.findChildViewById(rootView, id);
      if (carouselCount == null) {
        break missingId;
      }

      // Here componentHeader is a child found by its own ID, not the root view, and it must be a
      // RelativeLayout or the assignment fails.
      id = R.id.component_header;
      RelativeLayout componentHeader = ViewBindings.findChildViewById(rootView, id);
      if (componentHeader == null) {
        break missingId;
      }

      id = R.id.page_indicator_v2;
      NdnPageIndicatorCarouselV2 pageIndicatorV2 = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorV2 == null) {
        break missingId;
      }

      id = R.id.right_action_button;
      TextView rightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (rightActionButton == null) {
        break missingId;
      }

      id = R.id.sliding_recycler_view;
      // Both RecyclerViews are required; a layout variant that drops either one makes bind throw
      // instead of returning a partial binding.
      RecyclerView slidingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slidingRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tabbed_widget_view;
      RecyclerView tabbedWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (tabbedWidgetView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.upperHeaderLayout;
      RelativeLayout upperHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperHeaderLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The lookups above do not check
      // the root's type, so a wrong root type fails here only after all nine children are found.
      return new NdnCarouselSnapToGridWidgetLayoutBinding((LinearLayout) rootView, carouselCount,
          componentHeader, pageIndicatorV2, rightActionButton, slidingRecyclerView, subtitleView,
          tabbedWidgetView, titleView, upperHeaderLayout);
    }
    // getResourceName gives the package:type/name form of whichever ID was last assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
