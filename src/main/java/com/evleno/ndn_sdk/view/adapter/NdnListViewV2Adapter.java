/*
 * Serves a list of banner items to a RecyclerView, binding each item through its holder's banner
 * widget and answering an item decoration's spacing questions through NdnDecorationAdapter. Data,
 * listeners, Gson, lifecycle and section map all arrive through setters, so callers set them
 * before items are created and bound; updateAdapter swaps the list, and notifyAdapter redraws.
 * Cell width comes from setItemWidth, either the given value or the screen width divided by
 * getDivider. A tap goes from the click lambda to sendClickedDataToClientApp, which merges the
 * item, the widget and its section result into ClickedWidgetData for the client listener, then may
 * log a click tracking event.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.ListViewWidgetV2ItemHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item count is zero while no list has been supplied, so the adapter can be attached to a
 * RecyclerView before data arrives.
 */
@Deprecated
public class NdnListViewV2Adapter extends RecyclerView.Adapter<ListViewWidgetV2ItemHolder>
        implements NdnDecorationAdapter {

    /**
     * Items bound one per adapter position; updateAdapter replaces the reference rather than
     * copying it.
     */
    private List<WidgetDataItems> listViewItemList;
    private LifecycleOwner lifecycle;
    private Gson gson;
    private String pageType;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private WidgetToRender widgetToRender;
    /**
     * Width requested by the caller; zero means the width is derived from the screen in
     * setItemWidth and onBindViewHolder.
     */
    private int itemWidth;
    private NdnRecyclerVisitListener visitListener;
    private ArrayList<Integer> viewableImpressionPosList;
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Width actually applied to every cell's layout params, filled by setItemWidth or
     * setViewWidth.
     */
    private int viewWidth;
    private Rect rvRect ;
    /**
     * Index into the section result's widget data items, used only when a click looks up the
     * clicked item's image JSON; a negative value skips that lookup.
     */
    private int snapToGridPos;
    private PublishSubject<Boolean> scrollPublisher;
    private boolean isListOfBannerAttached;

    public void bannerOfListAttachToWindow(){
        this.isListOfBannerAttached = true;
    }

    public void bannerOfListDetachWindow(){
        this.isListOfBannerAttached = false;
    }



    /**
     * Only the subject and rectangle are created here; everything needed for binding comes later
     * through the setters.
     */
    public NdnListViewV2Adapter(RecyclerView rvWidget) {
        scrollPublisher = PublishSubject.create();
        rvRect = new Rect();

    }


    /**
     * Only stores the references and does not notify, so callers follow it with notifyAdapter to
     * redraw.
     */
    public void updateAdapter(WidgetToRender widgetToRender, ArrayList<WidgetDataItems> listViewItemList) {
        try {
            this.listViewItemList = listViewItemList;
            this.widgetToRender = widgetToRender;

        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            e.printStackTrace();
        }
    }


    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Full refresh; failures go to the error logger when one is set and are always printed.
     */
    public void notifyAdapter() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            e.printStackTrace();
        }
    }

    /**
     * Example: itemWidth 0 on a 1080 px wide screen gives viewWidth 1080 / 3.5 = 308; itemWidth
     * 250 gives viewWidth 250.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        if(itemWidth == 0){
            setViewWidth();
        }
        else{this.viewWidth = itemWidth;}
    }

    /**
     * Ignores the itemWidth field and computes from the screen: a 720 px screen gives 720 / 2.2,
     * truncated to 327.
     */
    public int getItemWidth() {
         return (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) / getDivider());
    }


    /**
     * Defaults returned to the decoration; bottomSpacing and interItemPadding can be replaced by
     * an swSpacing style in setWidgetDataParamsOfCarouselItem.
     */
    private int leftSpacing = 20;
    private int rightSpacing = 20;
    private int bottomSpacing = 20;
    private int interItemPadding = 16;


    /**
     * Also used as the view type, so every holder uses the same layout and can be recycled for any
     * position.
     */
    private static final int LAYOUT_ID = R.layout.ndn_list_widget_v2_item_layout;

    /**
     * Builds the click payload for the client listener and, for two child item types, reports a
     * click tracking event; without a listener it only logs an error.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int position) {
        if (widgetToRender == null)
            return;

        if (widgetClickListener != null) {
            ClickedWidgetData clickData = new ClickedWidgetData();

            SectionResult sectionResult = null;
            // Section results are keyed by inventory id; a match overrides the widget's own
            // section position for the API data.
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }

            int sectionPositionForApiData = widgetToRender.getSectionPositionOfApiData();
            JsonObject clickedDataJson = null;
            if (sectionResult != null) {
                sectionPositionForApiData = sectionResult.getSectionPosition();
                clickData.setSectionJson(sectionResult.getJsonObject());

                // Each nested level is checked before the lookup, so any missing level leaves
                // clickedDataJson null instead of throwing.
                if (sectionResult.getWidgetData() != null
                        && snapToGridPos >= 0
                        && position >= 0
                        && sectionResult.getWidgetData().getWidgetDataItems() != null
                        && sectionResult.getWidgetData().getWidgetDataItems().size() > snapToGridPos
                        && sectionResult.getWidgetData().getWidgetDataItems().get(snapToGridPos).getItems().size() > position
                        && sectionResult.getWidgetData().getWidgetDataItems().get(snapToGridPos).getItems().get(position) != null
                ) {
                    clickedDataJson = sectionResult.getWidgetData().getWidgetDataItems().get(snapToGridPos).getItems().get(position).getWidgetItemImageJson();
                }
            }

            clickData.setInventoryId(widgetToRender.getInventoryId());
            clickData.setInventoryName(widgetToRender.getInventoryName());
            clickData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickData.setInventoryPageData(widgetToRender.getInventoryPageData());
            clickData.setWidgetId(widgetToRender.getWidgetId());
            clickData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
            clickData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
            clickData.setWidgetParams(widgetToRender.getWidgetDataParameters());
            clickData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
            clickData.setSectionPosition(widgetToRender.getSectionPosition());
            // Positive positions become zero-based, so 3 is sent as 2, while 0 stays 0.
            clickData.setSectionPositionInActualApiData(sectionPositionForApiData > 0 ? sectionPositionForApiData - 1 : sectionPositionForApiData);
            clickData.setClickedPosition(position);
            clickData.setClickDataJson(clickedDataJson);
            clickData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
            // These item-level fields come from this adapter's own list at the tapped position,
            // not from the section result.
            clickData.setWidgetItemParamsJson(listViewItemList.get(position).getWidgetDataItemParams().getJsonObject());
            clickData.setWidgetItemParams(listViewItemList.get(position).getWidgetDataItemParams());
            clickData.setTransactionId(listViewItemList.get(position).getTransactionId());
            String childItemType = listViewItemList.get(position).getChildItemType();
            clickData.setChildItemType(childItemType);
            // Converts the item's position in its parent to zero-based, so 1 becomes 0.
            clickData.setItemInSectionPosition(listViewItemList.get(position).getItemPositionInParent() - 1);

            // The client listener is notified before any tracking event is sent.
            widgetClickListener.didClickOnWidget(clickData);
            // Only CAROUSEL_CHILD_V2 and BANNER_V2 items emit the click tracking event; other
            // types reach only the client listener.
            if (visitListener != null && childItemType != null) {
                switch (childItemType) {
                    case "CAROUSEL_CHILD_V2":
                    case "BANNER_V2":
                        JSONObject trackingObject;
                        // An empty JSONObject stands in for tracking params when the item cannot
                        // be read.
                        if (listViewItemList != null && listViewItemList.size() > position && listViewItemList.get(position) != null) {
                            trackingObject = listViewItemList.get(position).getTrackingParam();
                        } else {
                            trackingObject = new JSONObject();
                        }
                        // Categories fall back to an empty string when the widget has no item
                        // parameters.
                        NdnImpressionTrackingData trackingData = new NdnImpressionTrackingData(widgetToRender,
                                listViewItemList.get(position).getId(),
                                listViewItemList.get(position).getWidgetDataItemParams().getTileId(),
                                widgetToRender.getSectionPosition(), position,
                                listViewItemList.get(position).getTransactionId(),
                                widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                trackingObject);

                        visitListener.onViewedOrClicked("adplatform:clicks", trackingData);
                        break;
                }

            }
        } else {
            // Without a click listener, the tap produces only this logged exception.
            Throwable throwable = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");

            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(throwable));
            throwable.printStackTrace();
        }
    }


    @NonNull
    @Override
    public ListViewWidgetV2ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = inflater.inflate(LAYOUT_ID, parent, false);

        // Lifecycle and error logger are read when the holder is created, so setLifeCycle and
        // setErrorLogListener must be called before the first layout pass.
        return new ListViewWidgetV2ItemHolder(view, lifecycle, errorLogListener);
    }

    /**
     * Recomputes the cell width from the current screen size and divider.
     */
    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewWidgetV2ItemHolder holder, int position) {
        try {

            // With itemWidth zero, viewWidth is the screen-derived width; otherwise a non-positive
            // viewWidth falls back to MATCH_PARENT, so itemWidth -1 makes the cell fill the
            // parent.
            if (itemWidth == 0) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The lambda captures the position at bind time, and the listener is replaced on every
            // bind.
            holder.itemView.setOnClickListener(v -> sendClickedDataToClientApp(widgetToRender, position));
            // The last argument flags the final item, for example position 4 in a list of 5.
            if (holder.bannerV2Widget != null) {
                holder.bannerV2Widget.updateOnlyListBannerV2(widgetDataParametersOfGrid, listViewItemList.get(position), listViewItemList.get(position).getWidgetDataItemParams(), itemWidth, position, listViewItemList.size() - 1 == position);

            }

        } catch (Exception e) {
            // Bind failures are only sent to the error logger; they are not printed.
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    @Override
    public int getItemCount() {
        return listViewItemList != null ? listViewItemList.size() : 0;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ListViewWidgetV2ItemHolder holder) {
        super.onViewAttachedToWindow(holder);

        int currentPosition = holder.getAdapterPosition();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ListViewWidgetV2ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return LAYOUT_ID;
    }


    /**
     * The decoration values below add no split, top or horizontal decoration, no top padding and
     * no gradient.
     */
    @Override
    public int splitBannerDecorationAt(int position, int section) {
        return 0;
    }

    @Override
    public boolean isFirstSection(int position, int section) {
        return false;
    }

    @Override
    public boolean isLastRowOfSection(int position, int section) {

            // Only the final position counts as the last row, so the list is treated as a single
            // section.
            if (listViewItemList != null && position == listViewItemList.size() - 1) {
                return true;
            } else {
                return false;
            }

    }

    @Override
    public int topPadding(int position, int section) {
        return 0;
    }

    @Override
    public int bottomPadding(int position, int section) {
        // Either the default 20 or the swSpacing bottom padding from the style.
        return bottomSpacing;
    }

    @Override
    public boolean shouldAddTopDecorationAt(int position, int section) {
        return false;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    @Override
    public boolean shouldAddHorizontalDecorationAt(int position, int section) {
        return false;
    }

    @Override
    public int interItemPadding(int position, int section) {
        return interItemPadding;
    }

    @Override
    public int leftPadding(int position, int section) {
        return leftSpacing;
    }

    @Override
    public int rightPadding(int position, int section) {
        return rightSpacing;
    }

    @Override
    public GradientDrawable getAppBkgGradientDrawable(int position, int section) {
        return null;
    }

    @Override
    public int getBackgroundColor(int position, int section) {
        // Defers to the interface's default color.
        return NdnDecorationAdapter.super.getBackgroundColor(position, section);
    }

    @Override
    public String getAppBkgType(int position, int section) {
        // Paired with the null gradient above, so the background is a plain color.
        return "color";
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }


    /**
     * Must be set before a tap for the clicked JSON lookup to use the right widget data entry.
     */
    public void setSnapToGridPos(int snapToGridPos) {
        this.snapToGridPos = snapToGridPos;
    }

    /**
     * Map keyed by inventory id and consulted on each click.
     */
    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    /**
     * Reads the screen width in pixels: 720 or less gives 2.2, so fewer and wider cells fit; 1080
     * gives 3.5.
     */
    public double getDivider(){
        int widthDp = Resources.getSystem().getDisplayMetrics().widthPixels;
        double divider = 3.5;

        if(widthDp <= 720){
            divider = 2.2;
        }
       return divider;
  }

    /**
     * Passed unchanged to every banner widget on bind.
     */
    private WidgetDataParameters widgetDataParametersOfGrid;



    /**
     * Ids are positions, so an item's id changes when its position changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private Map<String, SectionResult> sectionMap;

    /**
     * Scans the style array for an entry named swSpacing (case-insensitive) and takes its bottom
     * padding and interItem values; with no style array or no Gson set, the defaults stay.
     */
    public void setWidgetDataParamsOfCarouselItem(WidgetDataParameters widgetDataParameters) {
        try {
            this.widgetDataParametersOfGrid = widgetDataParameters;
            JsonArray styleArray;
            JSONObject swSpacingStyleJson = null;
            if (widgetDataParametersOfGrid != null){
                styleArray = widgetDataParametersOfGrid.getStyle();
               if(styleArray != null && gson != null){
                   for (int i = 0; i < styleArray.size(); i++) {
                       try {
                           // Each style element is converted through Gson into an org.json object;
                           // a malformed element is skipped without stopping the scan.
                           JSONObject jsonObject1 = new JSONObject((gson.toJson(styleArray.get(i))));
                           String jsonStyleName = jsonObject1.getString("name");
                           if(jsonStyleName != null && jsonStyleName.equalsIgnoreCase("swSpacing")){
                               // A later swSpacing entry overwrites an earlier one, so the last
                               // match wins.
                               swSpacingStyleJson =  jsonObject1.getJSONObject("style");
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               }
            }
            if(swSpacingStyleJson != null){
                try {
                    JSONObject styleJsonObject = swSpacingStyleJson;

                    if(styleJsonObject != null) {

                        JSONObject paddingJsonObject = styleJsonObject.optJSONObject("padding");

                        if (paddingJsonObject != null) {
                            // If padding exists without bottom, getJSONObject throws, and the
                            // catch below also skips reading interItem.
                            JSONObject bottomJsonObject = paddingJsonObject.getJSONObject("bottom");

                            if (bottomJsonObject != null) {
                                String bottomApp = bottomJsonObject.optString("app");
                                // The string under the app key is converted by
                                // NdnUtils.getIntFromString into the new bottom spacing.
                                bottomSpacing = NdnUtils.getIntFromString(bottomApp);
                            }
                        }

                        JSONObject interItemJsonObject = styleJsonObject.optJSONObject("interItem");

                        if (interItemJsonObject != null) {
                            String interItemApp = interItemJsonObject.optString("app");
                            // Same conversion as bottom spacing, applied to the gap between items.
                            interItemPadding = NdnUtils.getIntFromString(interItemApp);
                        }

                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            // Failures other than JSON ones are passed to NdnUtils.logError and not to the client
            // error logger.
            NdnUtils.logError(e);
        }
    }
}
