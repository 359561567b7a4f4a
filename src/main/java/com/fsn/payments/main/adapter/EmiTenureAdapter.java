/*
 * Shows EMI tenure rows and keeps at most one of them marked as selected. A row's click runs
 * onTenureSelected, which draws the selected icon on that row, asks the previously selected row to
 * rebind as unselected, stores the new position and reports it to the listener. bindTenure also
 * makes the first selection itself. It clicks the row equal to the preselected tenure or, when
 * none was passed, the row at position 0. selectedPosition is the state both paths read and write.
 */
package com.fsn.payments.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.util.PaymentUtils;

import java.util.ArrayList;

public class EmiTenureAdapter extends RecyclerView.Adapter {

    private ArrayList<EmiTenure> tenures;
    private Context context;
    private EmiTenureSelectListener listener;
    /**
     * Tenure the caller wants preselected; each row is compared with it through equals until a
     * selection exists.
     */
    private EmiTenure selectedTenure;
    /**
     * Adapter position of the selected row; -1 means nothing is selected yet, which is what lets
     * bindTenure auto-click a row.
     */
    private int selectedPosition = -1;

    public EmiTenureAdapter(
            Context context,
            ArrayList<EmiTenure> tenures,
            EmiTenureSelectListener listener,
            EmiTenure selectedTenure
    ) {
        this.tenures = tenures;
        this.context = context;
        this.listener = listener;
        this.selectedTenure = selectedTenure;
    }

    /**
     * Clicking the already selected row only redraws its icon; the listener fires only when the
     * position changes.
     */
    private void onTenureSelected(EmiTenureViewHolder holder, int position, EmiTenure tenure, View v) {
        holder.selectionIcon.setImageDrawable(
                this.context.getResources().getDrawable(DrawableResources.ic_group)
        );

        if (selectedPosition != position) {
            if (selectedPosition != -1) {
                // The rebind runs on a later layout pass, after selectedPosition is updated below,
                // so the old row keeps the unselected oval and is not restored at the end of
                // bindTenure.
                EmiTenureAdapter.this.notifyItemChanged(selectedPosition);
            }

            selectedPosition = position;

            if (listener != null) {
                listener.onTenureChanged(tenure, position);
            }
        }
    }

    private View.OnClickListener createClickListener(EmiTenureViewHolder holder, EmiTenure tenure, int position) {
        // Captures this bind's holder, tenure and position; each rebind installs a new listener on
        // the row.
        return v -> onTenureSelected(holder, position, tenure, v);
    }

    public void bindTenure(EmiTenureViewHolder holder, int position) {

        EmiTenure tenure = tenures.get(position);

        // Caption is the per-instalment amount, " X ", the tenure count, " @", the interest rate
        // and "%pa".
        String text = PaymentUtils.formatRupees(tenure.getEmiAmountWithInterest())
                + " X "
                + tenure.getEmiTenure()
                + " @"
                + tenure.getEmiInterestRate()
                + "%pa";
        holder
                .detailsText
                .setText(text);

        holder
                .totalText
                .setText(PaymentUtils.formatRupees(tenure.getTotalAmountPaidWithInterest()));

        View.OnClickListener clickListener = createClickListener(holder, tenure, position);
        holder.rowLayout.setOnClickListener(clickListener);

        if (selectedTenure != null) {

            // Once any row is selected, rebinds draw the unselected oval here; the selected row's
            // icon is restored at the end of bindTenure.
            if (!tenure.equals(selectedTenure) || selectedPosition != -1) {
                holder
                        .selectionIcon
                        .setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_oval));

            } else {
                if (tenure.equals(selectedTenure)) {
                    // performClick runs onTenureSelected synchronously, so selectedPosition is
                    // already set when the check at the end of this method runs.
                    holder.rowLayout.performClick();
                }
            }

        } else {
            holder
                    .selectionIcon
                    .setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_oval));

            // Default selection of the first row happens only while nothing is chosen, so
            // scrolling back to row 0 later does not take the selection.
            if (position == 0 && selectedPosition == -1) {
                holder.rowLayout.performClick();
            }
        }

        // Applied last so a recycled holder bound to the selected position shows the selected icon
        // whatever the branches above drew.
        if (position == selectedPosition) {
            holder
                    .selectionIcon
                    .setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_group));
        }
    }

    @Override
    public EmiTenureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(context).inflate(LayoutRes.item_payment_emi_bottom_sheet_adapter, parent, false);
        return new EmiTenureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return tenures != null && tenures.size() > 0 ? tenures.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTenure(((EmiTenureViewHolder) holder), position);
    }

    class EmiTenureViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout rowLayout;
        private final ImageView selectionIcon;
        private final TextView detailsText;
        private final TextView totalText;

        public EmiTenureViewHolder(View itemView) {
            super(itemView);
            rowLayout =  itemView.findViewById(ViewIds.llEmiTenureRow);
            selectionIcon = itemView.findViewById(ViewIds.ivEmiSelection);
            detailsText = itemView.findViewById(ViewIds.tvEmiDetails);
            totalText = itemView.findViewById(ViewIds.tvTotalAmtPayable);
        }
    }

    /**
     * Called with the tenure and its adapter position each time the selection moves to another
     * row, including the automatic first selection.
     */
    public interface EmiTenureSelectListener {

        void onTenureChanged(EmiTenure tenure, int position);
    }

    public interface EmiTenureActionListener {

        void onTenureDetails(EmiTenure tenure);

        void onPayClicked();
    }
}
