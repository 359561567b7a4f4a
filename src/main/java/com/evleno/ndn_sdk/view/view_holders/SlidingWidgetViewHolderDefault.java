package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

/**
 * An item of a horizontal list widget: an image (or three for a collection banner, or a video)
 * with its texts; views missing from the inflated item layout are null.
 */
public class SlidingWidgetViewHolderDefault extends RecyclerView.ViewHolder {

    public final NdnDynamicHeightImageView slidingWidgetImage;
    public final NdnDynamicHeightImageView collectionBannerFirstImg;
    public final NdnDynamicHeightImageView collectionBannerSecondImg;
    public final NdnDynamicHeightImageView collectionBannerThirdImg;
    public final NdnWidgetTextLayout textLayout;
    public final View textContainer;
    public final CardView imageCardView;
    public final CardView tagTextCard;
    public final TextView tag_text;
    public final View addToBagView;
    public final TextView add_to_bag;
    public final NdnVideoWidget videoWidget;

    public SlidingWidgetViewHolderDefault(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener,
                                          NdnRecyclerVisitListener visitListener) {
        super(itemView);
        slidingWidgetImage = itemView.findViewById(R.id.imageView);
        collectionBannerFirstImg = itemView.findViewById(R.id.collectionBannerFirstImg);
        collectionBannerSecondImg = itemView.findViewById(R.id.collectionBannerSecondImg);
        collectionBannerThirdImg = itemView.findViewById(R.id.collectionBannerThirdImg);
        textLayout = itemView.findViewById(R.id.textLayout);
        textContainer = itemView.findViewById(R.id.textContainer);
        imageCardView = itemView.findViewById(R.id.image_card_view);
        tagTextCard = itemView.findViewById(R.id.tagTextCard);
        tag_text = itemView.findViewById(R.id.tag_text);
        addToBagView = itemView.findViewById(R.id.add_to_bag_parent);
        add_to_bag = itemView.findViewById(R.id.add_to_bag);
        videoWidget = itemView.findViewById(R.id.videoWidget);
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycle);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitListener);
        }
    }
}
