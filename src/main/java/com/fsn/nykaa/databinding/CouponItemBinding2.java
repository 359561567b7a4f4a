/*
 * Binds one coupon row from R.layout.item_coupons_v2. Nine view fields give direct access to the
 * row's texts, icon and nested layouts. Three bindable variables hold the coupon data, the coupons
 * view model and the item's position for the layout's binding expressions. Callers inflate through
 * the static methods and then set the variables through the abstract setters, which the concrete
 * binding implements. Each getter returns the matching protected field as it stands, so it returns
 * null until something has written that field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.superstore.R;

public abstract class CouponItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView expiryText;
    @Bindable
    protected CouponData mCouponData;
    @Bindable
    protected CouponsViewModel mViewModel;
    /**
     * Boxed Integer rather than int, so a row with no position reads back as null instead of 0.
     */
    @Bindable
    protected Integer mItemPosition;

    /**
     * The parameter order differs from the field order: contentLayout comes second and codeText
     * comes after titleText. A caller that passes views by position must follow this signature,
     * not the field list.
     */
    protected CouponItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView iconImage,
        LinearLayout actionsLayout, RelativeLayout infoLayout, TextView titleText, TextView codeText,
        TextView descriptionText, TextView expiryText) {
        // The base class keeps the root view and the local field count. Only the view references
        // are stored here.
        super( _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.actionsLayout = actionsLayout;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.codeText = codeText;
        this.descriptionText = descriptionText;
        this.expiryText = expiryText;
    }
    public abstract void setCouponData(@Nullable CouponData mCouponData);

    public abstract void setViewModel(@Nullable CouponsViewModel mViewModel);

    public abstract void setItemPosition(@Nullable Integer mItemPosition);

    @NonNull
    public static CouponItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_coupons_v2 into root, or detached from it when
        // attachToRoot is false, and returns the concrete binding cast to this type.
        return ViewDataBinding.<CouponItemBinding2>inflateInternal(inflater, R.layout.item_coupons_v2, root, attachToRoot, component);
    }

    @Nullable
    public CouponData getCouponData() {
        return mCouponData;
    }

    @Nullable
    public CouponsViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Integer getItemPosition() {
        return mItemPosition;
    }
}
