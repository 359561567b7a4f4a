/*
 * Finds the carousel view of one row by id and, when present, gives it what it uses before
 * binding: lifecycle owner, click and visit listeners, section map, page type, the parent list's
 * rectangle, error logger, video control interface, Gson instance and highlight callback. The
 * holder keeps no state beyond that view reference.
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
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView;
import com.google.gson.Gson;
import java.util.Map;

/**
 * A snap-to-grid carousel row.
 */
public class SnapToGridCarouselListV2Holder extends RecyclerView.ViewHolder {

    public final NdnSnapToGridView snapToGridView;

    public SnapToGridCarouselListV2Holder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, NdnVideoWidgetControlInterface videoWidgetControlInterface, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener, Gson gson, HighLight highLight) {
        super(itemView);
        snapToGridView = itemView.findViewById(R.id.snapToGridView);
        // All ten setters are skipped when the layout lacks R.id.snapToGridView, and the field
        // then stays null for readers to check.
        if (snapToGridView != null) {
            snapToGridView.setLifeCycle(lifecycle);
            snapToGridView.setWidgetClickListener(widgetClickListener);
            snapToGridView.setVisitListener(visitListener);
            snapToGridView.setSectionMap(sectionMap);
            snapToGridView.setPageType(pageType);
            snapToGridView.setParentRect(rvRect);
            snapToGridView.setErrorLogListener(errorLogListener);
            snapToGridView.setVideoWidgetControlInterface(videoWidgetControlInterface);
            snapToGridView.setGson(gson);
            snapToGridView.setHighLight(highLight);
        }
    }
}
