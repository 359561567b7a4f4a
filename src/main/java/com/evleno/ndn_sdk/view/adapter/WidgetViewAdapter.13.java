package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import io.reactivex.subjects.a;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONObject;

// Adapter for the widget list: impression tracking, scroll publishing and top padding.
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {
    private int topSpacing = 10;
    private ArrayList<WidgetToRender> widgetToRenderArrayList;
    RecyclerView mRecyclerView;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    private Map<String, SectionResult> sectionMap;
    private Rect rvRect;
    private a widgetScrollPublisher;
    private String pageType;

    @Override
    public void start() {
        try {
            // Impressions are tracked only for a grid layout. Any other layout manager, or no view
            // yet, ends the scan before anything is published.
            if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null || mRecyclerView.getAdapter() == null || visitListener == null)
                return;
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // -1 means no visible item, for example while the list is empty or not laid out yet.
            if (firstPosition == -1 || lastPosition == -1) {
                return;
            }
            mRecyclerView.getGlobalVisibleRect(rvRect);
            // Publishes the visible range once per call, before any tracking, so subscribers get
            // it even when the scan below stops early.
            if (widgetScrollPublisher != null) {
                widgetScrollPublisher.onNext(Pair.create(firstPosition, lastPosition));
            }
            // These are declared outside the loop. A position whose list entry or parameters are
            // null keeps the values read for an earlier position.
            WidgetToRender widgetToRender = null;
            WidgetDataParameters widgetDataParameters = null;
            JSONObject trackingJson = null;
            boolean isButton = false;
            for (int i = firstPosition; i <= lastPosition; i++) {
                // Skips positions at or past the adapter's item count, so a range that shrank
                // during layout does not index beyond the data.
                if (i != -1 && mRecyclerView.getAdapter().getItemCount() > i) {
                    int viewType = mRecyclerView.getAdapter().getItemViewType(i);
                    // View types 100 to 150 inclusive are all treated as type 19 for tracking.
                    if (viewType <= 150 && viewType >= 100) {
                        viewType = 19;
                    }
                    try {
                        // An out-of-range index throws here and is caught below, leaving the
                        // previous position's values in place.
                        if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(i) != null) {
                            widgetToRender = widgetToRenderArrayList.get(i);
                            if (widgetToRender != null && widgetToRender.getWidgetDataParameters() != null) {
                                widgetDataParameters = widgetToRender.getWidgetDataParameters();
                            }
                        }
                        try {
                            if (widgetDataParameters != null && widgetDataParameters.getSwButtonStyleJson() != null) {
                                if (widgetDataParameters.getSwButtonStyleJson().get("visible") != null) {
                                    isButton = widgetDataParameters.getSwButtonStyleJson().getBoolean("visible");
                                } else {
                                    isButton = false;
                                }
                            }

                        } catch (Exception e) {
                            NdnUtils.sop(e.getMessage());

                        }
                        try {
                            SectionResult futurama = null;
                            if (sectionMap != null && sectionMap.size() > 0 && !TextUtils.isEmpty(widgetToRender.getInventoryId())) {
                                futurama = sectionMap.get(widgetToRender.getInventoryId());
                            }
                            if (futurama != null && futurama.getWidgetData() != null && futurama.getWidgetData().getTrackingMetaData() != null) {
                                // Re-parses the metadata text into a new JSONObject. A later
                                // empty-object fallback or tracking call never gets the section's
                                // own instance.
                                trackingJson = new JSONObject(futurama.getWidgetData().getTrackingMetaData().toString());
                            }
                        } catch (Exception exception) {
                        }
                    } catch (Exception ex) {
                        // ignored, tracking goes on for this position
                    }
                    // Type 1 ends the whole scan, so no later visible position is tracked on this
                    // call.
                    if (viewType == 1) {
                        return;
                    }
                    switch (viewType) {
                        // These types skip only their own position. The types that return below
                        // stop the scan for every later position.
                        case 7:
                        case 16:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 27:
                        case 28:
                        case 33:
                        case 36:
                        case 38:
                        case 39:
                        case 44:
                            continue;
                        case 3:
                        case 5:
                        case 200:
                            return;
                        //for swatch button case
                        case 4:
                        // Sends a button impression only when the swatch style's "visible" flag
                        // was true, and then stops the scan. A null tracking object is replaced by
                        // an empty one.
                        case 35:
                            if (isButton) {
                                if (trackingJson == null) {
                                    trackingJson = new JSONObject();
                                }
                                visitListener.onViewedOrClicked("widget_button_impression",
                                        new NdnImpressionTrackingData(widgetToRender, null, null,
                                        widgetToRender.getSectionPosition(), 0, null, null,
                                        trackingJson, null));
                            }
                            return;
                        default:
                            if (widgetToRender != null) {
                                try {
                                    int positionInSection = widgetToRender.getItemPositionInaSectionAfterRandomization();//item position inside section after shuffling
                                    // Type 40 reports the adapter position i. All other types
                                    // report the item's position inside its section after
                                    // shuffling.
                                    if (viewType == 40) {
                                        WidgetDataItems dataItem = widgetToRender.getWidgetDataItem();
                                        String recommendationWidgetId = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                                        String id = dataItem != null ? dataItem.getId() : "";
                                        // A non-blank recommendation widget id wins over the SKU.
                                        // For example, id "r9" with SKU "s1" gives "r9", while id
                                        // "  " gives "s1".
                                        String skuId = dataItem != null ? (recommendationWidgetId != null && !"".equalsIgnoreCase(recommendationWidgetId.trim()) ? recommendationWidgetId : dataItem.getSku()) : "";
                                        String transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                                        JSONObject trackingParam = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                        visitListener.onViewedOrClicked("adplatform:impressions",
                                                new NdnImpressionTrackingData(widgetToRender,
                                                        TextUtils.isEmpty(recommendationWidgetId) ? skuId : recommendationWidgetId,
                                                                skuId, widgetToRender.getSectionPosition(), i, transactionId,
                                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                                        trackingParam, widgetToRender.getWidgetDataItem()));
                                        // The same payload is sent a second time, only for the
                                        // NYKAA store type on the "app-homepage" page.
                                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {// also tracked as homepage impressions
                                            visitListener.onViewedOrClicked("home:impressions",
                                                    new NdnImpressionTrackingData(widgetToRender,
                                                            TextUtils.isEmpty(recommendationWidgetId) ? skuId : recommendationWidgetId,
                                                                    skuId, widgetToRender.getSectionPosition(), i, transactionId,
                                                            widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                                            trackingParam, widgetToRender.getWidgetDataItem()));
                                        }

                                    } else {
                                        /*for v2 video impression tracking*/
                                        double videoDuration = 0;
                                        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                                        // The duration is read only when the bound holder is a
                                        // VideoV2ViewHolder. An off-screen or unbound position
                                        // leaves it at 0.
                                        if (viewType == 37 && viewHolder instanceof VideoV2ViewHolder) {
                                            VideoV2ViewHolder videoHolder = (VideoV2ViewHolder) viewHolder;
                                            videoDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                                        }
                                        /*v2 video end*/
                                        String skuId = "";
                                        skuId = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "";
                                        // The tile id may be null, so it is normalised to ""
                                        // before it is sent.
                                        skuId = skuId != null ? skuId : "";
                                        String transactionId = "";
                                        transactionId = widgetToRender.getTransactionId() != null ? widgetToRender.getTransactionId() : "";
                                        JSONObject trackingParam = widgetToRender.getWidgetDataItem() != null ? widgetToRender.getWidgetDataItem().getTrackingParam() : new JSONObject();
                                        /*send tracking analytics*/
                                        visitListener.onViewedOrClicked("adplatform:impressions",
                                                new NdnImpressionTrackingData(widgetToRender,
                                                        widgetToRender.getChildWidgetId(), skuId,
                                                        widgetToRender.getSectionPosition(), positionInSection, transactionId,
                                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                                        trackingParam, widgetToRender.getWidgetDataItem(), null, videoDuration));
                                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {// also tracked as homepage impressions
                                            visitListener.onViewedOrClicked("home:impressions",
                                                    new NdnImpressionTrackingData(widgetToRender,
                                                            widgetToRender.getChildWidgetId(), skuId,
                                                            widgetToRender.getSectionPosition(), positionInSection, transactionId,
                                                            widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                                            trackingParam, widgetToRender.getWidgetDataItem(), null, videoDuration));
                                        }
                                    }
                                } catch (Exception ex) {
                                    if (errorLogListener != null) {
                                        errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
                                    }
                                    // A failure while building tracking data is logged and ends
                                    // the scan for the remaining positions.
                                    return;
                                }
                            }
                    }
                }
            }
        } catch (Exception exp) {
            // Any other failure in the scan is only logged. start() never throws.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(exp));
            }
        }

    }

    @Override
    public void stop() {
        /*clear the tracked viewable positions*/
        if (this.viewableImpressionPosList != null && this.viewableImpressionPosList.size() > 0) {
            // Emptying the list lets the same positions count as viewable again after the next
            // start().
            this.viewableImpressionPosList.clear();
        }
    }

    /**
     * topSpacing is a field, not a local. Each call may overwrite it, and types that return it
     * unchanged get whatever an earlier call left there, starting at 10.
     */
    @Override
    public int topPadding(int position, int viewType) {
        /*add top space*/
        if (viewType == 4) {
            JSONObject spacingStyleJson = null;
            JSONObject swButtonStyleJson = null;
            try {
                if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                    spacingStyleJson = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
                    swButtonStyleJson = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSwButtonStyleJson();
                }
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
            }
            try {
                // The flag is true only when the styles list and the entry at this position carry
                // a visible value. It then comes from the "swButton" style, and any text other
                // than "true", ignoring case, gives false.
                boolean isSwatchButtonVisible = swButtonStyleJson != null && (widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles() != null) && widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles().get(position).getWidgetDesign() != null && widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles().get(position).getWidgetDesign().getVisible() != null ? Boolean.parseBoolean(NdnNgUtils.INSTANCE.getStyle(widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles(), "swButton").getWidgetDesign().getVisible()) : false;
                if (spacingStyleJson != null) {
                    JSONObject paddingTop = spacingStyleJson.optJSONObject("padding");
                    if (paddingTop != null) {
                        // A "padding" object without "top" throws here. The catch then keeps the
                        // previous topSpacing.
                        JSONObject topJson = paddingTop.getJSONObject("top");
                        String topPadding = topJson.optString("app");
                        // Assigns the parsed value and raises it to at least 8 only when the
                        // swatch button is visible. For example, "4" gives 8 when visible and 4
                        // when not.
                        if ((topSpacing = NdnUtils.getIntFromString(topPadding)) < 8 && isSwatchButtonVisible) {// at least 8 when the swatch button is visible
                            topSpacing = 8;
                        }
                    }
                }
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
            }
            return topSpacing;
        }
        switch (viewType) {
            // Type 39 always reads its spacing from the style below.
            case 39:
                break;
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 40:
            case 45:
            case 46:
                // The listed types read spacing only on the first row of a section. Later rows
                // reuse the current topSpacing.
                if (!widgetToRenderArrayList.get(position).isFirstRowOfSection()) {
                    return topSpacing;
                }
                break;
            default:
                return topSpacing;
        }
        JSONObject spacingJson = null;
        try {
            if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                spacingJson = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
        if (spacingJson != null) {
            try {
                JSONObject paddingTop = spacingJson.optJSONObject("padding");
                if (paddingTop != null) {
                    JSONObject topJson = paddingTop.getJSONObject("top");
                    String topPadding = topJson.optString("app");
                    // Unlike type 4, no minimum is applied here, so the parsed value is stored and
                    // returned as-is.
                    topSpacing = NdnUtils.getIntFromString(topPadding);
                }
            } catch (Exception e) {
                NdnUtils.logError(e);
            }
        }

        return topSpacing;
    }

}
