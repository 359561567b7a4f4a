/*
 * Sets up a recommendation row whose products scroll sideways in a nested list, using the same
 * adapter class as the sliding list row. The constructor gives the nested list a horizontal layout
 * manager, the shared view pool and a margin decoration. It configures one adapter with the
 * lifecycle, bounds, video control, error logger and theme flag and, when a wishlist listener is
 * given, the current wishlist, and then attaches it. Later wishlist changes reach the adapter
 * through notifyAdapterForProductWishListChanges, which forwards its arguments unchanged.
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
 * A recommendation list row: recommended products scrolling sideways.
 */
public class RecommendationListViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView slidingRecyclerView;
    public final HorizontalListWidgetAdapter horizontalListWidgetAdapter;

    public RecommendationListViewHolder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener,
            NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType,
            NdnVideoWidgetControlInterface videoWidgetControlInterface, boolean isNykaaV2Theme, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener, NdnSDK.NdnProductWishListListener productWishListListener) {
        super(itemView);
        // Uses the recommendation layout's own list id. No null check follows, so the layout must
        // contain this id.
        slidingRecyclerView = itemView.findViewById(R.id.recommendation_recycler_view);
        slidingRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        slidingRecyclerView.setRecycledViewPool(pool);
        // Added once in the constructor, so reusing the row never stacks margins.
        slidingRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(itemView.getContext(), 15, 0.67f, errorLogListener));
        horizontalListWidgetAdapter = new HorizontalListWidgetAdapter(slidingRecyclerView, visitListener, widgetClickListener, sectionMap, pageType);
        horizontalListWidgetAdapter.setLifeCycleOwner(lifecycle);
        horizontalListWidgetAdapter.setParentRect(rvRect);
        horizontalListWidgetAdapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
        horizontalListWidgetAdapter.setErrorLogListener(errorLogListener);
        horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
        // The wishlist is read once, from the listener, as it stands when the row is created. With
        // a null listener the adapter gets none, and later changes reach it only through
        // notifyAdapterForProductWishListChanges.
        if (productWishListListener != null) horizontalListWidgetAdapter.setProductWishList(productWishListListener.getProductWishList());
        slidingRecyclerView.setAdapter(horizontalListWidgetAdapter);
    }

    /**
     * Passes a wishlist change (action 1 removes, 2 adds; status 2 is success) on to the list.
     */
    public void notifyAdapterForProductWishListChanges(int action, int status, int position, String widgetId) {
        // Pure delegation; the holder does not check position or widgetId against the list.
        horizontalListWidgetAdapter.notifyAdapterForProductWishListChanges(action, status, position, widgetId);
    }
}
