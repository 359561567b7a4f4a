/*
 * Holds typed references to the views of the horizontal product banner layout, so callers read
 * them as fields instead of searching by ID. A caller either goes through one of the inflate
 * methods, which inflate the layout resource and pass its root on to bind, or calls bind directly
 * on a view that is already inflated. bind looks up every required child by ID in a fixed order.
 * Only when all of them are found does it hand them, with the root, to the private constructor.
 * The first absent child stops the lookup and raises a NullPointerException naming that ID, so a
 * binding is never built with a missing view.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Instances are immutable: every view field is final and set once in the constructor, and the
 * final class cannot be subclassed.
 */
public final class NdnBannerV2ProductWidgetHorizontalLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as FrameLayout because bind casts the
   * root view to that type before constructing the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final CardView badgeLayout;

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

  @NonNull
  public final NdnDynamicHeightImageView bannerV2Img;

  @NonNull
  public final TextView bannerV2Title;

  @NonNull
  public final LinearLayout callOutLayout;

  @NonNull
  public final TextView callOutText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView finalPriceText;

  /**
   * Declared as a plain View, as is ovalImg, so only the base View API is available on it without
   * a cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView maxRatingText;

  @NonNull
  public final View ovalImg;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final CardView ratingLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView shadeSizeCount;

  @NonNull
  public final LinearLayout shadeSizeLayout;

  @NonNull
  public final LinearLayout textContainerV2;

  /**
   * Private so that bind is the only path to an instance; bind passes only lookups that returned
   * non-null, so every field here is non-null.
   */
  private NdnBannerV2ProductWidgetHorizontalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badge, @NonNull CardView badgeLayout,
      @NonNull CardView bannerCardInnerView, @NonNull CardView bannerCardView,
      @NonNull RelativeLayout bannerLayout, @NonNull RelativeLayout bannerParent,
      @NonNull TextView bannerV2Description, @NonNull NdnDynamicHeightImageView bannerV2Img,
      @NonNull TextView bannerV2Title, @NonNull LinearLayout callOutLayout,
      @NonNull TextView callOutText, @NonNull TextView discountText,
      @NonNull TextView finalPriceText, @NonNull View lineDivider, @NonNull TextView maxRatingText,
      @NonNull View ovalImg, @NonNull LinearLayout priceLayout, @NonNull TextView priceText,
      @NonNull ImageView ratingIcon, @NonNull CardView ratingLayout, @NonNull TextView ratingText,
      @NonNull TextView shadeSizeCount, @NonNull LinearLayout shadeSizeLayout,
      @NonNull LinearLayout textContainerV2) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeLayout = badgeLayout;
    this.bannerCardInnerView = bannerCardInnerView;
    this.bannerCardView = bannerCardView;
    this.bannerLayout = bannerLayout;
    this.bannerParent = bannerParent;
    this.bannerV2Description = bannerV2Description;
    this.bannerV2Img = bannerV2Img;
    this.bannerV2Title = bannerV2Title;
    this.callOutLayout = callOutLayout;
    this.callOutText = callOutText;
    this.discountText = discountText;
    this.finalPriceText = finalPriceText;
    this.lineDivider = lineDivider;
    this.maxRatingText = maxRatingText;
    this.ovalImg = ovalImg;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.ratingIcon = ratingIcon;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.shadeSizeCount = shadeSizeCount;
    this.shadeSizeLayout = shadeSizeLayout;
    this.textContainerV2 = textContainerV2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root the binding was built from, which the caller adds to a container
    // itself when it was inflated detached.
    return rootView;
  }

  @NonNull
  public static NdnBannerV2ProductWidgetHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NdnBannerV2ProductWidgetHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when attachToParent is true; passing parent still
    // lets the inflater build layout parameters suited to it, while the returned view stays the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.ndn_banner_v2_product_widget_horizontal_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static NdnBannerV2ProductWidgetHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump straight past the return to the error code
    // below, with id still holding the ID that failed.
    missingId: {
      // For example, if badge is found but badge_layout is not, id is R.id.badge_layout at the
      // break and the exception names that resource; IDs after it are never looked up.
      id = R.id.badge;
      // findChildViewById returns a generic result that is cast to the local variable's type, so a
      // view of an unrelated class under this ID fails with a ClassCastException rather than
      // returning null.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      CardView badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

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

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.final_price_text;
      TextView finalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceText == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.max_rating_text;
      TextView maxRatingText = ViewBindings.findChildViewById(rootView, id);
      if (maxRatingText == null) {
        break missingId;
      }

      id = R.id.oval_img;
      View ovalImg = ViewBindings.findChildViewById(rootView, id);
      if (ovalImg == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      CardView ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.shade_size_count;
      TextView shadeSizeCount = ViewBindings.findChildViewById(rootView, id);
      if (shadeSizeCount == null) {
        break missingId;
      }

      id = R.id.shade_size_layout;
      LinearLayout shadeSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadeSizeLayout == null) {
        break missingId;
      }

      id = R.id.text_container_v2;
      LinearLayout textContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (textContainerV2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root element to be
      // a FrameLayout, otherwise a ClassCastException is thrown here.
      return new NdnBannerV2ProductWidgetHorizontalLayoutBinding((FrameLayout) rootView, badge,
          badgeLayout, bannerCardInnerView, bannerCardView, bannerLayout, bannerParent,
          bannerV2Description, bannerV2Img, bannerV2Title, callOutLayout, callOutText, discountText,
          finalPriceText, lineDivider, maxRatingText, ovalImg, priceLayout, priceText, ratingIcon,
          ratingLayout, ratingText, shadeSizeCount, shadeSizeLayout, textContainerV2);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract of the result and of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
