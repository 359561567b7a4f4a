/*
 * Caches the tag chip's single text view, found by id at creation, so binding code can reach it
 * without another lookup.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A tag chip of a tagged widget.
 */
public class TagWidgetViewHolder extends RecyclerView.ViewHolder {

    public final TextView tag;

    public TagWidgetViewHolder(View itemView) {
        super(itemView);
        tag = itemView.findViewById(R.id.tag);
    }
}
