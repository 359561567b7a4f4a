/*
 * Shows a horizontally scrolling product group with a footer button, coloured and spaced according
 * to the configured store type. init inflates the layout and connects a horizontal RecyclerView to
 * a HorizontalGroupProductListAdapter. The setters pass listeners, the section map, the lifecycle
 * and viewport data on to that adapter, and keep their own copies where the footer click needs
 * them. updateGroupProductList takes a WidgetToRender and uses the first child to pick the item
 * layout and items, and the second child to style the footer. Window attach/detach and the
 * lifecycle start/stop callbacks keep isActive and isOnStart current; isOnStart is passed to the
 * adapter on every attach and detach.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.HorizontalGroupProductListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The widget acts as the click listener for its own footer button, and as a lifecycle observer
 * once setLifeCycle registers it.
 */
public class NdnGroupProductWidget extends LinearLayout implements MyLifecycleObserver, View.OnClickListener{

    RecyclerView productRecyclerView;
    HorizontalGroupProductListAdapter productListAdapter;
    TextView footerText;
    ImageView footerArrow;
    RelativeLayout footerBtn;
    NdnSDK.ApiStatusListener apiStatusListener;
    /**
     * True between start() and stop(); destroy() also clears it. Its current value goes to the
     * adapter on every window attach and detach.
     */
    boolean isOnStart = false;
    /**
     * Stored by updateGroupProductList and read when the footer is clicked, so the click reports
     * whichever widget was rendered last.
     */
    WidgetToRender widgetToRenderObj;
    LifecycleOwner lifecycle;
    boolean isNykaaV2Theme;
    /**
     * Set to true in onAttachedToWindow and to false in onDetachedFromWindow and destroy().
     */
    boolean isActive;
    NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Keyed by inventory id; the footer click uses it to find the SectionResult for the rendered
     * widget.
     */
    Map<String, SectionResult> sectionMap;
    NdnSDK.NdnErrorLogger errorLogListener;
    public NdnGroupProductWidget(Context context) {
        super(context);
        init(context);
    }

