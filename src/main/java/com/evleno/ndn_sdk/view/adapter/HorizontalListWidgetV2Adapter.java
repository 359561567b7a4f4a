package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.SnapToGridPosInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnSlideListDecorInterface;
import com.evleno.ndn_sdk.utility.decorators.SlideListDecorHelper;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.SlidingWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HorizontalListWidgetV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnSlideListDecorInterface, MyLifecycleObserver {
    private static final int VIDEO_WIDGET_V2_REGULAR = 43;
    private static final int WISHLIST_TYPE_REMOVE = 1;
    private static final int WISHLIST_TYPE_ADD = 2;
    private static final int WISHLIST_RESPONSE_STATUS = 2;
    private static final String SnapToGridList = "snaptogridlist";
    private static final String SnapToGridFull = "snaptogridfull";
    private static final String Button = "Button";
    private static final String Video = "video";
    private static final String Impressionsv2 = "adplatform:impressionsv2";
    private static final String Impressions = "adplatform:impressions";
    private static final String Home_Impressions = "home:impressions";
    private static final String PAGE_TYPE_APP_HOMEPAGE = "app-homepage";

    private int productTitleHeight;
    private int productDescHeight;
    private RecyclerView horizontalRecyclerView;
    private PublishSubject<Pair<Integer, Integer>> scrollPublisher;
    private Disposable disposable;
    private List<WidgetDataItems> sliderList;
    private NdnVideoWidget ndnVideoWidget;
    private int layoutId, itemWidth, viewWidth;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private int tagPos = -1;
    private int interItem = 8;
    private int leftSpacing = 20;
    private int rightSpacing = 20;
    private Gson gson;
    private LifecycleOwner lifecycleOwner;
    private ArrayList<String> productWishList;
    private WidgetToRender widgetToRender;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnRecyclerVisitListener visitListener;

    private WidgetDataParameters widgetDataParameter;
    private Rect parentRectOfHorizontalRecyclerView;
    private Rect rvRect;
    private ArrayList<Integer> viewableImpressionPosList;
    //positions recorded as viewable by the latest scan
    private ArrayList<Integer> newViewablePosList = new ArrayList<>();
    //snap-to-grid page whose children were last reported from onScrolled
    private int reportedCarouselPage = RecyclerView.NO_POSITION;
    private boolean isOnStart;
    private boolean isAdapterAttacheToWindow;
    private String pageType;
    private NdnPlaceholderHandler placeholderHandler;
    private Map<String, SectionResult> sectionMap;

    private SnapToGridPosInterface snapToGridPosInterface;

    /**
     * This constructor leaves the click and visit listeners unset; use the setters. The
     * subscription is stored in disposable.
     */
    public HorizontalListWidgetV2Adapter(RecyclerView rv) {
        this.rvRect = new Rect();
        this.scrollPublisher = PublishSubject.create();
        this.placeholderHandler = new NdnPlaceholderHandler();

        viewableImpressionPosList = new ArrayList<>();
        disposable = getHorizontalScrollPublisher()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(positions -> (isOnStart && isAdapterAttacheToWindow) && (!viewableImpressionPosList.contains(positions.first) || !viewableImpressionPosList.contains(positions.second)))
                .map(positions -> {
                    int start = positions.first;
                    int end = positions.second;
                    int firstVisibleItem = -1;
                    int lastVisibleItem = Integer.MIN_VALUE;
                    newViewablePosList.clear();
                    // Both thresholds must hold. At least 50% of the list's height must be visible
                    // inside the parent rect, and at least 50% of the item's width must lie inside
                    // rvRect. The height percent is measured once for the whole range.
                    int itemHeightPer = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, rv);

                    for (int pos = start; pos <= end; pos++) {
                        View itemView = rv.getLayoutManager().findViewByPosition(pos);

                        if (itemView != null && itemHeightPer >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView) >= 50 && !viewableImpressionPosList.contains(pos)) {
                            // Recording the position means it is reported at most once until a
                            // detach, stop() or viewDetachFromWindow() removes it again.
                            viewableImpressionPosList.add(pos);
                            newViewablePosList.add(pos);

                            if (pos > lastVisibleItem) lastVisibleItem = pos;
                            if (firstVisibleItem == -1) firstVisibleItem = pos;
                        }
                        if (pos == end) break;
                    }
                    // If nothing newly qualifies, first stays -1 (NO_POSITION), so the consumer
                    // below reports nothing.
                    return Pair.create(firstVisibleItem, lastVisibleItem);
                })
                .subscribe(pairs -> {
                    if (pairs.first != RecyclerView.NO_POSITION && pairs.second != RecyclerView.NO_POSITION && visitListener != null && widgetToRender != null) {
                        for (int pos = pairs.first; pos <= pairs.second; pos++) {
                            if (!newViewablePosList.contains(pos)) continue;
                            String carouselType = widgetDataParameter.getCarouselType();
                            if (SnapToGridList.equalsIgnoreCase(carouselType) || SnapToGridFull.equalsIgnoreCase(carouselType)) {
                                List<WidgetDataItems> widgetDataItemList;
                                List<WidgetDataItems> subList = null;
                                if (sliderList.get(pos).getSnapToGridItems() == null) {
                                    widgetDataItemList = NdnUtils.getWidgetDataItemList(gson, sliderList.get(pos));
                                    sliderList.get(pos).setSnapToGridItems(widgetDataItemList);
                                } else {
                                    widgetDataItemList = sliderList.get(pos).getSnapToGridItems();
                                }

                                // Full grids report from index 0, list grids skip index 0, and a
                                // trailing "Button" child is never reported. For example, five
                                // children ending in Button give indices 0..3 for Full and 1..3
                                // for List.
                                if (widgetDataItemList.size() > 0) {
                                    if (Button.equalsIgnoreCase(widgetDataItemList.get(widgetDataItemList.size() - 1).getChildItemType())) {
                                        // Remove the last item, call button.
                                        if (SnapToGridFull.equalsIgnoreCase(carouselType)) {
                                            subList = widgetDataItemList.subList(0, widgetDataItemList.size() - 1);
                                        } else {
                                            subList = widgetDataItemList.subList(1, widgetDataItemList.size() - 1);
                                        }
                                    } else {
                                        if (SnapToGridFull.equalsIgnoreCase(carouselType)) {
                                            subList = widgetDataItemList.subList(0, widgetDataItemList.size());
                                        } else {
                                            subList = widgetDataItemList.subList(1, widgetDataItemList.size());
                                        }
                                    }
                                }

                                if (subList != null) {
                                    for (int index = 0; index < subList.size(); index++) {
                                        String inventoryId = (subList.get(index) != null) ? subList.get(index).getId() : "";
                                        String transactionId = subList.size() > index && (subList.get(index) != null && subList.get(index).getTransactionId() != null) ? subList.get(index).getTransactionId() : "";
                                        String tileId = subList.size() > index && (subList.get(index) != null && subList.get(index).getWidgetDataItemParams() != null) ? subList.get(index).getWidgetDataItemParams().getTileId() : "";
                                        JSONObject trackingParam = subList.size() > index && (subList.get(index) != null) ? subList.get(index).getTrackingParam() : new JSONObject();
                                        String categories = subList.size() > index && (subList.get(index) != null && subList.get(index).getWidgetDataItemParams() != null) ? subList.get(index).getWidgetDataItemParams().getCategories() : "";
                                        visitListener.onViewedOrClicked(Impressionsv2, new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), index, transactionId, categories, trackingParam, subList.get(index)));
                                    }
                                }
                            } else {
                                WidgetDataItems widgetDataItems = null;
                                if (pos != -1 && sliderList != null && sliderList.size() > pos) {
                                    widgetDataItems = sliderList.get(pos);
                                }
                                String inventoryId = (widgetDataItems != null) ? widgetDataItems.getId() : "";
                                String transactionId = (widgetDataItems != null && widgetDataItems.getTransactionId() != null) ? widgetDataItems.getTransactionId() : "";
                                String tileId = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getTileId() : "";
                                JSONObject trackingParam = widgetDataItems != null ? widgetDataItems.getTrackingParam() : new JSONObject();
                                String categories = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getCategories() : "";
                                visitListener.onViewedOrClicked(Impressionsv2, new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), pos, transactionId, categories, trackingParam, widgetDataItems));
                            }
                        }
                    }
                });
    }

    public HorizontalListWidgetV2Adapter(RecyclerView rv, NdnRecyclerVisitListener visitListener, NdnSDK.WidgetClickListener widgetClickListener, Map<String, SectionResult> sectionMap, String pageType) {
        this.rvRect = new Rect();
        this.scrollPublisher = PublishSubject.create();
        this.placeholderHandler = new NdnPlaceholderHandler();

        this.widgetClickListener = widgetClickListener;
        this.visitListener = visitListener;
        this.sectionMap = sectionMap;
        this.pageType = pageType;
        viewableImpressionPosList = new ArrayList<>();
        disposable = getHorizontalScrollPublisher()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(positions -> (isOnStart && isAdapterAttacheToWindow) && (!viewableImpressionPosList.contains(positions.first) || !viewableImpressionPosList.contains(positions.second)))
                .map(positions -> {
                    int start = positions.first;
                    int end = positions.second;
                    int firstVisibleItem = -1;
                    int lastVisibleItem = Integer.MIN_VALUE;
                    newViewablePosList.clear();
                    int itemHeightPer = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, rv);

                    for (int pos = start; pos <= end; pos++) {
                        View itemView = rv.getLayoutManager().findViewByPosition(pos);

                        if (itemView != null && itemHeightPer >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView) >= 50 && !viewableImpressionPosList.contains(pos)) {
                            viewableImpressionPosList.add(pos);
                            newViewablePosList.add(pos);

                            if (pos > lastVisibleItem) lastVisibleItem = pos;
                            if (firstVisibleItem == -1) firstVisibleItem = pos;
                        }
                        if (pos == end) break;
                    }
                    return Pair.create(firstVisibleItem, lastVisibleItem);
                })
                .subscribe(pairs -> {
                    if (pairs.first != RecyclerView.NO_POSITION && pairs.second != RecyclerView.NO_POSITION && visitListener != null && widgetToRender != null) {
                        for (int pos = pairs.first; pos <= pairs.second; pos++) {
                            if (!newViewablePosList.contains(pos)) continue;
                            // Unlike the other constructor, every position is reported straight
                            // from sliderList, with no snap-to-grid expansion. InFocus widgets
                            // shift the reported position by one, so item 0 is sent as 1.
                            WidgetDataItems widgetDataItems = null;
                            if (pos != -1 && sliderList != null && sliderList.size() > pos) {
                                widgetDataItems = sliderList.get(pos);
                            }
                            String inventoryId = (widgetDataItems != null) ? widgetDataItems.getId() : "";
                            String transactionId = (widgetDataItems != null && widgetDataItems.getTransactionId() != null) ? widgetDataItems.getTransactionId() : "";
                            String tileId = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getTileId() : "";
                            JSONObject trackingParam = widgetDataItems != null ? widgetDataItems.getTrackingParam() : new JSONObject();
                            String categories = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getCategories() : "";
                            visitListener.onViewedOrClicked(Impressionsv2, new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? pos + 1 : pos, transactionId, categories, trackingParam, widgetDataItems));
                        }
                    }
                });
    }

    private Flowable<Pair<Integer, Integer>> getHorizontalScrollPublisher() {
        // With BackpressureStrategy.LATEST, only the newest pending range is kept when downstream
        // falls behind, so ranges in between can be skipped.
        return scrollPublisher.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    /**
     * Only the inter-item spacing is read, from "interItem" -> "app". Without a style object, the
     * previous value (default 8) stays, and the left and right spacing keep their defaults.
     */
    private void getStyle(WidgetDataParameters widgetDataParameter) {
        JSONObject jsonStyles = null;
        if (widgetDataParameter != null) {
            jsonStyles = widgetDataParameter.getSpacingStyleJson();
        }
        if (jsonStyles == null)
            return;

        JSONObject interItemObj = jsonStyles.optJSONObject("interItem");
        if (interItemObj != null)
            interItem = NdnUtils.getIntFromString(interItemObj.optString("app"));

    }

    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int position, boolean trackClick, ClickedWidgetData.ViewElementType viewElementType, RecyclerView.ViewHolder holder) {
        if (widgetClickListener != null && widgetToRender != null) {
            // InFocus widgets shift the tracked click position by one; a click on item 0 is
            // tracked as 1.
            int trackingPosition = widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position;
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            int sectionPositionOfApiData = widgetToRender.getSectionPositionOfApiData();
            SectionResult sectionResult = null;
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }
            JsonObject clickDataJson = null;
            if (sectionResult != null) {
                sectionPositionOfApiData = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                // With a tag position set, the click JSON comes from sliderList. With tagPos -1,
                // it comes from the section's own widget data at the same index, when that index
                // exists.
                if (tagPos != -1) {
                    if (position >= 0 && position < sliderList.size()) {
                        clickDataJson = sliderList.get(position).getWidgetDataItemJson();
                    }
                } else if (sectionResult.getWidgetData() != null && position >= 0 && sectionResult.getWidgetData().getWidgetDataItems() != null && sectionResult.getWidgetData().getWidgetDataItems().size() > position) {
                    clickDataJson = ((WidgetDataItems) sectionResult.getWidgetData().getWidgetDataItems().get(position)).getWidgetDataItemJson();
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
            clickedWidgetData.setWidgetParams(widgetDataParameter);
            if (widgetDataParameter != null) {
                clickedWidgetData.setWidgetDataParamsJson(widgetDataParameter.getJsonObject());
            }
            clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
            // A positive section position is reduced by one, so 3 becomes 2, while 0 and negative
            // values pass through unchanged.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPositionOfApiData > 0 ? sectionPositionOfApiData - 1 : sectionPositionOfApiData);
            clickedWidgetData.setClickedPosition(position);
            clickedWidgetData.setClickDataJson(clickDataJson);
            clickedWidgetData.setViewElementType(viewElementType);

            String childItemType = "";
            String transactionId = "";
            if (position != -1 && sliderList != null && sliderList.size() > position && sliderList.get(position) != null) {
                if (sliderList.get(position).getWidgetDataItemParams() != null) {
                    clickedWidgetData.setWidgetItemParamsJson(sliderList.get(position).getWidgetDataItemParams().getJsonObject());
                }
                // Product widgets send a synthetic item params object whose app link is the
                // recommendation widget id, typed "product_id". Other widgets send the item's own
                // params, with the section position one less than getItemPositionInParent().
                if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                    clickedWidgetData.setItemInSectionPosition(position);
                    WidgetDataItemParams widgetDataItemParams = new WidgetDataItemParams();
                    widgetDataItemParams.setAppLinkData(sliderList.get(position).getRecommendationWidgetId());
                    widgetDataItemParams.setAppLinkType("product_id");
                    clickedWidgetData.setWidgetItemParams(widgetDataItemParams);
                } else {
                    clickedWidgetData.setWidgetItemParams(sliderList.get(position).getWidgetDataItemParams());
                    clickedWidgetData.setItemInSectionPosition(sliderList.get(position).getItemPositionInParent() - 1);
                }
                transactionId = sliderList.get(position).getTransactionId() != null ? sliderList.get(position).getTransactionId() : "";
                clickedWidgetData.setTransactionId(transactionId);
                childItemType = sliderList.get(position).getChildItemType();
                clickedWidgetData.setChildItemType(childItemType);
            }
            widgetClickListener.didClickOnWidget(clickedWidgetData);

            // Click tracking fires only when requested and the child type is exactly "BANNER_V2"
            // or "BANNER". Video holders add total and viewed durations; others send 0.
            if (visitListener != null && !TextUtils.isEmpty(childItemType) && trackClick) {
                if (childItemType.equals("BANNER_V2") || childItemType.equals("BANNER")) {
                    double videoDuration = 0;
                    double videoViewedDuration = 0;
                    if (holder instanceof VideoV2ViewHolder) {
                        VideoV2ViewHolder videoHolder = (VideoV2ViewHolder) holder;
                        videoDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                        videoViewedDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoViewedDuration();
                    }
                    WidgetDataItems widgetDataItems = null;
                    if (sliderList != null && sliderList.size() > position) {
                        widgetDataItems = sliderList.get(position);
                    }
                    String inventoryId = (widgetDataItems != null) ? widgetDataItems.getId() : "";
                    String tileId = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getTileId() : "";
                    JSONObject trackingParam = widgetDataItems != null ? widgetDataItems.getTrackingParam() : new JSONObject();
                    String categories = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getCategories() : "";
                    visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), trackingPosition, transactionId, categories, trackingParam, widgetDataItems, null, videoDuration, videoViewedDuration));
                }
            }
        } else {
            Exception ex = new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            ex.printStackTrace();
        }
    }

    public void adapterAttachedToWindow() {
        isAdapterAttacheToWindow = true;
    }

    public double getDivider() {
        // The value is in pixels despite the name. Widths up to 720 use 2.2 items per screen and
        // wider ones 3.5.
        int screenWidthDp = Resources.getSystem().getDisplayMetrics().widthPixels;
        return (screenWidthDp <= 720) ? 2.2 : 3.5;
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getItemCount() {
        return (null != sliderList) ? sliderList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to item 0's data for the type decision. Only the first child's
        // children widget type decides video, compared ignoring case.
        WidgetDataItems details = (sliderList.get(position) != null) ? sliderList.get(position) : sliderList.get(0);
        if (details.getItems() != null && details.getItems().size() > 0 &&
                (details.getItems().get(0) != null && Video.equalsIgnoreCase(details.getItems().get(0).getChildrenWidgetType()))) {
            return VIDEO_WIDGET_V2_REGULAR;
        }
        // layoutId serves as both the view type and the layout to inflate. It must be set before
        // views are created and must differ from VIDEO_WIDGET_V2_REGULAR.
        return layoutId;
    }

    public int getItemWidth() {
        int screenWidthDp = Resources.getSystem().getDisplayMetrics().widthPixels;
        // For example, 720 px / 2.2 gives 327 px and 1080 px / 3.5 gives 308 px, truncated to int.
        return (int) (screenWidthDp / getDivider());
    }

    @Override
    public int getBackgroundColor(int position, int parent) {
        return 0;
    }

    @Override
    public int interItemPadding(int position, int parent) {
        return interItem;
    }

    @Override
    public int leftPadding(int position, int parent) {
        return leftSpacing;
    }

    public void notifyAdapter() {
        try {
            notifyDataSetChanged();
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            ex.printStackTrace();
        }
    }

    /**
     * Only a response code equal to WISHLIST_RESPONSE_STATUS changes the list, and a null wish
     * list is left alone. Add can insert duplicates, and remove drops only the first match.
     */
    public void notifyAdapterForProductWishListChanges(int wishListType, int responseCode, int position, String productId) {

        try {
            switch (wishListType) {
                case WISHLIST_TYPE_ADD:
                    if (responseCode == WISHLIST_RESPONSE_STATUS) {
                        if (productWishList != null) {
                            productWishList.add(productId);
                            // Rebinding the item lets its holder read the updated shared wish
                            // list.
                            notifyItemChanged(position);
                        }
                    }
                    break;
                case WISHLIST_TYPE_REMOVE:
                    if (responseCode == WISHLIST_RESPONSE_STATUS) {
                        if (productWishList != null) {
                            productWishList.remove(productId);
                            notifyItemChanged(position);
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // The scroll listener is added only for LinearLayoutManager, since onScrolled casts to
            // it. Each attach adds another listener.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                this.horizontalRecyclerView = recyclerView;
                this.horizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager == null) return;

                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        int firstItemInCarousel = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                        // Only a real position (>= 0) is forwarded, so the listener never receives
                        // NO_POSITION.
                        if(snapToGridPosInterface!=null && firstItemInCarousel >= 0){
                            snapToGridPosInterface.setCarouselPos(firstItemInCarousel);
                        }

                        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION)
                            return;

                        // widgetDataParameter must already be set by updateAdapter; it is read on
                        // every scroll.
                        String carouselType = widgetDataParameter.getCarouselType();

                        // Every child of the first fully visible grid page is reported once when
                        // that page comes to rest, not again while it stays the reported page.
                        // The reported position is the child's index within the page, not the
                        // adapter position.
                        if (firstItemInCarousel != RecyclerView.NO_POSITION && firstItemInCarousel != reportedCarouselPage && (SnapToGridList.equalsIgnoreCase(carouselType) || SnapToGridFull.equalsIgnoreCase(carouselType))) {
                            reportedCarouselPage = firstItemInCarousel;
                            List<WidgetDataItems> widgetDataItems;
                            List<WidgetDataItems> subList = null;
                            // Parsed children are cached on the item, so gson is needed only the
                            // first time a page is seen.
                            if (sliderList.get(firstItemInCarousel).getSnapToGridItems() == null) {
                                widgetDataItems = NdnUtils.getWidgetDataItemList(gson, sliderList.get(firstItemInCarousel));
                                sliderList.get(firstItemInCarousel).setSnapToGridItems(widgetDataItems);
                            } else {
                                widgetDataItems = sliderList.get(firstItemInCarousel).getSnapToGridItems();
                            }

                            if (widgetDataItems.size() > 0) {
                                if (Button.equalsIgnoreCase(widgetDataItems.get(widgetDataItems.size() - 1).getChildItemType())) {
                                    // Remove the last item, call button.
                                    if (SnapToGridFull.equalsIgnoreCase(carouselType)) {
                                        subList = widgetDataItems.subList(0, widgetDataItems.size() - 1);
                                    } else {
                                        subList = widgetDataItems.subList(1, widgetDataItems.size() - 1);
                                    }

                                } else {
                                    if (SnapToGridFull.equalsIgnoreCase(carouselType)) {
                                        subList = widgetDataItems.subList(0, widgetDataItems.size());
                                    } else {
                                        subList = widgetDataItems.subList(1, widgetDataItems.size());
                                    }
                                }
                            }

                            if (subList != null) {
                                for (int index = 0; index < subList.size(); index++) {
                                    String inventoryId = (subList.get(index) != null) ? subList.get(index).getId() : "";
                                    String transactionId = subList.size() > index && (subList.get(index) != null && subList.get(index).getTransactionId() != null) ? subList.get(index).getTransactionId() : "";
                                    String tileId = subList.size() > index && (subList.get(index) != null && subList.get(index).getWidgetDataItemParams() != null) ? subList.get(index).getWidgetDataItemParams().getTileId() : "";
                                    JSONObject trackingParam = subList.size() > index && (subList.get(index) != null) ? subList.get(index).getTrackingParam() : new JSONObject();
                                    String categories = subList.size() > index && (subList.get(index) != null && subList.get(index).getWidgetDataItemParams() != null) ? subList.get(index).getWidgetDataItemParams().getCategories() : "";
                                    NdnImpressionTrackingData ndnImpressionTrackingData = new NdnImpressionTrackingData(widgetToRender,
                                            inventoryId,
                                            tileId,
                                            widgetToRender.getSectionPosition(),
                                            widgetToRender.getWidgetType() == WidgetType.InFocus ? index + 1 : index
                                            , transactionId, categories, trackingParam, subList.get(index));
                                    visitListener.onViewedOrClicked(Impressions, ndnImpressionTrackingData);
                                    // The extra home impression is sent only when the store type
                                    // check matches and the page type is exactly "app-homepage".
                                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && PAGE_TYPE_APP_HOMEPAGE.equals(pageType)) {
                                        visitListener.onViewedOrClicked(
                                                Home_Impressions,
                                                new NdnImpressionTrackingData(
                                                        widgetToRender,
                                                        inventoryId,
                                                        tileId,
                                                        widgetToRender.getSectionPosition(),
                                                        widgetToRender.getWidgetType() == WidgetType.InFocus ? index + 1 : index,
                                                        transactionId, categories, trackingParam, subList.get(index))
                                        );
                                    }
                                }
                            }
                        }

                        // get the global visible rect of the recycler view
                        recyclerView.getGlobalVisibleRect(rvRect);
                        // rvRect is refreshed just above because the width-visibility checks in
                        // the constructor lambdas read it. It must be updated before the range is
                        // pushed, or those checks measure against a stale rectangle.
                        scrollPublisher.onNext(Pair.create(firstVisibleItem, lastVisibleItem));

                        // check play video or not
                        boolean isFullyVisibleVideo = false;
                        int i = firstVisibleItem;
                        if (i != RecyclerView.NO_POSITION) {
                            while (i <= lastVisibleItem) {
                                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                                if (adapter != null && adapter.getItemViewType(i) == VIDEO_WIDGET_V2_REGULAR && sliderList != null && sliderList.size() > i && sliderList.get(i) != null && sliderList.get(i).getWidgetDataItemParams() != null && sliderList.get(i).getWidgetDataItemParams().isManualPlay()) {
                                    View v = linearLayoutManager.findViewByPosition(i);
                                    if (v != null) {
                                        NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidget = v.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                        NdnVideoWidget v2VideoWidget = ndnBannerV2VideoWidget.v2VideoWidget;
                                        if (v2VideoWidget != null && v2VideoWidget.isPlaying()) {
                                            isFullyVisibleVideo = true;
                                            break;
                                        }
                                    }
                                }
                                i++;
                            }

                            // At most one video is acted on per scroll callback, because every
                            // start, and every playing video that stays at least 50% visible, ends
                            // the loop. Playing videos under 50% horizontal visibility are paused
                            // and the scan continues.
                            int j = firstVisibleItem;
                            while (j <= lastVisibleItem) {
                                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                                if (adapter != null && adapter.getItemViewType(j) == VIDEO_WIDGET_V2_REGULAR) {
                                    View v = linearLayoutManager.findViewByPosition(j);
                                    if (v != null) {
                                        NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidget = v.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                        NdnVideoWidget v2VideoWidget = ndnBannerV2VideoWidget.v2VideoWidget;
                                        if (v2VideoWidget != null) {
                                            // stop all other and play current if visible more than 50%
                                            if (v2VideoWidget.isPlaying()) {
                                                if (NdnUtils.getHorizontalPercent(rvRect, v) < 50) {
                                                    v2VideoWidget.callPlayPause(false, true);
                                                } else {
                                                    break;
                                                }
                                            } else if (!v2VideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, v) >= 50 && v2VideoWidget.isAutoPlay() && !isFullyVisibleVideo && !v2VideoWidget.isManuallyChanged()) {
                                                v2VideoWidget.callPlayPause(true, true);
                                                break;
                                            } else {
                                                // Auto-play needs the item fully (100%) visible
                                                // horizontally and not toggled by the user. All
                                                // other videos are stopped first, and the widget is
                                                // remembered on this adapter and in the shared
                                                // playing list.
                                                if (v2VideoWidget.isAutoPlay()) {
                                                    if (!isFullyVisibleVideo && !v2VideoWidget.isManuallyChanged() && !v2VideoWidget.isPlaying() && NdnUtils.getHorizontalPercent(rvRect, v) == 100) {
                                                        if (ndnVideoWidgetControlInterface != null) {
                                                            ndnVideoWidgetControlInterface.stopAll();
                                                        }
                                                        v2VideoWidget.callPlayPause(true, true);
                                                        HorizontalListWidgetV2Adapter adapter1 = (HorizontalListWidgetV2Adapter) recyclerView.getAdapter();
                                                        adapter1.ndnVideoWidget = v2VideoWidget;
                                                        NdnUtils.playingVideoWidgetList.add(v2VideoWidget);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                j++;
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            int itemViewType = holder.getItemViewType();
            // A zero itemWidth uses the screen-derived viewWidth. Otherwise a viewWidth of zero or
            // less falls back to MATCH_PARENT, which happens when setItemWidth was given a
            // negative value.
            if (itemWidth == 0) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                int width = (viewWidth <= 0) ? RecyclerView.LayoutParams.MATCH_PARENT : viewWidth;
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The bind-time position is captured. Snap-to-grid carousels do not report clicks from
            // the whole item here.
            holder.itemView.setOnClickListener(view -> {
                if (!SnapToGridList.equalsIgnoreCase(widgetDataParameter.getCarouselType()) && !SnapToGridFull.equalsIgnoreCase(widgetDataParameter.getCarouselType())) {
                    sendClickedDataToClientApp(widgetToRender, position, true, ClickedWidgetData.ViewElementType.Widget, holder);
                }
            });

            if (itemViewType == VIDEO_WIDGET_V2_REGULAR && holder instanceof VideoV2ViewHolder) {
                VideoV2ViewHolder holderWithVideo = (VideoV2ViewHolder) holder;
                // Video items are bound only when the list holds a non-null item with children at
                // this position; otherwise the holder keeps its previous content.
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getItems() != null) {

                    SectionResult sectionResult = null;
                    if (sectionMap != null && widgetToRender != null && sectionMap.size() > 0)
                        sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                    holderWithVideo.ndnBannerV2VideoWidgetRegular.updateHorizontalListBannerV2(widgetToRender, sliderList.get(position), itemWidth, position, sectionResult);
                }
            } else if (holder instanceof SlidingWidgetV2ItemHolder) {
                SlidingWidgetV2ItemHolder holderWithBanner = (SlidingWidgetV2ItemHolder) holder;
                if (holderWithBanner.bannerV2Widget != null) {
                    holderWithBanner.bannerV2Widget.updateHorizontalListBannerV2(widgetDataParameter, sliderList.get(position), itemWidth, position, productTitleHeight, productDescHeight);
                }
            }
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIDEO_WIDGET_V2_REGULAR) {
            return new VideoV2ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_grid_v2_item_with_video_regular, parent, false), lifecycleOwner, widgetClickListener, visitListener, gson);
        } else {
            // Banner holders share the adapter's wish list, section map and listeners, so those
            // setters must run before views are created.
            return new SlidingWidgetV2ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), lifecycleOwner, widgetClickListener, visitListener, errorLogListener, productWishList, sectionMap, pageType, gson);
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

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        // Attaching reports a plain impression each time, with no viewable-position check. A
        // position of -1 yields a null item and empty ids.
        int position = holder.getAdapterPosition();
        if (this.visitListener != null && widgetToRender != null) {
            String carouselType = widgetDataParameter.getCarouselType();
            if (!SnapToGridList.equalsIgnoreCase(carouselType) && !SnapToGridFull.equalsIgnoreCase(carouselType)) {
                double videoDuration = 0;
                // The video duration is read only for video view types and sent with the
                // impression.
                if (itemViewType == VIDEO_WIDGET_V2_REGULAR) {
                    VideoV2ViewHolder videoHolder = (VideoV2ViewHolder) holder;
                    videoDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                }

                WidgetDataItems widgetDataItems = null;
                if (position != -1 && sliderList != null && sliderList.size() > position) {
                    widgetDataItems = sliderList.get(position);
                }
                String inventoryId = (widgetDataItems != null) ? widgetDataItems.getId() : "";
                String transactionId = (widgetDataItems != null && widgetDataItems.getTransactionId() != null) ? widgetDataItems.getTransactionId() : "";
                String tileId = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getTileId() : "";
                JSONObject trackingParam = widgetDataItems != null ? widgetDataItems.getTrackingParam() : new JSONObject();
                String categories = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getCategories() : "";
                visitListener.onViewedOrClicked(Impressions, new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position, transactionId, categories, trackingParam, widgetDataItems, null, videoDuration));
                if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && PAGE_TYPE_APP_HOMEPAGE.equals(pageType)) {
                    visitListener.onViewedOrClicked(
                            Home_Impressions,
                            new NdnImpressionTrackingData(
                                    widgetToRender,
                                    inventoryId,
                                    tileId,
                                    widgetToRender.getSectionPosition(),
                                    widgetToRender.getWidgetType() == WidgetType.InFocus ? position + 1 : position,
                                    transactionId, categories, trackingParam, widgetDataItems, null, videoDuration)
                    );
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            if (viewableImpressionPosList.contains(position)) {
                // The cast to Integer makes this remove the stored position value, not the element
                // at that index. Freeing the position lets it be reported as viewable again the
                // next time it scrolls back into view.
                viewableImpressionPosList.remove((Integer) position);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof SlidingWidgetV2ItemHolder) {
            SlidingWidgetV2ItemHolder holderWithBanner = (SlidingWidgetV2ItemHolder) holder;
            if (null != holderWithBanner.bannerV2Widget) {
                // The timer is cancelled and cleared so a recycled holder does not keep running
                // work for its old item.
                holderWithBanner.bannerV2Widget.clearBannerImage();
                if (holderWithBanner.timer != null) {
                    holderWithBanner.timer.cancel();
                    holderWithBanner.timer = null;
                }
            }
        } else if (holder instanceof VideoV2ViewHolder) {
            VideoV2ViewHolder holderWithVideo = (VideoV2ViewHolder) holder;
            if (holderWithVideo.ndnBannerV2VideoWidgetRegular != null) {
                holderWithVideo.ndnBannerV2VideoWidgetRegular.recycleBannerV2VideoRegular();
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void registerLifecycle(Lifecycle lifeCycle) {
        lifeCycle.addObserver(this);
    }

    public void removeViewableImpressionPosList() {
        if (viewableImpressionPosList != null) viewableImpressionPosList.clear();
    }

    @Override
    public int rightPadding(int position, int parent) {
        return rightSpacing;
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * A nonzero width is used directly. Zero derives viewWidth from the screen through
     * getItemWidth().
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        if (itemWidth == 0) {
            setViewWidth();
        } else {
            viewWidth = itemWidth;
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * A null owner is stored but not registered, so lifecycle callbacks do not reach this adapter.
     */
    public void setLifeCycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        if (this.lifecycleOwner != null)
            registerLifecycle(lifecycleOwner.getLifecycle());
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setParentRect(Rect rect) {
        this.parentRectOfHorizontalRecyclerView = rect;
    }

    public void setProductWishList(ArrayList<String> wishProductList) {
        this.productWishList = wishProductList;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setSnapToGridPosInterface(SnapToGridPosInterface snapToGridPosInterface) {
        this.snapToGridPosInterface = snapToGridPosInterface;
    }

    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface) {
        this.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface;
    }

    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }


    /**
     * Start marks the adapter visible. When it is already attached, it refreshes rvRect, pushes
     * the current range for viewable checks, and sends a plain impression for each visible index
     * below the item count.
     */
    @Override
    public void start() {
        try {
            isOnStart = true;
            if (isAdapterAttacheToWindow) {
                if (horizontalRecyclerView != null && horizontalRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) horizontalRecyclerView.getLayoutManager();
                    if (linearLayoutManager == null) return;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION)
                        return;

                    // get the global visible rect of the recycler view
                    horizontalRecyclerView.getGlobalVisibleRect(rvRect);

                    if (scrollPublisher != null)
                        scrollPublisher.onNext(Pair.create(firstVisibleItem, lastVisibleItem));

                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        if (horizontalRecyclerView.getAdapter() == null) return;
                        // The item-count check guards against visible positions outside the
                        // current data.
                        if (i != RecyclerView.NO_POSITION && horizontalRecyclerView.getAdapter().getItemCount() > i) {
                            int itemViewType = horizontalRecyclerView.getAdapter().getItemViewType(i);
                            if (this.visitListener != null && widgetToRender != null) {
                                RecyclerView.ViewHolder holder = horizontalRecyclerView.findViewHolderForAdapterPosition(i);
                                double videoDuration = 0;
                                if (itemViewType == VIDEO_WIDGET_V2_REGULAR && holder instanceof VideoV2ViewHolder) {
                                    VideoV2ViewHolder videoHolder = (VideoV2ViewHolder) holder;
                                    videoDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                                }

                                WidgetDataItems widgetDataItems = null;
                                if (sliderList != null && sliderList.size() > i) {
                                    widgetDataItems = sliderList.get(i);
                                }
                                String inventoryId = (widgetDataItems != null) ? widgetDataItems.getId() : "";
                                String tileId = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getTileId() : "";
                                String transactionId = (widgetDataItems != null && widgetDataItems.getTransactionId() != null) ? widgetDataItems.getTransactionId() : "";
                                JSONObject trackingParam = widgetDataItems != null ? widgetDataItems.getTrackingParam() : new JSONObject();
                                String categories = (widgetDataItems != null && widgetDataItems.getWidgetDataItemParams() != null) ? widgetDataItems.getWidgetDataItemParams().getCategories() : "";
                                visitListener.onViewedOrClicked(Impressions, new NdnImpressionTrackingData(widgetToRender, inventoryId, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, transactionId, categories, trackingParam, widgetDataItems, null, videoDuration));
                                if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && PAGE_TYPE_APP_HOMEPAGE.equals(pageType)) {
                                    visitListener.onViewedOrClicked(
                                            Home_Impressions,
                                            new NdnImpressionTrackingData(
                                                    widgetToRender,
                                                    inventoryId,
                                                    tileId,
                                                    widgetToRender.getSectionPosition(),
                                                    widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i,
                                                    transactionId, categories, trackingParam, widgetDataItems, null, videoDuration)
                                    );
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Failures here are only logged, never passed to errorLogListener.
            NdnUtils.logError(ex);
        }
    }

    /**
     * Clearing on stop lets every position be reported as viewable again after the next start.
     */
    @Override
    public void stop() {
        isOnStart = false;
        if (viewableImpressionPosList != null && viewableImpressionPosList.size() > 0) {
            viewableImpressionPosList.clear();
        }
    }

    @Override
    public int topPadding(int position, int parent) {
        return SlideListDecorHelper.getTopPadding(this, position, parent);
    }


    /**
     * Fields are replaced without notifying. Call notifyAdapter() afterwards to rebind.
     */
    public void updateAdapter(WidgetToRender widgetToRender, WidgetDataParameters widgetDataParameter, List<WidgetDataItems> sliderList, int tagPos) {
        try {
            this.tagPos = tagPos;
            this.sliderList = sliderList;
            this.widgetToRender = widgetToRender;
            this.widgetDataParameter = widgetDataParameter;
            getStyle(widgetDataParameter);
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            ex.printStackTrace();
        }
    }

    /**
     * This is driven from the parent's scroll. The range is pushed only while started and attached
     * and when at least 50% of the list's height is visible, and the rect is refreshed first for
     * the width checks.
     */
    public void updateHorizontalPublisherOnScrollingWidgetViewAdapter(RecyclerView rv) {
        if (isOnStart && isAdapterAttacheToWindow && rv != null && rv.getLayoutManager() != null && rv.getLayoutManager() instanceof LinearLayoutManager) {
            int itemHeightPer = NdnUtils.getItemHeightPercent(parentRectOfHorizontalRecyclerView, rv);
            if (itemHeightPer >= 50) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int start = linearLayoutManager.findFirstVisibleItemPosition();
                int end = linearLayoutManager.findLastVisibleItemPosition();
                rv.getGlobalVisibleRect(rvRect);
                scrollPublisher.onNext(Pair.create(start, end));
            }
        }
    }

    /**
     * Detaching blocks further viewable reports until adapterAttachedToWindow() is called, and
     * forgets recorded positions and the reported snap-to-grid page.
     */
    public void viewDetachFromWindow() {
        isAdapterAttacheToWindow = false;
        reportedCarouselPage = RecyclerView.NO_POSITION;
        removeViewableImpressionPosList();
    }

    /**
     * The widget's own parameters and child list are taken; tagPos keeps its previous value.
     */
    public void updateAdapter(WidgetToRender widgetToRender) {
        try {
            this.widgetToRender = widgetToRender;
            this.widgetDataParameter = widgetToRender.getWidgetDataParameters();
            this.sliderList = widgetToRender.getChildrenListToShowAsOneWidget();
            getStyle(this.widgetDataParameter);
        } catch (Exception ex) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            ex.printStackTrace();
        }
    }
}
