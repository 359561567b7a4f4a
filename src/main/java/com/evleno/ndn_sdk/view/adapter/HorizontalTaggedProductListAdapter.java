/*
 * Renders a horizontally scrolling row of tagged products for one widget and reports impressions
 * and clicks for it. updateAdapter supplies the widget, product list and tag index, and
 * onBindViewHolder draws each card from them: width, border colour, tag label, image, title and a
 * styled price line. Every attach to the window and every start() sends an
 * "adplatform:impressions" event for the affected positions. Separately, visible ranges pushed
 * into scrollPublisher are debounced and scanned to send "adplatform:impressionsv2" once per
 * position, tracked in viewableImpressionPosList until the item detaches or stop() runs. The
 * isActive and isOnStart flags, set through attach, detach and removeViewableImpressionPosList,
 * gate this debounced path, and card or add-to-bag clicks build a ClickedWidgetData for the widget
 * click listener.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductItem;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnSlideListDecorInterface;
import com.evleno.ndn_sdk.utility.decorators.SlideListDecorHelper;
import com.evleno.ndn_sdk.view.view_holders.NdnTaggedProductListViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements the slide-list decor interface with zero paddings except the top one, and the
 * lifecycle observer interface so setLifeCycle can register it on a Lifecycle.
 */
public class HorizontalTaggedProductListAdapter extends RecyclerView.Adapter<NdnTaggedProductListViewHolder> implements NdnSlideListDecorInterface , MyLifecycleObserver {

    /**
     * Section results keyed by inventory id; sendClickedDataToClientApp looks up the widget's
     * section here to attach the section JSON and the clicked product's JSON.
     */
    private Map<String, SectionResult> sectionMap;
    private WidgetToRender widgetToRender;
    private NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Index of the tagged child, used both in widgetToRender.getChildrenListToShowAsOneWidget()
     * and in the section's widget data items list.
     */
    private int tagPos;

    private List<ProductItem> productItemList;
    private String borderColor;
    /**
     * Single layout resource inflated for every row and also returned as the only view type.
     */
    private int layoutId;
    /**
     * itemWidth is the requested width, where 0 means derive it from the screen; viewWidth is the
     * width actually put into each item's layout params.
     */
    private int itemWidth;
    private int viewWidth;
    private boolean isAddToBagVisible;

    private NdnSDK.NdnErrorLogger errorLogListener;

    private Gson gson;
    private String pageType;

    /**
     * Receives every impression and click event; while it is null no event is sent.
     */
    private NdnRecyclerVisitListener visitListener;

    /**
     * Both flags must be true before updateTaggedPublisherOnScrollingWidgetViewAdapter and start()
     * publish a range, while the filter of the debounced stream also needs isActive.
     */
    private boolean isOnStart;
    private boolean isActive;
    /**
     * Bounds of the enclosing container, passed to the NdnUtils helpers that measure how much of
     * this list's height is on screen.
     */
    private Rect parentRectOfHorizontalRecyclerView;

    /**
     * Global visible rect of the horizontal list, refreshed just before each publish so the
     * debounced scan measures item width visibility against the list's current on-screen bounds.
     */
    private Rect rvRect = new Rect();
    /**
     * Carries (first, last) visible adapter positions from the scroll listener, the external
     * scroll hook and start(); the constructor's pipeline consumes it.
     */
    private PublishSubject<Pair<Integer,Integer>> scrollPublisher = PublishSubject.create();
    //positions already reported as viewable impressions
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    //positions recorded as viewable by the latest scan
    private ArrayList<Integer> newViewablePosList = new ArrayList<>();
    private LifecycleOwner lifecycle ;
    /**
     * Set in onAttachedToRecyclerView only when the list uses a LinearLayoutManager; start() reads
     * the visible positions from it.
     */
    private RecyclerView tagProductRecyclerView;
    /**
     * Supplies the per-position placeholder value handed to the image loader in onBindViewHolder.
     */
    private NdnPlaceholderHandler placeholderHandler;

