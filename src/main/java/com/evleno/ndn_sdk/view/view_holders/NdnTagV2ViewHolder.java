/*
 * Holds a tag chip's text view and its parent layout, looked up once so binding code can set the
 * label and style the chip without repeated lookups.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A tag chip (v2) of a tabbed widget.
 */
public class NdnTagV2ViewHolder extends RecyclerView.ViewHolder {

    public final TextView tag;
    public final LinearLayout tagParent;

    public NdnTagV2ViewHolder(View itemView) {
        super(itemView);
        tag = itemView.findViewById(R.id.tag);
        tagParent = itemView.findViewById(R.id.tag_parent);
    }
}