    public NdnGroupProductWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnGroupProductWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnGroupProductWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * The layout is inflated into this view, so the views looked up below are children of the
     * widget itself. Footer text and arrow colours depend on the store: charcoal grey for fashion
     * and international fashion, blue for men, pink for every other store. The arrow is tinted
     * with a MULTIPLY colour filter.
     */
    private void init(Context context){
        View view = View.inflate(getContext(), R.layout.ndn_horizontal_group_product_list_widget_layout, this);
        footerBtn = view.findViewById(R.id.footer_btn);
        footerBtn.setOnClickListener(this);
        footerText = view.findViewById(R.id.footer_text);
        footerArrow = view.findViewById(R.id.footer_arrow);
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            footerText.setTextColor(getResources().getColor(R.color.ndn_charcoal_grey));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_charcoal_grey), PorterDuff.Mode.MULTIPLY);
        }
        else if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
            footerText.setTextColor(getResources().getColor(R.color.ndn_blue_color_men));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_blue_color_men), PorterDuff.Mode.MULTIPLY);
        } else {
            footerText.setTextColor(getResources().getColor(R.color.ndn_tag_text_pink));
            footerArrow.setColorFilter(ContextCompat.getColor(context, R.color.ndn_tag_text_pink), PorterDuff.Mode.MULTIPLY);
        }
        productRecyclerView = view.findViewById(R.id.product_recycler_view);
        // The adapter is built with the RecyclerView it will fill, before that RecyclerView gets a
        // layout manager or the adapter.
        productListAdapter = new HorizontalGroupProductListAdapter(productRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        productRecyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(productListAdapter);
    }

    @Override
    public void destroy() {
        isActive = false;
        this.isOnStart=false;
    }

    public void groupProductViewAttachedToMainWindow() {
        if (productListAdapter != null) {
            productListAdapter.adapterAttachedToWindow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        if (productListAdapter != null) {
            productListAdapter.attach(true, isOnStart);
        }
    }

    @Override
    public void onClick(View view) {
        sendClickedDataToClientApp(widgetToRenderObj);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        if (productListAdapter != null) {
            productListAdapter.detach(false, isOnStart);
        }
    }


    @Override
    public void onPause() {
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    public void recycle() {
        removeViewableImpressionPosList();
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void removeViewableImpressionPosList() {
        if (productListAdapter != null) {
            productListAdapter.removeViewableImpressionPosList();
        }
    }

    /**
     * Builds the "see all" click payload. It first looks up the section by the widget's inventory
     * id. If a section is found, its position and JSON take precedence over the widget's own API
     * position. The click JSON comes from the section's second data item, and item params from the
     * widget's second child. The listener is called only when the widget has more than one child.
     * Without a listener, nothing is dispatched and only a stack trace is printed.
     */
    private void sendClickedDataToClientApp(WidgetToRender clickedDataWidgetObj) {
        if (widgetClickListener != null) {
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            SectionResult sectionResult = null;
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(clickedDataWidgetObj.getInventoryId());
            }

            int sectionPositionOfApiData = clickedDataWidgetObj.getSectionPositionOfApiData();
            if (sectionResult != null) {
                sectionPositionOfApiData = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
            }
            clickedWidgetData.setInventoryId(clickedDataWidgetObj.getInventoryId());
            clickedWidgetData.setInventoryName(clickedDataWidgetObj.getInventoryName());
            clickedWidgetData.setInventoryPageType(clickedDataWidgetObj.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(clickedDataWidgetObj.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(clickedDataWidgetObj.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(clickedDataWidgetObj.getInventoryLanguage());
            clickedWidgetData.setWidgetId(clickedDataWidgetObj.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(clickedDataWidgetObj.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(clickedDataWidgetObj.getWidgetType().getWidgetTypeName());
            clickedWidgetData.setWidgetParams(clickedDataWidgetObj.getWidgetDataParameters());
            clickedWidgetData.setWidgetDataParamsJson(clickedDataWidgetObj.getWidgetDataParameters().getJsonObject());
            clickedWidgetData.setSectionPosition(clickedDataWidgetObj.getSectionPosition());
            // Positive positions are moved to zero-based form while zero stays as it is: for
            // example, 3 becomes 2 and 0 stays 0.
            if (sectionPositionOfApiData > 0) {
                sectionPositionOfApiData = sectionPositionOfApiData - 1;
            }
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionOfApiData);
            clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.SeeAll);
            clickedWidgetData.setItemInSectionPosition(0);
            JsonObject itemInSectionPositionJson = null;
            if (sectionResult != null) {
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                if (sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getWidgetDataItems() != null
                        && sectionResult.getWidgetData().getWidgetDataItems().size() > 1) {
                    // Index 1 is read, so a section with zero or one data item leaves the click
                    // JSON null.
                    itemInSectionPositionJson = sectionResult.getWidgetData().getWidgetDataItems().get(1).getWidgetDataItemJson();
                }
            }
            clickedWidgetData.setClickedPosition(0);
            clickedWidgetData.setClickDataJson(itemInSectionPositionJson);
            // A widget with zero or one child produces no callback at all, even though the payload
            // has been built.
            if (clickedDataWidgetObj.getChildrenListToShowAsOneWidget().size() > 1) {
                clickedWidgetData.setWidgetItemParams(clickedDataWidgetObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams());
                clickedWidgetData.setWidgetItemParamsJson(clickedDataWidgetObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams().getJsonObject());
                widgetClickListener.didClickOnWidget(clickedWidgetData);
            }
        } else {
            // The exception is only created to print a stack trace; it is not thrown.
            new Exception("you have not implemented clickListener. Call " +
                    "setWidgetClickListener(this) method on returned view.").printStackTrace();
        }
    }

    public void setApiProgressInterface(NdnSDK.ApiStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }
    /**
     * The stored logger is the one passed to item decorators later. Call this before
     * setItemDecoratorAsPerTheme so the decorators receive it instead of null.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener=errorLogListener;
        if(productListAdapter!=null){
            productListAdapter.setErrorLogListener(errorLogListener);
        }
    }

    /**
     * Margins are passed to setMargins as raw pixels. The V2 theme sets the footer's horizontal
     * margins to 45 for fashion stores and 50 for the rest, and adds a decorator with 20 and 0.8.
     * Without V2, fashion stores get only a decorator with 15 and 0.67. Other stores get footer
     * margins of 15 on every side and a decorator with 7 and 0.25. Each call adds one more
     * decoration to the RecyclerView.
     */
    public void setItemDecoratorAsPerTheme(boolean isNykaaV2Theme) {
        this.isNykaaV2Theme = isNykaaV2Theme;
        if (this.isNykaaV2Theme) {
                MarginLayoutParams params = (MarginLayoutParams) footerBtn.getLayoutParams();
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    params.setMargins(45,30,45,20);
                } else {
                    params.setMargins(50,30,50,20);
                }
                productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 20, 0.8f, errorLogListener));
        } else {
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 15, .67f, errorLogListener));
                }  else {
                    ((MarginLayoutParams) footerBtn.getLayoutParams()).setMargins(15,15,15,15);
                    productRecyclerView.addItemDecoration(new NdnHorizontalListMarginDecorator(getContext(), 7, 0.25f, errorLogListener));
                }
        }
    }

    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        // The owner must not be null, because its lifecycle is read right away to register this
        // observer.
        registerLifecycle(lifecycle.getLifecycle());
        if (productListAdapter != null) {
            productListAdapter.setLifeCycle(lifecycle);
        }
    }

    public void setPageType(String pageType) {
        if(productListAdapter!=null){
            productListAdapter.setPageType(pageType);
        }
    }

    public void setParentRect(Rect visibleAreaRect) {
        if (this.productListAdapter != null) {
            this.productListAdapter.setParentRect(visibleAreaRect);
        }
    }


    /**
     * Lets several widgets share one pool so their item views can be reused across lists.
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool) {

        if (productRecyclerView != null) {
            productRecyclerView.setRecycledViewPool(viewPool);
        }
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
        if(productListAdapter!=null){
            productListAdapter.setSectionMap(sectionMap);
        }

    }

    public void setVisitListener(NdnRecyclerVisitListener ndnRecyclerVisitListener) {
        if (this.productListAdapter != null) {
            this.productListAdapter.setVisitListener(ndnRecyclerVisitListener);
        }
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
        if(productListAdapter!=null){
            productListAdapter.setWidgetClickListener(widgetClickListener);
        }
    }

    @Override
    public void start() {
        this.isOnStart = true;
    }

    @Override
    public void stop() {
        this.isOnStart = false;
    }

    /**
     * The footer text alignment comes from the widget's content alignment: "right" gives end,
     * "center" gives center, and any other value, including null, gives start. Both alignments
     * other than center also center the text vertically.
     */
    public void updateGroupProductList(WidgetToRender widgetToRenderObj, int itemWidth) {
        this.widgetToRenderObj = widgetToRenderObj;
        if (footerText != null) {
            String align = widgetToRenderObj.getWidgetDataParameters().getContentAlignment();
            if ("right".equals(align)) {
                footerText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(align)) {
                footerText.setGravity(Gravity.CENTER);
            } else {
                footerText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
        if (productListAdapter != null) {
            productListAdapter.setItemWidth(itemWidth);
            // The child type and theme are read from the first child only when its item params
            // exist; otherwise they stay null and empty.
            String subWid = null;
            String theme = "";
            if (widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 0) {
                if(widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams() != null) {
                    subWid = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getChildItemType();
                    theme = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams().getTheme();
                }
            }
            // The recommendation child type is checked first, so it wins over any theme. Only
            // after that do the themes "new_abroad_widget" or "explore_widget" (any case) select
            // the explore layout, whatever the store type.
            if (subWid != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(subWid.trim())) {
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    productListAdapter.setLayoutId(R.layout.ndn_group_recommendation_widget_fashion_item);
                } else {
                    productListAdapter.setLayoutId(R.layout.ndn_group_recommendation_widget_nykaa_item);
                }
            } else if(!TextUtils.isEmpty(theme) && ("new_abroad_widget".equalsIgnoreCase(theme) || "explore_widget".equalsIgnoreCase(theme))) {
                    productListAdapter.setLayoutId(R.layout.ndn_product_group_widget_explore_theme);
            } else {
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    productListAdapter.setLayoutId(R.layout.ndn_product_group_widget_item_fashion);
                } else {
                    productListAdapter.setLayoutId(R.layout.ndn_product_group_widget_item_beauty);
                }
            }
            String footerTxt ="";

            // Footer label, border colour and background colour all come from the second child, so
            // a widget with fewer than two children keeps an empty label.
            if (widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 1) {
                if (widgetToRenderObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams() != null) {
                    footerTxt = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams().getFooterLabel();
                    String borderColor = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams().getImageBorderColor();
                    int bkgColor = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(1).getWidgetDataItemParams().getBkgColor();
                    if (footerBtn != null && footerBtn.getBackground() != null) {
                        // The button background's current drawable must be a GradientDrawable,
                        // otherwise this cast throws.
                        GradientDrawable gDUp = (GradientDrawable) footerBtn.getBackground().getCurrent();
                        gDUp.setColor(bkgColor);
                        if (!TextUtils.isEmpty(borderColor)) {
                            if (!borderColor.startsWith("#")) {
                                // Colour strings without a prefix get one added, so "FF0000"
                                // becomes "#FF0000" before parsing.
                                borderColor = "#" + borderColor;
                            }
                            try {
                                // The stroke is 1 pixel wide, and a dash width of 0 makes it a
                                // solid line. If parsing fails, the error goes to the error logger
                                // and the stroke is not changed.
                                gDUp.setStroke(1, Color.parseColor(borderColor), 0, 0);
                            } catch (Exception exception) {
                                if (errorLogListener != null) {
                                    errorLogListener.ndnErrorLog(exception);
                                }
                            }
                        }
                    }
                }
            }
            if (widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 0
                    && widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getItems().size() > 0) {
                List<WidgetItemImage> widgetItemImages = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getItems();
                boolean shouldDisplayAddToBag = false;
                // The add-to-bag button is only considered for recommendation children; every
                // other layout passes false.
                if (subWid != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(subWid.trim())) {
                    shouldDisplayAddToBag = widgetToRenderObj.getChildrenListToShowAsOneWidget().get(0).getWidgetDataItemParams().getAddToBagButton();
                }
                if (widgetItemImages.size() > 0) {
                    productListAdapter.updateAdapter(widgetToRenderObj, widgetItemImages, shouldDisplayAddToBag);


                    // The footer shows only for a non-blank label, so a label of "  " hides it.
                    // Text is set only for a non-empty label, so a blank label leaves the earlier
                    // text in place behind the hidden button.
                    footerBtn.setVisibility(footerTxt == null || "".equalsIgnoreCase(footerTxt.trim()) ? GONE : VISIBLE);
                    if (!TextUtils.isEmpty(footerTxt)) {
                        footerText.setText(footerTxt);
                    }
                }
            } else {
                // No first child, or a first child without items, clears the footer and hides it.
                // In that case the adapter is not updated.
                this.footerText.setText("");
                this.footerBtn.setVisibility(GONE);
            }
        }
    }
    /**
     * Passes the widget's RecyclerView to the adapter so it can update its group widget publisher
     * from the list's scroll state.
     */
    public void updateGroupWidgetPublisherOnScrollingWidgetViewAdapter() {
        if (productListAdapter != null) {
            productListAdapter.updateGroupWidgetPublisherOnScrollingWidgetViewAdapter(productRecyclerView);
        }
    }
}
