/*
 * Binds a layout whose root is a RelativeLayout into one object that holds seven nested sub-layout
 * bindings. Callers either inflate the layout resource, which builds the view tree and hands it to
 * bind, or call bind on a tree that already exists. bind finds each sub-layout by ID and wraps it
 * with that sub-layout binding's own bind. Only when all seven succeed does it call the private
 * constructor, so a built instance never holds a missing part.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;

public final class NdnBannerV2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the binding for a sub-layout found by ID under the root, not a
   * bare View, so that sub-layout's own views are reached through it.
   */
  @NonNull
  public final NdnBannerV2ListWidgetImageAtLeftLayoutBinding leftListWidgetLayout;

  @NonNull
  public final NdnBannerV2ProductWidgetHorizontalLayoutBinding productWidgetAsListViewLayout;

  @NonNull
  public final NdnBannerV2ProductWidgetVerticalLayoutBinding productWidgetLayout;

  @NonNull
  public final NdnBannerV2RegularVerticalLayoutBinding regularVerticalLayout;

  @NonNull
  public final NdnBannerV2ListWidgetImageAtRightLayoutBinding rightListWidgetLayout;

  @NonNull
  public final NdnBannerV2SnaptogridFullListLayoutBinding snaptogridFullListLayout;

  @NonNull
  public final NdnBannerV2SnaptogridWithListOnlyLayoutBinding snaptogridWithListLayout;

  /**
   * Private, so instances come only from bind, which checks every argument before this runs.
   */
  private NdnBannerV2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NdnBannerV2ListWidgetImageAtLeftLayoutBinding leftListWidgetLayout,
      @NonNull NdnBannerV2ProductWidgetHorizontalLayoutBinding productWidgetAsListViewLayout,
      @NonNull NdnBannerV2ProductWidgetVerticalLayoutBinding productWidgetLayout,
      @NonNull NdnBannerV2RegularVerticalLayoutBinding regularVerticalLayout,
      @NonNull NdnBannerV2ListWidgetImageAtRightLayoutBinding rightListWidgetLayout,
      @NonNull NdnBannerV2SnaptogridFullListLayoutBinding snaptogridFullListLayout,
      @NonNull NdnBannerV2SnaptogridWithListOnlyLayoutBinding snaptogridWithListLayout) {
    this.rootView = rootView;
    this.leftListWidgetLayout = leftListWidgetLayout;
    this.productWidgetAsListViewLayout = productWidgetAsListViewLayout;
    this.productWidgetLayout = productWidgetLayout;
    this.regularVerticalLayout = regularVerticalLayout;
    this.rightListWidgetLayout = rightListWidgetLayout;
    this.snaptogridFullListLayout = snaptogridFullListLayout;
    this.snaptogridWithListLayout = snaptogridWithListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // false here because inflating with attach true returns the parent rather than the new root,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.ndn_banner_v2_layout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2LayoutBinding bind(@NonNull View rootView) {
    // Set before every search, so that after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below it. Reaching the
    // return means all seven IDs were found under the root.
    missingId: {
      id = R.id.left_list_widget_layout;
      View leftListWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftListWidgetLayout == null) {
        break missingId;
      }
      // The nested bind checks its own required views and throws on its own if one is absent. An
      // error can therefore name an ID inside a sub-layout rather than one of the seven here.
      NdnBannerV2ListWidgetImageAtLeftLayoutBinding binding_leftListWidgetLayout = NdnBannerV2ListWidgetImageAtLeftLayoutBinding.bind(leftListWidgetLayout);

      id = R.id.product_widget_as_list_view_layout;
      View productWidgetAsListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (productWidgetAsListViewLayout == null) {
        break missingId;
      }
      NdnBannerV2ProductWidgetHorizontalLayoutBinding binding_productWidgetAsListViewLayout = NdnBannerV2ProductWidgetHorizontalLayoutBinding.bind(productWidgetAsListViewLayout);

      id = R.id.product_widget_layout;
      View productWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (productWidgetLayout == null) {
        break missingId;
      }
      NdnBannerV2ProductWidgetVerticalLayoutBinding binding_productWidgetLayout = NdnBannerV2ProductWidgetVerticalLayoutBinding.bind(productWidgetLayout);

      id = R.id.regular_vertical_layout;
      View regularVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (regularVerticalLayout == null) {
        break missingId;
      }
      NdnBannerV2RegularVerticalLayoutBinding binding_regularVerticalLayout = NdnBannerV2RegularVerticalLayoutBinding.bind(regularVerticalLayout);

      id = R.id.right_list_widget_layout;
      View rightListWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightListWidgetLayout == null) {
        break missingId;
      }
      NdnBannerV2ListWidgetImageAtRightLayoutBinding binding_rightListWidgetLayout = NdnBannerV2ListWidgetImageAtRightLayoutBinding.bind(rightListWidgetLayout);

      id = R.id.snaptogrid_full_list_layout;
      View snaptogridFullListLayout = ViewBindings.findChildViewById(rootView, id);
      if (snaptogridFullListLayout == null) {
        break missingId;
      }
      NdnBannerV2SnaptogridFullListLayoutBinding binding_snaptogridFullListLayout = NdnBannerV2SnaptogridFullListLayoutBinding.bind(snaptogridFullListLayout);

      id = R.id.snaptogrid_with_list_layout;
      View snaptogridWithListLayout = ViewBindings.findChildViewById(rootView, id);
      if (snaptogridWithListLayout == null) {
        break missingId;
      }
      NdnBannerV2SnaptogridWithListOnlyLayoutBinding binding_snaptogridWithListLayout = NdnBannerV2SnaptogridWithListOnlyLayoutBinding.bind(snaptogridWithListLayout);

      // The root must be a RelativeLayout; any other view type throws ClassCastException here.
      return new NdnBannerV2LayoutBinding((RelativeLayout) rootView, binding_leftListWidgetLayout,
          binding_productWidgetAsListViewLayout, binding_productWidgetLayout,
          binding_regularVerticalLayout, binding_rightListWidgetLayout,
          binding_snaptogridFullListLayout, binding_snaptogridWithListLayout);
    }
    // Turns the numeric ID into its package:id/name resource name, so the message says which view
    // the layout lacks. Lookups stop at the first miss, so only one ID is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
