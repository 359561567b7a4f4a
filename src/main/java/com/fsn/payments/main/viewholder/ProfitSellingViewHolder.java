/*
 * Fills a one-line strip whose text is built from a string resource. The amount in it is the
 * convenience fee plus the shipping charge from the request.
 */
package com.fsn.payments.main.viewholder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.LayoutRes;
import com.fsn.payments.PaymentStringIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.builder.PaymentRequest;

public class ProfitSellingViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView profitSellingView;

    public ProfitSellingViewHolder(View itemView) {
        super(itemView);
        // If the layout has no view with this id, the field stays null and bind would throw.
        profitSellingView = itemView.findViewById(ViewIds.textViewProfitSelling);
    }

    public static ProfitSellingViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_payment_profit_selling_strip, parent, false);
        return new ProfitSellingViewHolder(itemView);
    }

    public void bind(PaymentRequest billingInfo) {
        Resources resources = itemView.getContext().getResources();
        // The two float fields are summed before formatting; for example, 20 + 40 gives 60, which
        // is passed as the format argument.
        float amount = billingInfo.getConvenienceFee() + billingInfo.getShippingCharge();
        // getString fills the resource's format specifier with amount. billingInfo must not be
        // null.
        String text = resources.getString(PaymentStringIds.payment_profit_on_selling, amount);
        profitSellingView.setText(text);
    }
}
