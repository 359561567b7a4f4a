package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.Media;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.adapter.NdnListViewV2Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Banner v2 widget that routes widget data to product, snap-to-grid and list layouts.
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    Context context;
    /* V2 List View*/
    RecyclerView list_view;
    /**
     * Set per bind; it decides whether the list row hides its divider and drops its parent
     * margins.
     */
    boolean isLastRowOfLIst;

    /*V2 Product Widget */
    View productWidgetLayout;
    View productWidgetAsListViewLayout;



    WidgetDataParameters widgetDataParameters;
    WidgetDataItemParams widgetDataItemParameters;
    WidgetDataItems widgetDataItem;
    /**
     * Replaced on each bind only when new image data is present, so old values can carry over to
     * the next bind.
     */
    ImageSource imageSource, logoImageSource;

    /**
     * Binds one row of a horizontal banner v2 list. Product widgets go to the product layout;
     * everything else is routed by carousel type to snap-to-grid list, snap-to-grid full or the
     * regular vertical layout. Every branch shows exactly one layout and hides the rest, because
     * this view can be rebound to a different type.
     */
    public void updateHorizontalListBannerV2(WidgetToRender widgetToRender,
                                             WidgetDataParameters horizontalListParameters, WidgetDataItems horizontalListItem, int width, int position, int idx, int carouselItemIdx) {
        // Stored before any branch binds, so the binders and adapters below see this row's
        // position.
        this.position = position;
        WidgetType widgetType = widgetToRender.getWidgetType();
        if (WidgetType.PRODUCT_WIDGET_V2.equals(widgetType)) {
            productWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            this.widgetDataItem = horizontalListItem;
            this.widgetDataParameters = horizontalListParameters;
            if (this.widgetDataItem != null) {
                // Nykaa and Men stores take the first media URL and show it square. Other stores
                // use the item's own image URL with a ratio of 1.3333334f, which is 4/3 as a
                // float.
                if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                    ArrayList<Media> mediaList = widgetDataItem.getMedia();
                    // With no media, imageSource is not replaced and keeps the value from an
                    // earlier bind; the bind below still runs.
                    if(mediaList!=null && mediaList.size()>0) {
                        String imageUrl = mediaList.get(0).getImageUrl();
                        imageSource = new ImageSource();
                        imageSource.setMobileUrl(imageUrl);
                        /*making it square for product widget v2*/
                        imageSource.setMobileAspectRatio(1f);
                    }
                }else{
                    String imageUrl = this.widgetDataItem.getImageUrl();
                    imageSource = new ImageSource();
                    imageSource.setMobileUrl(imageUrl);
                    imageSource.setMobileAspectRatio(1.3333334f);
                }
                bindProductWidgetV2Data(width, horizontalListParameters, idx, carouselItemIdx);
            }
        } else {
            // Any carousel type other than the two snap-to-grid values, including null, falls
            // through to the regular vertical layout.
            String carouselType = horizontalListParameters.getCarouselType();
            if ("snaptogridlist".equalsIgnoreCase(carouselType)) {
                leftListWidgetLayout.setVisibility(GONE);
                productWidgetLayout.setVisibility(View.GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                regularVerticalLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.VISIBLE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;

                if (this.widgetDataItem != null) {
                    WidgetDataParameters colGridV2OfSnapToGridWidgetDataParameters;
                    // The column params are parsed from the item's raw JSON once and cached on the
                    // item, so rebinding the same item skips the Gson parse.
                    if (widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters() == null) {
                        colGridV2OfSnapToGridWidgetDataParameters = gson.fromJson(String.valueOf(widgetDataItem.getWidgetDataItemParams().getJsonObject()), WidgetDataParameters.class);
                        widgetDataItem.setColGridV2OfSnapToGridWidgetDataParameters(colGridV2OfSnapToGridWidgetDataParameters);
                    } else {
                        colGridV2OfSnapToGridWidgetDataParameters = widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters();

                    }

                    List<WidgetDataItems> widgetDataItemList;
                    // The child list is built once and cached on the item; later binds reuse that
                    // same list instance.
                    if (widgetDataItem.getSnapToGridItems() == null) {
                        widgetDataItemList = NdnUtils.getWidgetDataItemList(gson, widgetDataItem);
                        widgetDataItem.setSnapToGridItems(widgetDataItemList);
                    } else {
                        widgetDataItemList = widgetDataItem.getSnapToGridItems();
                    }

                    // With an empty child list nothing is bound, and the header keeps whatever the
                    // previous bind left.
                    if(widgetDataItemList.size()>0){
                        List<WidgetDataItems> items = null;
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            /*it is having a button
                             * hence give items in between manually*/
                            items = widgetDataItemList.subList(1, (widgetDataItemList.size() - 1));
                        }else{
                            items = widgetDataItemList.subList(1, widgetDataItemList.size());
                        }
                        if (list_view != null) {
                            if (items.size() > 0) {
                                // The adapter is built and filled only on the first bind that has
                                // rows. Later calls only notifyAdapter(), so the items, width and
                                // position stay as set that first time.
                                if (ndnListViewForSnapToGridListOnlyV2Adapter == null) {
                                    setItemDecorator(list_view);
                                    ndnListViewForSnapToGridListOnlyV2Adapter = new NdnListViewV2Adapter(list_view);
                                    LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(context);
                                    list_view.setLayoutManager(linearLayoutManagerList);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setGson(gson);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setPageType(pageType);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setLifeCycle(this.lifecycle);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setSectionMap(sectionMap);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setItemWidth(width);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setSnapToGridPos(position);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setVisitListener(visitListener);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setErrorLogListener(errorLogListener);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setWidgetClickListener(widgetClickListener);
                                    ndnListViewForSnapToGridListOnlyV2Adapter.setWidgetDataParamsOfCarouselItem(colGridV2OfSnapToGridWidgetDataParameters);
                                    // subList is a view of the cached list, so it is copied into a
                                    // new ArrayList before it goes to the adapter.
                                    ndnListViewForSnapToGridListOnlyV2Adapter.updateAdapter(widgetToRender, new ArrayList<>(items));
                                    list_view.setAdapter(ndnListViewForSnapToGridListOnlyV2Adapter);
                                }

                                ndnListViewForSnapToGridListOnlyV2Adapter.notifyAdapter();


                            }
                        }

                        // The title may take two thirds of the width, and each tag half of it. For
                        // a width of 1080 that is 720 px for the title and 540 px for each tag.
                        list_title.setMaxWidth((int) (width/1.5));
                        snapToGridTagLeftText.setMaxWidth((int) (width/2));
                        snapToGridTagRightText.setMaxWidth((int) (width/2));
                        bindBannerV2DataForSnapToGrid("snaptogridlist", width, widgetDataItemList.get(0), null, colGridV2OfSnapToGridWidgetDataParameters);


                    }
                }
            } else if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                productWidgetLayout.setVisibility(View.GONE);
                leftListWidgetLayout.setVisibility(GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                regularVerticalLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.VISIBLE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;
                if (this.widgetDataItem != null) {
                    WidgetDataParameters colGridV2OfSnapToGridWidgetDataParameters;
                    if (widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters() == null) {
                        colGridV2OfSnapToGridWidgetDataParameters = gson.fromJson(String.valueOf(widgetDataItem.getWidgetDataItemParams().getJsonObject()), WidgetDataParameters.class);
                        widgetDataItem.setColGridV2OfSnapToGridWidgetDataParameters(colGridV2OfSnapToGridWidgetDataParameters);
                    } else {
                        colGridV2OfSnapToGridWidgetDataParameters = widgetDataItem.getColGridV2OfSnapToGridWidgetDataParameters();

                    }

                    List<WidgetDataItems> widgetDataItemList;
                    if (widgetDataItem.getSnapToGridItems() == null) {
                        widgetDataItemList = NdnUtils.getWidgetDataItemList(gson, widgetDataItem);
                        widgetDataItem.setSnapToGridItems(widgetDataItemList);
                    } else {
                        widgetDataItemList = widgetDataItem.getSnapToGridItems();

                    }
                    if(widgetDataItemList.size()>0){
                        List<WidgetDataItems> items = null;
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            /*it is having a button
                             * hence give items in between manually*/
                            items = widgetDataItemList.subList(1, (widgetDataItemList.size() - 1));
                        }else{
                            items = widgetDataItemList.subList(1, widgetDataItemList.size());
                        }
                        if(fullSnapToGridListView !=null){
                            if(items.size()>0){
                                // As in the list-only branch, rows and width are handed over only
                                // when the adapter is created. The position, however, is refreshed
                                // on every call below.
                                if(ndnListViewForFullSnapToGridV2Adapter==null) {
                                    setItemDecorator(fullSnapToGridListView);
                                    ndnListViewForFullSnapToGridV2Adapter = new NdnListViewV2Adapter(fullSnapToGridListView);
                                    LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(context);
                                    fullSnapToGridListView.setLayoutManager(linearLayoutManagerList);
                                    ndnListViewForFullSnapToGridV2Adapter.setGson(gson);
                                    ndnListViewForFullSnapToGridV2Adapter.setLifeCycle(this.lifecycle);
                                    ndnListViewForFullSnapToGridV2Adapter.setPageType(pageType);
                                    // Full-width rows are 40dp narrower than the widget width
                                    // passed in. At 3 px per dp and a width of 1080, that is 1080
                                    // - 120 = 960 px.
                                    ndnListViewForFullSnapToGridV2Adapter.setItemWidth(width - NdnUtils.convertDpToPx(40));
                                    ndnListViewForFullSnapToGridV2Adapter.setSectionMap(sectionMap);
                                    ndnListViewForFullSnapToGridV2Adapter.setVisitListener(visitListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setErrorLogListener(errorLogListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setWidgetClickListener(widgetClickListener);
                                    ndnListViewForFullSnapToGridV2Adapter.setWidgetDataParamsOfCarouselItem(colGridV2OfSnapToGridWidgetDataParameters);
                                    ndnListViewForFullSnapToGridV2Adapter.updateAdapter(widgetToRender, new ArrayList<>(items));
                                    fullSnapToGridListView.setAdapter(ndnListViewForFullSnapToGridV2Adapter);
                                }
                                ndnListViewForFullSnapToGridV2Adapter.setSnapToGridPos(position);
                                ndnListViewForFullSnapToGridV2Adapter.notifyAdapter();

                            }
                        }
                        // Only the full variant passes the button's params to the header binder;
                        // the list-only variant always passes null.
                        if("Button".equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size()-1).getChildItemType())){
                            bindBannerV2DataForSnapToGrid("snaptogridfull", width, widgetDataItemList.get(0), widgetDataItemList.get(widgetDataItemList.size()-1).getWidgetDataItemParams(), colGridV2OfSnapToGridWidgetDataParameters);
                        }else{
                            bindBannerV2DataForSnapToGrid("snaptogridfull", width, widgetDataItemList.get(0), null, colGridV2OfSnapToGridWidgetDataParameters);
                        }
                    }
                }
            } else {
                regularVerticalLayout.setVisibility(View.VISIBLE);
                productWidgetLayout.setVisibility(View.GONE);
                leftListWidgetLayout.setVisibility(GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);
                this.widgetDataItem = horizontalListItem;
                this.widgetDataParameters = horizontalListParameters;
                if (this.widgetDataItem != null) {
                    this.widgetDataItemParameters = this.widgetDataItem.getWidgetDataItemParams();
                }
                if (this.widgetDataItem != null) {
                    // Item 0 is cast to an image and used as the banner, item 1 as the logo. If an
                    // item is missing, the matching source keeps its earlier value.
                    if (this.widgetDataItem.getItems().size() > 0) {
                        imageSource = ((WidgetItemImage) this.widgetDataItem.getItems().get(0)).getSource();
                    }
                    if (this.widgetDataItem.getItems().size() > 1) {
                        logoImageSource = ((WidgetItemImage) this.widgetDataItem.getItems().get(1)).getSource();
                    }

                }
                // This runs even when the item is null; the binder then works with the fields as
                // they were before.
                bindBannerV2Data(false, width);
            }
        }

    }

    /**
     * Binds one row of a list banner. The image is always taken from the first child item, so
     * horizontalListItems needs at least one item; widgetDataItemParameters must be non-null.
     */
    public void updateOnlyListBannerV2(WidgetDataParameters horizontalListParameters, WidgetDataItems horizontalListItems, WidgetDataItemParams widgetDataItemParameters, int width, int position, boolean isLastRowOfList) {
        this.widgetDataParameters = horizontalListParameters;
        this.widgetDataItemParameters = widgetDataItemParameters;
        this.isLastRowOfLIst =isLastRowOfList;
        // Only "left" (ignoring case) picks the left-aligned layout; any other value, including
        // null, uses the right-aligned one.
        if ("left".equalsIgnoreCase(widgetDataItemParameters.getImageAlignment())) {
            leftListWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            leftListTagLeftText.setMaxWidth((width/2));
            leftListTagRightText.setMaxWidth((width/2));
            /*require to dynamically change the margin when divider is hidden*/
            if(leftListLineDivider!=null){
                if(this.isLastRowOfLIst){
                    // The cast needs the banner parent to sit inside a FrameLayout. Margins are
                    // zeroed here so the last row leaves no gap where the hidden divider would be.
                    FrameLayout.LayoutParams parentParams = ((FrameLayout.LayoutParams)leftListBannerParent.getLayoutParams());
                    parentParams.setMargins(0,0,0,0);
                    leftListBannerParent.setLayoutParams(parentParams);
                }

                // The divider shows on every row except the last one of the list.
                leftListLineDivider.setVisibility(this.isLastRowOfLIst?GONE:VISIBLE);
            }
        } else {
            rightListWidgetLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(GONE);
            snapToGridListOnlyLayout.setVisibility(GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);
            rightListTagLeftText.setMaxWidth((width/2));
            rightListTagRightText.setMaxWidth((width/2));
            /*require to dynamically change the margin when divider is hidden*/
            if(rightListLineDivider!=null){
                if(this.isLastRowOfLIst){
                    FrameLayout.LayoutParams parentParams = ((FrameLayout.LayoutParams)rightListBannerParent.getLayoutParams());
                    parentParams.setMargins(0,0,0,0);
                    rightListBannerParent.setLayoutParams(parentParams);
                }

                rightListLineDivider.setVisibility(this.isLastRowOfLIst?GONE:VISIBLE);
            }
        }
        this.position = position;
        // The cast assumes the first child item is an image item.
        this.imageSource = ((WidgetItemImage) horizontalListItems.getItems().get(0)).getSource();
        bindBannerV2Data(false, width);
    }



    /**
     * Shared with the adapters and used to parse the cached column params and child lists.
     */
    public Gson gson;


    public TextView list_title;




    /*list widget*/
    View leftListWidgetLayout;
    public RelativeLayout leftListBannerParent;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;
    View leftListLineDivider;

    /*list widget*/
    View rightListWidgetLayout;
    public RelativeLayout rightListBannerParent;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;
    View rightListLineDivider;


    /*regular vertical widget*/
    View regularVerticalLayout;

    View snapToGridListOnlyLayout;
    RecyclerView fullSnapToGridListView;
    /**
     * Created lazily on the first snap-to-grid full bind that has rows, then reused.
     */
    NdnListViewV2Adapter ndnListViewForFullSnapToGridV2Adapter;

    View snapToGridFullListLayout;

    public TextView snapToGridTagLeftText;
    public TextView snapToGridTagRightText;


    /**
     * Created lazily on the first snap-to-grid list bind that has rows, then reused.
     */
    NdnListViewV2Adapter ndnListViewForSnapToGridListOnlyV2Adapter;
    LifecycleOwner lifecycle;

    String pageType;
    Map<String, SectionResult> sectionMap;
    NdnRecyclerVisitListener visitListener;

    NdnSDK.NdnErrorLogger errorLogListener;

    NdnSDK.WidgetClickListener widgetClickListener;


    int position;


    @Override
    public void destroy() {
    }



    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdnBannerV2Widget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnBannerV2Widget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
