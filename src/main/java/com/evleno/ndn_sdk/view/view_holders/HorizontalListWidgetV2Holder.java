/*
 * Builds the sideways-scrolling inner list of a horizontal list row (v2) once, in the constructor.
 * It gives the inner RecyclerView a horizontal layout manager, the caller's shared view pool and a
 * margin decoration. It then creates the adapter, passes it the remaining collaborators and
 * attaches it last. The adapter field is final, so every bind of this holder goes through the same
 * adapter instance.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;

import java.util.Map;

/**
 * A horizontal list widget row (v2).
 */
public class HorizontalListWidgetV2Holder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerViewV2;
    public final HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter;

    public HorizontalListWidgetV2Holder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener,
            NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType,
            NdnVideoWidgetControlInterface videoWidgetControlInterface, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener, Gson gson) {
        super(itemView);
        // The layout must contain this id: the next line calls a method on the result without a
        // null check, so a missing view throws NullPointerException.
        recyclerViewV2 = itemView.findViewById(R.id.sliding_recycler_view);
        recyclerViewV2.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewV2.setRecycledViewPool(pool);
        // Added once here, so reusing the row never stacks a second copy of the margins.
        recyclerViewV2.addItemDecoration(new NdnHorizontalListMarginDecorator(itemView.getContext(), 15, 0.67f, errorLogListener));
        // Besides the listeners, section map and page type, the adapter receives a reference to
        // the inner list it will be attached to.
        horizontalListWidgetV2Adapter = new HorizontalListWidgetV2Adapter(recyclerViewV2, visitListener, widgetClickListener, sectionMap, pageType);
        horizontalListWidgetV2Adapter.setLifeCycleOwner(lifecycle);
        horizontalListWidgetV2Adapter.setParentRect(rvRect);
        horizontalListWidgetV2Adapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
        horizontalListWidgetV2Adapter.setErrorLogListener(errorLogListener);
        horizontalListWidgetV2Adapter.setGson(gson);
        // Attached only after every setter has run, so the adapter is fully configured before the
        // list can ask it for items.
        recyclerViewV2.setAdapter(horizontalListWidgetV2Adapter);
    }
}