    /**
     * Builds the viewable-impression pipeline once; the view passed here is the one whose children
     * are found by position and whose height visibility is measured in every scan, not the
     * RecyclerView given later to onAttachedToRecyclerView.
     */
    public HorizontalTaggedProductListAdapter(final RecyclerView view) {
        this.placeholderHandler  = new NdnPlaceholderHandler();
        // Debounce lets a pair through only after one second with no newer pair, so a fling that
        // emits many pairs yields one scan of its final range; observeOn moves the scan to the
        // main thread because it reads views and the shared position lists.
        getTaggedHorizontalScrollPublisher()
                    .debounce(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(pair->isVisibleRangeNew(pair))
                    .map(result -> {
                        // start postion and end postion of view in screen: start<=end
                        int start = result.first;  int end = result.second ;
                        // min stays -1 and max stays Integer.MIN_VALUE until a position qualifies;
                        // because i rises, min ends at the first qualifying position and max at
                        // the last. Example: range 2..5 where only 3 and 4 pass the thresholds
                        // yields (3, 4).
                        int min=-1 , max=Integer.MIN_VALUE;
                        newViewablePosList.clear();
                        // Vertical visibility of the whole list is computed once per scan; when it
                        // is below 50 no item in the range can qualify.
                        int viewHeightPercentage = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView,view);
                        for(int i = start ; i<=end ;i++){
                            View v;
                            // Positions in the range whose view is not currently laid out return
                            // null and are skipped.
                            if((v=view.getLayoutManager().findViewByPosition(i))!=null){
                                // An item counts when the list is at least half visible
                                // vertically, the item is at least half visible horizontally
                                // inside rvRect, and its position has not been reported since it
                                // last detached or stop() ran.
                                if(viewHeightPercentage >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, v)>=50 && !viewableImpressionPosList.contains(i)){
                                    // we have located min and max here
                                    viewableImpressionPosList.add(i);
                                    newViewablePosList.add(i);
                                    max = i > max? i:max;
                                    min = min==-1? i:min;
                                }
                            }
                            // Returns on the last index, so the (-1, -1) below is reached only
                            // when start > end and the loop body never runs; a scan with no
                            // qualifying item returns (-1, Integer.MIN_VALUE), which the
                            // subscriber rejects through its first != -1 check.
                            if(i==end){ return Pair.create(min,max); }
                        }
                        return Pair.create(-1,-1);
                    }).subscribe(result->{
                        // Only positions this scan added are reported; positions between min and
                        // max that were already reported or under the thresholds are skipped by
                        // the contains check below.
                        if(result.first != -1 && result.second != -1)
                            if(visitListener!= null && widgetToRender!=null)
                                for (int j = result.first, k = result.second ; j<= k; j++) {
                                    if(!newViewablePosList.contains(j)) continue;

                                    // Each identity field falls back to its default when the list
                                    // is null, too short or holds null at j, so a list replaced by
                                    // updateAdapter during the debounce window is never indexed
                                    // past its size.
                                    String wid = "";
                                    if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                                        wid = productItemList.get(j).getProductWid();
                                    }

                                    String variantWid = "";
                                    if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                                        variantWid = productItemList.get(j).getWid();
                                    }

                                    // sku prefers a wid with non-blank text and otherwise takes
                                    // the item's own sku; for a wid of "  " the sku comes from
                                    // getSku while the id argument below still uses the blank wid,
                                    // since TextUtils.isEmpty only tests for null or zero length.
                                    String sku = "";
                                    if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                                        if(wid!=null && !"".equalsIgnoreCase(wid.trim())){
                                            sku = wid;
                                        }else{
                                            sku = productItemList.get(j).getSku();
                                        }
                                    }

