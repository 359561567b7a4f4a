/*
 * carouselTag decides what the chips stand for: the filter models of tabs or the filter tags of
 * filters. getItemCount counts that list, and every holder receives the whole parameter object
 * with its index. Each holder is wired to the callbacks when it is created. The RecyclerView
 * captured on attach is passed to every bind and is the way back to the chips when a highlight is
 * replayed.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.events.ClickEvent;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.view.view_holders.FilterItemViewHolder;

import java.util.Map;

/**
 * The chip row of a widget: tabs (one per filter model) or filters (one per filter tag). The chips
 * share their selection state, so a highlight is replayed through one chip and redraws them all.
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemViewHolder> implements HighLight {

    /**
     * With 4 filter models and 10 filter tags, true gives 4 chips and false gives 10; each holder
     * also receives the flag in bind.
     */
    private final boolean carouselTag;
    /**
     * The position of the widget row that owns this chip row, handed to each chip in bind.
     */
    private final int parentPosition;
    private final EventCallback eventCallback;
    private final WidgetDataParameters widgetDataParameters;
    private final NdnRecyclerVisitListener visitListener;
    private final WidgetToRender widgetToRender;
    private final Map<String, SectionResult> sectionMap;
    private final NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Null until the adapter is attached; before then bind receives null and setHighLight does
     * nothing.
     */
    private RecyclerView recyclerView;

    /**
     * dimenInfo holds the chip row's top and bottom margins, which the callers already give the
     * row itself, so the chips don't use them.
     */
    public FilterItemAdapter(boolean carouselTag, int parentPosition, EventCallback eventCallback, WidgetDataParameters widgetDataParameters,
                             Pair<Integer, Integer> dimenInfo, NdnRecyclerVisitListener visitListener, WidgetToRender widgetToRender,
                             Map<String, SectionResult> sectionMap, NdnSDK.WidgetClickListener widgetClickListener) {
        this.carouselTag = carouselTag;
        this.parentPosition = parentPosition;
        this.eventCallback = eventCallback;
        this.widgetDataParameters = widgetDataParameters;
        this.visitListener = visitListener;
        this.widgetToRender = widgetToRender;
        this.sectionMap = sectionMap;
        this.widgetClickListener = widgetClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilterItemViewHolder holder = FilterItemViewHolder.Companion.inflate(parent);
        // The three setters run only for non-null values, while the click and visit listeners are
        // passed on even when null.
        if (eventCallback != null) holder.setProvideCallback(eventCallback);
        if (sectionMap != null) holder.setSectionMap(sectionMap);
        if (widgetToRender != null) holder.setWidgetToRenderer(widgetToRender);
        holder.setWidgetClickListener(widgetClickListener);
        holder.setVisitListener(visitListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemViewHolder holder, int position) {
        // The holder picks its own chip out of the shared parameters by position.
        holder.bind(carouselTag, widgetDataParameters, position, recyclerView, parentPosition);
    }

    @Override
    public int getItemCount() {
        // Missing parameters or a missing list give zero chips, so the row shows nothing instead
        // of failing.
        if (widgetDataParameters == null) return 0;
        if (carouselTag) {
            return widgetDataParameters.getFilterModels() != null ? widgetDataParameters.getFilterModels().size() : 0;
        }
        return widgetDataParameters.getFilterTags() != null ? widgetDataParameters.getFilterTags().size() : 0;
    }

    @Override
    public void setHighLight(ClickEvent clickEvent, int position) {
        // If no chip is laid out yet, the highlight is dropped rather than queued.
        if (recyclerView == null || recyclerView.getChildCount() == 0) return;
        // Child 0 is whichever chip is laid out first, not necessarily adapter position 0; the
        // position argument chooses the chip.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
        if (holder instanceof FilterItemViewHolder) {
            ((FilterItemViewHolder) holder).setHighLight(clickEvent, position);
        }
    }
}
