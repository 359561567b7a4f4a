/*
 * Shows a list of EMI tenures, one per row, each with its monthly amount, month count, interest
 * rate and total payable, and keeps a single selected row. Every selection, whether tapped or
 * automatic, goes through the click listener built for that row: it fills the row's icon, notifies
 * the previously selected row so it is redrawn empty, records the new position and reports it to
 * the OnTenureSelectedListener. When a row is first bound while nothing is selected yet, it is
 * auto-clicked if it equals the preselected tenure, or if it is row 0 and no tenure was
 * preselected.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.checkout_v2.models.data.EmiTenure;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class EmiTenureSheetAdapter extends RecyclerView.Adapter {
    public interface OnTenureSelectedListener {
        void onTenureSelected(EmiTenure tenure, int position);
    }
    private final ArrayList tenures;
    private final Context context;
    private final OnTenureSelectedListener listener;
    /**
     * Index of the selected row, with -1 meaning none yet. The auto-select logic in bindTenure
     * only fires while this is -1, so only the first qualifying bind clicks a row.
     */
    private int selectedPosition = -1;
    private EmiTenure selectedTenure;

    public EmiTenureSheetAdapter(Context context, ArrayList tenures, OnTenureSelectedListener listener, EmiTenure selectedTenure) {
        this.tenures = tenures;
        this.context = context;
        this.listener = listener;
        this.selectedTenure = selectedTenure;
    }

    @NonNull
    @Override
    public TenureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_adapter, parent, false);
        return new TenureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TenureViewHolder tenureHolder = (TenureViewHolder) holder;
        bindTenure(tenureHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return tenures != null && tenures.size() > 0 ? tenures.size() : 0;
    }

    public void bindTenure(final TenureViewHolder holder, final int position) {
        final EmiTenure tenure = (EmiTenure) tenures.get(position);
        // For example, a tenure of 6 at 13 gives "<formatted amount> X 6 @13%pa".
        String emiDetails = TextStyleUtils.formatRupees(tenure.getEmiAmountWithInterest()) + " X " + tenure.getEmiTenure() + " @" + tenure.getEmiInterestRate() + "%pa";

        holder.amountText.setText(emiDetails);
        holder.totalText.setText(TextStyleUtils.formatRupees(tenure.getTotalAmountPaidWithInterest()));

        holder.rowLayout.setOnClickListener(createTenureClickListener(holder, tenure, position));

        // Auto-select the preselected tenure, or the first row when none was given
        if (selectedTenure != null) {
            // performClick runs the listener attached just above, so the host receives
            // onTenureSelected for the preselected row exactly as if it had been tapped.
            if (tenure.equals(selectedTenure) && selectedPosition == -1) {
                holder.rowLayout.performClick();
            } else {
                holder.selectionIcon.setImageDrawable(context.getResources().getDrawable(position == selectedPosition ? R.drawable.ic_group_2 : R.drawable.ic_oval_copy));
            }
        } else {
            holder.selectionIcon.setImageDrawable(context.getResources().getDrawable(position == selectedPosition ? R.drawable.ic_group_2 : R.drawable.ic_oval_copy));

            // With no preselected tenure, row 0 becomes the default when it is first bound.
            if (position == 0 && selectedPosition == -1) {
                holder.rowLayout.performClick();
            }
        }
    }

    /**
     * The position is the one captured at bind time. A repeat click on the already-selected row
     * only re-fills its icon and does not call the listener again.
     */
    private View.OnClickListener createTenureClickListener(final TenureViewHolder holder, final EmiTenure tenure, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_group_2));
                if (selectedPosition != position) {
                    if (selectedPosition != -1) {
                        // Rebinding the old row draws its empty icon, because selectedPosition is
                        // updated right after and bindTenure compares against it. For example,
                        // moving from row 1 to row 2 redraws row 1 with the empty icon.
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onTenureSelected(tenure, position);
                    }
                }
            }
        };
    }

    class TenureViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectionIcon;
        private final TextView amountText;
        private final TextView totalText;
        private final LinearLayout rowLayout;

        public TenureViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.llEmiTenureRow);
            selectionIcon = view.findViewById(R.id.ivEmiSelection);
            amountText = view.findViewById(R.id.tvEmiDetails);
            totalText = view.findViewById(R.id.tvTotalAmtPayable);
        }
    }
}
