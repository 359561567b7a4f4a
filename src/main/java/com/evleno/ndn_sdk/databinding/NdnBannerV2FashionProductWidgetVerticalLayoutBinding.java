/*
 * Holds a direct reference to each view of a vertical product card layout, plus ten @Bindable
 * inputs: a product, its parameters, positions, banner size, wishlist and clear flags, and a click
 * action. The class is abstract and every setter is abstract, while the getters only return the
 * protected fields. Those fields are null until a setter implementation assigns them. Instances
 * come from the static inflate and bind methods. These hand a fixed layout id and a binding
 * component, by default DataBindingUtil.getDefaultComponent(), to ViewDataBinding.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;

/**
 * Each view field is public and final and is set once by the constructor, so callers read views
 * directly but cannot replace one.
 */
public abstract class NdnBannerV2FashionProductWidgetVerticalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToBagTxt;

  @NonNull
  public final TextView avgRating;

  @NonNull
  public final CardView banner;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandProductName;

  @NonNull
  public final LinearLayout cTALayout;

  @NonNull
  public final RelativeLayout ctaMainLayout;

  @NonNull
  public final TextView discountedPercent;

  @NonNull
  public final TextView discountedPrice;

  /**
   * flashSaleCard, flashSaleSubCard and the three AppCompatTextView flash sale fields form one
   * group. AppCompatTextView extends TextView, so TextView calls work on those three without a
   * cast.
   */
  @NonNull
  public final CardView flashSaleCard;

  @NonNull
  public final AppCompatTextView flashSaleCardSubTitle;

  @NonNull
  public final AppCompatTextView flashSaleCardTitle;

  @NonNull
  public final AppCompatTextView flashSaleDiscountPercentage;

  @NonNull
  public final RelativeLayout flashSaleSubCard;

  @NonNull
  public final LinearLayout flashSaleTitleLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final MaterialCardView highLightCardView;

  @NonNull
  public final ImageView highLightImage;

  @NonNull
  public final AppCompatTextView highLightText;

  @NonNull
  public final RelativeLayout highLightView;

  @NonNull
  public final RelativeLayout highLights;

  @NonNull
  public final ImageView imgWishlist;

  @NonNull
  public final TextView insideProductTag;

  @NonNull
  public final LinearLayout insideTagLayout;

  /**
   * overlay is typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout parentPwv2;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout productDetailContainer;

  @NonNull
  public final RelativeLayout productDetailLayout;

  @NonNull
  public final TextView productHighlight;

  @NonNull
  public final TextView productMessage;

  @NonNull
  public final TextView productOption;

  @NonNull
  public final LinearLayout productRating;

  @NonNull
  public final ImageView productSticker;

  @NonNull
  public final TextView productTag;

  @NonNull
  public final LinearLayout productTextLayout;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView strikeThroughPrice;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout wishlistLayout;

  @Bindable
  protected Integer mBannerHeight;

  @Bindable
  protected Integer mBannerWidth;

  @Bindable
  protected Boolean mClearAllValues;

  /**
   * This field's type is nested in NdnFashionProductWidgetV2, which ties this binding to that
   * widget class.
   */
  @Bindable
  protected NdnFashionProductWidgetV2.ClickAction mClickAction;

  @Bindable
  protected Boolean mIsWishlisted;

  @Bindable
  protected Integer mPlaceholderPosition;

  /**
   * mProduct, mProductParameter and mWidgetToRender carry server_response types, while the Integer
   * inputs carry positions and banner size.
   */
  @Bindable
  protected WidgetDataItems mProduct;

  @Bindable
  protected WidgetDataParameters mProductParameter;

  @Bindable
  protected Integer mSectionPosition;

  @Bindable
  protected WidgetToRender mWidgetToRender;

  protected NdnBannerV2FashionProductWidgetVerticalLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView addToBagTxt, TextView avgRating, CardView banner,
      ImageView bannerImage, TextView brandName, TextView brandProductName,
      LinearLayout cTALayout, RelativeLayout ctaMainLayout, TextView discountedPercent,
      TextView discountedPrice, CardView flashSaleCard, AppCompatTextView flashSaleCardSubTitle,
      AppCompatTextView flashSaleCardTitle, AppCompatTextView flashSaleDiscountPercentage,
      RelativeLayout flashSaleSubCard, LinearLayout flashSaleTitleLayout, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4,
      MaterialCardView highLightCardView, ImageView highLightImage,
      AppCompatTextView highLightText, RelativeLayout highLightView, RelativeLayout highLights,
      ImageView imgWishlist, TextView insideProductTag, LinearLayout insideTagLayout,
      View overlay, LinearLayout parentPwv2, LinearLayout priceLayout,
      ConstraintLayout productDetailContainer, RelativeLayout productDetailLayout,
      TextView productHighlight, TextView productMessage, TextView productOption,
      LinearLayout productRating, ImageView productSticker, TextView productTag,
      LinearLayout productTextLayout, TextView ratingCount, ImageView ratingStar,
      TextView strikeThroughPrice, LinearLayout tagLayout, LinearLayout wishlistLayout) {
    // Java requires this call first, so ViewDataBinding is set up with component, root and local
    // field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBagTxt = addToBagTxt;
    this.avgRating = avgRating;
    this.banner = banner;
    this.bannerImage = bannerImage;
    this.brandName = brandName;
    this.brandProductName = brandProductName;
    this.cTALayout = cTALayout;
    this.ctaMainLayout = ctaMainLayout;
    this.discountedPercent = discountedPercent;
    this.discountedPrice = discountedPrice;
    this.flashSaleCard = flashSaleCard;
    this.flashSaleCardSubTitle = flashSaleCardSubTitle;
    this.flashSaleCardTitle = flashSaleCardTitle;
    this.flashSaleDiscountPercentage = flashSaleDiscountPercentage;
    this.flashSaleSubCard = flashSaleSubCard;
    this.flashSaleTitleLayout = flashSaleTitleLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.highLightCardView = highLightCardView;
    this.highLightImage = highLightImage;
    this.highLightText = highLightText;
    this.highLightView = highLightView;
    this.highLights = highLights;
    this.imgWishlist = imgWishlist;
    this.insideProductTag = insideProductTag;
    this.insideTagLayout = insideTagLayout;
    this.overlay = overlay;
    this.parentPwv2 = parentPwv2;
    this.priceLayout = priceLayout;
    this.productDetailContainer = productDetailContainer;
    this.productDetailLayout = productDetailLayout;
    this.productHighlight = productHighlight;
    this.productMessage = productMessage;
    this.productOption = productOption;
    this.productRating = productRating;
    this.productSticker = productSticker;
    this.productTag = productTag;
    this.productTextLayout = productTextLayout;
    this.ratingCount = ratingCount;
    this.ratingStar = ratingStar;
    this.strikeThroughPrice = strikeThroughPrice;
    this.tagLayout = tagLayout;
    this.wishlistLayout = wishlistLayout;
  }

  /**
   * Each setter is abstract and accepts null. Its paired getter returns the matching protected
   * field, so it reads back only what a setter implementation stored.
   */
  public abstract void setBannerHeight(@Nullable Integer bannerHeight);

  @Nullable
  public Integer getBannerHeight() {
    return mBannerHeight;
  }

  public abstract void setBannerWidth(@Nullable Integer bannerWidth);

  @Nullable
  public Integer getBannerWidth() {
    return mBannerWidth;
  }

  public abstract void setClearAllValues(@Nullable Boolean clearAllValues);

  @Nullable
  public Boolean getClearAllValues() {
    return mClearAllValues;
  }

  public abstract void setClickAction(@Nullable NdnFashionProductWidgetV2.ClickAction clickAction);

  @Nullable
  public NdnFashionProductWidgetV2.ClickAction getClickAction() {
    return mClickAction;
  }

  public abstract void setIsWishlisted(@Nullable Boolean isWishlisted);

  /**
   * Returns a boxed Boolean; a caller that writes if (getIsWishlisted()) unboxes it and throws
   * NullPointerException while the field is still null.
   */
  @Nullable
  public Boolean getIsWishlisted() {
    return mIsWishlisted;
  }

  public abstract void setPlaceholderPosition(@Nullable Integer placeholderPosition);

  @Nullable
  public Integer getPlaceholderPosition() {
    return mPlaceholderPosition;
  }

  public abstract void setProduct(@Nullable WidgetDataItems product);

  @Nullable
  public WidgetDataItems getProduct() {
    return mProduct;
  }

  public abstract void setProductParameter(@Nullable WidgetDataParameters productParameter);

  @Nullable
  public WidgetDataParameters getProductParameter() {
    return mProductParameter;
  }

  public abstract void setSectionPosition(@Nullable Integer sectionPosition);

  @Nullable
  public Integer getSectionPosition() {
    return mSectionPosition;
  }

  public abstract void setWidgetToRender(@Nullable WidgetToRender widgetToRender);

  @Nullable
  public WidgetToRender getWidgetToRender() {
    return mWidgetToRender;
  }

  /**
   * Uses the default component and, through the two-argument overload, no parent and no
   * attachment.
   */
  @NonNull
  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. With attachToRoot true the new view is added to root;
   * with false, root only supplies layout params.
   */
  @NonNull
  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NdnBannerV2FashionProductWidgetVerticalLayoutBinding>inflateInternal(inflater, R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the new root is neither attached nor given layout params by
   * a parent.
   */
  @NonNull
  @Deprecated
  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NdnBannerV2FashionProductWidgetVerticalLayoutBinding>inflateInternal(inflater, R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout, null, false, component);
  }

  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NdnBannerV2FashionProductWidgetVerticalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding, so the result is cast; a binding
    // of another type fails here with ClassCastException.
    return (NdnBannerV2FashionProductWidgetVerticalLayoutBinding)bind(component, view, R.layout.ndn_banner_v2_fashion_product_widget_vertical_layout);
  }
}
