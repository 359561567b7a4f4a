/*
 * Binds the ndn_carousel_banner_widget_layout layout, whose LinearLayout root holds an
 * NdnPageIndicator and a ViewPager2. inflate builds the tree, optionally adds it to the given
 * parent, then hands the root to bind. bind finds both children by ID before constructing the
 * holder. A missing child ends in a NullPointerException that names its resource.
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
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicator;

public final class NdnCarouselBannerWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NdnPageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private NdnCarouselBannerWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NdnPageIndicator pageIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnCarouselBannerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnCarouselBannerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams built for that parent
    // without being added twice. Adding is left to the attachToParent check.
    View root = inflater.inflate(R.layout.ndn_carousel_banner_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnCarouselBannerWidgetLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID, which the exception below names.
    int id;
    missingId: {
      // page_indicator is checked before view_pager, so when both are absent the exception names
      // page_indicator.
      id = R.id.page_indicator;
      NdnPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces here as
      // a ClassCastException.
      return new NdnCarouselBannerWidgetLayoutBinding((LinearLayout) rootView, pageIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
