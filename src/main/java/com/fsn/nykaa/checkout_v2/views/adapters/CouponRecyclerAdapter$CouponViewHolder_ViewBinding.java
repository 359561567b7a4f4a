/*
 * Wires the coupon row holder's nine view fields to views found by id in its item layout, and
 * later clears them. The constructor fills every field the holder needs to show the coupon code,
 * its action button, description, expiry, uses left and an error strip. Unbind nulls the fields
 * and drops the holder, and it may run only once per binding.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class CouponRecyclerAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private CouponRecyclerAdapter.CouponViewHolder target;

    @UiThread
    public CouponRecyclerAdapter$CouponViewHolder_ViewBinding(CouponRecyclerAdapter.CouponViewHolder couponViewHolder, View view) {
        this.target = couponViewHolder;
        // Each lookup is required and typed. A missing id, or a view of another class, makes
        // ButterKnife throw instead of storing null, so the layout must carry all nine ids.
        couponViewHolder.couponLL = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.coupon_ll, "field 'couponLL'", LinearLayout.class);
        couponViewHolder.couponCodeTv = (TextView) Utils.findRequiredViewAsType(view, R.id.coupon_code_tv, "field 'couponCodeTv'", TextView.class);
        couponViewHolder.couponApplyTv = (TextView) Utils.findRequiredViewAsType(view, R.id.apply_tv, "field 'couponApplyTv'", TextView.class);
        couponViewHolder.couponDescTv = (TextView) Utils.findRequiredViewAsType(view, R.id.coupon_desc_tv, "field 'couponDescTv'", TextView.class);
        couponViewHolder.expiresTv = (TextView) Utils.findRequiredViewAsType(view, R.id.expires_tv, "field 'expiresTv'", TextView.class);
        couponViewHolder.usesLeftTv = (TextView) Utils.findRequiredViewAsType(view, R.id.uses_left_tv, "field 'usesLeftTv'", TextView.class);
        // The expiry label is a separate view from the expiry text; the adapter shows and hides
        // the two together.
        couponViewHolder.expiresLabelTv = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_expires_label, "field 'expiresLabelTv'", TextView.class);
        couponViewHolder.failedCouponLL = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.failed_coupon_ll, "field 'failedCouponLL'", LinearLayout.class);
        couponViewHolder.errorMsgTv = (TextView) Utils.findRequiredViewAsType(view, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponRecyclerAdapter.CouponViewHolder couponViewHolder = this.target;
        // The target is nulled on the first unbind, so a repeated call reaches the
        // IllegalStateException below.
        if (couponViewHolder != null) {
            this.target = null;
            couponViewHolder.couponLL = null;
            couponViewHolder.couponCodeTv = null;
            couponViewHolder.couponApplyTv = null;
            couponViewHolder.couponDescTv = null;
            couponViewHolder.expiresTv = null;
            couponViewHolder.usesLeftTv = null;
            couponViewHolder.expiresLabelTv = null;
            couponViewHolder.failedCouponLL = null;
            couponViewHolder.errorMsgTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
