package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for NDN widgets that also acts as its own EventCallback and HighLight,
 * builds click payloads and forwards them to the host app.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {


    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private ArrayList<WidgetToRender> widgetToRenderArrayList;
    private Map<String, SectionResult> sectionMap;
    private RecyclerView.RecycledViewPool pool;
    private NdnPlaceholderHandler placeholderHandler;
    private int screenWidth;
    private float itemWidthRatio;
    private ArrayList<RecommendationListViewHolder> recommendationListViewHolders;
    private ArrayList<RecommendationListWidgetV2Holder> recommendationListWidgetV2Holders;
    private EventCallback eventCallback;
    private HighLight highLight;


    /**
     * Builds a ClickedWidgetData for a tapped widget and hands it to widgetClickListener, then
     * fires click impressions. Nothing is sent when no listener is set, and every exception is
     * swallowed and passed to errorLogListener only if one is set.
     */
    private void sendClickedDataToClientApp(WidgetToRender renderItemRef, RecyclerView.ViewHolder holder) {
        try {
            if (widgetClickListener != null) {
                int itemPosFinal = renderItemRef.getItemPositionInaSectionAfterRandomization();
                ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
                JsonObject clickDataJson = null;
                JsonObject widgetDataJson = null;
                int sectionPositionActualApiData = 0;
                SectionResult sectionResultItemObj = null;
                JSONObject clickEventElementTrackingMeta = null;
                String childItemType = null;

                // The SectionResult is looked up by inventory id. A null or empty map, or a
                // missing key, leaves the section json, parent app links and click json unset.
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResultItemObj = sectionMap.get(renderItemRef.getInventoryId());
                }
                // Fallback used when no SectionResult is found; otherwise it is replaced by the
                // section position below.
                int sectionPositionNotMappedWithApiData = renderItemRef.getSectionPositionOfApiData();
                WidgetType widgetType = renderItemRef.getWidgetType();
                if (sectionResultItemObj != null) {
                    clickedWidgetData.setSectionJson(sectionResultItemObj.getJsonObject());
                    if (widgetType == WidgetType.Tabbed_Grid_V2) {
                        clickDataJson = renderItemRef.getWidgetDataItem().getWidgetDataItemJson(); // for now keeping clickdata as widgetitemjson
                        sectionPositionActualApiData = renderItemRef.getSectionPosition();
                        sectionPositionNotMappedWithApiData = sectionPositionActualApiData; // same
                    } else {
                        sectionPositionActualApiData = sectionResultItemObj.getSectionPosition();
                        sectionPositionNotMappedWithApiData = sectionPositionActualApiData;
                        if (sectionResultItemObj.getWidgetData() != null) {

                            WidgetData widgetData = sectionResultItemObj.getWidgetData();
                            widgetDataJson = widgetData.getWidgetDataJsonObject();
                            // Tracking meta data arrives as a Gson JsonObject and is converted into an org.json JSONObject
                            try {
                                // If this conversion throws, the parent app link fields below are
                                // skipped too, and the exception is only printed.
                                clickEventElementTrackingMeta = (widgetData.getTrackingMetaData() != null) ? new JSONObject(widgetData.getTrackingMetaData().toString()) : null;
                                if (!NdnUtils.isEmpty(widgetData.getAppLinkData())) {
                                    clickedWidgetData.setParentAppLinkData(widgetData.getAppLinkData());
                                }
                                if (!NdnUtils.isEmpty(widgetData.getAppLinkType())) {
                                    clickedWidgetData.setParentAppLinkType(widgetData.getAppLinkType());
                                }
                            } catch (JSONException e) {
                                NdnUtils.sop(e.getMessage());
                            }
                            // json of the clicked item, if its position is valid
                            if (itemPosFinal >= 0 && widgetData.getWidgetDataItems() != null &&
                                    widgetData.getWidgetDataItems().size() > itemPosFinal) {

                                // Indexed by the position after randomization, so the payload
                                // matches the item the user actually saw.
                                clickDataJson = widgetData.getWidgetDataItems().get(itemPosFinal).getWidgetDataItemJson();
                            }
                        }
                    }
                }


                clickedWidgetData.setInventoryId(renderItemRef.getInventoryId());
                clickedWidgetData.setInventoryName(renderItemRef.getInventoryName());
                clickedWidgetData.setInventoryPageType(renderItemRef.getInventoryPageType());
                clickedWidgetData.setInventoryPageSection(renderItemRef.getInventoryPageSection());
                clickedWidgetData.setInventoryPageData(renderItemRef.getInventoryPageData());
                clickedWidgetData.setInventoryLanguage(renderItemRef.getInventoryLanguage());
                clickedWidgetData.setWidgetId(renderItemRef.getWidgetId());
                clickedWidgetData.setWidgetPositionInParent(renderItemRef.getWidgetPositionInParent());
                clickedWidgetData.setWidgetType(renderItemRef.getWidgetType().getWidgetTypeName());
                WidgetDataParameters widgetDataParameters = renderItemRef.getWidgetDataParameters();
                if (widgetDataParameters != null) {
                    clickedWidgetData.setWidgetParams(widgetDataParameters);
                    clickedWidgetData.setWidgetDataParamsJson(widgetDataParameters.getJsonObject());
                }
                clickedWidgetData.setSectionPosition(renderItemRef.getSectionPosition());
                // Positive positions are shifted down by one and zero or negative ones pass
                // through, e.g. 3 becomes 2 and 0 stays 0.
                clickedWidgetData.setSectionPositionInActualApiData(sectionPositionNotMappedWithApiData > 0 ? sectionPositionNotMappedWithApiData - 1 : sectionPositionNotMappedWithApiData);
                clickedWidgetData.setItemInSectionPosition(renderItemRef.getItemPositionInaSection());
                if (renderItemRef.getWidgetDataItemParam() != null) {
                    clickedWidgetData.setWidgetItemParams(renderItemRef.getWidgetDataItemParam());
                    clickedWidgetData.setWidgetItemParamsJson(renderItemRef.getWidgetDataItemParam().getJsonObject());
                }
                clickedWidgetData.setTransactionId(renderItemRef.getTransactionId());
                // Default element type; the header branches below override it.
                clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
                clickedWidgetData.setClickedPosition(itemPosFinal);
                double videoDuration = 0, videoViewedDuration = 0;
                if (renderItemRef.getWidgetType() == WidgetType.FITCODE_PROFILE) {
                    // Fitcode: drop the children element from the item json
                    if (clickDataJson != null && clickDataJson.has("children")) {
                        clickDataJson.remove("children");
                    }
                    clickedWidgetData.setClickDataJson(widgetDataJson);
                } else if (renderItemRef.getWidgetType() == WidgetType.CustomHeader || renderItemRef.getWidgetType() == WidgetType.CustomHeaderV2) {
                    // VIEW ALL button click
                    if (renderItemRef.getWidgetType() == WidgetType.CustomHeaderV2) {
                        clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.SectionButton);
                    }
                    if (renderItemRef.getWidgetType() == WidgetType.CustomHeader) {
                        clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.header);
                    }

                    if (widgetDataParameters != null) {
                        String value = widgetDataParameters.getButtonNavigation();
                        clickedWidgetData.setViewAllNavigationIdentifier(value);
                    }
                    clickedWidgetData.setClickDataJson(widgetDataJson); // this is widget data json
                } else {
                    // Durations are only read for VideoV2 holders; every other click reports 0 for
                    // both.
                    if (holder instanceof VideoV2ViewHolder) {
                        VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                        videoDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                        videoViewedDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoViewedDuration();
                    }
                    clickedWidgetData.setClickDataJson(clickDataJson);
                    childItemType = renderItemRef.getChildrenWidgetType();
                    clickedWidgetData.setChildItemType(childItemType);


                }

                // The listener is called before impressions, so an exception thrown by the
                // listener skips triggerClickImpressions and goes to the error logger.
                widgetClickListener.didClickOnWidget(clickedWidgetData);

                triggerClickImpressions(renderItemRef, childItemType, clickEventElementTrackingMeta, videoDuration, videoViewedDuration);
            } else {
                Exception e = new Exception("You have not implemented clickListener. " +
                        "Call setWidgetClickListener(this) method on returned view.");
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }


    }


    @Override
    public void destroy() {

    }


    /**
     * This constructor leaves the render list, pool and placeholder handler null and screenWidth
     * at 0.
     */
    public WidgetViewAdapter() {
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        // The adapter serves as its own event and highlight callback.
        eventCallback = this;
        highLight=this;

    }

    public WidgetViewAdapter(ArrayList<WidgetToRender> widgetToRenderArrayList, RecyclerView.RecycledViewPool pool) {

        this.pool = pool;
        this.placeholderHandler = new NdnPlaceholderHandler();


        this.widgetToRenderArrayList = widgetToRenderArrayList;

        /*for new Rec list */
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Full display width in pixels sets how many recommendation cards fit per screen, e.g. 720
        // gives 2.2 and 1080 gives 2.5.
        itemWidthRatio = (float) (screenWidth <= 720 ? 2.2 : 2.5);
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        eventCallback = this;
        highLight = this;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;

    }

    // view types 100..150 all share view type 19
    private int getGeneralizedItemViewType(int widgetSviewType) {
        // Bounds are inclusive, e.g. 100, 120 and 150 all map to 19 while 151 is returned
        // unchanged.
        if (widgetSviewType >= 100 && widgetSviewType <= 150) {
            return 19;
        } else {
            return widgetSviewType;


        }
    }

}
