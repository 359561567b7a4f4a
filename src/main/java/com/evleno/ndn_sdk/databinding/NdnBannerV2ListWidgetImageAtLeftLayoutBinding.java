/*
 * Binds a list-widget layout with a FrameLayout root to typed references for eleven views inside
 * it: two CardViews, two RelativeLayouts, three TextViews, two LinearLayouts, one plain View and
 * one NdnDynamicHeightImageView. inflate builds the tree and passes it to bind. bind looks each
 * view up by ID in a fixed order and hands them to the private constructor only once all are
 * found. Otherwise it throws with the first missing ID.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnBannerV2ListWidgetImageAtLeftLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bannerCardInnerView;

  @NonNull
  public final CardView bannerCardView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final RelativeLayout bannerParent;

  @NonNull
  public final TextView bannerV2Description;

  /**
   * Declared with the SDK's own image view type, so callers reach its members without casting.
   */
  @NonNull
  public final NdnDynamicHeightImageView bannerV2Img;

  @NonNull
  public final TextView bannerV2Title;

  @NonNull
  public final LinearLayout callOutLayout;

  @NonNull
  public final TextView callOutText;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout textContainerV2;

  /**
   * Private, so every instance comes from bind after all eleven views have been found.
   */
  private NdnBannerV2ListWidgetImageAtLeftLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView bannerCardInnerView, @NonNull CardView bannerCardView,
      @NonNull RelativeLayout bannerLayout, @NonNull RelativeLayout bannerParent,
      @NonNull TextView bannerV2Description, @NonNull NdnDynamicHeightImageView bannerV2Img,
      @NonNull TextView bannerV2Title, @NonNull LinearLayout callOutLayout,
      @NonNull TextView callOutText, @NonNull View lineDivider,
      @NonNull LinearLayout textContainerV2) {
    this.rootView = rootView;
    this.bannerCardInnerView = bannerCardInnerView;
    this.bannerCardView = bannerCardView;
    this.bannerLayout = bannerLayout;
    this.bannerParent = bannerParent;
    this.bannerV2Description = bannerV2Description;
    this.bannerV2Img = bannerV2Img;
    this.bannerV2Title = bannerV2Title;
    this.callOutLayout = callOutLayout;
    this.callOutText = callOutText;
    this.lineDivider = lineDivider;
    this.textContainerV2 = textContainerV2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2ListWidgetImageAtLeftLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2ListWidgetImageAtLeftLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the new root is returned rather than the parent, which only
    // supplies layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ndn_banner_v2_list_widget_image_at_left_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2ListWidgetImageAtLeftLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the ID of the view that was
    // missing.
    int id;
    // Any null lookup leaves this labeled block early for the error path; falling through to the
    // return means every view exists.
    missingId: {
      id = R.id.banner_card_inner_view;
      // findChildViewById is generic, and its result is cast to the declared type. A view that has
      // this ID but a different class throws ClassCastException here rather than yielding null.
      CardView bannerCardInnerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardInnerView == null) {
        break missingId;
      }

      id = R.id.banner_card_view;
      CardView bannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardView == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_parent;
      RelativeLayout bannerParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      id = R.id.banner_v2_description;
      TextView bannerV2Description = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Description == null) {
        break missingId;
      }

      id = R.id.banner_v2_img;
      NdnDynamicHeightImageView bannerV2Img = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Img == null) {
        break missingId;
      }

      id = R.id.banner_v2_title;
      TextView bannerV2Title = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Title == null) {
        break missingId;
      }

      id = R.id.call_out_layout;
      LinearLayout callOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (callOutLayout == null) {
        break missingId;
      }

      id = R.id.call_out_text;
      TextView callOutText = ViewBindings.findChildViewById(rootView, id);
      if (callOutText == null) {
        break missingId;
      }

      id = R.id.line_divider;
      // Any view class is accepted here because the target type is View itself.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.text_container_v2;
      LinearLayout textContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainerV2 == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new NdnBannerV2ListWidgetImageAtLeftLayoutBinding((FrameLayout) rootView,
          bannerCardInnerView, bannerCardView, bannerLayout, bannerParent, bannerV2Description,
          bannerV2Img, bannerV2Title, callOutLayout, callOutText, lineDivider, textContainerV2);
    }
    // Resolves the ID to its package:id/name resource name so the NullPointerException message
    // names the absent view. Only the first miss in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
