package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * A grid tile: image plus the text block beside or under it; the text views exist only in some tile layouts.
 */
public class ColumnGridViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView componentImageView;
    public final NdnWidgetTextLayout textLayout;
    public final View textContainer;

    public ColumnGridViewHolder(View itemView) {
        super(itemView);
        componentImageView = itemView.findViewById(R.id.imageView);
        textLayout = itemView.findViewById(R.id.textLayout);
        textContainer = itemView.findViewById(R.id.textContainer);
    }
}
