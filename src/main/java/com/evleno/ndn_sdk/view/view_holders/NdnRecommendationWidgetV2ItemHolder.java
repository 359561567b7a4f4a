/*
 * Prepares one item of a recommendation list, which the inflated layout makes a beauty-style
 * product card, a fashion-style product card or a video. The constructor looks up all three ids,
 * and each view that exists gets the listeners and lifecycle plus extras for its kind. The product
 * cards get the error logger, wishlist and section map; the video gets the Gson instance. Views
 * absent from the layout stay null and are skipped, so one constructor serves every item type.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

import java.util.ArrayList;
import java.util.Map;

/**
 * An item of a recommendation list (v2): a product card (beauty or fashion style) or a video; only
 * the view of the inflated item layout is non-null.
 */
public class NdnRecommendationWidgetV2ItemHolder extends RecyclerView.ViewHolder {

    public final NdnProductWidgetV2 productWidgetV2;
    public final NdnFashionProductWidgetV2 fashionProductWidgetV2;
    public final NdnVideoWidget videoWidget;

    public NdnRecommendationWidgetV2ItemHolder(View itemView, LifecycleOwner lifecycle, NdnSDK.WidgetClickListener widgetClickListener,
                                               NdnRecyclerVisitListener visitListener, NdnSDK.NdnErrorLogger errorLogListener,
                                               ArrayList<String> productWishList, Map<String, SectionResult> sectionMap, String pageType, Gson gson) {
        super(itemView);
        productWidgetV2 = itemView.findViewById(R.id.product_v2_widget);
        fashionProductWidgetV2 = itemView.findViewById(R.id.fashion_product_v2_widget);
        videoWidget = itemView.findViewById(R.id.videoWidget);
        // The product cards skip the call when the lifecycle or section map is null, while the
        // listeners and wishlist are passed even when null.
        if (productWidgetV2 != null) {
            if (lifecycle != null) productWidgetV2.setLifeCycle(lifecycle);
            productWidgetV2.setWidgetClickListener(widgetClickListener);
            productWidgetV2.setVisitorListener(visitListener);
            productWidgetV2.setErrorLogListener(errorLogListener);
            // The wishlist is handed over as a reference; this constructor does not copy it.
            productWidgetV2.setProductWishList(productWishList);
            if (sectionMap != null) productWidgetV2.setSectionMap(sectionMap);
        }
        if (fashionProductWidgetV2 != null) {
            if (lifecycle != null) fashionProductWidgetV2.setLifeCycle(lifecycle);
            fashionProductWidgetV2.setWidgetClickListener(widgetClickListener);
            fashionProductWidgetV2.setVisitorListener(visitListener);
            fashionProductWidgetV2.setErrorLogListener(errorLogListener);
            fashionProductWidgetV2.setProductWishList(productWishList);
            if (sectionMap != null) fashionProductWidgetV2.setSectionMap(sectionMap);
        }
        if (videoWidget != null) {
            // Unlike the product cards, the video widget receives the lifecycle even when it is
            // null.
            videoWidget.setLifeCycle(lifecycle);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitListener);
            videoWidget.setGson(gson);
        }
    }
}
