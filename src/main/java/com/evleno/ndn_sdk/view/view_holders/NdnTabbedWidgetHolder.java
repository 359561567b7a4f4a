/*
 * Configures a tabbed widget once, at holder creation. It receives the enclosing list's lifecycle,
 * the click, API-status and visit listeners, section map, page type, parent bounds, error logger,
 * view pool and theme flag. It also gets a tab response handler, which no other holder here
 * receives.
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
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;
import java.util.Map;

/**
 * A tabbed widget row.
 */
public class NdnTabbedWidgetHolder extends RecyclerView.ViewHolder {

    public final NdnTabbedWidgetV2 ndnTaggedWidgetV2;

    public NdnTabbedWidgetHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener, NdnSDK.ApiStatusListener apiStatusListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, boolean isNykaaV2Theme, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener, TabResponseHandlingInterface tabResponseHandlingInterface) {
        super(itemView);
        ndnTaggedWidgetV2 = itemView.findViewById(R.id.tabbed_widget_view);
        // Null when the layout lacks this id. Then no setter runs, and the public field stays null
        // for this holder.
        if (ndnTaggedWidgetV2 != null) {
            ndnTaggedWidgetV2.setLifeCycle(lifecycle);
            ndnTaggedWidgetV2.setWidgetClickListener(widgetClickListener);
            ndnTaggedWidgetV2.setVisitListener(visitListener);
            ndnTaggedWidgetV2.setSectionMap(sectionMap);
            ndnTaggedWidgetV2.setPageType(pageType);
            ndnTaggedWidgetV2.setParentRect(rvRect);
            ndnTaggedWidgetV2.setErrorLogListener(errorLogListener);
            // The caller supplies the pool, so tabbed rows and other rows built with the same pool
            // can share recycled inner views.
            ndnTaggedWidgetV2.setRecycledViewPool(pool);
            ndnTaggedWidgetV2.setApiProgressInterface(apiStatusListener);
            ndnTaggedWidgetV2.setItemDecoratorAsPerTheme(isNykaaV2Theme);
            ndnTaggedWidgetV2.setTabResponseHandlingInterface(tabResponseHandlingInterface);
        }
    }
}