                                    String transactionId="";
                                    if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                                        transactionId = productItemList.get(j).getTransactionId();
                                    }

                                    JSONObject trackingParam = new JSONObject();
                                    if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                                        trackingParam=productItemList.get(j).getTrackingParam();
                                    }

                                    // Sends the v2 impression with list position j, the widget's
                                    // section position and the widget's categories, or an empty
                                    // string when it has no item params.
                                    visitListener.onViewedOrClicked("adplatform:impressionsv2",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), j,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));
                                }
                    });
    }

    /**
     * This is the range check applied to each published pair before the viewable scan. It passes
     * only while tracking is active, when the last position is unrecorded, or when tracking is
     * also started and the first position is unrecorded.
     */
    private boolean isVisibleRangeNew(Pair result){
        // Example: with 3 already reported, the pair (3, 6) passes when 6 is unreported and (3, 3)
        // is dropped; while isOnStart is false only the last position decides.
        return isActive && ((isOnStart && !viewableImpressionPosList.contains(result.first)) || !viewableImpressionPosList.contains(result.second));
    }

    private Flowable<Pair<Integer, Integer>> getTaggedHorizontalScrollPublisher() {
        // LATEST keeps only the newest pair when the downstream falls behind, which matches the
        // debounce that follows.
        return scrollPublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    @NonNull
    @Override
    public NdnTaggedProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // viewType is ignored and every row inflates layoutId, so setLayoutId has to run before
        // the first row is created.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NdnTaggedProductListViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull NdnTaggedProductListViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder's position is
        // pending an update; no event is sent then.
        int adapterPos = holder.getAdapterPosition();
        if(adapterPos != -1 && visitListener!= null && widgetToRender!=null){

            // Identity fields follow the same fallbacks as the debounced scan: defaults when the
            // list is null, too short or holds null at this position.
            String wid = "";
            if(productItemList != null && productItemList.size() > adapterPos && productItemList.get(adapterPos) !=null){
                wid = productItemList.get(adapterPos).getProductWid();
            }

            String variantWid = "";
            if(productItemList != null && productItemList.size() > adapterPos && productItemList.get(adapterPos) !=null){
                variantWid = productItemList.get(adapterPos).getWid();
            }

            String sku = "";
            if(productItemList != null && productItemList.size() > adapterPos && productItemList.get(adapterPos) !=null){
                if(wid!=null && !"".equalsIgnoreCase(wid.trim())){
                    sku = wid;
                }else{
                    sku = productItemList.get(adapterPos).getSku();
                }
            }

            String transactionId="";
            if(productItemList != null && productItemList.size() > adapterPos && productItemList.get(adapterPos) !=null){
                transactionId = productItemList.get(adapterPos).getTransactionId();
            }

            JSONObject trackingParam = new JSONObject();
            if(productItemList != null && productItemList.size() > adapterPos && productItemList.get(adapterPos) !=null){
                trackingParam=productItemList.get(adapterPos).getTrackingParam();
            }

            // Unlike the v2 path, this event fires on every attach with no visibility threshold
            // and no dedup, so scrolling an item out and back in sends it again.
            visitListener.onViewedOrClicked("adplatform:impressions",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), adapterPos,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));
            // A second, homepage impression is sent only for one specific store type and only when
            // setPageType gave "app-homepage".
            if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                    && "app-homepage".equals(this.pageType))
                visitListener.onViewedOrClicked("home:impressions",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), adapterPos,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));

        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NdnTaggedProductListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int adapterPos = holder.getAdapterPosition();
        // Forgetting the position lets the debounced scan report a v2 impression again when the
        // item comes back on screen.
        if(adapterPos!=-1 && viewableImpressionPosList.contains(adapterPos)){
            // The Integer cast makes remove look up the value rather than an index: removing 3
            // drops the entry 3, not the fourth element.
            viewableImpressionPosList.remove((Integer)adapterPos);
        }
    }

    public void setVisitListener( NdnRecyclerVisitListener visitListener){
        this.visitListener=visitListener;
    }

    /**
     * Builds the click payload for a list position, hands it to the widget click listener, then
     * may send a click event. The productItemList lookups below use position without bounds
     * checks, so it must be valid in the current list, and the Gson from setGson is used when the
     * section's product has no stored JSON.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, final int position, final boolean isAddToBagClick) {

        if (widgetClickListener != null) {

            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();

            SectionResult sectionResult = null;
            // The section comes from the map by the widget's inventory id; with no map or an empty
            // map the widget's own section position from the API data is kept.
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }

            JsonObject tagProductJSONObject = null;

            int sectionPosition = widgetToRender.getSectionPositionOfApiData();

            if (sectionResult != null) {

                sectionPosition = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());

                // Every link of the chain is checked before indexing: the widget data items must
                // reach tagPos, that entry must hold at least one item, and the first item's
                // product list must reach position.
                if (sectionResult.getWidgetData() != null
                        && position >= 0
                        && sectionResult.getWidgetData().getWidgetDataItems() != null
                        && sectionResult.getWidgetData().getWidgetDataItems().size() > tagPos
                        && sectionResult.getWidgetData().getWidgetDataItems().get(tagPos).getItems() != null
                        && sectionResult.getWidgetData().getWidgetDataItems().get(tagPos).getItems().size() > 0
                        && sectionResult.getWidgetData().getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList().size() > position) {

                    tagProductJSONObject = sectionResult.getWidgetData().getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList().get(position).getProductItemJsonObject();

                    // When the section product has no JSON yet, it is serialised with Gson, parsed
                    // back into a JsonObject and stored on the product, so later clicks on the
                    // same product reuse the stored object.
                    if (tagProductJSONObject == null) {
                        ProductItem tagProduct = sectionResult.getWidgetData().getWidgetDataItems().get(tagPos).getItems().get(0).getProductItemList().get(position);
                        if(tagProduct != null) {
                            String productJsonObject = this.gson.toJson(tagProduct);
                            if (!TextUtils.isEmpty(productJsonObject)) {
                                tagProductJSONObject = (JsonObject) new JsonParser().parse(productJsonObject);
                                tagProduct.setJsonObject(tagProductJSONObject);
                            }
                        }
                    }
                }
            }

            clickedWidgetData.setInventoryId(widgetToRender.getInventoryId());
            clickedWidgetData.setInventoryName(widgetToRender.getInventoryName());
            clickedWidgetData.setInventoryPageType(widgetToRender.getInventoryPageType());
            clickedWidgetData.setInventoryPageSection(widgetToRender.getInventoryPageSection());
            clickedWidgetData.setInventoryPageData(widgetToRender.getInventoryPageData());
            clickedWidgetData.setInventoryLanguage(widgetToRender.getInventoryLanguage());
            clickedWidgetData.setWidgetId(widgetToRender.getWidgetId());
            clickedWidgetData.setWidgetPositionInParent(widgetToRender.getWidgetPositionInParent());
            clickedWidgetData.setWidgetType(widgetToRender.getWidgetType().getWidgetTypeName());
            clickedWidgetData.setWidgetParams(widgetToRender.getWidgetDataParameters());
            clickedWidgetData.setWidgetDataParamsJson(widgetToRender.getWidgetDataParameters().getJsonObject());
            clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
            // A positive section position is shifted down by one and zero or a negative value is
            // kept: 3 becomes 2, 0 stays 0.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPosition > 0? sectionPosition-1 : sectionPosition);
            clickedWidgetData.setViewElementType(isAddToBagClick ? ClickedWidgetData.ViewElementType.AddToBagButton : ClickedWidgetData.ViewElementType.Widget);
            clickedWidgetData.setItemInSectionPosition(position);
            clickedWidgetData.setProductPosInAnItem(position);

            // The app link always points at the product wid of the clicked list item with link
            // type "product_id", whatever the section lookup found.
            WidgetDataItemParams widgetDataItemParams = new WidgetDataItemParams();
            widgetDataItemParams.setAppLinkData(productItemList.get(position).getProductWid());
            widgetDataItemParams.setAppLinkType("product_id");
            clickedWidgetData.setWidgetItemParams(widgetDataItemParams);

            clickedWidgetData.setTransactionId(productItemList.get(position).getTransactionId());
            String childItemType = productItemList.get(position).getWtype();
            clickedWidgetData.setChildItemType(childItemType);

            clickedWidgetData.setProductActionUrl(productItemList.get(position).getActionUrl());
            clickedWidgetData.setClickedPosition(position);
            clickedWidgetData.setClickDataJson(tagProductJSONObject);

            // The listener is called before any click event is sent, for both card and add-to-bag
            // clicks.
            widgetClickListener.didClickOnWidget(clickedWidgetData);

            // Add-to-bag clicks and child types other than the two cases below send no click
            // event.
            if(visitListener!= null && !isAddToBagClick){
                switch (childItemType) {
                    case "TAGGED_PRODUCT_LIST":
                    case "PRODUCT_WIDGET":

                        String wid = "";
                        if(productItemList != null && productItemList.size() > position && productItemList.get(position) !=null){
                            wid = productItemList.get(position).getProductWid();
                        }

                        String variantWid = "";
                        if(productItemList != null && productItemList.size() > position && productItemList.get(position) !=null){
                            variantWid = productItemList.get(position).getWid();
                        }

                        String sku = "";
                        if(productItemList != null && productItemList.size() > position && productItemList.get(position) !=null){
                            if(wid!=null && !"".equalsIgnoreCase(wid.trim())){
                                sku = wid;
                            }else{
                                sku = productItemList.get(position).getSku();
                            }
                        }

                        String transactionId="";
                        if(productItemList != null && productItemList.size() > position && productItemList.get(position) !=null){
                            transactionId = productItemList.get(position).getTransactionId();
                        }

                        JSONObject trackingParam = new JSONObject();
                        if(productItemList != null && productItemList.size() > position && productItemList.get(position) !=null){
                            trackingParam=productItemList.get(position).getTrackingParam();
                        }

                        // Click events use the same identity rules as impressions: the id argument
                        // falls back to sku when wid is null or empty.
                        visitListener.onViewedOrClicked("adplatform:clicks",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), position,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));

                        break;
                }
            }

        }else{
            // Without a click listener nothing is reported; the exception is only created to print
            // a stack trace and is not thrown.
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final NdnTaggedProductListViewHolder holder, final int position) {


        // With itemWidth 0 the screen-derived viewWidth is used as is; otherwise a positive
        // viewWidth is used and 0 falls back to MATCH_PARENT. Height always matches the parent.
        if (itemWidth == 0) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth > 0 ? viewWidth : RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }

        if(holder.imageCardView!=null){
            try {
                // A blank border colour uses the default resource; a value Color.parseColor
                // rejects throws, and the catch applies the same default and passes the error to
                // the logger.
                if(TextUtils.isEmpty(borderColor) || "".equalsIgnoreCase(borderColor.trim())) {
                    holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                }else{
                    holder.imageCardView.setCardBackgroundColor(Color.parseColor(borderColor));
                }
            }catch (Exception e){
                if(holder.imageCardView!=null){
                    holder.imageCardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_beauty_image_border_color));
                }
                if(this.errorLogListener!=null)
                    this.errorLogListener.ndnErrorLog(e);
            }
        }

        // Both click listeners capture the position at bind time, and each new bind replaces them.
        holder.itemView.setOnClickListener(view -> sendClickedDataToClientApp(widgetToRender, position, false));

        if (holder.addToBagContainer != null) {

            // Visibility is set on every bind so a recycled holder does not keep the previous
            // product's state.
            holder.addToBagContainer.setVisibility(isAddToBagVisible ? View.VISIBLE : View.GONE);

            if (NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())){
                holder.add_to_bag.setTextColor(holder.itemView.getResources().getColor(R.color.ndn_blue_color_men));
            }

            holder.addToBagContainer.setOnClickListener(view -> sendClickedDataToClientApp(widgetToRender, position, true));
        }

        if(holder.tagTextCard != null){

            // A null, empty or whitespace-only tag text hides the tag card; otherwise card colour,
            // text and text colour come from the product.
            if(TextUtils.isEmpty(productItemList.get(position).getTagText()) || "".equalsIgnoreCase(productItemList.get(position).getTagText().trim())) {
                holder.tagTextCard.setVisibility(View.GONE);
            }else{
                holder.tagTextCard.setVisibility(View.VISIBLE);
                holder.tagTextCard.setCardBackgroundColor(productItemList.get(position).getTagTextBgColor());
                holder.tagText.setText(productItemList.get(position).getTagText());
                holder.tagText.setTextColor(productItemList.get(position).getTagTextColor());
            }

        }

        if (holder.ndnDynamicHeightImageView != null) {
            String url = productItemList.get(position).getImageUrl();
            // The view bounds are reset before the new ratio is applied, and the same 1.3333334
            // ratio is given to the view and to getViewHeight so the requested image size matches
            // the view's shape.
            holder.ndnDynamicHeightImageView.layout(0,0,0,0);
            holder.ndnDynamicHeightImageView.setHeightRatio(1.3333334F);
            int targetWidth = NdnImageLoader.getViewWidth(1);
            int targetHeight = NdnImageLoader.getViewHeight(targetWidth,1.3333334F);
           // A null URL skips loading; onViewRecycled has already cleared any earlier load on this
           // view.
           if (url != null)
                NdnImageLoader.getInstance().load(holder.ndnDynamicHeightImageView, targetWidth, targetHeight, url, placeholderHandler.get(position), placeholderHandler.get(position) );
        }

        if (holder.ndnWidgetTextLayout != null && holder.textContainer != null) {
            // Alignment values other than right, center and left leave the gravity as it was.
            String textAlignment =  widgetToRender.getWidgetDataParameters().getContentAlignment();
            if ("right".equals(textAlignment))
                holder.ndnWidgetTextLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            else if ("center".equals(textAlignment))
                holder.ndnWidgetTextLayout.setGravity(Gravity.CENTER);
            else if ("left".equals(textAlignment))
                holder.ndnWidgetTextLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // textDisplayPos is empty when tagPos is past the children list or the child has no
            // item params; the text block is hidden only for "none" under the Default theme.
            String textDisplayPos = (widgetToRender.getChildrenListToShowAsOneWidget().size() >tagPos && widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams()!=null) ? widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getTextAreaPositionInGrid() : "";
            if ("none".equalsIgnoreCase(textDisplayPos) && widgetToRender.getWidgetTheme() == WidgetTheme.Default) {
                holder.textContainer.setVisibility(View.GONE);
            } else {
                String title = productItemList.get(position).getTitle();
                String subTitle = productItemList.get(position).getSubTitle();
                int currentPrice = productItemList.get(position).getDiscountedPrice();
                int discount = productItemList.get(position).getDiscount();
                int mrp = productItemList.get(position).getPrice();
                holder.ndnWidgetTextLayout.setTitle(title);
                holder.ndnWidgetTextLayout.setSubTitle(subTitle);
                // Title, subtitle and description colours are chosen by whether the store type is
                // one of the two fashion types.
                if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                {
                    holder.ndnWidgetTextLayout.setColorFromResource(R.color.ndn_tag_product_fashion_title, R.color.ndn_black_three,R.color.ndn_tag_product_fashion_title);
                }
                else{
                    holder.ndnWidgetTextLayout.setColorFromResource(R.color.ndn_mynykaa_title_color, R.color.ndn_black_three,R.color.ndn_mynykaa_desc_color);
                }
                holder.ndnWidgetTextLayout.setSubTitleMaxLine(1);
                StyleSpan bolds = new StyleSpan(Typeface.BOLD);
                // A zero discount shows only the bold MRP; any other value, including a negative
                // one, shows selling price, struck-out MRP and discount.
                if (discount == 0) {
                    final String priceText = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + mrp;
                    SpannableString finalPriceDetailStyle = new SpannableString(priceText);
                    finalPriceDetailStyle.setSpan(bolds, 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ndnWidgetTextLayout.setDescription(finalPriceDetailStyle);
                } else {
                    // Example with a one-character currency symbol, price 450, MRP 500 and
                    // discount 10: priceText has length 4, mrpText "  " plus symbol plus 500 has
                    // length 6, and discountText "  10% Off" has length 9.
                    final String priceText = holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + currentPrice;
                    final String mrpText = "  " + holder.itemView.getContext().getString(R.string.ndn_rupee_symbol) + mrp;
                    final String discountText = "  " + discount + "% Off";
                    SpannableString finalPriceDetailStyle = new SpannableString(priceText + mrpText + discountText);
                    // Bold covers the whole text. The offset priceText.length() + 2 skips the two
                    // spaces before the MRP, so in the example the smaller size and strikethrough
                    // cover 6..10 and the discount part covers 10..19.
                    finalPriceDetailStyle.setSpan(bolds, 0, priceText.length() + mrpText.length() + discountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    finalPriceDetailStyle.setSpan(new RelativeSizeSpan(0.9F), priceText.length() + 2, (priceText.length() + mrpText.length()), 0);
                    finalPriceDetailStyle.setSpan(new StrikethroughSpan(), priceText.length() + 2, (priceText.length() + mrpText.length()), 0);
                    finalPriceDetailStyle.setSpan(new RelativeSizeSpan(0.9F), (priceText.length() + mrpText.length()), (priceText.length() + mrpText.length() + discountText.length()), 0);
                    // Each colour is resolved from a resource and passed through
                    // Integer.toHexString and Color.parseColor before use; the price colour and
                    // the struck-out colour depend on whether the store type is a fashion one.
                    finalPriceDetailStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_black : R.color.ndn_mynykaa_desc_color)))), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    finalPriceDetailStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_mynykaa_discount_per_color)))), (priceText.length() + mrpText.length()), (priceText.length() + mrpText.length() + discountText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    finalPriceDetailStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_tagged_strike_txt_color_fashion : R.color.ndn_tagged_strike_txt_color)))), priceText.length() + 2, (priceText.length() + mrpText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ndnWidgetTextLayout.setDescription(finalPriceDetailStyle);
                }
                // hasText is read after all three texts are set, so the container is hidden when
                // the layout reports no text.
                holder.textContainer.setVisibility(holder.ndnWidgetTextLayout.hasText() ? View.VISIBLE : View.GONE);
                if (holder.ndnWidgetTextLayout.hasText()) {
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                        // setPadding takes pixels, so these are 10 px, not density-independent
                        // units.
                        holder.textContainer.setPadding(10, 0, 10, 0);
                    }
                    setTextColor(widgetToRender.getWidgetTheme(), holder, widgetToRender.getWidgetDataParameters().getAppTitleTextColor());
                    // Alpha is opacity times 256, floored and clamped to 0..255: 0.5 gives 128 and
                    // 1.0 gives 256, clamped to 255. Red, green and blue come from one of two
                    // resource colours picked by store type, whose own alpha is dropped.
                    if (holder.textContainer instanceof CardView) {
                        ((CardView) holder.textContainer).setCardBackgroundColor(Color.argb(Math.max(0, Math.min(255, (int) Math.floor(widgetToRender.getWidgetDataParameters().getTextBackgroundOpacity() * 256.0))), Color.red((NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) ? ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent): ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty)), Color.green((NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) ? ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent) : ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty)), Color.blue(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent) : ContextCompat.getColor(holder.itemView.getContext(), R.color.ndn_white_transparent_beauty)))); // Background Color
                    } else {
                        holder.textContainer.setBackground(null); // background color
                    }
                }
            }
        }
    }

    //this method will check if widget is visible if yes then it will capture min and max position of recyclerview views which are currently visible in screen for this widget.
    public void updateTaggedPublisherOnScrollingWidgetViewAdapter(final RecyclerView rv){
        // Requires both flags, and publishes only when at least half the list's height is visible,
        // measured with getItemHeightPercent rather than the getItemHeightPercent2 used in the
        // scan.
        if(isActive && isOnStart){
            if (rv != null && rv.getLayoutManager() != null && rv.getLayoutManager() instanceof LinearLayoutManager){
                int parentVisivbilityPerc = NdnUtils.getItemHeightPercent(parentRectOfHorizontalRecyclerView,rv);
                if(parentVisivbilityPerc>=50){
                    LinearLayoutManager layoutManagerHorizontalRecyclerView = ((LinearLayoutManager) rv.getLayoutManager());
                    int firstVisibleItemPostion = layoutManagerHorizontalRecyclerView.findFirstVisibleItemPosition();
                    int lastVisibleItemPostion = layoutManagerHorizontalRecyclerView.findLastVisibleItemPosition();

                    // -1 from either find method means no item is visible, for example an empty
                    // list; nothing is published then.
                    if(firstVisibleItemPostion==-1 || lastVisibleItemPostion==-1)
                        return;

                    // rvRect is updated before onNext so the debounced scan measures against these
                    // bounds.
                    rv.getGlobalVisibleRect(rvRect);
                    scrollPublisher.onNext(Pair.create(firstVisibleItemPostion,lastVisibleItemPostion));
                }

            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull NdnTaggedProductListViewHolder holder) {
        if(holder.ndnDynamicHeightImageView!=null){
            // Asks the image loader to clear the view before the holder is reused for another
            // product.
            NdnImageLoader.getInstance().clear(holder.ndnDynamicHeightImageView);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return productItemList != null ? productItemList.size() : 0;
    }

    /**
     * Replaces widget, list and tag index, then redraws every row. The border colour changes only
     * when the child at tagPos has item params, otherwise the previous colour is kept. On any
     * exception, such as tagPos outside the children list, the error is logged, the fields already
     * assigned keep their new values and notifyDataSetChanged is not reached.
     */
    public void updateAdapter(WidgetToRender widgetToRender, boolean isAddToBagVisible, List<ProductItem> productItemList, int tagPos) {

        try {

            this.tagPos = tagPos;

            this.widgetToRender = widgetToRender;
            this.productItemList = productItemList;
            this.isAddToBagVisible = isAddToBagVisible;

            if(widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams() != null) {
                this.borderColor = widgetToRender.getChildrenListToShowAsOneWidget().get(tagPos).getWidgetDataItemParams().getImageBorderColor();
            }

            notifyDataSetChanged();

        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot in the list rather than the product in
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning layoutId for every position makes the adapter use a single view type.
        return layoutId;
    }

    @Override
    public int leftPadding(int col, int childCount) {
        return 0;
    }

    @Override
    public int rightPadding(int col, int childCount) {
        return 0;
    }

    @Override
    public int topPadding(int col, int childCount) {
        // Only the top padding is computed, through SlideListDecorHelper; left, right and
        // inter-item paddings and the background colour are all zero.
        return SlideListDecorHelper.getTopPadding(this, col, childCount);
    }

    @Override
    public int interItemPadding(int col, int childCount) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int col, int childCount) {
        return 0;
    }

    @Override
    public void destroy() {
    }

    /**
     * Turns both tracking flags off and forgets all reported positions, so after a later
     * attach(true, true) every visible item can be reported again by the v2 path.
     */
    public void removeViewableImpressionPosList() {
        this.isActive = false;
        this.isOnStart = false;
        if(viewableImpressionPosList!=null)
            viewableImpressionPosList.clear();
    }

    public void attach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
    }

    /**
     * Sets the same two flags as attach; the caller decides their values.
     */
    public void detach(boolean isActive, boolean isOnStart) {
        this.isActive = isActive;
        this.isOnStart = isOnStart;
    }

    @Override
    public void onResume() {
        // Both lifecycle callbacks are routed through LifecycleDispatcher with this adapter.
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void onPause() { LifecycleDispatcher.dispatchPause(this); }

    @Override
    public void start() {

        try {
            if (tagProductRecyclerView != null && isActive && isOnStart && tagProductRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManagerHorizontalRecyclerView = ((LinearLayoutManager) tagProductRecyclerView.getLayoutManager());
                int firstVisibleItemPostion = layoutManagerHorizontalRecyclerView.findFirstVisibleItemPosition();
                int lastVisibleItemPostion = layoutManagerHorizontalRecyclerView.findLastVisibleItemPosition();

                // -1 means nothing is visible; no range is published and no event is sent.
                if(firstVisibleItemPostion==-1 || lastVisibleItemPostion==-1)
                    return;

                // rvRect is refreshed first so the debounced scan triggered below measures the
                // current bounds.
                tagProductRecyclerView.getGlobalVisibleRect(rvRect);

                if(scrollPublisher!=null)
                    scrollPublisher.onNext(Pair.create(firstVisibleItemPostion,lastVisibleItemPostion));

                //report impressions for every visible item
                for (int j=firstVisibleItemPostion,k=lastVisibleItemPostion ; j <= k  ; j++) {
                    // Stops reporting when the list has no adapter any more.
                    if(tagProductRecyclerView.getAdapter() == null)
                        return;

                    if(visitListener!= null && widgetToRender!=null){

                        String wid = "";
                        if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                            wid = productItemList.get(j).getProductWid();
                        }

                        String variantWid = "";
                        if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                            variantWid = productItemList.get(j).getWid();
                        }

                        String sku = "";
                        if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                            if(wid!=null && !"".equalsIgnoreCase(wid.trim())){
                                sku = wid;
                            }else{
                                sku = productItemList.get(j).getSku();
                            }
                        }

                        String transactionId="";
                        if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                            transactionId = productItemList.get(j).getTransactionId();
                        }


                        JSONObject trackingParam = new JSONObject();
                        if(productItemList != null && productItemList.size() > j && productItemList.get(j) !=null){
                            trackingParam=productItemList.get(j).getTrackingParam();
                        }

                        visitListener.onViewedOrClicked("adplatform:impressions",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), j,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));
                        // The homepage impression follows the same store type and page type rule
                        // as in onViewAttachedToWindow.
                        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                                && "app-homepage".equals(this.pageType))
                            visitListener.onViewedOrClicked("home:impressions",new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(wid)?sku:wid, sku,widgetToRender.getSectionPosition(), j,transactionId,widgetToRender.getWidgetDataItemParam()!=null?widgetToRender.getWidgetDataItemParam().getCategories():"",trackingParam));

                    }
                }
            }
        }catch(Exception e){
            // Any exception ends the loop and is passed to NdnUtils.logError.
            NdnUtils.logError(e);
        }
    }

    @Override
    public void stop() {
        try {
            // Forgetting reported positions lets the next start or scroll report v2 impressions
            // again for items still on screen.
            if (viewableImpressionPosList != null && viewableImpressionPosList.size() > 0)
                viewableImpressionPosList.clear();
        }catch(Exception e){
            NdnUtils.logError(e);
        }
    }

    /**
     * Colour choice in order: white for the NewAbroadWidget theme, the layout's default for two
     * store types, otherwise the widget's title colour, falling back to the default when that is
     * blank or unparsable. A null theme or missing text layout leaves colours unchanged.
     */
    private void setTextColor(WidgetTheme widgetTheme, NdnTaggedProductListViewHolder holder, String appTitleTextColor) {
        if (widgetTheme != null && holder.ndnWidgetTextLayout!=null) {
            if (widgetTheme == WidgetTheme.NewAbroadWidget)
                holder.ndnWidgetTextLayout.setColorFromResource(R.color.ndn_white);
            else if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType() ))
                holder.ndnWidgetTextLayout.setDefaultColor();
            else {
                if(!TextUtils.isEmpty(appTitleTextColor) && !"".equalsIgnoreCase(appTitleTextColor.trim())) {
                    try {
                        // The colour string goes through
                        // NdnUtils.checkAndAppendIfColorIsWithoutPrefix before parsing; a parse
                        // failure falls back to the default colour and is logged.
                        String color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(appTitleTextColor);
                        holder.ndnWidgetTextLayout.setColor(Color.parseColor(color));
                    }
                    catch (Exception e){
                        holder.ndnWidgetTextLayout.setDefaultColor();
                        if(this.errorLogListener!=null)
                            this.errorLogListener.ndnErrorLog(e);
                    }
                }
                else {
                    holder.ndnWidgetTextLayout.setDefaultColor();
                }
            }
        }
    }

    public int getItemWidth() {
        // Uses the system display width: 720 px divided by 2.5 gives 288, and 1080 px divided by
        // 3.5 gives 308.57, truncated to 308.
        return (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels / getDivider());
    }

    public double getDivider() {
        // Screens up to 720 px wide fit 2.5 items per width and wider ones 3.5.
        return Resources.getSystem().getDisplayMetrics().widthPixels <= 720 ? 2.5 : 3.5;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // 0 derives viewWidth from the screen; any other value is used directly as viewWidth, and
        // onBindViewHolder reads the result.
        if (itemWidth == 0) {
            setViewWidth();
        } else {
            this.viewWidth = itemWidth;
        }
    }

    public void setViewWidth(){

        this.viewWidth = getItemWidth();
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    /**
     * Both vertical-visibility helpers read this rect, so it needs to be set before tracking
     * becomes active.
     */
    public void setParentRect(Rect parentRectOfHorizontalRecyclerView) {

        this.parentRectOfHorizontalRecyclerView = parentRectOfHorizontalRecyclerView;
    }
    public void setWidgetClickListener(NdnSDK.WidgetClickListener listener) {
        this.widgetClickListener=listener;
    }
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
    public void setLifeCycle(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        // A null owner registers nothing.
        if(lifecycle!=null)
            this.registerLifecycle(lifecycle.getLifecycle());
    }
    @Override
    public void registerLifecycle(Lifecycle lifeCycle) {
        lifeCycle.addObserver(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // tagProductRecyclerView and the scroll listener are set only when a LinearLayoutManager
        // is already attached, since visible positions come from its find methods.
        if(recyclerView.getLayoutManager()!=null && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            this.tagProductRecyclerView = recyclerView;
            this.tagProductRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll step publishes a range; the debounce downstream reduces a burst
                    // to its last pair.
                    super.onScrolled(recyclerView, dx, dy);

                    LinearLayoutManager layoutManagerHorizontalRecyclerView = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    if(layoutManagerHorizontalRecyclerView!=null) {
                        int firstVisibleItemPostion = layoutManagerHorizontalRecyclerView.findFirstVisibleItemPosition();
                        int lastVisibleItemPostion = layoutManagerHorizontalRecyclerView.findLastVisibleItemPosition();
                        // -1 from either find method means nothing is visible, so nothing is
                        // published.
                        if(firstVisibleItemPostion==-1 || lastVisibleItemPostion==-1)
                            return;
                        recyclerView.getGlobalVisibleRect(rvRect);
                        scrollPublisher.onNext(Pair.create(firstVisibleItemPostion,lastVisibleItemPostion));
                    }

                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

}
