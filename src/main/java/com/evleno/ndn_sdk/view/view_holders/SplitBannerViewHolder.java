/*
 * Keeps the single image view of a split-banner half, looked up by id at creation; no listeners or
 * lifecycle are set, and the field is null if the layout lacks split_banner_image.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

/**
 * One half of a split banner row.
 */
public class SplitBannerViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView splitBannerImage;

    public SplitBannerViewHolder(View itemView) {
        super(itemView);
        splitBannerImage = itemView.findViewById(R.id.split_banner_image);
    }
}
