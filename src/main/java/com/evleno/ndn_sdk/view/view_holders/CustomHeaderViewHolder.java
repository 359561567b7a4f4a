/*
 * Looks up a section header's title, subtitle and right-hand action views once, so binding code
 * can set their content without repeated lookups.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A section header: title, subtitle and a right-hand action.
 */
public class CustomHeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView rightActionView;

    public CustomHeaderViewHolder(View itemView, boolean isNykaaV2Theme) {
        super(itemView);
        // Each lookup gives null if the inflated layout lacks that id, so callers must check the
        // field before use.
        titleView = itemView.findViewById(R.id.titleView);
        subtitleView = itemView.findViewById(R.id.subtitleView);
        rightActionView = itemView.findViewById(R.id.right_action_view);
    }
}
