/*
 * Base binding for a home recommendation item. It exposes the item's views as final fields, filled
 * once by the constructor, and keeps ten bound variables in protected fields: the product,
 * position, quantities, filter query and several handlers. Callers set those variables through
 * abstract setters that a subclass implements. The binding itself is built through the inflate
 * helpers, which inflate the item layout into an optional parent.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.lottie.ILottieAnimationCallback;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel;
import com.fsn.nykaa.cart2.main.presentation.CartActionListener;
import com.fsn.nykaa.cart2.main.presentation.CartViewModel;
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;
import com.fsn.nykaa.superstore.R;

public abstract class HomeRecommendationItemBinding extends ViewDataBinding {
  /**
   * Each protected m-field below holds the value last given to its matching abstract setter and
   * stays null until that setter runs; the subclass reads these fields when it binds.
   */
  protected Integer mMaxQuantity;

  /**
   * Typed as CartViewModel, while mCartItemHandler is a CartActionListener, so the two cart
   * handlers are separate variables that need separate setter calls.
   */
  protected CartViewModel mCartActionHandler;

  protected PushClevertapEventViewModel mClevertapTracker;

  protected Product mProduct;

  /**
   * A boxed Integer, so a position that was never set reads as null rather than 0, and unboxing it
   * unchecked would throw a NullPointerException.
   */
  protected Integer mPosition;

  protected CartActionListener mCartItemHandler;

  protected BestPriceViewModel mBestPriceHandler;

  protected ILottieAnimationCallback mLoaderAnimation;

  protected FilterQuery mFilterQuery;

  /**
   * Also boxed, like mMaxQuantity; both quantities are null until their setters run, so any
   * arithmetic on them needs a null check first.
   */
  protected Integer mCartQuantity;

  /**
   * Every view field is public and final: each one points to a single view of the inflated item
   * and never changes for the binding's life.
   */
  public final CartRangeAddViewV2 cartRangeAddView;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clRating;

  public final ConstraintLayout clTopbadge;

  public final ConstraintLayout clTopbadgeReflect;

  public final ConstraintLayout clTopbadgeWidget;

  public final AppCompatImageView ivAddToWishList;

  public final ImageView ivBadge;

  public final AppCompatImageView ivProductImage;

  public final RelativeLayout llBuyContainer;

  public final View lowerLine;

  public final RecyclerView rvWatch;

  public final View spacing;

  public final TextView tvBrands;

  public final TextView tvCurrentPrice;

  public final TextView tvDescription;

  public final TextView tvMrp;

  public final TextView tvOffer;

  public final TextView tvRating;

  public final TextView tvReviewRating;

  public final TextView tvTopbadge;

  public final TextView tvTopbadgeReflect;

  public final View upperLine;

  public final View view;

  protected HomeRecommendationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CartRangeAddViewV2 cartRangeAddView, ConstraintLayout clContainer,
      ConstraintLayout clRating, ConstraintLayout clTopbadge, ConstraintLayout clTopbadgeReflect,
      ConstraintLayout clTopbadgeWidget, AppCompatImageView ivAddToWishList, ImageView ivBadge,
      AppCompatImageView ivProductImage, RelativeLayout llBuyContainer, View lowerLine,
      RecyclerView rvWatch, View spacing, TextView tvBrands, TextView tvCurrentPrice,
      TextView tvDescription, TextView tvMrp, TextView tvOffer, TextView tvRating,
      TextView tvReviewRating, TextView tvTopbadge, TextView tvTopbadgeReflect, View upperLine,
      View view) {
    // Java runs the base constructor before any view field below is assigned, so every view field
    // is still null while that constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartRangeAddView = cartRangeAddView;
    this.clContainer = clContainer;
    this.clRating = clRating;
    this.clTopbadge = clTopbadge;
    this.clTopbadgeReflect = clTopbadgeReflect;
    this.clTopbadgeWidget = clTopbadgeWidget;
    this.ivAddToWishList = ivAddToWishList;
    this.ivBadge = ivBadge;
    this.ivProductImage = ivProductImage;
    this.llBuyContainer = llBuyContainer;
    this.lowerLine = lowerLine;
    this.rvWatch = rvWatch;
    this.spacing = spacing;
    this.tvBrands = tvBrands;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDescription = tvDescription;
    this.tvMrp = tvMrp;
    this.tvOffer = tvOffer;
    this.tvRating = tvRating;
    this.tvReviewRating = tvReviewRating;
    this.tvTopbadge = tvTopbadge;
    this.tvTopbadgeReflect = tvTopbadgeReflect;
    this.upperLine = upperLine;
    this.view = view;
  }

  /**
   * Abstract, so storing the handler and applying it to the views is left entirely to the
   * subclass; the same holds for every setter below.
   */
  public abstract void setBestPriceHandler(BestPriceViewModel bestPriceHandler);

  public abstract void setCartItemHandler(CartActionListener cartItemHandler);

  public abstract void setCartActionHandler(CartViewModel cartActionHandler);

  public abstract void setClevertapTracker(PushClevertapEventViewModel clevertapTracker);

  public abstract void setFilterQuery(FilterQuery filterQuery);

  public abstract void setLoaderAnimation(ILottieAnimationCallback loaderAnimation);

  public abstract void setCartQuantity(Integer cartQuantity);

  /**
   * The product is held alongside the other variables; a null product is passed through to the
   * subclass as-is.
   */
  public abstract void setProduct(Product product);

  public abstract void setMaxQuantity(Integer maxQuantity);

  public abstract void setPosition(Integer position);

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * params and the caller adds the root view itself.
   */
  public static HomeRecommendationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeRecommendationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates layout_home_recommendation_widget_item into root. The cast to this type holds only
    // if that layout maps to this binding class.
    return (HomeRecommendationItemBinding)inflateInternal(inflater, R.layout.layout_home_recommendation_widget_item, root, attachToRoot, component);
  }
}
