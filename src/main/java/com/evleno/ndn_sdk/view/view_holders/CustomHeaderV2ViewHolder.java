/*
 * Binds a section header row and, under its texts, a horizontal chip list whose adapter is rebuilt
 * on each bind. The constructor looks up the views and gives the chip list a horizontal layout
 * manager and a spacing decoration, once. setMappers stores the click listener, visit listener,
 * widget and section map in fields. setRenderingObject then combines them with per-bind data into
 * a new FilterItemAdapter. If setRenderingObject runs before setMappers, visitListener is still
 * null and no adapter is set.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.WidgetFilterDecorator;
import com.evleno.ndn_sdk.view.adapter.FilterItemAdapter;

import java.util.Map;

/**
 * A section header (v2): title, subtitle, right-hand action and, for filter-enabled sections, a
 * row of filter chips under the texts.
 */
public class CustomHeaderV2ViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView rightActionView;
    public final TextView rightActionButton;
    public final RecyclerView recyclerView;

    /**
     * Final and possibly null; it is used only to report exceptions thrown while building the chip
     * adapter.
     */
    private final NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * These four fields are written only by setMappers and read only by setRenderingObject; they
     * stay null until setMappers runs.
     */
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnRecyclerVisitListener visitListener;
    private WidgetToRender widgetToRender;
    private Map<String, SectionResult> sectionMap;

    public CustomHeaderV2ViewHolder(View itemView, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        this.errorLogListener = errorLogListener;
        titleView = itemView.findViewById(R.id.titleView);
        subtitleView = itemView.findViewById(R.id.subtitleView);
        rightActionView = itemView.findViewById(R.id.right_action_view);
        rightActionButton = itemView.findViewById(R.id.right_action_button);
        recyclerView = itemView.findViewById(R.id.filter_chip_recycler_view);
        // The decoration is added once here because addItemDecoration appends to a list; adding it
        // on each bind would stack the spacing every time the holder is reused.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new WidgetFilterDecorator());
    }

    /**
     * What the chips need to report clicks and visits; set before setRenderingObject.
     */
    public void setMappers(NdnSDK.WidgetClickListener widgetClickListener, Lifecycle lifecycle, NdnRecyclerVisitListener visitListener,
                           WidgetToRender widgetToRender, Map<String, SectionResult> sectionMap) {
        this.widgetClickListener = widgetClickListener;
        this.visitListener = visitListener;
        this.widgetToRender = widgetToRender;
        this.sectionMap = sectionMap;
    }

    /**
     * Builds the chip row; without parameters or a visit listener the row stays empty.
     */
    public void setRenderingObject(boolean isEventLatest, int parentPosition, EventCallback eventCallback,
                                   WidgetDataParameters widgetDataParameters, Pair<Integer, Integer> dimenInfo) {
        try {
            // If either value is null, no adapter is set and the list keeps whatever adapter it
            // already has.
            if (widgetDataParameters != null && visitListener != null) {
                // A fresh adapter is built on every bind and replaces the previous one on the
                // list.
                recyclerView.setAdapter(new FilterItemAdapter(isEventLatest, parentPosition, eventCallback, widgetDataParameters,
                        dimenInfo, visitListener, widgetToRender, sectionMap, widgetClickListener));
            }
        } catch (Exception e) {
            // Any exception from building or setting the adapter is caught here. It reaches the
            // logger only when one was given; otherwise it is dropped and the row keeps its
            // earlier chips.
            if (errorLogListener != null) errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }
}
