/*
 * Displays the child items of a WidgetToRender as a horizontal row of selectable tags and reports
 * tag taps back to the host. The host sets the layout id and listeners, then calls updateAdapter,
 * which stores the widget, takes its children as the tag list and selects the first tag.
 * onCreateViewHolder inflates the stored layout, and onBindViewHolder colours each row as selected
 * or unselected by comparing it with clickedItem. A tap updates clickedItem, passes the tag's data
 * URL to TagClickInterface and rebinds every row. As a slide-list decorator it adds no side or
 * inter-item padding, leaves top padding to SlideListDecorHelper and takes the background colour
 * from InFocus widget parameters.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.TagClickInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnSlideListDecorInterface;
import com.evleno.ndn_sdk.utility.decorators.SlideListDecorHelper;
import com.evleno.ndn_sdk.view.view_holders.TagWidgetViewHolder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adapter for horizontal tags list type widgets.
 * */
public class HorizontalTaggedListAdapter extends RecyclerView.Adapter<TagWidgetViewHolder>
                                    implements NdnSlideListDecorInterface {

    private NdnSDK.WidgetClickListener widgetClickListener;
    private WidgetToRender widgetToRender;
    /**
     * Tags being shown; a null list is treated as zero items by getItemCount.
     */
    private List<WidgetDataItems> tagList;
    private Map<String, SectionResult> sectionMap;
    TagClickInterface tagClickInterface;
    /**
     * Index of the highlighted tag; it starts at 0 so the first tag is selected, is reset by
     * updateAdapter and is set by a tap.
     */
    private int clickedItem =0;
    /**
     * Layout resource inflated for every row; it is also returned as the view type, so setLayoutId
     * must be called before any view holder is created.
     */
    private int layoutId;
    private NdnPlaceholderHandler placeholderHandler;
    private NdnRecyclerVisitListener visitListener;
    private String pageType;
    private int viewWidth;
    private int itemWidth;

    /**
     * A default placeholder handler is created here so the field is non-null until
     * setPlaceholderHandler replaces it.
     */
    public HorizontalTaggedListAdapter(TagClickInterface tagClickInterface) {
        this.tagClickInterface = tagClickInterface;
        this.placeholderHandler = new NdnPlaceholderHandler();
    }


    @Override
    public int topPadding(int fullListPosition, int viewType) {
        return SlideListDecorHelper.getTopPadding(this, fullListPosition, viewType);
    }

    @Override
    public int leftPadding(int fullListPosition, int viewType) {
        return 0;
    }

    @Override
    public int rightPadding(int fullListPosition, int viewType) {
        return 0;
    }

    @Override
    public int interItemPadding(int fullListPosition, int viewType) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int fullListPosition, int viewType) {
        // Reads widgetToRender directly, so a widget must already be set. Only InFocus widgets
        // with a non-empty colour get a background: "#FF0000" parses to opaque red, while a string
        // Color.parseColor rejects falls back to transparent.
        if (widgetToRender.getWidgetType() == WidgetType.InFocus) {
            String widgetBkgColor = widgetToRender.getWidgetDataParameters().getWidgetBkgColor();
            if (!TextUtils.isEmpty(widgetBkgColor)) {
                try {
                    return Color.parseColor(widgetBkgColor);
                } catch (Exception e) {
                    return Color.TRANSPARENT;
                }
            }
        }
        return Color.TRANSPARENT;
    }

    public int getItemWidth() {
        // Uses the system display metrics rather than a view's context.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Despite its name, this local holds the screen width in pixels.
        int density = displayMetrics.widthPixels;

            // Screen width divided by the divider, truncated: a 1080 px screen gives 1080 / 3.5 =
            // 308, and a 720 px screen gives 720 / 2.2 = 327.
            return (int) (density / getDivider());
    }

    public double getDivider()
    {
        DisplayMetrics displayMetrics =  Resources.getSystem().getDisplayMetrics();
        double dividerValue = 3.5;

        // Screens 720 px wide or narrower fit about 2.2 tags across; wider screens fit about 3.5.
        if (displayMetrics.widthPixels <= 720)
            dividerValue = 2.2;

        return dividerValue;
    }

    private NdnSDK.NdnErrorLogger errorLogListener;

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }


    /**
     * Method to call when new widget to render is available.
     * @param widgetToRender- new widget obtained.
     */
    public void updateAdapter(WidgetToRender widgetToRender) {
        try {
            // The selection goes back to the first tag because indexes from the previous widget
            // mean nothing for the new children.
            clickedItem = 0;
            this.widgetToRender = widgetToRender;
            tagList = widgetToRender.getChildrenListToShowAsOneWidget();
            notifyDataSetChanged();

        } catch (Exception e) {
            // Failures, such as a null widget, are reported only when an error logger is set;
            // otherwise they are dropped silently.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @Override
    @NonNull
    public TagWidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType argument is ignored because every row uses the same layoutId.
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        // Width wraps the tag's text and height fills the row, so tag widths vary with their
        // titles.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rowView.setLayoutParams(layoutParams);

        return new TagWidgetViewHolder(rowView);
    }

    /**
     * Builds a ClickedWidgetData from the widget and the tapped item and passes it to the client's
     * WidgetClickListener. For carousel, banner and text-only children it also reports a click to
     * the visit listener.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int sliderPosition) {
        if (widgetClickListener != null) {

            ClickedWidgetData clickedOnVIewData = new ClickedWidgetData();

            SectionResult sectionResult = null;
            // When the section map has an entry for this inventory id, that section's position and
            // JSON replace the position carried by the widget.
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }
            int sectionPosition = widgetToRender.getSectionPositionOfApiData();
            if (sectionResult != null) {
                sectionPosition = sectionResult.getSectionPosition();
                clickedOnVIewData.setSectionJson(sectionResult.getJsonObject());
            }

            clickedOnVIewData.setInventoryId(widgetToRender.getInventoryId());
            clickedOnVIewData.setInventoryName(widgetToRender.getInventoryName());
            clickedOnVIewData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickedOnVIewData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickedOnVIewData.setInventoryPageData(widgetToRender.getInventoryPageData());
            clickedOnVIewData.setInventoryLanguage(widgetToRender.getInventoryLanguage());
            clickedOnVIewData.setWidgetId(widgetToRender.getWidgetId());
            clickedOnVIewData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());

            clickedOnVIewData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
            clickedOnVIewData.setWidgetParams(widgetToRender.getWidgetDataParameters());
            clickedOnVIewData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
            clickedOnVIewData.setSectionPosition(widgetToRender.getSectionPosition());
            // Turns a 1-based section position into a 0-based one: 3 becomes 2, while 0 stays 0.
            clickedOnVIewData.setSectionPositionInActualApiData(sectionPosition > 0 ? sectionPosition - 1 : sectionPosition);

            clickedOnVIewData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);

            // Recommendation widgets send only the slider position. They return before any
            // per-item data is read or any click tracking happens.
            if (widgetToRender.getWidgetType() == WidgetType.RECOMMENDATION_WIDGET) {
                clickedOnVIewData.setItemInSectionPosition(sliderPosition);
                widgetClickListener.didClickOnWidget(clickedOnVIewData);
                return;
            }

            clickedOnVIewData.setWidgetItemParamsJson(tagList.get(sliderPosition).getWidgetDataItemParams().getJsonObject());
            clickedOnVIewData.setWidgetItemParams(tagList.get(sliderPosition).getWidgetDataItemParams());
            clickedOnVIewData.setTransactionId(tagList.get(sliderPosition).getTransactionId());
            clickedOnVIewData.setChildItemType(tagList.get(sliderPosition).getChildItemType());


            // InFocus positions are reported 1-based (slider 0 becomes 1); other widget types keep
            // the 0-based index.
            if (widgetToRender.getWidgetType() == WidgetType.InFocus) {
                clickedOnVIewData.setItemInSectionPosition(sliderPosition + 1);
            } else {
                clickedOnVIewData.setItemInSectionPosition(sliderPosition);
            }

            widgetClickListener.didClickOnWidget(clickedOnVIewData);

            if (visitListener != null) {
                // Click tracking is sent only for these three child item types; every other type
                // is dispatched to the client without tracking.
                switch (tagList.get(sliderPosition).getChildItemType()) {
                    case "CAROUSEL_CHILD":
                    case "BANNER":
                    case "TEXT_ONLY":
                        WidgetDataItems item = tagList != null && tagList.size() > sliderPosition ? tagList.get(sliderPosition) : null;
                        JSONObject jsonObject = item != null ? item.getTrackingParam() : new JSONObject();
                        NdnImpressionTrackingData trackingData = new NdnImpressionTrackingData(widgetToRender,
                                tagList.get(sliderPosition).getId(), tagList.get(sliderPosition).getWidgetDataItemParams().getTileId(), widgetToRender.getSectionPosition(),
                                sliderPosition, tagList.get(sliderPosition).getTransactionId(),
                                widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", jsonObject, item);
                        visitListener.onViewedOrClicked("adplatform:clicks", trackingData);
                        break;
                    default:
                        break;
                }
            }

        } else {
            // Without a click listener nothing is dispatched, and only a stack trace is printed.
            Exception e = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull TagWidgetViewHolder holder, int position) {

        try {
            if (holder.itemView instanceof CardView) {
                ((CardView) holder.itemView).setUseCompatPadding(true);
            }
            // Fashion store types (FASHION and INTERNATIONAL_FASHION) use the fashion drawable and
            // black text when selected; every other store type uses the beauty drawable and pink
            // text.
            if (position == clickedItem) {
                holder.itemView.setBackgroundResource(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ?
                        R.drawable.ndn_fashion_tag_selected_bg :
                        R.drawable.ndn_beauty_tag_selected_bg);
                holder.tag.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) ||
                                NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ?
                                R.color.ndn_black : R.color.ndn_tag_text_pink));
            } else {
                // Unselected rows share a single background and differ only in text colour by
                // store type.
                holder.itemView.setBackgroundResource(R.drawable.ndn_tag_unselected_bg);
                holder.tag.setTextColor(holder.itemView.getContext().getResources().getColor(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) ||
                        NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black_three : R.color.ndn_mynykaa_unselected_tag_beauty));
            }
            // The lambda captures the bound position. That value stays correct because every tap
            // calls notifyDataSetChanged, which rebinds all rows, redraws the old selection as
            // unselected and attaches fresh listeners.
            holder.itemView.setOnClickListener(v -> {
                clickedItem = position;
                tagClickInterface.onTagClick(position, tagList.get(position).getWidgetDataItemParams().getWidgetDataUrl());
                notifyDataSetChanged();


            });

            holder.tag.setText(tagList.get(position).getWidgetDataItemParams().getTitle());
        } catch (Exception e) {
            // Any exception during binding, such as a tag with no item params, leaves the row
            // partly styled and is only logged when a logger is set.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull TagWidgetViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull TagWidgetViewHolder holder) {

        if (holder.tag != null) {
            // Clears the title so a reused holder never shows another tag's text before it is
            // bound again.
            holder.tag.setText("");
        }
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report the same view type, namely the layout resource id, so a single holder
        // pool is shared.
        return layoutId;
    }

    @Override
    public int getItemCount() {
        return tagList != null ? tagList.size() : 0;
    }


    /**
     * Replaces the list without notifying, so visible rows keep their old content until the next
     * rebind.
     */
    public void setSliderList(List<WidgetDataItems> sliderList) {
        this.tagList = sliderList;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;

    }

    public void setWidgetToRender(WidgetToRender widgetToRender) {
        this.widgetToRender = widgetToRender;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setPlaceholderHandler(NdnPlaceholderHandler placeholderHandler) {
        this.placeholderHandler = placeholderHandler;
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
        // A width of 0 means no width was supplied, and the width derived from the screen is used
        // instead: on a 1080 px screen viewWidth becomes 308.
        if (width == 0) {
            setViewWidth();
        } else {
            this.viewWidth = width;
        }
    }

    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }
}
