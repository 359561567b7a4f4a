/*
 * Holds the size chart screen's views as final fields, each set once by a subclass constructor.
 * There are no bindable variables, inflate helpers or bind helpers here, so the concrete subclass
 * finds the views, and anything that fills the table, images, price and buttons does so by reading
 * these fields directly.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.StickyScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for the size chart screen (R.layout.fragment_sizechart): its toolbar, the units and size
 * table, the chart images, the selected option's price and the add-to-bag and wishlist buttons.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {

  @NonNull
  public final CustomButton ctaButton;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView bottomLayout;

  /**
   * wishlistIcon and wishImage are two separate ImageViews, so changing one leaves the other as it
   * was.
   */
  @NonNull
  public final ImageView wishlistIcon;

  @NonNull
  public final ImageView wishImage;

  /**
   * wishlistLayout and wishlistButton are distinct LinearLayouts, and each has its own field.
   */
  @NonNull
  public final LinearLayout wishlistLayout;

  /**
   * Typed as a plain View, so only generic View calls such as visibility changes apply to it.
   */
  @NonNull
  public final View tableDivider;

  @NonNull
  public final LinearLayout wishlistButton;

  @NonNull
  public final LinearLayout bagLayout;

  @NonNull
  public final LinearLayout dividerContainer;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final LinearLayout unitsContainer;

  @NonNull
  public final RelativeLayout productInfoLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A StickyScrollView from the app's own widget package, not the platform ScrollView.
   */
  @NonNull
  public final StickyScrollView scrollView;

  @NonNull
  public final TableLayout sizeTable;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView optionNameText;

  @NonNull
  public final TextView unitLabelText;

  @NonNull
  public final TextView wishlistText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes twenty-four views in the order the subclass supplies them. Five LinearLayouts in a row
   * (wishlistButton through unitsContainer) and five TextViews in a row (discountText through
   * toolbarTitle) would compile if swapped, so the order has to be checked by hand.
   */
  protected ProductDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton ctaButton,
      LinearLayout ctaLayout,
      AppBarLayout appBarLayout,
      CardView bottomLayout,
      ImageView wishlistIcon,
      ImageView wishImage,
      LinearLayout wishlistLayout,
      View tableDivider,
      LinearLayout wishlistButton,
      LinearLayout bagLayout,
      LinearLayout dividerContainer,
      LinearLayout imagesContainer,
      LinearLayout unitsContainer,
      RelativeLayout productInfoLayout,
      TextView priceText,
      RelativeLayout rootLayout,
      StickyScrollView scrollView,
      TableLayout sizeTable,
      Toolbar toolbar,
      TextView discountText,
      TextView optionNameText,
      TextView unitLabelText,
      TextView wishlistText,
      TextView toolbarTitle) {
    // The local field count comes from the subclass. This class declares nothing observable of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.ctaLayout = ctaLayout;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.wishlistIcon = wishlistIcon;
    this.wishImage = wishImage;
    this.wishlistLayout = wishlistLayout;
    this.tableDivider = tableDivider;
    this.wishlistButton = wishlistButton;
    this.bagLayout = bagLayout;
    this.dividerContainer = dividerContainer;
    this.imagesContainer = imagesContainer;
    this.unitsContainer = unitsContainer;
    this.productInfoLayout = productInfoLayout;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.sizeTable = sizeTable;
    this.toolbar = toolbar;
    this.discountText = discountText;
    this.optionNameText = optionNameText;
    this.unitLabelText = unitLabelText;
    this.wishlistText = wishlistText;
    this.toolbarTitle = toolbarTitle;
  }
}
