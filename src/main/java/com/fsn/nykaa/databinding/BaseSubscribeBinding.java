/*
 * Holds final references to the views of the product page's subscribe block, handed in once by a
 * concrete binding's constructor and never reassigned. There is no factory here, so an instance
 * only comes from a subclass that finds the views and passes them in the constructor's parameter
 * order.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.pdp.widgets.NykaaPriceDiscountView;

/**
 * Base for the product page's subscribe block (R.layout.layout_pdp_subscription_section): the
 * subscribe button, the quantity and interval steppers, the opened details, the price view and the
 * texts.
 */
public abstract class BaseSubscribeBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnSubscribe;

  /**
   * The four stepper icons come as minus and plus pairs for frequency and quantity; all are
   * ImageViews, so only their position in the constructor keeps them apart.
   */
  @NonNull
  public final ImageView ivFrequencyMinus;

  @NonNull
  public final ImageView ivQuantityMinus;

  @NonNull
  public final ImageView ivFrequencyPlus;

  @NonNull
  public final ImageView ivQuantityPlus;

  @NonNull
  public final LinearLayout subscribeDetailsLayout;

  @NonNull
  public final NykaaPriceDiscountView priceView;

  @NonNull
  public final RelativeLayout subscribeContent;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDiscountMessage;

  @NonNull
  public final TextView tvCodMessage;

  @NonNull
  public final TextView tvFrequencyLabel;

  /**
   * The label and value texts for frequency and quantity are separate fields; nothing in this
   * class keeps them in step, so any code that updates a value leaves its label as it was.
   */
  @NonNull
  public final TextView tvQuantityLabel;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvSubscribeNow;

  @NonNull
  public final TextView tvSaveAdditional;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Nine TextViews, four ImageViews and three LinearLayouts arrive by position alone; reordering
   * same-typed parameters compiles but binds fields to the wrong views, so the order must match
   * the subclass's call exactly.
   */
  protected BaseSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSubscribe, ImageView ivFrequencyMinus, ImageView ivQuantityMinus,
      ImageView ivFrequencyPlus, ImageView ivQuantityPlus, LinearLayout subscribeDetailsLayout,
      NykaaPriceDiscountView priceView, RelativeLayout subscribeContent, LinearLayout rootLayout,
      TextView tvDiscountMessage, TextView tvCodMessage, TextView tvFrequencyLabel,
      TextView tvQuantityLabel, TextView tvLearnMore, TextView tvSubscribeNow,
      TextView tvSaveAdditional, TextView tvFrequency, TextView tvQuantity) {
    // _localFieldCount sizes the base class's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.ivFrequencyMinus = ivFrequencyMinus;
    this.ivQuantityMinus = ivQuantityMinus;
    this.ivFrequencyPlus = ivFrequencyPlus;
    this.ivQuantityPlus = ivQuantityPlus;
    this.subscribeDetailsLayout = subscribeDetailsLayout;
    this.priceView = priceView;
    this.subscribeContent = subscribeContent;
    this.rootLayout = rootLayout;
    this.tvDiscountMessage = tvDiscountMessage;
    this.tvCodMessage = tvCodMessage;
    this.tvFrequencyLabel = tvFrequencyLabel;
    this.tvQuantityLabel = tvQuantityLabel;
    this.tvLearnMore = tvLearnMore;
    this.tvSubscribeNow = tvSubscribeNow;
    this.tvSaveAdditional = tvSaveAdditional;
    this.tvFrequency = tvFrequency;
    this.tvQuantity = tvQuantity;
  }
}
