/*
 * Caches the views of one product card in a tagged product list at creation time, so binds need no
 * view lookups. The cached views are the image, text block, tag badge and add-to-bag area,
 * including the add-to-bag text itself.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * A product card of a tagged product list; views missing from the inflated item layout are null.
 */
public class NdnTaggedProductListViewHolder extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView ndnDynamicHeightImageView;
    public final NdnWidgetTextLayout ndnWidgetTextLayout;
    public final View textContainer;
    public final CardView imageCardView;
    public final CardView tagTextCard;
    public final TextView tagText;
    public final View addToBagContainer;
    public final TextView add_to_bag;

    public NdnTaggedProductListViewHolder(View itemView) {
        super(itemView);
        // Lookups are unchecked and the fields final. A view missing from the inflated card layout
        // leaves its field null for the holder's whole life, so binding code must test each field
        // before use.
        ndnDynamicHeightImageView = itemView.findViewById(R.id.imageView);
        ndnWidgetTextLayout = itemView.findViewById(R.id.textLayout);
        textContainer = itemView.findViewById(R.id.textContainer);
        imageCardView = itemView.findViewById(R.id.image_card_view);
        tagTextCard = itemView.findViewById(R.id.tagTextCard);
        tagText = itemView.findViewById(R.id.tag_text);
        addToBagContainer = itemView.findViewById(R.id.add_to_bag_parent);
        add_to_bag = itemView.findViewById(R.id.add_to_bag);
    }
}
