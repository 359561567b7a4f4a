/*
 * Caches the views of one product card in a group product list at creation time. Binding code can
 * then fill the image, text block, tag badge, add-to-bag area and play icon without searching the
 * view tree on each bind.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * A product card of a group product list; views missing from the inflated item layout are null.
 */
public class NdnGroupProductListViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView image;
    public final NdnWidgetTextLayout textLayout;
    public final View textContainer;
    public final CardView imageCardView;
    public final CardView tagTextCard;
    public final TextView tag_text;
    public final View addToBagContainer;
    public final ImageView ndnExplorePlayIcon;

    public NdnGroupProductListViewHolder(View itemView) {
        super(itemView);
        // Every lookup is unchecked. A card layout may omit some views, and then the matching
        // field is null for the holder's whole life, since the fields are final.
        image = itemView.findViewById(R.id.imageView);
        textLayout = itemView.findViewById(R.id.textLayout);
        textContainer = itemView.findViewById(R.id.textContainer);
        imageCardView = itemView.findViewById(R.id.image_card_view);
        tagTextCard = itemView.findViewById(R.id.tagTextCard);
        tag_text = itemView.findViewById(R.id.tag_text);
        addToBagContainer = itemView.findViewById(R.id.add_to_bag_parent);
        ndnExplorePlayIcon = itemView.findViewById(R.id.ndn_explore_play_icon);
    }
}
