/*
 * Finds the video tile widget by id once and hands it the lifecycle owner, click listener, visit
 * listener and Gson instance, so binding code reaches an already configured widget through the
 * public field.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import com.google.gson.Gson;

/**
 * A video tile (v2) of a grid, list or carousel.
 */
public class VideoV2ViewHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular;

    public VideoV2ViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, Gson gson) {
        super(itemView);
        ndnBannerV2VideoWidgetRegular = itemView.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
        // When the layout has no ndnBannerV2VideoWidgetRegular id, none of the four setters run
        // and the field remains null for callers to check.
        if (ndnBannerV2VideoWidgetRegular != null) {
            ndnBannerV2VideoWidgetRegular.setLifeCycle(lifecycle);
            ndnBannerV2VideoWidgetRegular.setWidgetClickListener(widgetClickListener);
            ndnBannerV2VideoWidgetRegular.setVisitorListener(visitListener);
            ndnBannerV2VideoWidgetRegular.setGson(gson);
        }
    }
}
