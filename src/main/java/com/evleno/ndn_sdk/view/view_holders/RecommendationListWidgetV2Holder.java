/*
 * Sets up a recommendation row (v2) whose product cards scroll sideways in a nested list. The
 * constructor configures that list with a horizontal layout manager, the caller's view pool and a
 * margin decoration. It builds one NdnRecommendationWidgetV2Adapter with the listeners, section
 * map and page type. It then passes the adapter the lifecycle, bounds, video control, error
 * logger, Gson and, if a wishlist listener exists, the current wishlist, and attaches it last.
 * Wishlist updates after that go through notifyAdapterForProductWishListChanges.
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
import com.evleno.ndn_sdk.view.adapter.NdnRecommendationWidgetV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;

import java.util.Map;

/**
 * A recommendation list row (v2): product cards scrolling sideways.
 */
public class RecommendationListWidgetV2Holder extends RecyclerView.ViewHolder {

    public final RecyclerView recyclerViewV2;
    public final NdnRecommendationWidgetV2Adapter horizontalListWidgetV2Adapter;

    public RecommendationListWidgetV2Holder(View itemView, LifecycleOwner lifecycle, RecyclerView.RecycledViewPool pool, NdnSDK.WidgetClickListener widgetClickListener,
            NdnRecyclerVisitListener visitListener, Map<String, SectionResult> sectionMap, String pageType,
            NdnVideoWidgetControlInterface videoWidgetControlInterface, Rect rvRect, NdnSDK.NdnErrorLogger errorLogListener, Gson gson, NdnSDK.NdnProductWishListListener productWishListListener) {
        super(itemView);
        // Not null-checked: the layout must contain this id, or the following call throws
        // NullPointerException.
        recyclerViewV2 = itemView.findViewById(R.id.recommendation_v2_recycler_view);
        recyclerViewV2.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewV2.setRecycledViewPool(pool);
        // Added once here, so reusing the holder never stacks a second margin decoration.
        recyclerViewV2.addItemDecoration(new NdnHorizontalListMarginDecorator(itemView.getContext(), 15, 0.67f, errorLogListener));
        horizontalListWidgetV2Adapter = new NdnRecommendationWidgetV2Adapter(recyclerViewV2, visitListener, widgetClickListener, sectionMap, pageType);
        horizontalListWidgetV2Adapter.setLifeCycleOwner(lifecycle);
        horizontalListWidgetV2Adapter.setParentRect(rvRect);
        horizontalListWidgetV2Adapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
        horizontalListWidgetV2Adapter.setErrorLogListener(errorLogListener);
        horizontalListWidgetV2Adapter.setGson(gson);
        // The wishlist is taken once, at creation. A null listener leaves the adapter without one,
        // and later changes arrive only through notifyAdapterForProductWishListChanges.
        if (productWishListListener != null) horizontalListWidgetV2Adapter.setProductWishList(productWishListListener.getProductWishList());
        recyclerViewV2.setAdapter(horizontalListWidgetV2Adapter);
    }

    /**
     * Passes a wishlist change (action 1 removes, 2 adds; status 2 is success) on to the list.
     */
    public void notifyAdapterForProductWishListChanges(int action, int status, int position, String widgetId, int listSize) {
        // Unlike the first recommendation row, this also forwards listSize. The holder passes
        // every argument through unchanged and checks none of them.
        horizontalListWidgetV2Adapter.notifyAdapterForProductWishListChanges(action, status, position, widgetId, listSize);
    }
}
