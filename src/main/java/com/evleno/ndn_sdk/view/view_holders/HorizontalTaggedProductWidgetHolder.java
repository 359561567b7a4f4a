/*
 * Hands a tagged product widget, once when the row holder is created, everything the enclosing
 * list shares: lifecycle, the click, API-status and visit listeners, section map, page type,
 * parent bounds, error logger, view pool and theme flag. The holder keeps only the widget
 * reference, so later binds work through that one field.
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
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;
import java.util.Map;

/**
 * A tagged product widget row: tags with the product list of the selected tag.
 */
public class HorizontalTaggedProductWidgetHolder extends RecyclerView.ViewHolder {

    public final NdnTaggedProductWidget ndnTaggedProductWidget;

    public HorizontalTaggedProductWidgetHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener, NdnSDK.ApiStatusListener apiStatusListener, NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType, boolean isNykaaV2Theme, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        ndnTaggedProductWidget = itemView.findViewById(R.id.tagged_product_widget);
        // Null when the inflated layout lacks this id. Then no setter runs and the public field
        // stays null for this holder's whole life, so callers must check it.
        if (ndnTaggedProductWidget != null) {
            ndnTaggedProductWidget.setLifeCycle(lifecycle);
            ndnTaggedProductWidget.setWidgetClickListener(widgetClickListener);
            ndnTaggedProductWidget.setVisitListener(visitListener);
            ndnTaggedProductWidget.setSectionMap(sectionMap);
            ndnTaggedProductWidget.setPageType(pageType);
            // The Rect is passed as an object reference; this constructor makes no copy.
            ndnTaggedProductWidget.setParentRect(rvRect);
            ndnTaggedProductWidget.setErrorLogListener(errorLogListener);
            // The caller supplies the pool, so rows built with the same pool can share recycled
            // inner views.
            ndnTaggedProductWidget.setRecycledViewPool(pool);
            ndnTaggedProductWidget.setApiProgressInterface(apiStatusListener);
            ndnTaggedProductWidget.setItemDecoratorAsPerTheme(isNykaaV2Theme);
        }
    }
}
