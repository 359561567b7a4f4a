package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter that sends impression events when widget views attach and clears
 * viewable-impression state when they detach.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    private NdnSDK.NdnErrorLogger errorLogListener;
    private Map<String, SectionResult> sectionMap;
    /**
     * Holds adapter positions. An entry is removed when the view at that position detaches.
     */
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    private ArrayList<WidgetToRender> widgetToRenderArrayList;
    private NdnRecyclerVisitListener visitListener;
    private String pageType;

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onPause() {
        // The adapter stays registered with LifecycleDispatcher only between onResume and onPause.
        LifecycleDispatcher.removeObserver(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.addObserver(this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            // Without a visit listener nothing below runs, including the child adapters' attach
            // callbacks.
            if (visitListener == null) {
                return;
            }

            int viewType = holder.getItemViewType();
            // View type 200 is skipped on both attach and detach.
            if (viewType == 200) {
                return;
            } else if (viewType <= 150 && viewType >= 100) {
                // the whole 100..150 range is tracked like view type 19
                viewType = 19;
            }
            boolean visible = false;
            int itemPos = -1;
            WidgetToRender item = null;
            JSONObject trackingMetadata = null;
            try {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemPos = holder.getAdapterPosition();
                }
                // If the holder has no adapter position, itemPos stays -1 and get(-1) throws. The
                // inner catch logs it, item stays null, and the switch below still runs.
                if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(itemPos) != null) {
                    item = widgetToRenderArrayList.get(itemPos);
                }
                try {
                    if (item != null && item.getWidgetDataParameters() != null && item.getWidgetDataParameters().getSwButtonStyleJson() != null && item.getWidgetDataParameters().getSwButtonStyleJson().get("visible") != null) {
                        visible = item.getWidgetDataParameters().getSwButtonStyleJson().getBoolean("visible");
                    }
                } catch (Exception ex) {
                    NdnUtils.sop(ex.getMessage());
                }

                SectionResult sectionResult = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    if (!TextUtils.isEmpty(item.getInventoryId())) {
                        sectionResult = sectionMap.get(item.getInventoryId());
                    }
                }

                if (sectionResult != null && sectionResult.getWidgetData() != null) {
                    try {
                        // Re-parsing the string gives this impression its own JSONObject, separate
                        // from the one held by the section result.
                        trackingMetadata = new JSONObject(sectionResult.getWidgetData().getTrackingMetaData().toString());
                    } catch (JSONException e) {
                        NdnUtils.sop(e.getMessage());
                    }
                }
            } catch (Exception ex) {
                // A failure while collecting item, visibility or metadata is only logged. The
                // switch still runs with whatever was gathered so far: visible false, item
                // possibly null, metadata possibly null.
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
                }
            }

            switch (viewType) {
                case 1:
                case 5:
                    // visible can only be true when item was non-null, so
                    // item.getSectionPosition() below cannot hit a null item. Missing section
                    // metadata is replaced by an empty JSONObject.
                    if (visible) {
                        if (trackingMetadata == null) {
                            trackingMetadata = new JSONObject();
                        }
                        visitListener.onViewedOrClicked("widget_button_impression", new NdnImpressionTrackingData(item, null, null, item.getSectionPosition(), 0, null, null, trackingMetadata, null));
                    }
                    break;

                case 7:
                case 16:
                case 21:
                    HorizontalListWidgetViewHolder horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) holder;
                    horizontalListWidgetViewHolder.horizontalListWidgetAdapter.adapterAttachedToWindow();
                    break;
                case 33:
                    HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) holder;
                    horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter.adapterAttachedToWindow();
                    break;
                // These types are listed so they take no action on attach instead of falling into
                // the default impression branch.
                case 3:
                case 44:
                case 46:
                    break;
                case 4:
                case 24:
                case 35:
                    if (visible) {
                        if (trackingMetadata == null) {
                            trackingMetadata = new JSONObject();
                        }
                        visitListener.onViewedOrClicked("widget_button_impression", new NdnImpressionTrackingData(item, null, null, item.getSectionPosition(), 0, null, null, trackingMetadata, null));
                    }
                    break;
                // Like the empty cases above, this keeps view type 27 out of the default
                // impression branch.
                case 27:
                    break;
                case 28:
                    GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) holder;
                    if (groupProductWidgetHolder.ndnGroupProductWidget != null) {
                        groupProductWidgetHolder.ndnGroupProductWidget.groupProductViewAttachedToMainWindow();
                    }
                    break;
                // These types also skip the default impression branch on attach.
                case 23:
                case 25:
                case 36:
                case 38:
                    break;
                case 39:
                    RecommendationListWidgetV2Holder recommendationListWidgetV2Holder = (RecommendationListWidgetV2Holder) holder;
                    recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.adapterAttachedToWindow();
                    break;
                case 22:
                    final RecommendationListViewHolder recommendationListViewHolder = (RecommendationListViewHolder) holder;
                    recommendationListViewHolder.horizontalListWidgetAdapter.adapterAttachedToWindow();

                    break;
                // Every type not listed above sends an ad-platform impression here, including the
                // 100..150 range remapped to 19, but only when item was found.
                default:
                    if (item != null) {
                        int positionAfterRandomize = item.getItemPositionInaSectionAfterRandomization();

                        // View type 40 uses the recommendation widget id when it is non-blank and
                        // the sku otherwise. It reports the adapter position rather than the
                        // randomized position.
                        if (viewType == 40) {
                            String impressions = "";
                            WidgetDataItems dataItems = item.getWidgetDataItem();

                            if (dataItems != null) {
                                impressions = dataItems.getRecommendationWidgetId();
                            }

                            if (dataItems != null) {
                                dataItems.getId();
                            }

                            String skuId = "";
                            if (dataItems != null) {
                                if (impressions != null && !"".equalsIgnoreCase(impressions.trim())) {
                                    skuId = impressions;
                                } else {
                                    skuId = dataItems.getSku();
                                }
                            }

                            String transactionId = "";
                            if (dataItems != null) {
                                transactionId = dataItems.getTransactionId();
                            }

                            JSONObject trackingParam = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();

                            visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(item,
                                    TextUtils.isEmpty(impressions) ? skuId : impressions,
                                    skuId, item.getSectionPosition(), itemPos, transactionId,
                                    item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems));

                            // The extra "home:impressions" event is sent only for the Nykaa store
                            // and only on the "app-homepage" page type. It carries the same data
                            // as the ad-platform event.
                            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                                if ("app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(item,
                                            TextUtils.isEmpty(impressions) ? skuId : impressions,
                                            skuId, item.getSectionPosition(), itemPos, transactionId,
                                            item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems));
                                }
                            }
                        } else {
                            // Duration stays 0.0 except for view type 37, where the video widget
                            // supplies it.
                            double duration = 0.0;
                            if (viewType == 37) {
                                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                                duration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                            }
                            WidgetDataItems dataItems = item.getWidgetDataItem();
                            String inventoryId = item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getTileId() : "";
                            // A null tile id is reported as "".
                            if (inventoryId == null) {
                                inventoryId = "";
                            }
                            String transactionId = item.getTransactionId() != null ? item.getTransactionId() : "";

                            JSONObject trackingParam = item.getWidgetDataItem() != null ? item.getWidgetDataItem().getTrackingParam() : new JSONObject();

                            // Non-40 types report the item's position within its section after
                            // randomization, not the adapter position.
                            visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(item,
                                    item.getChildWidgetId(),
                                    inventoryId, item.getSectionPosition(),
                                    positionAfterRandomize, transactionId,
                                    item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems, null, duration));

                            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                                if ("app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(item,
                                            item.getChildWidgetId(),
                                            inventoryId, item.getSectionPosition(),
                                            positionAfterRandomize, transactionId,
                                            item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems, null, duration));
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }


    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int viewType = holder.getItemViewType();
        if (viewType == 200) {
            return;
        }

        // This may be NO_POSITION. In that case the list-based cleanup below is skipped.
        int adapterPosition = holder.getAdapterPosition();

        // Carousels clear their own viewable-impression list here. If the carousel view is null,
        // the method returns early and the position stays in viewableImpressionPosList.
        if (viewType == 1) {
            BannerCarouselViewHolder bannerCarouselViewHolder = (BannerCarouselViewHolder) holder;
            if (bannerCarouselViewHolder.carouselView == null) return;
            if (adapterPosition != RecyclerView.NO_POSITION &&
                    viewableImpressionPosList.contains(adapterPosition)) {
                bannerCarouselViewHolder.carouselView.removeViewableImpressionPosList();
            }
        } else if (viewType == 36) {
            BannerCarouselV2ViewHolder bannerCarouselV2ViewHolder = (BannerCarouselV2ViewHolder) holder;
            if (bannerCarouselV2ViewHolder.carouselV2View == null) return;
            if (adapterPosition != RecyclerView.NO_POSITION &&
                    viewableImpressionPosList.contains(adapterPosition)) {
                bannerCarouselV2ViewHolder.carouselV2View.removeViewableImpressionPosList();
            }
        }

        // Child cleanup runs only for positions recorded as viewable. The entry is removed
        // afterwards, so a later detach at the same position does nothing until it is recorded
        // again.
        if (adapterPosition != RecyclerView.NO_POSITION &&
                viewableImpressionPosList.contains(adapterPosition)) {

            switch (viewType) {
                case 7:
                case 16:
                case 21:
                    HorizontalListWidgetViewHolder horVHolder = (HorizontalListWidgetViewHolder) holder;
                    if (horVHolder.horizontalListWidgetAdapter != null) {
                        horVHolder.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                    }
                    break;
                case 33:
                    HorizontalListWidgetV2Holder listWidgetV2HorVHolder = (HorizontalListWidgetV2Holder) holder;
                    if (listWidgetV2HorVHolder.horizontalListWidgetV2Adapter != null) {
                        // Unlike the other horizontal lists, the V2 adapter is told about the
                        // detach through viewDetachFromWindow instead of
                        // removeViewableImpressionPosList.
                        listWidgetV2HorVHolder.horizontalListWidgetV2Adapter.viewDetachFromWindow();
                    }
                    if (holder instanceof RecommendationListViewHolder) {
                        final RecommendationListViewHolder itemView = (RecommendationListViewHolder) holder;
                        if (itemView.horizontalListWidgetAdapter != null) {
                            itemView.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                        }
                    }
                    break;
                case 39:
                    if (holder instanceof RecommendationListWidgetV2Holder) {
                        final RecommendationListWidgetV2Holder vh = (RecommendationListWidgetV2Holder) holder;
                        if (vh.horizontalListWidgetV2Adapter != null) {
                            vh.horizontalListWidgetV2Adapter.viewDetachFromWindow();
                        }
                    }
                    break;

                case 22:
                    if (holder instanceof RecommendationListViewHolder) {
                        final RecommendationListViewHolder itemView = (RecommendationListViewHolder) holder;
                        if (itemView.horizontalListWidgetAdapter != null) {
                            itemView.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                        }
                    }
                    break;
                case 28:
                    GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) holder;
                    if (groupProductWidgetHolder.ndnGroupProductWidget != null) {
                        groupProductWidgetHolder.ndnGroupProductWidget.removeViewableImpressionPosList();
                    }
                    break;
            }
            // The cast to Integer makes this call remove(Object), which drops the value equal to
            // the position. remove(int) would drop by index instead, so for position 5 it would
            // remove the sixth entry.
            viewableImpressionPosList.remove(((Integer) adapterPosition));
        }
    }

}
