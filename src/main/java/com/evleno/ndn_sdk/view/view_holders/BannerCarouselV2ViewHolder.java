/*
 * Builds the v2 banner carousel row once per holder: it looks up the carousel view and hands it
 * the lifecycle, listeners, section map, page type, parent rectangle, error logger, view pool,
 * video control, Gson and remote config listener. Later binding of data relies on these being in
 * place, because the holder sets none of them again.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2;
import com.google.gson.Gson;
import java.util.Map;

/**
 * A banner carousel (v2) row.
 */
public class BannerCarouselV2ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null when the inflated layout has no R.id.carousel_view, and in that case none of the setup
     * below runs.
     */
    public final NdnCarouselViewV2 carouselV2View;

    public BannerCarouselV2ViewHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, Rect rvRect, NdnVideoWidgetControlInterface videoWidgetControlInterface, NdnSDK.NdnErrorLogger errorLogListener, Gson gson, HighLight highLight, NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        super(itemView);
        carouselV2View = itemView.findViewById(R.id.carousel_view);
        if (carouselV2View != null) {
            carouselV2View.setLifeCycle(lifecycle);
            carouselV2View.setWidgetClickListener(widgetClickListener);
            carouselV2View.setVisitListener(visitListener);
            carouselV2View.setSectionMap(sectionMap);
            carouselV2View.setPageType(pageType);
            // The rectangle of the page list, passed on for the carousel's own use.
            carouselV2View.setParentRect(rvRect);
            carouselV2View.setErrorLogListener(errorLogListener);
            // The caller's pool, so carousel rows built with the same pool can reuse each other's
            // page views.
            carouselV2View.setRecyclerViewPool(pool);
            // Lets the carousel stop the page's playing videos.
            carouselV2View.setVideoWidgetControlInterface(videoWidgetControlInterface);
            carouselV2View.setGson(gson);
            carouselV2View.setNkRemoteConfigListener(nkRemoteConfigListener);
        }
    }
}
