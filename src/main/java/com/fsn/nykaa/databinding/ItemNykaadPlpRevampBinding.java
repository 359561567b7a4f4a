/*
 * Declares the bindings for one product card in the item_nykaad_plp_revamp layout. Thirteen
 * protected fields hold binding variables, and each has an abstract setter that a concrete
 * subclass implements. The final fields hold the layout's views and are assigned once, in the
 * constructor, in the order of its parameters. Callers inflate a card with either inflate
 * overload, which resolves the concrete class through ViewDataBinding.inflateInternal, and then
 * supply the product, position, view models and listeners through the setters.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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
import com.fsn.nykaa.plp2.presentation.PlpViewModel;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.plp2.presentation.ui.ProductListListener;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2;
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemVisibilityFilter;
import com.fsn.nykaa.plp2.presentation.ui.customview.ItemItemWidgetView;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.DynamicImageView;

public abstract class ItemNykaadPlpRevampBinding extends ViewDataBinding {
  /**
   * Product shown by this card; it is assigned by the subclass's setProduct.
   */
  protected Product mProduct;

  protected FilterQuery mFilterQuery;

  /**
   * Boxed Integer rather than int, so it stays null until setPosition supplies a value.
   */
  protected Integer mPosition;

  protected CartViewModel mCartViewModel;

  protected PushClevertapEventViewModel mCleverTapHelper;

  protected BestPriceViewModel mBestPriceViewModel;

  protected PlpViewModel mPlpViewModel;

  /**
   * This is the CartActionListener from the cart2.main.presentation package, the one imported by
   * its simple name.
   */
  protected CartActionListener mCartActionListener;

  protected ProductListListener mPlpListener;

  protected ILottieAnimationCallback mLottieImageLoader;

  protected ItemVisibilityFilter mCartRangeListener;

  protected PlpFragment mPlpFragment;

  /**
   * Fully qualified because the simple name CartActionListener already refers to the
   * cart2.main.presentation type; this field uses the separate plp2.presentation type.
   */
  protected com.fsn.nykaa.plp2.presentation.CartActionListener mPlpActions;

  /**
   * Barriers and the guideline below are ConstraintLayout helpers that position other views and
   * draw nothing themselves.
   */
  public final Barrier priceBarrier;

  public final Barrier ratingBarrier;

  /**
   * Custom views from the plp2 customview package; their own logic lives in those classes, not in
   * this binding.
   */
  public final CartRangeAddViewV2 cartRangeAddView;

  public final Button addToBagButton;

  public final ConstraintLayout productCardLayout;

  public final ConstraintLayout imageLayout;

  public final ConstraintLayout priceLayout;

  public final ConstraintLayout ratingLayout;

  public final ConstraintLayout offerLayout;

  public final ConstraintLayout stockLayout;

  public final ConstraintLayout shadeLayout;

  public final ConstraintLayout actionLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout bottomLayout;

  public final View dividerView;

  public final Guideline imageGuideline;

  public final DynamicImageView productImage;

  public final ImageView wishlistIcon;

  public final AppCompatImageView ratingStarIcon;

  public final AppCompatImageView badgeIcon;

  public final AppCompatImageView offerIcon;

  public final AppCompatImageView cartIcon;

  public final RelativeLayout discountLayout;

  public final LinearLayout tagLayout;

  public final RelativeLayout sponsoredLayout;

  public final View overlayView;

  public final RecyclerView imagesRecyclerView;

  public final RecyclerView shadesRecyclerView;

  public final View separatorView;

  public final TextView titleText;

  public final TextView brandText;

  public final TextView priceText;

  public final TextView mrpText;

  public final TextView discountText;

  public final TextView ratingText;

  public final TextView reviewCountText;

  public final TextView offerText;

  public final TextView deliveryText;

  public final TextView badgeText;

  public final TextView cartText;

  public final TextView shadeCountText;

  public final View bottomDividerView;

  public final ItemItemWidgetView itemWidgetView;

  /**
   * Each argument is stored in the field of the same name, so the subclass must pass views in
   * exactly this parameter order. Swapping two views of the same type, for example two TextViews
   * or two ConstraintLayouts, would still compile but would bind the wrong view to the field.
   */
  protected ItemNykaadPlpRevampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier priceBarrier, Barrier ratingBarrier, CartRangeAddViewV2 cartRangeAddView,
      Button addToBagButton, ConstraintLayout productCardLayout, ConstraintLayout imageLayout,
      ConstraintLayout priceLayout, ConstraintLayout ratingLayout, ConstraintLayout offerLayout,
      ConstraintLayout stockLayout, ConstraintLayout shadeLayout, ConstraintLayout actionLayout,
      ConstraintLayout footerLayout, ConstraintLayout bottomLayout, View dividerView,
      Guideline imageGuideline, DynamicImageView productImage, ImageView wishlistIcon,
      AppCompatImageView ratingStarIcon, AppCompatImageView badgeIcon,
      AppCompatImageView offerIcon, AppCompatImageView cartIcon, RelativeLayout discountLayout,
      LinearLayout tagLayout, RelativeLayout sponsoredLayout, View overlayView,
      RecyclerView imagesRecyclerView, RecyclerView shadesRecyclerView, View separatorView,
      TextView titleText, TextView brandText, TextView priceText, TextView mrpText,
      TextView discountText, TextView ratingText, TextView reviewCountText, TextView offerText,
      TextView deliveryText, TextView badgeText, TextView cartText, TextView shadeCountText,
      View bottomDividerView, ItemItemWidgetView itemWidgetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceBarrier = priceBarrier;
    this.ratingBarrier = ratingBarrier;
    this.cartRangeAddView = cartRangeAddView;
    this.addToBagButton = addToBagButton;
    this.productCardLayout = productCardLayout;
    this.imageLayout = imageLayout;
    this.priceLayout = priceLayout;
    this.ratingLayout = ratingLayout;
    this.offerLayout = offerLayout;
    this.stockLayout = stockLayout;
    this.shadeLayout = shadeLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.dividerView = dividerView;
    this.imageGuideline = imageGuideline;
    this.productImage = productImage;
    this.wishlistIcon = wishlistIcon;
    this.ratingStarIcon = ratingStarIcon;
    this.badgeIcon = badgeIcon;
    this.offerIcon = offerIcon;
    this.cartIcon = cartIcon;
    this.discountLayout = discountLayout;
    this.tagLayout = tagLayout;
    this.sponsoredLayout = sponsoredLayout;
    this.overlayView = overlayView;
    this.imagesRecyclerView = imagesRecyclerView;
    this.shadesRecyclerView = shadesRecyclerView;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.mrpText = mrpText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.offerText = offerText;
    this.deliveryText = deliveryText;
    this.badgeText = badgeText;
    this.cartText = cartText;
    this.shadeCountText = shadeCountText;
    this.bottomDividerView = bottomDividerView;
    this.itemWidgetView = itemWidgetView;
  }

  /**
   * The setters are abstract, so the concrete subclass decides how each value is stored and when
   * the views refresh; this class only fixes the setter signatures that callers use.
   */
  public abstract void setProduct(Product product);

  public abstract void setFilterQuery(FilterQuery filterQuery);

  /**
   * Accepts null because the parameter is a boxed Integer.
   */
  public abstract void setPosition(Integer position);

  public abstract void setCartViewModel(CartViewModel cartViewModel);

  public abstract void setCleverTapHelper(PushClevertapEventViewModel cleverTapHelper);

  public abstract void setBestPriceViewModel(BestPriceViewModel bestPriceViewModel);

  public abstract void setPlpViewModel(PlpViewModel plpViewModel);

  public abstract void setCartActionListener(CartActionListener cartActionListener);

  public abstract void setPlpListener(ProductListListener plpListener);

  public abstract void setLottieImageLoader(ILottieAnimationCallback lottieImageLoader);

  public abstract void setCartRangeListener(ItemVisibilityFilter cartRangeListener);

  public abstract void setPlpFragment(PlpFragment plpFragment);

  /**
   * The parameter uses the plp2.presentation listener type, which is distinct from the one taken
   * by setCartActionListener.
   */
  public abstract void setPlpActions(com.fsn.nykaa.plp2.presentation.CartActionListener plpActions);

  /**
   * Takes DataBindingUtil's default component and forwards to the four-argument overload.
   */
  public static ItemNykaadPlpRevampBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNykaadPlpRevampBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // LayoutInflater uses parent to build the root's layout params; when attachToParent is true it
    // also adds the root to parent, and when it is false the caller must add the root itself.
    return ViewDataBinding.<ItemNykaadPlpRevampBinding>inflateInternal(inflater, R.layout.item_nykaad_plp_revamp, parent, attachToParent, component);
  }
}
