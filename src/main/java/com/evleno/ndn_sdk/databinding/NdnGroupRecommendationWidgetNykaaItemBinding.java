/*
 * Wraps one inflated product-card layout whose root is a CardView and gives typed access to thirty
 * views inside it. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. bind looks up every view by id in a fixed order. If all
 * are found, it builds the binding. Otherwise it throws, naming the first id that was not found.
 * Once built, the binding only holds references; it keeps no other state and does no further work.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
 * Instances exist only through bind, so holding one means every field below points at a view found
 * in the same tree under getRoot().
 */
public final class NdnGroupRecommendationWidgetNykaaItemBinding implements ViewBinding {
  /**
   * The same object bind received, kept as a CardView after the cast in bind; getRoot() exposes
   * it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public view field is final and set once by the constructor. bind checks each lookup for
   * null before constructing, so none of these fields is ever null.
   */
  @NonNull
  public final TextView addToBag;

  @NonNull
  public final LinearLayout addToBagLayout;

  @NonNull
  public final LinearLayout addToBagParent;

  @NonNull
  public final TextView discountPer;

  @NonNull
  public final NdnDynamicHeightImageView imageView;

  @NonNull
  public final ImageView imgAddToWishlist;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final ImageView imgWishlist;

  @NonNull
  public final LinearLayout llBtnAddToWishlist;

  @NonNull
  public final FrameLayout llOffer;

  @NonNull
  public final LinearLayout llProductConfiguration;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout optionShapeSizeLl;

  @NonNull
  public final LinearLayout priceDivider;

  @NonNull
  public final LinearLayout productDiscountLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final RelativeLayout rlWishlist;

  @NonNull
  public final ImageView shadeOptionImg;

  @NonNull
  public final TextView tagText;

  /**
   * A second CardView, separate from rootView and found by its own id below the root.
   */
  @NonNull
  public final CardView tagTextCard;

  @NonNull
  public final LinearLayout textBelowImgGridItem;

  @NonNull
  public final TextView tvAddToWishlist;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvOutOfStock;

  /**
   * Private, so bind is the only way in. It stores the given references as they are, with no
   * checks of its own, because bind has already rejected any null view.
   */
  private NdnGroupRecommendationWidgetNykaaItemBinding(@NonNull CardView rootView,
      @NonNull TextView addToBag, @NonNull LinearLayout addToBagLayout,
      @NonNull LinearLayout addToBagParent, @NonNull TextView discountPer,
      @NonNull NdnDynamicHeightImageView imageView, @NonNull ImageView imgAddToWishlist,
      @NonNull ImageView imgPro, @NonNull ImageView imgWishlist,
      @NonNull LinearLayout llBtnAddToWishlist, @NonNull FrameLayout llOffer,
      @NonNull LinearLayout llProductConfiguration, @NonNull LinearLayout llRating,
      @NonNull LinearLayout optionShapeSizeLl, @NonNull LinearLayout priceDivider,
      @NonNull LinearLayout productDiscountLayout, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView productQuantity,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingCount,
      @NonNull RelativeLayout rlWishlist, @NonNull ImageView shadeOptionImg,
      @NonNull TextView tagText, @NonNull CardView tagTextCard,
      @NonNull LinearLayout textBelowImgGridItem, @NonNull TextView tvAddToWishlist,
      @NonNull TextView tvOffer, @NonNull TextView tvOptionName, @NonNull TextView tvOutOfStock) {
    this.rootView = rootView;
    this.addToBag = addToBag;
    this.addToBagLayout = addToBagLayout;
    this.addToBagParent = addToBagParent;
    this.discountPer = discountPer;
    this.imageView = imageView;
    this.imgAddToWishlist = imgAddToWishlist;
    this.imgPro = imgPro;
    this.imgWishlist = imgWishlist;
    this.llBtnAddToWishlist = llBtnAddToWishlist;
    this.llOffer = llOffer;
    this.llProductConfiguration = llProductConfiguration;
    this.llRating = llRating;
    this.optionShapeSizeLl = optionShapeSizeLl;
    this.priceDivider = priceDivider;
    this.productDiscountLayout = productDiscountLayout;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
    this.ratingBar = ratingBar;
    this.ratingCount = ratingCount;
    this.rlWishlist = rlWishlist;
    this.shadeOptionImg = shadeOptionImg;
    this.tagText = tagText;
    this.tagTextCard = tagTextCard;
    this.textBelowImgGridItem = textBelowImgGridItem;
    this.tvAddToWishlist = tvAddToWishlist;
    this.tvOffer = tvOffer;
    this.tvOptionName = tvOptionName;
    this.tvOutOfStock = tvOutOfStock;
  }

