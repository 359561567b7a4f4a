/*
 * Lists coupons in a RecyclerView and lets the user act on each one. Depending on the copyMode
 * flag given to the constructor, a tap either copies the code to the clipboard or passes it to a
 * listener to apply. Each bind sets the text and visibility of every row view from the CouponData,
 * so a recycled row keeps nothing from its previous coupon. A tap on the action button is first
 * tracked as a coupon-collected event, then copied or reported. setCoupons replaces the coupon
 * list as a whole.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.listeners.ResultListener;
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;

import java.util.ArrayList;

public class CouponRecyclerAdapter extends RecyclerView.Adapter {

    private ArrayList coupons;
    private Context context;
    private ResultListener listener;
    /**
     * Fixed at construction. It decides both the button label (copy or apply) and what a tap does.
     */
    private boolean copyMode;

    public CouponRecyclerAdapter(Context context, boolean copyMode) {
        this.context = context;
        coupons = new ArrayList();
        this.copyMode = copyMode;
    }

    /**
     * Tracking runs first in both modes. In apply mode the listener gets the holder's current
     * adapter position and the coupon code. With no listener set, the tap only records the event.
     */
    private void onApplyClicked(CouponData couponData, CouponViewHolder holder, View view) {
        CartMixpanelTracker.trackCouponCollected("direct", "direct", couponData.getCouponCode(),
                couponData.getFundingType(), false, -1, context);
        if (copyMode) {
            NKUtils.copyToClipboard(context, couponData.getCouponCode(),
                    "Coupon Code Copied.");
        } else {
            if (listener != null) {
                listener.onResult(holder.getAdapterPosition(), couponData.getCouponCode());
            }
        }
    }

    /**
     * Saves the view's color list before styling and restores it afterwards. The text style is
     * applied, but the view keeps the colors it had from its layout.
     */
    private void applyTextStyle(TextView textView, TextStyle2 textStyle) {
        if (textView == null) return;
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.applyTextStyle(textView, context, textStyle);
        textView.setTextColor(colorStateList);
    }

    public void bindItem(final CouponViewHolder holder, int position) {
        // Reads the coupon by the holder's adapter position rather than by the position argument.
        final CouponData couponData = (CouponData) coupons.get(holder.getAdapterPosition());

        if (!TextUtils.isEmpty(couponData.getCouponCode())) {
            holder.couponCodeTv.setVisibility(View.VISIBLE);
            holder.couponCodeTv.setText(couponData.getCouponCode());
        } else {
            holder.couponCodeTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(couponData.getCouponDesc())) {
            holder.couponDescTv.setVisibility(View.VISIBLE);
            holder.couponDescTv.setText(couponData.getCouponDesc());
        } else {
            holder.couponDescTv.setVisibility(View.GONE);
        }

        // The expiry value and its label are shown or hidden together.
        if (!TextUtils.isEmpty(couponData.getExpires())) {
            holder.expiresTv.setVisibility(View.VISIBLE);
            holder.expiresTv.setText(couponData.getExpires());
            holder.expiresLabelTv.setVisibility(View.VISIBLE);
        } else {
            holder.expiresTv.setVisibility(View.GONE);
            holder.expiresLabelTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(couponData.displayUsedCouponCount())) {
            holder.usesLeftTv.setVisibility(View.VISIBLE);
            holder.usesLeftTv.setText(couponData.displayUsedCouponCount());
        } else {
            holder.usesLeftTv.setVisibility(View.GONE);
        }

        // The button label follows copyMode. The click handler below is set even when the button
        // is hidden.
        if (couponData.showCopyApplyButton()) {
            if (copyMode)
                holder.couponApplyTv.setText(context.getString(R.string.copy));
            else
                holder.couponApplyTv.setText(context.getString(R.string.apply_msg));
            holder.couponApplyTv.setVisibility(View.VISIBLE);

        } else {
            holder.couponApplyTv.setVisibility(View.GONE);
        }

        // An error message switches the row to the red-outlined background and shows the error
        // strip. Otherwise both are reset, which matters because holders are reused.
        if (!TextUtils.isEmpty(couponData.getErrorMsg())) {
            holder.errorMsgTv.setText(couponData.getErrorMsg());
            holder.failedCouponLL.setVisibility(View.VISIBLE);
            holder.couponLL.setBackground(context.getResources().getDrawable(R.drawable.bg_rect_hollow_red_error));
        } else {
            holder.couponLL.setBackground(context.getResources().getDrawable(R.color.white));
            holder.failedCouponLL.setVisibility(View.GONE);
        }

        holder.couponApplyTv.setOnClickListener(view -> onApplyClicked(couponData, holder, view));
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupons, viewGroup, false);
        return new CouponViewHolder(view);
    }

    public void setCoupons(ArrayList coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Optional; used only when copyMode is false.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CouponViewHolder) viewHolder, i);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_code_tv)
        TextView couponCodeTv;
        @BindView(R.id.apply_tv)
        TextView couponApplyTv;
        @BindView(R.id.coupon_desc_tv)
        TextView couponDescTv;
        @BindView(R.id.expires_tv)
        TextView expiresTv;
        @BindView(R.id.uses_left_tv)
        TextView usesLeftTv;
        @BindView(R.id.tv_expires_label)
        TextView expiresLabelTv;
        @BindView(R.id.error_msg_tv)
        TextView errorMsgTv;

        @BindView(R.id.coupon_ll)
        LinearLayout couponLL;
        @BindView(R.id.failed_coupon_ll)
        LinearLayout failedCouponLL;

        /**
         * Styling must follow ButterKnife.bind, because the fields are null until then.
         * applyTextStyle is the adapter's method, reached through this inner class's enclosing
         * instance.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            applyTextStyle(couponApplyTv, TextStyle2.TitleXSmall);
            applyTextStyle(couponCodeTv, TextStyle2.TitleXSmall);
            applyTextStyle(errorMsgTv, TextStyle2.TitleXSmall);
            applyTextStyle(couponDescTv, TextStyle2.BodyMedium);
            applyTextStyle(expiresTv, TextStyle2.BodyMedium);
            applyTextStyle(usesLeftTv, TextStyle2.BodyMedium);
        }
    }
}
