/*
 * Binds the views of the ndn_banner_v2_regular_vertical_layout resource into one object with
 * typed, non-null fields. Callers either inflate the layout with one of the inflate overloads,
 * which both end in bind, or pass a root that is already inflated straight to bind. bind looks up
 * fourteen child ids in a fixed order, stops at the first one that is absent and throws, so a
 * binding that is returned always has every field set. The root itself must be a LinearLayout,
 * because bind casts it before building the object.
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
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

public final class NdnBannerV2RegularVerticalLayoutBinding implements ViewBinding {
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
  public final NdnDynamicHeightImageView bannerV2Img;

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
  public final NdnDynamicHeightImageView logoImage;

  @NonNull
  public final CardView logoInnerCardView;

  @NonNull
  public final CardView logoOuterCardView;

  @NonNull
  public final LinearLayout textContainerV2;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded;
   * the constructor stores each reference as given and does no checks of its own.
   */
  private NdnBannerV2RegularVerticalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bannerCardInnerView, @NonNull CardView bannerCardView,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView bannerV2Description,
      @NonNull NdnDynamicHeightImageView bannerV2Img, @NonNull TextView bannerV2Title,
      @NonNull LinearLayout callOutLayout, @NonNull TextView callOutText,
      @NonNull TextView callOutTextThree, @NonNull TextView callOutTextTwo,
      @NonNull NdnDynamicHeightImageView logoImage, @NonNull CardView logoInnerCardView,
      @NonNull CardView logoOuterCardView, @NonNull LinearLayout textContainerV2) {
    this.rootView = rootView;
    this.bannerCardInnerView = bannerCardInnerView;
    this.bannerCardView = bannerCardView;
    this.bannerLayout = bannerLayout;
    this.bannerV2Description = bannerV2Description;
    this.bannerV2Img = bannerV2Img;
    this.bannerV2Title = bannerV2Title;
    this.callOutLayout = callOutLayout;
    this.callOutText = callOutText;
    this.callOutTextThree = callOutTextThree;
    this.callOutTextTwo = callOutTextTwo;
    this.logoImage = logoImage;
    this.logoInnerCardView = logoInnerCardView;
    this.logoOuterCardView = logoOuterCardView;
    this.textContainerV2 = textContainerV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NdnBannerV2RegularVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2RegularVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type from the
    // root's layout attributes. Attach is always false here: when inflate attaches, it returns the
    // parent, and bind must get the inflated root instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.ndn_banner_v2_regular_vertical_layout, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated elsewhere. Each id is looked up under rootView with
   * ViewBindings.findChildViewById, which returns null rather than throwing when the id is absent;
   * that is why every lookup is followed by a null check.
   */
  @NonNull
  public static NdnBannerV2RegularVerticalLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the required view that was not found.
    int id;
    // The labelled block sends every failed lookup to one shared error path after it. The block
    // can only be left by a break, because it ends in a return.
    missingId: {
      // Lookup order decides which id is reported. If both banner_card_inner_view and logo_image
      // were absent, only banner_card_inner_view would be named.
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

      id = R.id.logo_image;
      NdnDynamicHeightImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logo_inner_card_view;
      CardView logoInnerCardView = ViewBindings.findChildViewById(rootView, id);
      if (logoInnerCardView == null) {
        break missingId;
      }

      id = R.id.logo_outer_card_view;
      CardView logoOuterCardView = ViewBindings.findChildViewById(rootView, id);
      if (logoOuterCardView == null) {
        break missingId;
      }

      id = R.id.text_container_v2;
      LinearLayout textContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainerV2 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // even when every child was found.
      return new NdnBannerV2RegularVerticalLayoutBinding((LinearLayout) rootView, bannerCardInnerView,
          bannerCardView, bannerLayout, bannerV2Description, bannerV2Img, bannerV2Title,
          callOutLayout, callOutText, callOutTextThree, callOutTextTwo, logoImage,
          logoInnerCardView, logoOuterCardView, textContainerV2);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads
    // "Missing required view with ID: <package>:id/banner_layout" when banner_layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
