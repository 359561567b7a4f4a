/*
 * Looks up the video row's widget once when the holder is made and passes it the lifecycle owner,
 * click and visit listeners, and Gson instance.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.google.gson.Gson;

/**
 * A video row with its texts below.
 */
public class VideoWidgetViewHolder extends RecyclerView.ViewHolder {

    public final NdnVideoWidget videoWidget;

    public VideoWidgetViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, Gson gson) {
        super(itemView);
        videoWidget = itemView.findViewById(R.id.videoWidget);
        // All four setters are skipped if the inflated layout lacks R.id.videoWidget, leaving the
        // field null.
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycle);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitListener);
            videoWidget.setGson(gson);
        }
    }
}
