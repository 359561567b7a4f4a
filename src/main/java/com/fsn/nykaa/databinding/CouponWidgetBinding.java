/*
 * Base binding for a coupon item layout. It keeps final references to its containers, check icon
 * and text views, plus three variables that the layout's expressions read: the coupon data, its
 * list position and a CouponsViewModel. Concrete subclasses implement the three setters, whose
 * values sit in the protected fields that the getters return, and the inflate methods create the
 * binding from item_coupon_widget_layout.
 */
package com.fsn.nykaa.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public abstract class CouponWidgetBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout couponLayout;
    public final ImageView checkIcon;
    public final LinearLayout container;
    /**
     * These backing fields for the bound variables stay null until something assigns them, which
     * is why every getter below is marked nullable.
     */
    protected CouponData mCouponData;
    protected Integer mPosition;
    protected CouponsViewModel mPresenter;
    public final TextView tvAdd;
    public final TextView tvApplied;
    public final TextView tvApply;
    public final TextView tvApplyAndSave;
    public final TextView amountText;
    public final TextView tvSavingAmount;
    public final TextView removeText;

    protected CouponWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout couponLayout, ImageView checkIcon, LinearLayout container, TextView tvAdd, TextView tvApplied, TextView tvApply, TextView tvApplyAndSave, TextView amountText, TextView tvSavingAmount, TextView removeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.couponLayout = couponLayout;
        this.checkIcon = checkIcon;
        this.container = container;
        this.tvAdd = tvAdd;
        this.tvApplied = tvApplied;
        this.tvApply = tvApply;
        this.tvApplyAndSave = tvApplyAndSave;
        this.amountText = amountText;
        this.tvSavingAmount = tvSavingAmount;
        this.removeText = removeText;
    }

    /**
     * Uses the default component held by DataBindingUtil, which is null when none has been set.
     */
    public static CouponWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CouponWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CouponWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_coupon_widget_layout,
                root, attachToRoot, bindingComponent);
    }

    /**
     * These are abstract setters for the three layout variables; a subclass supplies their bodies,
     * and the getters below simply return whatever sits in the matching protected field.
     */
    public abstract void setCouponData(CouponData couponData);
    public abstract void setPresenter(CouponsViewModel presenter);
    /**
     * Position is a boxed Integer, so null is a distinct value from position zero.
     */
    public abstract void setPosition(Integer position);

    @Nullable
    public CouponData getCouponData() {
        return mCouponData;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public CouponsViewModel getPresenter() {
        return mPresenter;
    }
}
