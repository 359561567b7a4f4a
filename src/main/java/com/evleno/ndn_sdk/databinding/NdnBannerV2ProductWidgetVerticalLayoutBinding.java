/*
 * Declares the data-binding contract for the vertical product banner layout: typed fields for its
 * views, plus a set of bindable variables that layout expressions read. The class is abstract and
 * its setters have no body, so a concrete subclass supplies them, and the static inflate and bind
 * methods return instances through the ViewDataBinding helpers. Each getter returns the value held
 * in its protected field, which is null unless something has assigned it. The non-deprecated
 * factories fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass this layout's resource ID to the base class.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;

/**
 * Extends ViewDataBinding, so the root view and the binding lifecycle come from the base class;
 * this class only adds view fields, variables and factory methods.
 */
public abstract class NdnBannerV2ProductWidgetVerticalLayoutBinding extends ViewDataBinding {
  /**
   * View fields are marked non-null, although the constructor parameters carry no annotation; each
   * is set once from whatever the subclass constructor passes.
   */
  @NonNull
  public final ImageView addToBagImg;

  @NonNull
  public final TextView addToBagTxt;

  @NonNull
  public final TextView avgRating;

  @NonNull
  public final CardView banner;

  @NonNull
  public final CardView bannerCardInnerView;

  @NonNull
  public final ImageView bannerImage;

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

  /**
   * Guidelines from ConstraintLayout are invisible positioning helpers; they are held here like
   * any other view with an ID.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout parentPwv2;

  @NonNull
  public final LinearLayout priceLayout;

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
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final TextView strikeThroughPrice;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout wishlistLayout;

  /**
   * Bindable variables use boxed types, so null is a valid value meaning not set, and code that
   * unboxes them must handle null.
   */
  @Bindable
  protected Integer mBannerHeight;

  @Bindable
  protected Integer mBannerWidth;

  @Bindable
  protected Boolean mClearAllValues;

  @Bindable
  protected NdnProductWidgetV2.ClickAction mClickAction;

  @Bindable
  protected Boolean mIsWishlisted;

  @Bindable
  protected Integer mPlaceholderPosition;

  @Bindable
  protected WidgetDataItems mProduct;

  @Bindable
  protected WidgetDataParameters mProductParameter;

  @Bindable
  protected Integer mSectionPosition;

  @Bindable
  protected WidgetToRender mWidgetToRender;

  /**
   * Protected so that only a subclass can build an instance; _bindingComponent, _root and
   * _localFieldCount go straight to the ViewDataBinding constructor.
   */
  protected NdnBannerV2ProductWidgetVerticalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addToBagImg, TextView addToBagTxt, TextView avgRating,
      CardView banner, CardView bannerCardInnerView, ImageView bannerImage,
      TextView brandProductName, LinearLayout cTALayout, RelativeLayout ctaMainLayout,
      TextView discountedPercent, TextView discountedPrice, CardView flashSaleCard,
      AppCompatTextView flashSaleCardSubTitle, AppCompatTextView flashSaleCardTitle,
      AppCompatTextView flashSaleDiscountPercentage, RelativeLayout flashSaleSubCard,
      LinearLayout flashSaleTitleLayout, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, LinearLayout parentPwv2, LinearLayout priceLayout,
      TextView productHighlight, TextView productMessage, TextView productOption,
      LinearLayout productRating, ImageView productSticker, TextView productTag,
      TextView ratingCount, ImageView ratingStar, TextView strikeThroughPrice,
      LinearLayout tagLayout, LinearLayout wishlistLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBagImg = addToBagImg;
    this.addToBagTxt = addToBagTxt;
    this.avgRating = avgRating;
    this.banner = banner;
    this.bannerCardInnerView = bannerCardInnerView;
    this.bannerImage = bannerImage;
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
    this.parentPwv2 = parentPwv2;
    this.priceLayout = priceLayout;
    this.productHighlight = productHighlight;
    this.productMessage = productMessage;
    this.productOption = productOption;
    this.productRating = productRating;
    this.productSticker = productSticker;
    this.productTag = productTag;
    this.ratingCount = ratingCount;
    this.ratingStar = ratingStar;
    this.strikeThroughPrice = strikeThroughPrice;
    this.tagLayout = tagLayout;
    this.wishlistLayout = wishlistLayout;
  }

  /**
   * Setters are abstract, so how a variable is stored depends on the subclass; the getter below
   * only reads the protected field.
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

  public abstract void setClickAction(@Nullable NdnProductWidgetV2.ClickAction clickAction);

  @Nullable
  public NdnProductWidgetV2.ClickAction getClickAction() {
    return mClickAction;
  }

  public abstract void setIsWishlisted(@Nullable Boolean isWishlisted);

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
   * Uses the application-wide default component from DataBindingUtil, which is null unless one has
   * been set.
   */
  @NonNull
  public static NdnBannerV2ProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NdnBannerV2ProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NdnBannerV2ProductWidgetVerticalLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the layout ID used is fixed as
    // ndn_banner_v2_product_widget_vertical_layout, so the view must come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component; the non-deprecated methods route through here.
   */
  @Deprecated
  @NonNull
  public static NdnBannerV2ProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding; the explicit type
    // argument ties the result to this class.
    return ViewDataBinding.<NdnBannerV2ProductWidgetVerticalLayoutBinding>inflateInternal(inflater, R.layout.ndn_banner_v2_product_widget_vertical_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NdnBannerV2ProductWidgetVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload, but with a null root and attachment off.
    return ViewDataBinding.<NdnBannerV2ProductWidgetVerticalLayoutBinding>inflateInternal(inflater, R.layout.ndn_banner_v2_product_widget_vertical_layout, null, false, component);
  }

  @Deprecated
  public static NdnBannerV2ProductWidgetVerticalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast narrows it to this type.
    return (NdnBannerV2ProductWidgetVerticalLayoutBinding)bind(component, view, R.layout.ndn_banner_v2_product_widget_vertical_layout);
  }
}
