package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A row that shows nothing (an EMPTY section or a placeholder for personalisation).
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {


    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
