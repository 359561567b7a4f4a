/*
 * Shows UPI apps as a single-choice list. The choice is kept both in each UpiAppData's selected
 * flag and in selectedPosition. The constructor seeds the index from the first flagged app,
 * binding a flagged row refreshes it, and a click moves the flag from the old item to the new one,
 * tells the listener and redraws the whole list. clearSelection unflags the current item and
 * resets the index to -1.
 */
package com.fsn.nykaa.checkout_v2.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.checkout_v2.models.data.UpiAppData;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.ArrayList;

public class UpiAppAdapter extends RecyclerView.Adapter {

    /**
     * Index of the selected app, or -1 when none is selected.
     */
    private int selectedPosition = -1;
    private ArrayList upiApps;
    private final UpiAppListener listener;
    private Context context;

    public UpiAppAdapter(Context context, ArrayList upiApps, UpiAppListener upiAppListener){
        this.context = context;
        this.upiApps = upiApps;
        this.listener = upiAppListener;
        // Only the first app flagged as selected is taken; any later flagged app keeps its flag
        // but not the index.
        for (int i = 0; i < upiApps.size(); i++) {
            if (((UpiAppData) upiApps.get(i)).isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    public class UpiAppViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        ImageView selectedIcon;
        TextView nameText;
        RelativeLayout appRow;
        UpiAppViewHolder(View itemView){
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.iv_selected_ic);
            appRow = itemView.findViewById(R.id.rl_app);
            logoView = itemView.findViewById(R.id.iv_app_logo);
            nameText = itemView.findViewById(R.id.tv_app_name);
            // apply the typography style but keep the original text colour
            ColorStateList color = nameText.getTextColors();
            TextStyler.Companion.applyTextStyle(nameText, context, TypographyResolver.TextStyle2.BodyMedium);
            nameText.setTextColor(color);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View upiAppView = LayoutInflater.from(context).inflate(R.layout.intent_upi_item, parent, false);
        return new UpiAppViewHolder(upiAppView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUpiApp((UpiAppViewHolder) holder, position);
    }


    public void bindUpiApp(UpiAppViewHolder viewHolder, int position){
        UpiAppData appData = (UpiAppData) upiApps.get(position);
        if(appData.getIconDrawable()!= null){
            viewHolder.logoView.setImageBitmap(NKUtils.drawableToBitmap(appData.getIconDrawable()));
        } else
            viewHolder.logoView.setImageResource(R.drawable.ic_gpay);
        viewHolder.nameText.setText(appData.getTitle());

        if(appData.isSelected()){
            // Keeps the index in step with the flags, since the list can arrive already flagged.
            selectedPosition = viewHolder.getAdapterPosition();
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedIcon.setImageResource(R.drawable.can_radio_active);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.red_normal));
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
            viewHolder.selectedIcon.setImageResource(0);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        }

        viewHolder.appRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected app changes nothing and does not call the listener.
                if(selectedPosition == viewHolder.getAdapterPosition()){
                    return;
                }
                appData.setSelected(true);
                // The old item is unflagged before the index moves, so only one app stays
                // selected.
                if(selectedPosition>-1){
                    ((UpiAppData)upiApps.get(selectedPosition)).setSelected(false);
                }
                selectedPosition= viewHolder.getAdapterPosition();
                listener.onUpiAppSelected(appData, true);
                // A full redraw is needed because both the old and the new rows change appearance.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the saved-payment adapter, this assumes a non-null list from the constructor.
        return upiApps.size();
    }

    /**
     * Does nothing when nothing is selected; otherwise it unflags the app and redraws the list.
     */
    public void clearSelection() {
        if(selectedPosition > -1){
            ((UpiAppData)upiApps.get(selectedPosition)).setSelected(false);
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public interface UpiAppListener{
        void onUpiAppSelected(UpiAppData appData, boolean isSelected);
    }
}
