/*
 * Binds the views of the ndn_banner_v2_video_regular_layout resource into typed, non-null fields.
 * Its banner card, title, description, call-out and text-container fields match
 * NdnBannerV2RegularVerticalLayoutBinding by name and type. This class has v2VideoWidget in place
 * of bannerV2Img and has no logo views. inflate builds the view and calls bind, which checks
 * eleven ids in order and throws on the first absent one, so every field of a binding that is
 * returned is set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public final class NdnBannerV2VideoRegularLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bannerCardInnerView;

  @NonNull
  public final CardView bannerCardView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bannerV2Description;

  @NonNull
  public final TextView bannerV2Title;

  @NonNull
  public final LinearLayout callOutLayout;

  @NonNull
  public final TextView callOutText;

  @NonNull
  public final TextView callOutTextThree;

  @NonNull
  public final TextView callOutTextTwo;

  @NonNull
  public final LinearLayout textContainerV2;

  /**
   * Looked up last, under the id v2_videoWidget. If both this and an earlier view are missing, the
   * earlier one is the one reported.
   */
  @NonNull
  public final NdnVideoWidget v2VideoWidget;

  /**
   * Private, so instances come only from bind once all eleven views have been found; the
   * references are stored unchanged.
   */
  private NdnBannerV2VideoRegularLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bannerCardInnerView, @NonNull CardView bannerCardView,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView bannerV2Description,
      @NonNull TextView bannerV2Title, @NonNull LinearLayout callOutLayout,
      @NonNull TextView callOutText, @NonNull TextView callOutTextThree,
      @NonNull TextView callOutTextTwo, @NonNull LinearLayout textContainerV2,
      @NonNull NdnVideoWidget v2VideoWidget) {
    this.rootView = rootView;
    this.bannerCardInnerView = bannerCardInnerView;
    this.bannerCardView = bannerCardView;
    this.bannerLayout = bannerLayout;
    this.bannerV2Description = bannerV2Description;
    this.bannerV2Title = bannerV2Title;
    this.callOutLayout = callOutLayout;
    this.callOutText = callOutText;
    this.callOutTextThree = callOutTextThree;
    this.callOutTextTwo = callOutTextTwo;
    this.textContainerV2 = textContainerV2;
    this.v2VideoWidget = v2VideoWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2VideoRegularLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2VideoRegularLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become params of the parent's type.
    // Attach stays false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.ndn_banner_v2_video_regular_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, so a parent must be
    // given in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. ViewBindings.findChildViewById returns null for an
   * absent id, and each null is turned into a break to the shared error path below.
   */
  @NonNull
  public static NdnBannerV2VideoRegularLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the required view that was not found.
    int id;
    missingId: {
      // The order of these lookups fixes which id the error names. With banner_layout and
      // v2_videoWidget both absent, banner_layout is reported.
      id = R.id.banner_card_inner_view;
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

      id = R.id.banner_v2_description;
      TextView bannerV2Description = ViewBindings.findChildViewById(rootView, id);
      if (bannerV2Description == null) {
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

      id = R.id.call_out_text_three;
      TextView callOutTextThree = ViewBindings.findChildViewById(rootView, id);
      if (callOutTextThree == null) {
        break missingId;
      }

      id = R.id.call_out_text_two;
      TextView callOutTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (callOutTextTwo == null) {
        break missingId;
      }

      id = R.id.text_container_v2;
      LinearLayout textContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainerV2 == null) {
        break missingId;
      }

      id = R.id.v2_videoWidget;
      NdnVideoWidget v2VideoWidget = ViewBindings.findChildViewById(rootView, id);
      if (v2VideoWidget == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after every
      // child was already found.
      return new NdnBannerV2VideoRegularLayoutBinding((LinearLayout) rootView, bannerCardInnerView,
          bannerCardView, bannerLayout, bannerV2Description, bannerV2Title, callOutLayout,
          callOutText, callOutTextThree, callOutTextTwo, textContainerV2, v2VideoWidget);
    }
    // Only a break reaches this line. The resource name, in package:type/entry form, is appended
    // to the message, for example ending in id/call_out_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
