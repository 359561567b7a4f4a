/*
 * Finds both the image view and the video widget of a carousel page, but only the video widget is
 * given the lifecycle and listeners here.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;

/**
 * A page of a banner carousel: an image, or a video for video pages.
 */
public class CarouselViewHolder extends RecyclerView.ViewHolder {

    /**
     * Either field may be null when the inflated layout lacks that view.
     */
    public final NdnDynamicHeightImageView carousel_item;
    public final NdnVideoWidget videoWidget;

    public CarouselViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener) {
        super(itemView);
        carousel_item = itemView.findViewById(R.id.carousel_item);
        videoWidget = itemView.findViewById(R.id.videoWidget);
        // Skipped for layouts without a video.
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycle);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitListener);
        }
    }
}
