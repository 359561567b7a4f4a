/*
 * Binds a list-widget layout with a FrameLayout root to eleven typed view references. It uses the
 * same field names, view types and R.id lookups as NdnBannerV2ListWidgetImageAtLeftLayoutBinding,
 * but reads them from its own layout resource. inflate builds that tree and calls bind. bind finds
 * every view by ID, then constructs the instance; if any view is absent, it throws, naming the
 * first ID that failed.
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

public final class NdnBannerV2ListWidgetImageAtRightLayoutBinding implements ViewBinding {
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
   * Declared with the SDK's own image view type, so its members are reachable without a cast.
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
   * Held as a plain View, so only View methods apply unless the caller casts it.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout textContainerV2;

  /**
   * Private; bind is the only caller, and it runs only after every view lookup has succeeded.
   */
  private NdnBannerV2ListWidgetImageAtRightLayoutBinding(@NonNull FrameLayout rootView,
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
  public static NdnBannerV2ListWidgetImageAtRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2ListWidgetImageAtRightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attach stays false so the returned view is
    // this root, not the parent. Setting attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.ndn_banner_v2_list_widget_image_at_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2ListWidgetImageAtRightLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each search, so on the error path it names the lookup that came back null.
    int id;
    // A null result breaks out of this block to the code after it; the return inside is reached
    // only when all eleven views were found.
    missingId: {
      id = R.id.banner_card_inner_view;
      // The generic result is cast to the declared type, so a view with this ID but another class
      // throws ClassCastException instead of returning null.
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
      // Any class passes here, because the field's type is View.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.text_container_v2;
      LinearLayout textContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainerV2 == null) {
        break missingId;
      }

      // bind must be given a FrameLayout root; any other type throws ClassCastException at this
      // cast.
      return new NdnBannerV2ListWidgetImageAtRightLayoutBinding((FrameLayout) rootView,
          bannerCardInnerView, bannerCardView, bannerLayout, bannerParent, bannerV2Description,
          bannerV2Img, bannerV2Title, callOutLayout, callOutText, lineDivider, textContainerV2);
    }
    // Gives the message the package:id/name form of the missing ID rather than a bare number. Only
    // the first failure in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
