/*
 * Binds the ndn_carousel_banner_v2_widget_layout layout, exposing its LinearLayout root, an
 * NdnPageIndicatorCarouselV2 and a ViewPager2. inflate builds the tree from the layout and hands
 * the root to bind. bind checks the page indicator first and the view pager second, then
 * constructs the holder. If either child is absent it throws a NullPointerException naming the
 * first missing ID, so a returned binding has all fields set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2;

public final class NdnCarouselBannerV2WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout e2eParent;

  @NonNull
  public final NdnPageIndicatorCarouselV2 pageIndicatorV2;

  @NonNull
  public final ViewPager2 viewPager;

  private NdnCarouselBannerV2WidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout e2eParent, @NonNull NdnPageIndicatorCarouselV2 pageIndicatorV2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.e2eParent = e2eParent;
    this.pageIndicatorV2 = pageIndicatorV2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCarouselBannerV2WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCarouselBannerV2WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Adding happens below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ndn_carousel_banner_v2_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCarouselBannerV2WidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout e2eParent = (LinearLayout) rootView;

      id = R.id.page_indicator_v2;
      NdnPageIndicatorCarouselV2 pageIndicatorV2 = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorV2 == null) {
        break missingId;
      }

      // Reached only when the page indicator was found, so if view_pager is then missing, the
      // message names view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new NdnCarouselBannerV2WidgetLayoutBinding((LinearLayout) rootView, e2eParent,
          pageIndicatorV2, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
