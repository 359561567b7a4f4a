/*
 * Looks up the banner carousel view and hands it the lifecycle, listeners, section map, page type,
 * parent rectangle, error logger and video control. This happens once, when the holder is created,
 * so recycled rows keep the same setup, and any later binding depends on it.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselView;
import java.util.Map;

/**
 * A banner carousel row.
 */
public class BannerCarouselViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null when the layout lacks R.id.carousel_view; callers must check before binding.
     */
    public final NdnCarouselView carouselView;

    public BannerCarouselViewHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, Rect rvRect, NdnVideoWidgetControlInterface videoWidgetControlInterface, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        carouselView = itemView.findViewById(R.id.carousel_view);
        // Without the guard, a layout missing the view would throw here.
        if (carouselView != null) {
            carouselView.setLifeCycle(lifecycle);
            carouselView.setWidgetClickListener(widgetClickListener);
            carouselView.setVisitListener(visitListener);
            carouselView.setSectionMap(sectionMap);
            carouselView.setPageType(pageType);
            carouselView.setParentRect(rvRect);
            carouselView.setErrorLogListener(errorLogListener);
            carouselView.setVideoWidgetControlInterface(videoWidgetControlInterface);
        }
    }
}
