/*
 * Finds one list item's banner widget by id and hands it the lifecycle owner, click and visit
 * listeners, error logger, section map and page type before any binding. The holder itself keeps
 * only that widget reference and the mutable timer slot.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.os.CountDownTimer;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2WidgetRegular;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Map;

/**
 * An item of a horizontal list (v2) drawn by a banner widget; timer is its running countdown, if any.
 */
public class SlidingWidgetV2ItemHolder extends RecyclerView.ViewHolder {

    public final NdnBannerV2WidgetRegular bannerV2Widget;
    /**
     * Not final and never set here, so it starts null; a countdown stored on one bind stays
     * reachable from the same holder after it is recycled.
     */
    public CountDownTimer timer;

    public SlidingWidgetV2ItemHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, NdnSDK.NdnErrorLogger errorLogListener, ArrayList<String> productWishList, Map<String, SectionResult> sectionMap, String pageType, Gson gson) {
        super(itemView);
        bannerV2Widget = itemView.findViewById(R.id.banner_v2_widget);
        // Skipped when the inflated layout has no banner_v2_widget; none of the setters run and
        // the field stays null.
        if (bannerV2Widget != null) {
            bannerV2Widget.setLifeCycle(lifecycle);
            bannerV2Widget.setWidgetClickListener(widgetClickListener);
            bannerV2Widget.setVisitorListener(visitListener);
            bannerV2Widget.setErrorLogListener(errorLogListener);
            // The section map and page type are handed over as given, and a null for either is
            // passed through unchecked.
            bannerV2Widget.setSectionMap(sectionMap);
            bannerV2Widget.setPageType(pageType);
        }
    }
}
