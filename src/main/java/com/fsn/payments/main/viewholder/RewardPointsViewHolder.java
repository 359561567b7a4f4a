/*
 * Fills two text lines in the reward-points row: one from the request's discount percent and one
 * from its attempt limit. Each line comes from a format string resource. Part of the line, set by
 * fixed character offsets, gets passed to PaymentUtils.styleSpannable. applyStyledText is shared
 * by both lines and always replaces the view's whole text.
 */
package com.fsn.payments.main.viewholder;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentIntegerIds;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.util.PaymentUtils;

public class RewardPointsViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView netSavingView;
    private AppCompatTextView earnRewardsView;

    public RewardPointsViewHolder(View itemView) {
        super(itemView);
        earnRewardsView = itemView.findViewById(ViewIds.textViewEarnRewards);
        netSavingView = itemView.findViewById(ViewIds.textViewNetSaving);
    }

    public static RewardPointsViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_reward_points, parent, false);
        return new RewardPointsViewHolder(itemView);
    }

    /**
     * Passes the text, the start-to-end range, NORMAL typeface, the given color and the semi_bold
     * value to PaymentUtils.styleSpannable. The result is wrapped in a new builder, so earlier
     * text is not kept.
     */
    private void applyStyledText(AppCompatTextView textView, String text, int start, int end,
                                 int primaryColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(PaymentUtils
                .styleSpannable(itemView.getContext(), text, Typeface.NORMAL, primaryColor,
                        PaymentIntegerIds.semi_bold, start, end));
        textView.setText(builder);
    }

    public void bind(PaymentRequest billingInfo) {
        // Each line is set only when its value is above 0; otherwise that view is cleared.
        if (billingInfo.getDiscountPercent() > 0) {
            String netSaving = itemView.getContext()
                    .getString(PaymentStringIds.payment_net_saving_msg,
                            billingInfo.getDiscountPercent());
            // The range runs from fixed index 11 to the end of the formatted text, so it depends
            // on how the resource is worded. Both calls pass 0 as the color.
            applyStyledText(netSavingView, netSaving, 11, netSaving.length(), 0);
        } else {
            netSavingView.setText("");
        }
        if (billingInfo.getAttemptLimit() > 0) {
            String earnedPoints = itemView.getContext()
                    .getString(PaymentStringIds.payment_earn_reward_points_msg,
                            billingInfo.getAttemptLimit());
            // The end index grows with the number of digits in the limit. For example, a limit of
            // 250 has 3 digits, giving 3 + 12 = 15, so the range is 5 to 15.
            int endPosition = String.valueOf(billingInfo.getAttemptLimit()).length() + 12;
            applyStyledText(earnRewardsView, earnedPoints, 5, endPosition, 0);
        } else {
            earnRewardsView.setText("");
        }
    }
}
