/*
 * Hands a group-of-products widget, once at holder creation, the collaborators the enclosing list
 * owns: lifecycle, the click, API-status and visit listeners, section map, page type, parent
 * bounds, error logger, shared view pool and theme flag. The holder keeps only the widget
 * reference.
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
import com.evleno.ndn_sdk.view.widgets.NdnGroupProductWidget;
import java.util.Map;

/**
 * A group-of-products widget row.
 */
public class GroupProductWidgetHolder extends RecyclerView.ViewHolder {

    public final NdnGroupProductWidget ndnGroupProductWidget;

    public GroupProductWidgetHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener, NdnSDK.ApiStatusListener apiStatusListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, boolean isNykaaV2Theme, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        ndnGroupProductWidget = itemView.findViewById(R.id.group_product_widget);
        // findViewById gives null when the inflated layout lacks this id. In that case every
        // setter is skipped and the public field stays null, so binding code must check it.
        if (ndnGroupProductWidget != null) {
            ndnGroupProductWidget.setLifeCycle(lifecycle);
            ndnGroupProductWidget.setWidgetClickListener(widgetClickListener);
            ndnGroupProductWidget.setVisitListener(visitListener);
            ndnGroupProductWidget.setSectionMap(sectionMap);
            ndnGroupProductWidget.setPageType(pageType);
            // Passes the Rect as an object reference; this constructor makes no copy of it.
            ndnGroupProductWidget.setParentRect(rvRect);
            ndnGroupProductWidget.setErrorLogListener(errorLogListener);
            // The pool comes from the caller, so rows built with the same pool can share recycled
            // inner views instead of each inflating its own.
            ndnGroupProductWidget.setRecycledViewPool(pool);
            ndnGroupProductWidget.setApiProgressInterface(apiStatusListener);
            ndnGroupProductWidget.setItemDecoratorAsPerTheme(isNykaaV2Theme);
        }
    }
}
