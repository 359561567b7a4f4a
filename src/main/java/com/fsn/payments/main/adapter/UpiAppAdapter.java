/*
 * Lists UPI apps as tappable rows with a logo, a name and a selection tick, and tracks the
 * selection by index. selectedPosition mirrors the UpiMapping whose selected flag is set.
 * onAppClicked moves the flag and the index together, bindApp re-syncs the index from any selected
 * item it binds, and clearSelection resets both. Each change rebinds the whole list through
 * notifyDataSetChanged, and the listener is told of each newly chosen app.
 */
package com.fsn.payments.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.ColorRes2;
import com.fsn.payments.DrawableResources;
import com.fsn.payments.LayoutRes;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.util.PaymentUtils;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping;

import java.util.ArrayList;

public class UpiAppAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList <UpiMapping> items;
    private final UpiSelectionListener listener;
    /**
     * -1 means no app is selected.
     */
    private int selectedPosition = -1;

    public UpiAppAdapter(Context context, ArrayList  items, UpiSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void onAppClicked(UpiViewHolder viewHolder, UpiMapping item, View view){
        // Tapping the already selected row returns early, so the listener is not called again for
        // the same app.
        if(selectedPosition == viewHolder.getAdapterPosition())
            return;

        // Example: with app 2 selected, tapping app 5 sets app 5's flag, clears app 2's flag,
        // stores 5 and reports app 5 with true.
        item.setSelected(true);
        if(selectedPosition>-1)
        items.get(selectedPosition).setSelected(false);
        selectedPosition = viewHolder.getAdapterPosition();
        listener.onAppSelected(item, true);
        notifyDataSetChanged();
    }

    public void bindApp(final UpiViewHolder viewHolder, final int position) {
        UpiMapping item = items.get(position);

        // An app with an icon drawable is shown as a bitmap converted from that drawable;
        // otherwise the square placeholder is used.
        if(item.getIconDrawable() != null) {
            viewHolder.appLogo.setImageBitmap(PaymentUtils.drawableToBitmap(item.getIconDrawable()));
        }else {
            viewHolder.appLogo.setImageResource(DrawableResources.ic_square_placeholder);
        }

        viewHolder.appNameText.setText(item.getTitle());

        if(item.isSelected()){
            // Picks up a selection set on the items outside the adapter, so a later tap or
            // clearSelection clears the right item.
            selectedPosition = viewHolder.getAdapterPosition();
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setImageResource(DrawableResources.ic_checked_green);
            viewHolder.appNameText.setTextColor(context.getResources().getColor(ColorRes2.paymentColorNBRed));
        }
        else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            // Clears the tick image as well as hiding it, so a recycled row shows no stale tick.
            viewHolder.selectedIcon.setImageResource(0);
            viewHolder.appNameText.setTextColor(context.getResources().getColor(ColorRes2.paymentColorBlack));
        }

        viewHolder.rowLayout.setOnClickListener(v -> onAppClicked(viewHolder, item, v));
    }

    @Override
    public UpiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_payment_upi_intent, parent, false);
        return new UpiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearSelection() {
        // Does nothing when no app is selected. Otherwise it clears the flag, resets the index and
        // rebinds, without calling the listener.
        if(selectedPosition >-1){
            items.get(selectedPosition).setSelected(false);
            selectedPosition= -1;
            notifyDataSetChanged();
        }
    }

    public class UpiViewHolder extends RecyclerView.ViewHolder {

        ImageView selectedIcon;
        RelativeLayout rowLayout;
        ImageView appLogo;
        TextView appNameText;

        UpiViewHolder(View itemView) {
            super(itemView);

            selectedIcon = itemView.findViewById(ViewIds.iv_selected_ic);
            rowLayout = itemView.findViewById(ViewIds.rl_app);
            appLogo = itemView.findViewById(ViewIds.iv_app_logo);
            appNameText = itemView.findViewById(ViewIds.tv_app_name);
        }
    }

    public interface UpiSelectionListener {
        void onAppSelected(UpiMapping item, boolean isSelected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindApp((UpiViewHolder) holder, position);
    }
}
