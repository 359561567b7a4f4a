package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A text-only grid tile; the subtitle view exists only in some tile layouts.
 */
public class TextGridViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView txtSubTitle;

    public TextGridViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.txt_title_only);
        txtSubTitle = itemView.findViewById(R.id.txt_subtitle);
    }
}
