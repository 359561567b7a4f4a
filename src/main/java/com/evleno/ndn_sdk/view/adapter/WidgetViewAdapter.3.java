package com.evleno.ndn_sdk.view.adapter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ButtonGridWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FitCodeProfileWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2AsGridItemHolder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.WebViewWidgetViewHolder;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Adapter for the widget list. widgetToRenderArrayList is indexed by adapter position, so item
 * lookups, impressions and clicks all assume position i of the RecyclerView is element i of that
 * list.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;
    private NdnPlaceholderHandler placeholderHandler;
    private ArrayList<WidgetToRender> widgetToRenderArrayList;

    // for scrollable widgets
    private void updatePublishersForVisibleItems(RecyclerView recyclerView, Pair<Integer, Integer> onScreenPositions) throws Exception {
        // A first position of -1 means nothing is on screen, so no impressions are sent. The loop
        // then covers first to second inclusive; for example, (3, 5) visits 3, 4 and 5.
        if (onScreenPositions.first != -1 && recyclerView.getAdapter() != null) {
            for (int i = onScreenPositions.first; i <= onScreenPositions.second; i++) {
                // The visible range may have been measured before the item count shrank. Positions
                // at or beyond the current count are skipped rather than queried.
                if (i != -1 && recyclerView.getAdapter().getItemCount() > i) {
                    int itemViewType = recyclerView.getAdapter().getItemViewType(i);
                    // view types 100..150 are handled like view type 19
                    if (itemViewType <= 150 && itemViewType >= 100) {
                        itemViewType = 19;
                    }
                    // There are two paths. Plain widget types send one impression for the whole
                    // row straight from widgetToRenderArrayList. Scrollable widget types hand off
                    // to the view inside their bound holder, which reports its own visible
                    // children.
                    switch (itemViewType) {
                        case 2:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 34:
                        case 45:
                            // A missing listener means impressions are dropped. The size check
                            // stops a list shorter than the adapter's item count from throwing
                            // IndexOutOfBoundsException.
                            if (visitListener == null || i >= widgetToRenderArrayList.size())
                                break;
                            WidgetToRender widgetToRender = widgetToRenderArrayList.get(i);
                            int positionInSection = widgetToRender.getItemPositionInaSectionAfterRandomization();
                            // Both a missing item param and a null tile id end up as an empty tile
                            // id, so the tracking data never gets a null here.
                            String tileId = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "";
                            tileId = tileId != null ? tileId : "";
                            String transactionId = widgetToRender.getTransactionId() != null ? widgetToRender.getTransactionId() : "";
                            // A fresh empty JSONObject is used only when the row has no data item.
                            JSONObject trackingParam = widgetToRender.getWidgetDataItem() != null ? widgetToRender.getWidgetDataItem().getTrackingParam() : new JSONObject();
                            visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(widgetToRender, widgetToRender.getChildWidgetId(), tileId, widgetToRender.getSectionPosition(), positionInSection, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParam, widgetToRender.getWidgetDataItem()));
                            break;
                        case 1:
                            // The cast relies on view type 1 always binding a
                            // BannerCarouselViewHolder; any other holder type would throw
                            // ClassCastException out of this method. A null holder means the row
                            // is not laid out yet and is skipped.
                            BannerCarouselViewHolder bannerCarousalV1ViewHolder = (BannerCarouselViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (bannerCarousalV1ViewHolder == null || bannerCarousalV1ViewHolder.carouselView == null)
                                break;
                            bannerCarousalV1ViewHolder.carouselView.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        case 35:
                            SnapToGridCarouselListV2Holder snapToGridCarouselListV2Holder = (SnapToGridCarouselListV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (snapToGridCarouselListV2Holder == null || snapToGridCarouselListV2Holder.snapToGridView == null)
                                break;
                            snapToGridCarouselListV2Holder.snapToGridView.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        case 36:
                            BannerCarouselV2ViewHolder bannerCarouselV2ViewHolder = (BannerCarouselV2ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (bannerCarouselV2ViewHolder == null || bannerCarouselV2ViewHolder.carouselV2View == null)
                                break;
                            bannerCarouselV2ViewHolder.carouselV2View.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        case 33:
                            HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalListWidgetV2Holder == null || horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter == null)
                                break;
                            // Passes the inner RecyclerView so the child adapter can work out
                            // which of its own items are visible.
                            horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(horizontalListWidgetV2Holder.recyclerViewV2);
                            break;
                        case 7:
                        case 16:
                        case 21:
                            HorizontalListWidgetViewHolder horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalListWidgetViewHolder == null || horizontalListWidgetViewHolder.horizontalListWidgetAdapter == null)
                                break;
                            horizontalListWidgetViewHolder.horizontalListWidgetAdapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(horizontalListWidgetViewHolder.slidingRecyclerView);
                            break;

                        case 22:
                            RecommendationListViewHolder recommendationListViewHolder = (RecommendationListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (recommendationListViewHolder == null || recommendationListViewHolder.horizontalListWidgetAdapter == null)
                                break;
                            recommendationListViewHolder.horizontalListWidgetAdapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(recommendationListViewHolder.slidingRecyclerView);
                            break;
                        case 25:
                            HorizontalTaggedProductWidgetHolder horizontalTaggedProductWidgetHolder = (HorizontalTaggedProductWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalTaggedProductWidgetHolder != null && horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget != null) {
                                horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget.updateTaggedPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case 28:
                            GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (groupProductWidgetHolder != null && groupProductWidgetHolder.ndnGroupProductWidget != null) {
                                groupProductWidgetHolder.ndnGroupProductWidget.updateGroupWidgetPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case 44:
                            NdnTabbedWidgetHolder ndnTabbedWidgetHolder = (NdnTabbedWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (ndnTabbedWidgetHolder != null && ndnTabbedWidgetHolder.ndnTaggedWidgetV2 != null) {
                                ndnTabbedWidgetHolder.ndnTaggedWidgetV2.updateTaggedPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case 39:
                            RecommendationListWidgetV2Holder recommendationListWidgetV2Holder = (RecommendationListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (recommendationListWidgetV2Holder == null || recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter == null)
                                break;
                            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(recommendationListWidgetV2Holder.recyclerViewV2);
                            break;

                        case 40:
                            // the adapter index is passed as the position
                            if (visitListener == null || i >= widgetToRenderArrayList.size())
                                break;
                            // Unlike the plain widget types above, this type reports the adapter
                            // index i instead of the item's position inside its section.
                            WidgetToRender widgetToRender1 = widgetToRenderArrayList.get(i);
                            WidgetDataItems widgetDataItem = widgetToRender1.getWidgetDataItem();
                            String recommendation_id = "";
                            if (widgetDataItem != null)
                                recommendation_id = widgetDataItem.getRecommendationWidgetId();
                            if (widgetDataItem != null)
                                widgetDataItem.getId();
                            String sku = "";
                            if (widgetDataItem != null)
                                sku = recommendation_id != null && !"".equalsIgnoreCase(recommendation_id.trim()) ? recommendation_id : widgetDataItem.getSku();
                            // The transaction id is empty only when the row has no data item.
                            String trackingT = widgetDataItem != null ? widgetDataItem.getTransactionId() : "";
                            JSONObject data = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                            // TextUtils.isEmpty does not trim. So an id of "  " is still sent as
                            // the id here, while sku has already fallen back to getSku(). A null
                            // or "" id sends the sku in both places.
                            visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(widgetToRender1, TextUtils.isEmpty(recommendation_id) ? sku : recommendation_id, sku, widgetToRender1.getSectionPosition(), i, trackingT, widgetToRender1.getWidgetDataItemParam() != null ? widgetToRender1.getWidgetDataItemParam().getCategories() : "", data, widgetDataItem));
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The placeholder for this position is passed along with the URL. The widget data parameters
     * must be non-null, because nothing here catches a NullPointerException.
     */
    private void loadWebViewUrl(final WebViewWidgetViewHolder webViewWidgetViewHolder, final int position, WidgetToRender widgetToRender) {
        webViewWidgetViewHolder.ndnWebView.load(placeholderHandler.get(position),
                widgetToRender.getWidgetDataParameters().getWebViewUrl());
    }

    private void onColumnGridClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        // Reads the holder's position at click time, so the item sent is whatever sits at that
        // index in widgetToRenderArrayList when the click lands. This is the same for every click
        // handler below.
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumnGridSecondaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onTextGridClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onTextGridSecondaryClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onTextGridTertiaryClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumGridWidgetV2ItemClicked(ColumGridWidgetV2ItemHolder columGridWidgetV2ItemHolder, View view) {
        int itemPosition = columGridWidgetV2ItemHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onTabbedColumGridWidgetV2Clicked(TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder, View view) {
        int itemPosition = tabbedColumGridWidgetV2Holder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onRecommendationV2AsGridItemClicked(RecommendationV2AsGridItemHolder recommendationV2AsGridItemHolder, View view) {
        int itemPosition = recommendationV2AsGridItemHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onFullWidthImageClicked(FullWidthImageViewHolder fullWidthImageViewHolder, View view) {
        int itemPosition = fullWidthImageViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumnGridTertiaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onButtonGridWidgetClicked(ButtonGridWidgetViewHolder buttonGridWidgetViewHolder, View view) {
        int itemPosition = buttonGridWidgetViewHolder.getAdapterPosition();
        // Only items whose button type is "button", in any letter case, report a click. Items with
        // no item param report nothing.
        if (widgetToRenderArrayList.get(itemPosition).getWidgetDataItemParam() != null &&
                "button".equalsIgnoreCase(widgetToRenderArrayList.get(itemPosition).getWidgetDataItemParam().getButtonType())) {
            sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
        }
    }

    private void onFitCodeProfileWidgetClicked(FitCodeProfileWidgetViewHolder fitCodeProfileWidgetViewHolder, View view) {
        int itemPosition = fitCodeProfileWidgetViewHolder.getAdapterPosition();
        if (widgetToRenderArrayList.get(itemPosition).getWidgetDataParameters() != null) {
            String profileActionTitle = widgetToRenderArrayList.get(itemPosition).getWidgetDataParameters().getProfileActionTitle();
            // isEmpty covers null and "", and the trim check covers whitespace-only titles. A
            // title of "   " therefore sends no click, and neither do missing data parameters.
            if (TextUtils.isEmpty(profileActionTitle) || "".equalsIgnoreCase(profileActionTitle.trim())) {
                return;
            }
            sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
        }
    }

    private void onVideoV2Clicked(VideoV2ViewHolder videoV2ViewHolder, View view) {
        int itemPosition = videoV2ViewHolder.getAdapterPosition();
        // The video holder is also passed, through a different overload, along with the item.
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition), videoV2ViewHolder);
    }

    private void onColumnGridQuaternaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumnGridQuinaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumnGridSenaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onColumnGridSeptenaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onSplitBannerClicked(SplitBannerViewHolder splitBannerViewHolder, View view) {
        int itemPosition = splitBannerViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onCustomHeaderV2Clicked(CustomHeaderV2ViewHolder customHeaderV2ViewHolder, View view) {
        int itemPosition = customHeaderV2ViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    private void onCustomHeaderClicked(CustomHeaderViewHolder customHeaderViewHolder, View view) {
        int itemPosition = customHeaderViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }


    /**
     * In this version the timer is set before the carousel data. If the data parameters are null,
     * the exception is thrown before anything is set, so the carousel gets neither timer nor data.
     */
    private void onBindBannerCarousalV2ViewHolder(BannerCarouselV2ViewHolder viewHolder, final WidgetToRender widgetToRender, final int position) {
        try {
            // Any value that is zero or negative after parsing falls back to the default below.
            int timer = NdnUtils.getIntFromString(widgetToRender.getWidgetDataParameters().getDelayTimer());
            viewHolder.carouselV2View.setTimer(timer > 0 ? timer : 8000);// default delay when none is set
            viewHolder.carouselV2View.setCarousalData(widgetToRender);
        } catch (Exception e) {
            // Bind failures are logged only when an error logger is set. Otherwise they are
            // silently dropped and the row keeps whatever state it had.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Here the data is set before the timer. If the data parameters are null, the carousel keeps
     * the new data but not the new timer, because the exception is thrown between the two steps.
     */
    private void onBindBannerCarousalViewHolder(BannerCarouselViewHolder viewHolder, final WidgetToRender widgetToRender) {
        try {
            viewHolder.carouselView.setCarousalData(widgetToRender);
            int timer = NdnUtils.getIntFromString(widgetToRender.getWidgetDataParameters().getDelayTimer());
            viewHolder.carouselView.setTimer(timer > 0 ? timer : 8000);// default delay when none is set
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }
}
