/*
 * Abstract binding for the coupon card layout that keeps fourteen view references as public final
 * fields, plus three nullable variables: position, presenter and coupon data. Position and coupon
 * data have abstract setters for a subclass to implement, and presenter is only read here. The
 * static inflate methods inflate item_coupon_card_layout through ViewDataBinding.inflateInternal,
 * which builds the concrete subclass and runs this constructor. couponContainer is not a separate
 * view; it points at the same LinearLayout as detailsLayout.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public abstract class CouponCardLayoutBinding extends ViewDataBinding {

  /**
   * These are protected so a subclass can assign them; the getters return the stored value, or
   * null if none has been set.
   */
  @Nullable
  protected Integer position;
  @Nullable
  protected CouponsViewModel presenter;
  @Nullable
  protected CouponData couponData;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ConstraintLayout content;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final LinearLayout detailsLayout;
  @NonNull
  public final LinearLayout couponContainer;
  @NonNull
  public final RelativeLayout discountLayout;
  @NonNull
  public final TextView tvApplied;
  @NonNull
  public final TextView tvApply;
  @NonNull
  public final TextView codeView;
  @NonNull
  public final TextView expiryView;
  @NonNull
  public final TextView tvSavingAmount;
  @NonNull
  public final TextView tvShopMoreContrats;
  @NonNull
  public final TextView termsView;
  @NonNull
  public final TextView actionView;
  @NonNull
  public final TextView txtAdd;

  /**
   * Fourteen views are passed by position. Nine of them are TextViews, so an order mistake still
   * compiles but shows text in the wrong place.
   */
  protected CouponCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout content, ImageView iconView,
      LinearLayout detailsLayout, RelativeLayout discountLayout, TextView tvApplied,
      TextView tvApply, TextView codeView, TextView tvSavingAmount, TextView tvShopMoreContrats,
      TextView termsView, TextView actionView, TextView txtAdd, TextView expiryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.iconView = iconView;
    this.detailsLayout = detailsLayout;
    // Alias: couponContainer and detailsLayout refer to one LinearLayout, so a change made through
    // either name affects the same view.
    this.couponContainer = detailsLayout;
    this.discountLayout = discountLayout;
    this.tvApplied = tvApplied;
    this.tvApply = tvApply;
    this.codeView = codeView;
    // expiryView comes last in the parameter list, although it is assigned here right after
    // codeView.
    this.expiryView = expiryView;
    this.tvSavingAmount = tvSavingAmount;
    this.tvShopMoreContrats = tvShopMoreContrats;
    this.termsView = termsView;
    this.actionView = actionView;
    this.txtAdd = txtAdd;
  }

  /**
   * Uses DataBindingUtil's default component; the four-argument overload does the work.
   */
  @NonNull
  public static CouponCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<CouponCardLayoutBinding>inflateInternal(inflater, R.layout.item_coupon_card_layout, root, attachToRoot, component);
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and whether storing it triggers a
   * rebind.
   */
  public abstract void setCouponData(@Nullable CouponData couponData);

  public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public CouponsViewModel getPresenter() {
        return presenter;
    }

    @Nullable
    public CouponData getCouponData() {
        return couponData;
    }
}
