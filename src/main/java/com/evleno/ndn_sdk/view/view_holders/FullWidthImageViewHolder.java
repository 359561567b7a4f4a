/*
 * Holds the single image view of a full-width image row, looked up once so binding code can load
 * an image into it directly.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

/**
 * A full-width image row.
 */
public class FullWidthImageViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView componentImageView;

    public FullWidthImageViewHolder(View itemView) {
        super(itemView);
        componentImageView = itemView.findViewById(R.id.imageView);
    }
}
