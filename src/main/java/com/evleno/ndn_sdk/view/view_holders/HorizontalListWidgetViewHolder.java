/*
 * Sets up a sliding row whose items scroll sideways in a nested list. The constructor gives that
 * list a horizontal layout manager, the shared view pool and a margin decoration. It builds one
 * adapter, hands it the lifecycle, parent bounds, video control, error logger and theme flag, and
 * then attaches it. Because the adapter field is final, the same adapter serves every bind of this
 * holder, and recycle simply forwards to it.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;

import java.util.Map;

/**
 * A horizontal list widget row (sliding widget): its items scroll sideways in their own list.
 */
public class HorizontalListWidgetViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView slidingRecyclerView;
    public final HorizontalListWidgetAdapter horizontalListWidgetAdapter;

    public HorizontalListWidgetViewHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener,
            NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType,
            NdnVideoWidgetControlInterface videoWidgetControlInterface, boolean isNykaaV2Theme, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener) {
        super(itemView);
        // No null check follows: the layout must include this id, or the next call throws
        // NullPointerException.
        slidingRecyclerView = itemView.findViewById(R.id.sliding_recycler_view);
        slidingRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The caller passes in the pool, so several sliding rows built with one pool can exchange
        // recycled item views.
        slidingRecyclerView.setRecycledViewPool(pool);
        // Added once, in the constructor; because holders are reused, adding the decoration in
        // bind code would stack the margin on every reuse.
        slidingRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(itemView.getContext(), 15, 0.67f, errorLogListener));
        horizontalListWidgetAdapter = new HorizontalListWidgetAdapter(slidingRecyclerView, visitListener, widgetClickListener, sectionMap, pageType);
        horizontalListWidgetAdapter.setLifeCycleOwner(lifecycle);
        horizontalListWidgetAdapter.setParentRect(rvRect);
        horizontalListWidgetAdapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
        horizontalListWidgetAdapter.setErrorLogListener(errorLogListener);
        // Set before setAdapter, so the theme choice is in place before the list first lays out
        // items.
        horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
        slidingRecyclerView.setAdapter(horizontalListWidgetAdapter);
    }

    /**
     * Forgets which items were already reported as seen, for when the row is recycled.
     */
    public void recycle() {
        // Delegates straight to the adapter; the holder keeps no tracking state of its own.
        horizontalListWidgetAdapter.recycle();
    }
}