  /**
   * Narrows the View type of ViewBinding.getRoot to CardView, so callers can use card methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false, so the
   * card is returned detached and gets no layout params from any parent.
   */
  @NonNull
  public static NdnGroupRecommendationWidgetNykaaItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The result is always a complete binding: a missing view or a root of the wrong type throws
   * from bind instead of returning partly filled fields.
   */
  @NonNull
  public static NdnGroupRecommendationWidgetNykaaItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params from the
    // parent while keeping the new view detached. The returned root is therefore the card itself
    // and not the parent, and bind needs exactly that.
    View root = inflater.inflate(R.layout.ndn_group_recommendation_widget_nykaa_item, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding. A true attachToParent needs a
      // non-null parent; with a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated anywhere, not only through inflate, but requires a CardView root that
   * holds every listed id. Lookups run in field order and stop at the first one that is missing,
   * so later ids are not checked.
   */
  @NonNull
  public static NdnGroupRecommendationWidgetNykaaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.add_to_bag;
      // findChildViewById searches below rootView and returns a generically typed view. Its result
      // is cast to the declared type on assignment, so a view with the right id but another class
      // fails with ClassCastException here instead of taking the missing-id path.
      TextView addToBag = ViewBindings.findChildViewById(rootView, id);
      if (addToBag == null) {
        break missingId;
      }

      id = R.id.add_to_bag_layout;
      LinearLayout addToBagLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToBagLayout == null) {
        break missingId;
      }

      id = R.id.add_to_bag_parent;
      LinearLayout addToBagParent = ViewBindings.findChildViewById(rootView, id);
      if (addToBagParent == null) {
        break missingId;
      }

      id = R.id.discount_per;
      TextView discountPer = ViewBindings.findChildViewById(rootView, id);
      if (discountPer == null) {
        break missingId;
      }

      id = R.id.imageView;
      NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_add_to_wishlist;
      ImageView imgAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (imgAddToWishlist == null) {
        break missingId;
      }

      id = R.id.img_pro;
      ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.img_wishlist;
      ImageView imgWishlist = ViewBindings.findChildViewById(rootView, id);
      if (imgWishlist == null) {
        break missingId;
      }

      id = R.id.ll_btn_add_to_wishlist;
      LinearLayout llBtnAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAddToWishlist == null) {
        break missingId;
      }

      id = R.id.ll_offer;
      FrameLayout llOffer = ViewBindings.findChildViewById(rootView, id);
      if (llOffer == null) {
        break missingId;
      }

      id = R.id.ll_product_configuration;
      LinearLayout llProductConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (llProductConfiguration == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.option_shape_size_ll;
      LinearLayout optionShapeSizeLl = ViewBindings.findChildViewById(rootView, id);
      if (optionShapeSizeLl == null) {
        break missingId;
      }

      id = R.id.price_divider;
      LinearLayout priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.product_discount_layout;
      LinearLayout productDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rl_wishlist;
      RelativeLayout rlWishlist = ViewBindings.findChildViewById(rootView, id);
      if (rlWishlist == null) {
        break missingId;
      }

      id = R.id.shade_option_img;
      ImageView shadeOptionImg = ViewBindings.findChildViewById(rootView, id);
      if (shadeOptionImg == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tagTextCard;
      CardView tagTextCard = ViewBindings.findChildViewById(rootView, id);
      if (tagTextCard == null) {
        break missingId;
      }

      id = R.id.text_below_img_grid_item;
      LinearLayout textBelowImgGridItem = ViewBindings.findChildViewById(rootView, id);
      if (textBelowImgGridItem == null) {
        break missingId;
      }

      id = R.id.tv_add_to_wishlist;
      TextView tvAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToWishlist == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tv_out_of_stock;
      TextView tvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStock == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeeded. A root that is not a CardView throws
      // ClassCastException here, even when every child id was found.
      return new NdnGroupRecommendationWidgetNykaaItemBinding((CardView) rootView, addToBag,
          addToBagLayout, addToBagParent, discountPer, imageView, imgAddToWishlist, imgPro,
          imgWishlist, llBtnAddToWishlist, llOffer, llProductConfiguration, llRating,
          optionShapeSizeLl, priceDivider, productDiscountLayout, productName, productPrice,
          productQuantity, ratingBar, ratingCount, rlWishlist, shadeOptionImg, tagText, tagTextCard,
          textBelowImgGridItem, tvAddToWishlist, tvOffer, tvOptionName, tvOutOfStock);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form, for example ending in id/tag_text when the tag_text lookup was
    // the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message states which
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
