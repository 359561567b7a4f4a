package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.events.ClickEvent;
import com.evleno.ndn_sdk.ng.events.NdnWishlistEvent;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.server_response.FilterModel;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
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
import com.evleno.ndn_sdk.view.filter.WidgetFilter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.NdnRecommendationWidgetV2ItemHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Used to show the horizontal list of the items of a widget
 *
 * @see NdnSlideListDecorInterface
 * @see MyLifecycleObserver
 */
public class NdnRecommendationWidgetV2Adapter extends RecyclerView.Adapter<NdnRecommendationWidgetV2ItemHolder> implements NdnSlideListDecorInterface, MyLifecycleObserver, NdnProductWidgetV2.NdnProductWidgetV2Callback, NdnFashionProductWidgetV2.NdnProductWidgetV2Callback, Filterable, EventCallback {
    /**
     * -1 means no tab position was given.
     */
    private int tagPos = -1;
    private List<WidgetDataItems> sliderList;


    private LifecycleOwner lifecycleOwner;
    private int layoutId;

    private Rect parentRectOfHorizontalRecyclerView, rvRect = new Rect();
    private int itemWidth;
    private int viewWidth;
    private WidgetToRender widgetToRender;
    private WidgetDataParameters widgetDataParameter;
    private RecyclerView horizontalRecyclerView;
    private boolean isOnStart, isAdapterAttacheToWindow;
    /**
     * Every visible range pushed by onScrolled, start() and
     * updateHorizontalPublisherOnScrollingWidgetViewAdapter goes through this publisher.
     */
    private PublishSubject scrollPublisher = PublishSubject.create();
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnVideoWidget ndnVideoWidget;
    private NdnRecyclerVisitListener visitListener;
    private NdnPlaceholderHandler placeholderHandler = new NdnPlaceholderHandler();
    /**
     * Holds adapter positions already reported as viewable, to stop repeat
     * "adplatform:impressionsv2" events.
     */
    private ArrayList<Integer> viewableImpressionPosList;
    //positions recorded as viewable by the latest scan
    private ArrayList<Integer> newViewablePosList = new ArrayList<>();
    //snap-to-grid page whose inner items were last reported from onScrolled
    private int reportedSnapToGridPos = -1;
    /**
     * interItem can be replaced by getStyle, while the left and right spacing stay at 20 for every
     * index.
     */
    private int interItem = 8, leftSpacing = 20, rightSpacing = 20;
    private Map<String, SectionResult> sectionMap;
    private Disposable disposable;
    private String pageType;
    private Gson gson;
    private SnapToGridPosInterface snapToGridPosInterface;
    private int productTitleHeight;
    private NdnRecommendationWidgetV2ItemHolder ndnRecommendationWidgetV2ItemHolder;
    private NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private List<WidgetDataItems> sliderFullList;
    private WidgetFilter widgetFilter = null;
    List<String> constraintList = new ArrayList<>();
    private ArrayList<String> productWishList;
    private int productDescHeight;

    /**
     * constructor that only needs the horizontal recycler view; listeners are set later
     */
    public NdnRecommendationWidgetV2Adapter(RecyclerView recyclerView) {
        viewableImpressionPosList = new ArrayList<>();

        // Ranges are measured against the recycler passed to this constructor, not the one
        // onAttachedToRecyclerView stores later.
        disposable = getHorizontalScrollPublisher()
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Pair<Integer, Integer> e) -> (isOnStart && isAdapterAttacheToWindow) && (!viewableImpressionPosList.contains(e.first) || !viewableImpressionPosList.contains(e.second)))
                .map((Pair<Integer, Integer> e) -> {
                    int startPos = e.first, endPos = e.second;
                    // mStartPos stays -1 and mEndPos stays Integer.MIN_VALUE when no position in
                    // the range is newly recorded, and the consumer treats first == -1 as nothing
                    // new. For the range (2, 5), where only 3 and 4 pass both 50% checks, the
                    // result is (3, 4).
                    int mStartPos = -1, mEndPos = Integer.MIN_VALUE;
                    newViewablePosList.clear();
                    int horizontalRvDividerPercent;

                    // The recycler must be at least 50% visible inside
                    // parentRectOfHorizontalRecyclerView before any item counts. That rect comes
                    // only from setParentRect.
                    horizontalRvDividerPercent = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, recyclerView);

                    for (int i = startPos; i <= endPos; i++) {
                        View itemView = recyclerView.getLayoutManager().findViewByPosition(i);

                        if (itemView != null) {
                            // Each position is recorded once. It is removed again only by stop(),
                            // viewDetachFromWindow(), removeViewableImpressionPosList() or the
                            // holder's own detach.
                            if (horizontalRvDividerPercent >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView) >= 50 && !viewableImpressionPosList.contains(i)) {
                                viewableImpressionPosList.add(i);
                                newViewablePosList.add(i);

                                if (i > mEndPos) {
                                    mEndPos = i;
                                }

                                if (mStartPos == -1) {
                                    mStartPos = i;
                                }
                            }
                        }

                        if (i == endPos) {
                            // The pair is returned when the last position is reached. The trailing
                            // Pair(-1, -1) is reached only when startPos is greater than endPos,
                            // so the loop body never runs.
                            return Pair.create(mStartPos, mEndPos);
                        }
                    }

                    return Pair.create(-1, -1);
                })
                .subscribe((Pair<Integer, Integer> e) -> {
                    // Nothing is reported without a visit listener and a widget. With this
                    // constructor the listener comes only from setVisitListener.
                    if (e.first != -1 && e.second != -1 && visitListener != null && widgetToRender != null) {
                        for (int i = e.first; i <= e.second; i++) {
                            if (!newViewablePosList.contains(i)) continue;
                            if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                                WidgetDataItems dataItem = null;
                                if (i != -1 && sliderList != null && sliderList.size() > i) {
                                    dataItem = sliderList.get(i);
                                }

                                String recommendation_ID = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                                // falls back to the SKU when there is no recommendation id
                                String sku = dataItem != null ? (recommendation_ID != null && !"".equalsIgnoreCase(recommendation_ID.trim()) ? recommendation_ID : dataItem.getSku()) : "";
                                // trackingId keeps the recommendation id whenever it is non-empty.
                                // A recommendation id of only spaces makes sku fall back to
                                // getSku(), yet trackingId still holds the spaces, because
                                // TextUtils.isEmpty does not trim.
                                String trackingId = TextUtils.isEmpty(recommendation_ID) ? sku : recommendation_ID;
                                String transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                                JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();

                                visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), i, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                            } else {
                                String carouselType = widgetDataParameter.getCarouselType();
                                // Snap-to-grid carousels report each inner item of the page
                                // instead of the page itself, and the inner index k is sent as the
                                // position.
                                if (!"snaptogridlist".equalsIgnoreCase(carouselType) && !"snaptogridfull".equalsIgnoreCase(carouselType)) {
                                    WidgetDataItems dataItem = null;
                                    if (i != -1 && sliderList != null && sliderList.size() > i) {
                                        dataItem = sliderList.get(i);
                                    }
                                    String id = dataItem != null ? dataItem.getId() : "";
                                    String tId = dataItem != null && dataItem.getTransactionId() != null ? dataItem.getTransactionId() : "";
                                    String sku = dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getTileId() : "";
                                    JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                    visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, id, sku, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, tId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                                } else {
                                    List<WidgetDataItems> widgetDataItems1 = null;
                                    // Inner items are parsed once with gson and cached on the
                                    // item, so later passes reuse the cached list. setGson must
                                    // have been called before the first parse.
                                    if (sliderList != null && sliderList.get(i).getSnapToGridItems() == null) {
                                        widgetDataItems1 = NdnUtils.getWidgetDataItemList(gson, sliderList.get(i));
                                        sliderList.get(i).setSnapToGridItems(widgetDataItems1);
                                    } else
                                        widgetDataItems1 = sliderList.get(i).getSnapToGridItems();

                                    // Worked example for four inner items whose last has child
                                    // type Button. snaptogridfull keeps indices 0 to 2. The list
                                    // variant keeps indices 1 to 2, dropping the first item and
                                    // the button. Without a trailing button, full keeps all four
                                    // and list drops only index 0.
                                    if (widgetDataItems1.size() > 0) {
                                        WidgetDataItems itemData = widgetDataItems1.get(widgetDataItems1.size() - 1);
                                        if ("Button".equalsIgnoreCase(itemData.getChildItemType())) {
                                            if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                                                widgetDataItems1 = widgetDataItems1.subList(0, widgetDataItems1.size() - 1);
                                            } else
                                                widgetDataItems1 = widgetDataItems1.subList(1, widgetDataItems1.size() - 1);
                                        } else {
                                            if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                                                widgetDataItems1 = widgetDataItems1.subList(0, widgetDataItems1.size());
                                            } else
                                                widgetDataItems1 = widgetDataItems1.subList(1, widgetDataItems1.size());
                                        }
                                    }

                                    if (widgetDataItems1 != null)
                                        for (int k = 0; k < widgetDataItems1.size(); k++) {
                                            String widgetDataItemId = widgetDataItems1.get(k) != null ? widgetDataItems1.get(k).getId() : "";

                                            String transactionId = widgetDataItems1.size() > k && widgetDataItems1.get(k) != null && widgetDataItems1.get(k).getTransactionId() != null ? widgetDataItems1.get(k).getTransactionId() : "";

                                            String tileId = widgetDataItems1.size() > k && widgetDataItems1.get(k) != null && widgetDataItems1.get(k).getWidgetDataItemParams() != null ? widgetDataItems1.get(k).getWidgetDataItemParams().getTileId() : "";

                                            JSONObject trackingData = widgetDataItems1.size() > k && widgetDataItems1.get(k) != null ? widgetDataItems1.get(k).getTrackingParam() : new JSONObject();

                                            visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, widgetDataItemId, tileId, widgetToRender.getSectionPosition(), k, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, widgetDataItems1.get(k)));
                                        }
                                }
                            }
                        }
                    }
                }, throwable -> {
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(NdnUtils.logError(new Exception(throwable)));
                    }
                });
    }

    /**
     * constructor containing all the parameters required for this class
     */
    public NdnRecommendationWidgetV2Adapter(RecyclerView horizontalRecyclerView, NdnRecyclerVisitListener visitListener, NdnSDK.WidgetClickListener widgetClickListener, Map<String, SectionResult> sectionMap, String pageType) {
        try {
            this.widgetClickListener = widgetClickListener;
            this.visitListener = visitListener;
            this.sectionMap = sectionMap;
            this.pageType = pageType;
            viewableImpressionPosList = new ArrayList<>();

            disposable = getHorizontalScrollPublisher()
                    .debounce(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter((Pair<Integer, Integer> e) -> (isOnStart && isAdapterAttacheToWindow) && (!viewableImpressionPosList.contains(e.first) || !viewableImpressionPosList.contains(e.second)))
                    .map((Pair<Integer, Integer> e) -> {
                        int startPos = e.first, endPos = e.second;
                        int mStartPos = -1, mEndPos = Integer.MIN_VALUE;
                        newViewablePosList.clear();
                        int horizontalRvDividerPercent;

                        horizontalRvDividerPercent = NdnUtils.getItemHeightPercent2(parentRectOfHorizontalRecyclerView, horizontalRecyclerView);

                        for (int i = startPos; i <= endPos; i++) {
                            View itemView = horizontalRecyclerView.getLayoutManager().findViewByPosition(i);

                            if (itemView != null) {
                                if (horizontalRvDividerPercent >= 50 && NdnUtils.getItemWidthVisibilityPercent(rvRect, itemView) >= 50 && !viewableImpressionPosList.contains(i)) {
                                    viewableImpressionPosList.add(i);
                                    newViewablePosList.add(i);

                                    if (i > mEndPos) {
                                        mEndPos = i;
                                    }

                                    if (mStartPos == -1) {
                                        mStartPos = i;
                                    }
                                }
                            }

                            if (i == endPos) {
                                return Pair.create(mStartPos, mEndPos);
                            }
                        }

                        return Pair.create(-1, -1);
                    })
                    .subscribe((Pair<Integer, Integer> e) -> {
                        if (e.first != -1 && e.second != -1 && visitListener != null && widgetToRender != null) {
                            for (int i = e.first; i <= e.second; i++) {
                                if (!newViewablePosList.contains(i)) continue;
                                if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                                    WidgetDataItems dataItem = null;
                                    if (i != -1 && sliderList != null && sliderList.size() > i) {
                                        dataItem = sliderList.get(i);
                                    }

                                    String recommendation_ID = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                                    // falls back to the SKU when there is no recommendation id
                                    String sku = dataItem != null ? (recommendation_ID != null && !"".equalsIgnoreCase(recommendation_ID.trim()) ? recommendation_ID : dataItem.getSku()) : "";
                                    String trackingId = TextUtils.isEmpty(recommendation_ID) ? sku : recommendation_ID;
                                    String transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                                    JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();

                                    // For product widget v2 the categories come from the item's
                                    // own params, not from the widget's params.
                                    visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), i, transactionId, dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getCategories() : "", trackingData, dataItem));
                                } else {
                                    WidgetDataItems dataItem = null;
                                    if (i != -1 && sliderList != null && sliderList.size() > i) {
                                        dataItem = sliderList.get(i);
                                    }
                                    String id = dataItem != null ? dataItem.getId() : "";
                                    String tId = dataItem != null && dataItem.getTransactionId() != null ? dataItem.getTransactionId() : "";
                                    String tileId = dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getTileId() : "";
                                    JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                    // InFocus positions are shifted by one, so adapter position 0
                                    // is reported as 1. The same shift is applied to every InFocus
                                    // impression and click in this class.
                                    visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(widgetToRender, id, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, tId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                                }
                            }
                        }
                    }, throwable -> {
                        if (errorLogListener != null) {
                            errorLogListener.ndnErrorLog(NdnUtils.logError(new Exception(throwable)));
                        }
                    });
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Use to set the padding between items
     */
    private void getStyle(WidgetDataParameters widgetDataParameter) {
        JSONObject spacingStyleJson = widgetDataParameter != null ? widgetDataParameter.getSpacingStyleJson() : null;
        if (spacingStyleJson != null) {
            JSONObject jsonObject = spacingStyleJson;
            JSONObject interItemJsonObject;

            if ((interItemJsonObject = jsonObject.optJSONObject("interItem")) != null) {
                // Only the "app" value under "interItem" is read, and other spacing keys leave the
                // defaults in place.
                interItem = NdnUtils.getIntFromString(interItemJsonObject.optString("app"));
            }
        }
    }

    /**
     * Use to send the data to client app on the click of the widget.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender, int adapterPosition, boolean isCall, ClickedWidgetData.ViewElementType viewElementType) {
        if (widgetClickListener != null && widgetToRender != null) {
            int clickedPos;
            if (widgetToRender.getWidgetType() == WidgetType.InFocus)
                clickedPos = adapterPosition + 1;
            else
                clickedPos = adapterPosition;
            ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
            int sectionPosition = widgetToRender.getSectionPositionOfApiData();
            SectionResult sectionResult = null;
            if (sectionMap != null && sectionMap.size() > 0) {
                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
            }
            JsonObject dataItemJson = null;
            String clickDataType = "";
            String transactionId = "";
            if (sectionResult != null) {
                sectionPosition = sectionResult.getSectionPosition();
                clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                if (tagPos != -1) {
                    // When a tab position was given, the click JSON comes from the shown list,
                    // which may be filtered, at the clicked index. Otherwise it comes from the
                    // section's own widget data at the same index, so the two can differ once a
                    // filter is applied.
                    if (adapterPosition >= 0 && adapterPosition < sliderList.size())
                        dataItemJson = sliderList.get(adapterPosition).getWidgetDataItemJson();
                } else {
                    if (sectionResult.getWidgetData() != null) {
                        if (adapterPosition >= 0 && sectionResult.getWidgetData().getWidgetDataItems() != null && sectionResult.getWidgetData().getWidgetDataItems().size() > adapterPosition) {
                            dataItemJson = sectionResult.getWidgetData().getWidgetDataItems().get(adapterPosition).getWidgetDataItemJson();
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
            clickedWidgetData.setWidgetParams(widgetDataParameter);
            if (widgetDataParameter != null) {
                clickedWidgetData.setWidgetDataParamsJson(widgetDataParameter.getJsonObject());
            }
            clickedWidgetData.setSectionPosition(widgetToRender.getSectionPosition());
            // The section position is lowered by one when positive: 3 becomes 2, while 0 and
            // negative values pass through unchanged.
            clickedWidgetData.setSectionPositionInActualApiData(sectionPosition > 0 ? sectionPosition - 1 : sectionPosition);
            // The client always gets the raw adapter position. Only the tracking events below use
            // the InFocus-shifted clickedPos.
            clickedWidgetData.setClickedPosition(adapterPosition);
            clickedWidgetData.setClickDataJson(dataItemJson);
            clickedWidgetData.setViewElementType(viewElementType);
            if (adapterPosition != -1 && sliderList != null && sliderList.size() > adapterPosition && sliderList.get(adapterPosition) != null) {
                if (sliderList.get(adapterPosition).getWidgetDataItemParams() != null) {
                    clickedWidgetData.setWidgetItemParamsJson(sliderList.get(adapterPosition).getWidgetDataItemParams().getJsonObject());
                }
                if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                    clickedWidgetData.setItemInSectionPosition(adapterPosition);
                    WidgetDataItemParams temp = new WidgetDataItemParams();
                    // For product widget v2 the item params sent to the client are built here. The
                    // app link type is "product_id" and the recommendation widget id is the link
                    // data, replacing the item's own params.
                    temp.setAppLinkData(sliderList.get(adapterPosition).getRecommendationWidgetId());
                    temp.setAppLinkType("product_id");
                    clickedWidgetData.setWidgetItemParams(temp);
                } else {
                    clickedWidgetData.setWidgetItemParams(sliderList.get(adapterPosition).getWidgetDataItemParams());
                    // itemPositionInParent is lowered by one here, so 3 becomes 2. The product
                    // widget v2 branch uses the adapter position directly instead.
                    clickedWidgetData.setItemInSectionPosition(sliderList.get(adapterPosition).getItemPositionInParent() - 1);
                }
                transactionId = sliderList.get(adapterPosition).getTransactionId() != null ? sliderList.get(adapterPosition).getTransactionId() : "";
                clickedWidgetData.setTransactionId(transactionId);
                clickDataType = sliderList.get(adapterPosition).getChildItemType();
                clickedWidgetData.setChildItemType(clickDataType);
            }

            widgetClickListener.didClickOnWidget(clickedWidgetData);

            // A click event is tracked only when isCall is true and the child item type is one of
            // the cases listed. Other types still reach the client through didClickOnWidget but
            // send no click event.
            if (visitListener != null && !TextUtils.isEmpty(clickDataType) && isCall)
                switch (clickDataType) {
                    case "BANNER":
                    case "TEXT_ONLY":
                    case "BANNER_V2":
                    case "CAROUSEL_CHILD": {
                        WidgetDataItems dataItem = null;
                        if (sliderList != null && sliderList.size() > adapterPosition) {
                            dataItem = sliderList.get(adapterPosition);
                        }
                        String widgetDataItemId = dataItem != null ? dataItem.getId() : "";
                        String sku = dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getTileId() : "";
                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, widgetDataItemId, sku, widgetToRender.getSectionPosition(), clickedPos, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                    }
                    break;
                    case "PRODUCT_WIDGET": {
                        WidgetDataItems dataItem = null;
                        if (sliderList != null && sliderList.size() > adapterPosition) {
                            dataItem = sliderList.get(adapterPosition);
                        }
                        String recommendation_ID = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                        // falls back to the SKU when there is no recommendation id
                        String sku = dataItem != null ? (recommendation_ID != null && !"".equalsIgnoreCase(recommendation_ID.trim()) ? recommendation_ID : dataItem.getSku()) : "";
                        String trackingId = TextUtils.isEmpty(recommendation_ID) ? sku : recommendation_ID;
                        transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), clickedPos, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                    }
                    break;
                }
        } else
            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.").printStackTrace();
    }

    /**
     * Returns the divider used to get the item width from the screen width
     */
    public double getDivider() {
        double DIVIDER;
        // Screens up to 720 px wide fit about 2.2 items and wider ones about 3.5. For example, 720
        // / 2.2 gives 327 px items and 1080 / 3.5 gives 308 px items after truncation in
        // getItemWidth.
        if (Resources.getSystem().getDisplayMetrics().widthPixels <= 720)
            DIVIDER = 2.2;
        else
            DIVIDER = 3.5;
        return DIVIDER;
    }

    /**
     * Apply filter on the widget data list when client app send us filter data from the UI
     */
    @Override
    public Filter getFilter() {
        try {
            // Each call builds a new WidgetFilter from copies of the constraints and of the shown
            // list. sliderFullList is passed as the same object, not a copy.
            widgetFilter = new WidgetFilter(new ArrayList<>(constraintList), sliderFullList, new ArrayList<>(sliderList), this);
            widgetFilter.updateFilterTagList(new ArrayList<>(constraintList));
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
        return widgetFilter;
    }

    /**
     * Return the size of the data list
     */
    @Override
    public int getItemCount() {
        return sliderList != null ? sliderList.size() : 0;
    }

    /**
     * Return the view type according to the data.
     * view type = 43 when there is video widget in a data list
     * for widget type PRODUCT_WIDGET_V2 it returns the (fashion) product widget v2 item layout,
     * otherwise the layout id set on the adapter
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // 43 marks a video item. Every other view type is a layout resource id, which
            // onCreateViewHolder inflates directly. App resource ids are large values, so they
            // cannot collide with 43.
            if (sliderList != null && sliderList.size() > 0 && sliderList.get(position).getWidgetDataItemParams() != null && "video".equalsIgnoreCase(sliderList.get(position).getWidgetDataItemParams().getAd_type()))
                return NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2;
            else if (widgetToRender.getWidgetType().getWidgetTypeName().equalsIgnoreCase("PRODUCT_WIDGET_V2") && !NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                return R.layout.ndn_product_widget_v2_item_layout;
            } else if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) && widgetToRender.getWidgetType().getWidgetTypeName().equalsIgnoreCase("PRODUCT_WIDGET_V2")) {
                return R.layout.ndn_fashion_product_widget_v2_item_layout;
            } else
                return layoutId;
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
        return layoutId;
    }

    /**
     * Set the width of the every single view in a list
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // 0 means derive the width from the screen through getItemWidth(). Any other value is used
        // as the item width in pixels.
        if (itemWidth == 0)
            setViewWidth();
        else
            this.viewWidth = itemWidth;
    }

    /**
     * Use to get the item width according to the screen width and divider
     */
    public int getItemWidth() {
        // Width is truncated to int, e.g. 1080 px / 3.5 = 308.57, giving 308.
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / getDivider());
    }

    /**
     * Returns the padding between items
     * used as an interface ( SlideListDecorHelper)
     */
    @Override
    public int interItemPadding(int previousIndex, int nextIndex) {
        return interItem;
    }

    /**
     * Used to return the padding to the left of the list items
     * used as an interface ( SlideListDecorHelper)
     */
    @Override
    public int leftPadding(int previousIndex, int nextIndex) {
        return leftSpacing;
    }

    /**
     * Refresh or notify the adapter for updated data
     */
    public void notifyAdapter() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    public void notifyAdapterForProductWishListChanges(int type, int status, int pos, String productId, int listSize) {
        switch (type) {
            case 1:
                try {
                    // Only status 2 changes the list: type 1 removes the id and type 2 adds it,
                    // while other types and statuses are ignored. The row is redrawn before the
                    // event is posted, and nothing happens while no wishlist has been set.
                    if (status == 2) {
                        if (productWishList != null) {
                            productWishList.remove(productId);
                            notifyItemChanged(pos);
                            EventBus.getDefault().post(new NdnWishlistEvent(type, status, pos, listSize));
                        }
                    }
                } catch (Exception e) {
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                    }
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (status == 2) {
                        if (productWishList != null) {
                            productWishList.add(productId);
                            notifyItemChanged(pos);
                            EventBus.getDefault().post(new NdnWishlistEvent(type, status, pos, listSize));
                        }
                    }
                } catch (Exception e) {
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                    }
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Add scroll listener to the horizontal recycler view and identify which partial or full view of the list item came to the view
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                horizontalRecyclerView = recyclerView;
                horizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    // Measures the horizontally visible share of an item against the parent rect
                    // and caps it at 100. For example, a parent right edge of 1000, a child left
                    // edge of 800 and a width of 400 give (1000 - 800) * 100 / 400 = 50.
                    private int getPercent(Rect parent, View view) {
                        Rect child = new Rect();
                        int percent;
                        view.getGlobalVisibleRect(child);

                        if (child.right >= parent.right) {
                            percent = (parent.right - child.left) * 100 / view.getWidth();
                        } else {
                            percent = (child.right - parent.left) * 100 / view.getWidth();
                        }

                        return percent <= 100 ? percent : 100;
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The cast above yields null only when no layout manager is set, and
                        // scrolling then reports nothing.
                        if (layoutManager == null) return;

                        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // The snap-to-grid position is fed on every scroll callback that has a
                        // fully visible item.
                        if (snapToGridPosInterface != null && firstCompletelyVisibleItemPosition >= 0)
                            snapToGridPosInterface.setCarouselPos(firstCompletelyVisibleItemPosition);
                        // Nothing is measured while the layout has no visible item.
                        if (firstVisiblePos == -1 || lastVisiblePos == -1) return;

                        String carouselType = widgetDataParameter.getCarouselType();
                        // On snap-to-grid carousels the inner items of the first fully visible
                        // page are reported under "adplatform:impressions" once when that page
                        // comes to rest, not again while it stays the last reported page.
                        if (firstCompletelyVisibleItemPosition != -1 && firstCompletelyVisibleItemPosition != reportedSnapToGridPos && ("snaptogridlist".equalsIgnoreCase(carouselType) || "snaptogridfull".equalsIgnoreCase(carouselType))) {
                            reportedSnapToGridPos = firstCompletelyVisibleItemPosition;
                            List<WidgetDataItems> snapToGridItems;
                            if (sliderList.get(firstCompletelyVisibleItemPosition).getSnapToGridItems() == null) {
                                snapToGridItems = NdnUtils.getWidgetDataItemList(gson, sliderList.get(firstCompletelyVisibleItemPosition));
                                sliderList.get(firstCompletelyVisibleItemPosition).setSnapToGridItems(snapToGridItems);
                            } else
                                snapToGridItems = sliderList.get(firstCompletelyVisibleItemPosition).getSnapToGridItems();

                            if (snapToGridItems.size() > 0) {
                                WidgetDataItems itemData = snapToGridItems.get(snapToGridItems.size() - 1);
                                if ("Button".equalsIgnoreCase(itemData.getChildItemType())) {
                                    if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                                        snapToGridItems = snapToGridItems.subList(0, snapToGridItems.size() - 1);
                                    } else
                                        snapToGridItems = snapToGridItems.subList(1, snapToGridItems.size() - 1);
                                } else {
                                    if ("snaptogridfull".equalsIgnoreCase(carouselType)) {
                                        snapToGridItems = snapToGridItems.subList(0, snapToGridItems.size());
                                    } else
                                        snapToGridItems = snapToGridItems.subList(1, snapToGridItems.size());
                                }
                            } else
                                snapToGridItems = null;

                            if (snapToGridItems != null)
                                for (int i = 0; i < snapToGridItems.size(); i++) {
                                    String id = snapToGridItems.get(i) != null ? snapToGridItems.get(i).getId() : "";

                                    String transactionId = snapToGridItems.size() > i && snapToGridItems.get(i) != null && snapToGridItems.get(i).getTransactionId() != null ? snapToGridItems.get(i).getTransactionId() : "";

                                    String tileId = snapToGridItems.size() > i && snapToGridItems.get(i) != null && snapToGridItems.get(i).getWidgetDataItemParams() != null ? snapToGridItems.get(i).getWidgetDataItemParams().getTileId() : "";
                                    JSONObject trackingData = snapToGridItems.size() > i && snapToGridItems.get(i) != null ? snapToGridItems.get(i).getTrackingParam() : new JSONObject();
                                    visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, id, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, snapToGridItems.get(i)));
                                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                        visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, id, tileId, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, snapToGridItems.get(i)));
                                    }
                                }
                        }

                        // rvRect is refreshed before the range is pushed because the
                        // viewable-impression lambdas and both getPercent helpers below read
                        // rvRect to measure how much of each item lies inside the recycler.
                        // Pushing first would measure against the previous scroll offset.
                        recyclerView.getGlobalVisibleRect(rvRect);
                        scrollPublisher.onNext(Pair.create(firstVisiblePos, lastVisiblePos));

                        // position of a visible manual-play video that is already playing, -1 if none
                        int somePlayingVisibleItemPosition = -1;
                        for (int itemVisibleTemPos = firstVisiblePos; itemVisibleTemPos <= lastVisiblePos; itemVisibleTemPos++) {
                            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemViewType(itemVisibleTemPos) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2 && sliderList != null && sliderList.size() > itemVisibleTemPos && sliderList.get(itemVisibleTemPos) != null && sliderList.get(itemVisibleTemPos).getWidgetDataItemParams() != null && sliderList.get(itemVisibleTemPos).getWidgetDataItemParams().isManualPlay()) {

                                View view = layoutManager.findViewByPosition(itemVisibleTemPos);
                                if (view != null && ((NdnVideoWidget) view.findViewById(R.id.videoWidget)).isPlaying()) {
                                    somePlayingVisibleItemPosition = itemVisibleTemPos;
                                    break;
                                }
                            }
                        }

                        // Only the first video in visible order that meets a rule is acted on. A
                        // playing video at least half visible ends the pass untouched, and a
                        // playing one below half gets callPlayPause(false, true). A stopped
                        // autoplay one that NdnUtils.getPercent finds at least half visible gets
                        // callPlayPause(true, true) and ends the pass, when no manual-play video
                        // or user toggle blocks it.
                        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemViewType(i) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2) {
                                View view = layoutManager.findViewByPosition(i);

                                if (view == null) {
                                    continue;
                                }
                                NdnVideoWidget videoWidget = view.findViewById(R.id.videoWidget);
                                if (videoWidget.isPlaying()) {
                                    if (getPercent(rvRect, view) >= 50) {
                                        return;
                                    }
                                    videoWidget.callPlayPause(false, true);
                                } else {
                                    if (!videoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) >= 50 && videoWidget.isAutoPlay() && somePlayingVisibleItemPosition == -1 && !videoWidget.isManuallyChanged()) {
                                        videoWidget.callPlayPause(true, true);
                                        return;
                                    }
                                    // The autoplay branch needs no visible manual-play video
                                    // already playing, no manual change on this widget, and full
                                    // visibility by the local getPercent. Other videos are stopped
                                    // through the control interface first. The widget is then kept
                                    // on the adapter and added to NdnUtils.playingVideoWidgetList.
                                    if (videoWidget.isAutoPlay() && somePlayingVisibleItemPosition == -1 && !videoWidget.isManuallyChanged() && !videoWidget.isPlaying() && getPercent(rvRect, view) == 100) {
                                        if (ndnVideoWidgetControlInterface != null)
                                            ndnVideoWidgetControlInterface.stopAll();
                                        videoWidget.callPlayPause(true, true);
                                        ((NdnRecommendationWidgetV2Adapter) recyclerView.getAdapter()).ndnVideoWidget = videoWidget;
                                        NdnUtils.playingVideoWidgetList.add(videoWidget);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded to LifecycleDispatcher with this adapter.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    /**
     * Use to register this adapter as an observer of the lifecycle
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void removeViewableImpressionPosList() {
        try {
            if (viewableImpressionPosList != null) viewableImpressionPosList.clear();
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    /**
     * Use to set the padding to the right side of the list
     * used as an interface (SlideListDecorHelper)
     */
    @Override
    public int rightPadding(int previousIndex, int nextIndex) {
        return rightSpacing;
    }

    /**
     * Use to set the padding to the top side of the list
     * used as an interface (SlideListDecorHelper)
     */
    @Override
    public int topPadding(int previousIndex, int nextIndex) {
        return SlideListDecorHelper.getTopPadding(this, previousIndex, nextIndex);
    }

    @Override
    public void sendData(ClickEvent event, int pos) {
        try {
            if (constraintList != null && !constraintList.isEmpty()) {
                constraintList.clear();
            }
            List<FilterModel> myTagList = event.getFilterList();
            for (FilterModel filterModel : myTagList) {
                constraintList.add(filterModel.getTagName());
            }
            // Tags are joined with commas, e.g. "a" and "b" give "a,b". The constraint list is
            // rebuilt from the event each time, so tags from earlier events do not carry over.
            getFilter().filter(TextUtils.join(",", constraintList));
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getBackgroundColor(int previousIndex, int nextIndex) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set the adapter as on start and if it is attached to the window then fire the publisher
     */
    @Override
    public void start() {
        // isOnStart is set before any check, so later ranges pass the predicate even if this
        // method returns early.
        isOnStart = true;
        try {
            if (isAdapterAttacheToWindow && horizontalRecyclerView != null) {
                if (horizontalRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalRecyclerView.getLayoutManager();

                    if (layoutManager == null) return;

                    int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    if (firstVisiblePos == -1 || lastVisiblePos == -1)
                        return;

                    // As in onScrolled, rvRect must be refreshed before the range is pushed,
                    // because the item-visibility checks downstream read it.
                    horizontalRecyclerView.getGlobalVisibleRect(rvRect);
                    if (scrollPublisher != null) {
                        scrollPublisher.onNext(Pair.create(firstVisiblePos, lastVisiblePos));
                    }

                    // Besides the viewable path, start() reports every visible non-video item
                    // under "adplatform:impressions", so each start repeats these events for the
                    // items on screen.
                    for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                        if (horizontalRecyclerView.getAdapter() == null) return;

                        if (i != -1 && horizontalRecyclerView.getAdapter() != null && horizontalRecyclerView.getAdapter().getItemCount() > i && horizontalRecyclerView.getAdapter().getItemViewType(i) != NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2) {
                            if (visitListener != null) {
                                if (widgetToRender != null) {
                                    if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                                        WidgetDataItems dataItem = null;
                                        if (sliderList != null && sliderList.size() > i) {
                                            dataItem = sliderList.get(i);
                                        }

                                        String recommendation_ID = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                                        // falls back to the SKU when there is no recommendation id
                                        String sku = dataItem != null ? (recommendation_ID != null && !"".equalsIgnoreCase(recommendation_ID.trim()) ? recommendation_ID : dataItem.getSku()) : "";
                                        String trackingId = TextUtils.isEmpty(recommendation_ID) ? sku : recommendation_ID;
                                        String transactionId = dataItem != null ? dataItem.getTransactionId() : "";

                                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), i, transactionId, dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getCategories() : "", trackingData, dataItem));
                                        // The extra "home:impressions" event is sent only for that
                                        // store type on the app-homepage page type. The same rule
                                        // applies in onScrolled and onViewAttachedToWindow.
                                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                            visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), i, transactionId, dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getCategories() : "", trackingData, dataItem));
                                        }
                                    } else {
                                        WidgetDataItems dataItem = null;
                                        if (sliderList != null && sliderList.size() > i) {
                                            dataItem = sliderList.get(i);
                                        }
                                        String id = dataItem != null ? dataItem.getId() : "";
                                        String sku = dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getTileId() : "";
                                        String transactionId = dataItem != null && dataItem.getTransactionId() != null ? dataItem.getTransactionId() : "";
                                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, id, sku, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                                            visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, id, sku, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? i + 1 : i, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @Override
    public void stop() {
        isOnStart = false;
        // Clearing the recorded positions lets the same items count as viewable again after the
        // next start().
        if (viewableImpressionPosList != null && viewableImpressionPosList.size() > 0) {
            viewableImpressionPosList.clear();
        }
    }

    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogListener) {
        this.errorLogListener = errorLogListener;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setProductWishList(ArrayList<String> productWishList) {
        this.productWishList = productWishList;
    }

    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        this.sectionMap = sectionMap;
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
    }

    /**
     * Update the adapter with the widget, its parameters and the data list
     */
    public void updateAdapter(WidgetToRender widgetToRender, WidgetDataParameters widgetDataParameters, List<WidgetDataItems> originalSliderList, int tabPosition) {
        try {
            // tagPos decides where click JSON is read from in sendClickedDataToClientApp, and -1
            // means no tab.
            this.tagPos = tabPosition;
            this.sliderList = originalSliderList;
            // Here the full list and the shown list are the same object, so in-place changes such
            // as updateList affect both. The other overload copies instead.
            this.sliderFullList = sliderList;
            this.widgetToRender = widgetToRender;
            this.widgetDataParameter = widgetDataParameters;
            getStyle(widgetDataParameters);
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    public void updateAdapter(WidgetToRender widgetToRender) {
        try {
            this.widgetToRender = widgetToRender;
            this.widgetDataParameter = widgetToRender.getWidgetDataParameters();
            this.sliderList = widgetToRender.getChildrenListToShowAsOneWidget();
            // The full list is a copy taken here, so filtering the shown list later leaves it
            // intact.
            this.sliderFullList = new ArrayList<>(sliderList);
            getStyle(widgetDataParameter);
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Set the parent height and width in a rect
     */
    public void setParentRect(Rect parentRect) {
        this.parentRectOfHorizontalRecyclerView = parentRect;
    }

    /**
     * Bind the view according to the size and dimension passed to it
     * to the view holder "onBindViewHolder"
     */
    @Override
    public void onBindViewHolder(@NonNull NdnRecommendationWidgetV2ItemHolder ndnRecommendationWidgetV2ItemHolder, int position) {
        try {
            int viewType = ndnRecommendationWidgetV2ItemHolder.getItemViewType();

            if (itemWidth == 0) {
                // With itemWidth 0, viewWidth comes from setViewWidth(). Otherwise a non-positive
                // viewWidth falls back to MATCH_PARENT.
                ndnRecommendationWidgetV2ItemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ndnRecommendationWidgetV2ItemHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : viewWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            ndnRecommendationWidgetV2ItemHolder.itemView.setOnClickListener(v -> {
                // Video items and snap-to-grid carousels send no click from here. The position is
                // the one captured at bind time.
                if (viewType != NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2 && !"snaptogridlist".equalsIgnoreCase(widgetDataParameter.getCarouselType()) && !"snaptogridfull".equalsIgnoreCase(widgetDataParameter.getCarouselType()))
                    sendClickedDataToClientApp(widgetToRender, position, true, ClickedWidgetData.ViewElementType.Widget);
            });

            if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2 && ndnRecommendationWidgetV2ItemHolder.videoWidget != null) {
                if (sliderList != null && sliderList.size() > position && sliderList.get(position) != null && sliderList.get(position).getItems() != null) {
                    WidgetItemImage widgetItemImage = null;
                    ImageSource imageSource = null;

                    if (sliderList.get(position).getItems().size() > 0 && sliderList.get(position).getItems().get(0) != null) {
                        widgetItemImage = (WidgetItemImage) sliderList.get(position).getItems().get(0);
                    }
                    if (widgetItemImage != null) {
                        imageSource = widgetItemImage.getSource();
                    }

                    // An item with no image source uses a 0.5 height-to-width ratio for the player
                    // size.
                    float hwAspectRatio = imageSource != null ? imageSource.getHeightToWidthAspectRatio() : 0.5F;

                    int width = NdnImageLoader.getViewWidth(
                            1
                    );
                    int height = NdnImageLoader.getViewHeight(width, hwAspectRatio);
                    SectionResult sectionResult = null;
                    if (sectionMap != null && widgetToRender != null && sectionMap.size() > 0) {
                        sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                    }
                    ndnRecommendationWidgetV2ItemHolder.videoWidget.playVideo(widgetToRender, sliderList != null && sliderList.size() > position ? sliderList.get(position) : null, imageSource, placeholderHandler.get(position), width, height, sectionResult, position);
                }

            } else if (viewType == R.layout.ndn_product_widget_v2_item_layout && ndnRecommendationWidgetV2ItemHolder.productWidgetV2 != null) {
                // Product tiles are 40% of the screen width, e.g. 1080 px gives 432 px, and a 0.75
                // ratio is passed for the height.
                int width = (int) (NdnUtils.getScreenWidth() * 0.4);
                int height = NdnImageLoader.getViewHeight(width, 0.75);
                ndnRecommendationWidgetV2ItemHolder.productWidgetV2.updateProductWidgetV2(position, width, height, widgetToRender, NdnRecommendationWidgetV2Adapter.this);
            } else if (viewType == R.layout.ndn_fashion_product_widget_v2_item_layout && ndnRecommendationWidgetV2ItemHolder.fashionProductWidgetV2 != null) {
                int width = (int) (NdnUtils.getScreenWidth() * 0.4);
                int height = NdnImageLoader.getViewHeight(width, 0.75);
                // Only the most recently bound fashion holder is kept, and updateWishlistFromPWv2
                // pushes the wishlist to that one holder.
                this.ndnRecommendationWidgetV2ItemHolder = ndnRecommendationWidgetV2ItemHolder;
                ndnRecommendationWidgetV2ItemHolder.fashionProductWidgetV2.updateProductWidgetV2(position, width, height, widgetToRender, NdnRecommendationWidgetV2Adapter.this);
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }

    }

    /**
     * Create a new view holder object for every single item in a list
     * set a view according to view type
     */
    @NonNull
    @Override
    public NdnRecommendationWidgetV2ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_video_widget_v2_horizontal_list_item_layout, parent, false);
        } else itemView = viewType == R.layout.ndn_product_widget_v2_item_layout ? LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false) : (viewType == R.layout.ndn_fashion_product_widget_v2_item_layout ? LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false) : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // The holder gets the listeners, wishlist, section map, page type and gson held at
        // creation time. Setters called later replace only the adapter's fields.
        return new NdnRecommendationWidgetV2ItemHolder(itemView, lifecycleOwner, widgetClickListener, visitListener, errorLogListener, productWishList, sectionMap, pageType, gson);
    }

    /**
     * Use to track the impression of the view when it is attached to the window
     */
    @Override
    public void onViewAttachedToWindow(@NonNull NdnRecommendationWidgetV2ItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            int holderItemViewType = holder.getItemViewType();

            // Video items send no impression on attach.
            if (holderItemViewType == 43) {
                return;
            }
            int adapterPosition = holder.getAdapterPosition();
            if (visitListener != null) {
                if (widgetToRender != null) {
                    if (widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
                        WidgetDataItems dataItem = null;
                        if (adapterPosition != -1 && sliderList != null && sliderList.size() > adapterPosition) {
                            dataItem = sliderList.get(adapterPosition);
                        }

                        String recommendation_ID = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                        // falls back to the SKU when there is no recommendation id
                        String sku = dataItem != null ? (recommendation_ID != null && !"".equalsIgnoreCase(recommendation_ID.trim()) ? recommendation_ID : dataItem.getSku()) : "";
                        String trackingId = TextUtils.isEmpty(recommendation_ID) ? sku : recommendation_ID;
                        String transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), adapterPosition, transactionId, dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getCategories() : "", trackingData, dataItem));
                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                            visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, trackingId, sku, widgetToRender.getSectionPosition(), adapterPosition, transactionId, dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getCategories() : "", trackingData, dataItem));
                        }
                    } else {
                        String carouselType = widgetDataParameter.getCarouselType();
                        // Snap-to-grid pages are reported from onScrolled instead of on attach.
                        if ("snaptogridlist".equalsIgnoreCase(carouselType) || "snaptogridfull".equalsIgnoreCase(carouselType))
                            return;
                        WidgetDataItems dataItem = null;
                        if (adapterPosition != -1 && sliderList != null && sliderList.size() > adapterPosition) {
                            dataItem = sliderList.get(adapterPosition);
                        }
                        String id = dataItem != null ? dataItem.getId() : "";
                        String tId = dataItem != null && dataItem.getTransactionId() != null ? dataItem.getTransactionId() : "";
                        String sku = dataItem != null && dataItem.getWidgetDataItemParams() != null ? dataItem.getWidgetDataItemParams().getTileId() : "";
                        JSONObject trackingData = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(widgetToRender, id, sku, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? adapterPosition + 1 : adapterPosition, tId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                        if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && "app-homepage".equals(pageType)) {
                            visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(widgetToRender, id, sku, widgetToRender.getSectionPosition(), widgetToRender.getWidgetType() == WidgetType.InFocus ? adapterPosition + 1 : adapterPosition, tId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingData, dataItem));
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NdnRecommendationWidgetV2ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1 && viewableImpressionPosList.contains(adapterPosition)) {
            // The cast to Integer makes this List.remove(Object). Without it, remove(int) would
            // treat the position as an index and either drop the wrong entry or throw. Removing
            // the position lets the item count as a viewable impression again when it scrolls back
            // in.
            viewableImpressionPosList.remove((Integer) adapterPosition);
        }
    }

    @Override
    public void onViewRecycled(@NonNull NdnRecommendationWidgetV2ItemHolder holder) {
        // The product widget cleared matches the layout that getItemViewType picks for the current
        // store type.
        if(NdnEnvironment.STORE_TYPE.equalsIgnoreCase(Store.FASHION.getStoreType())) {
            if(holder.fashionProductWidgetV2 != null)
                holder.fashionProductWidgetV2.clearPWv2Values();
        } else {
            if(holder.productWidgetV2 != null)
                holder.productWidgetV2.clearPWv2Values();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Set the width of the item using the screen width and divider
     */
    public void setViewWidth() {
        this.viewWidth = getItemWidth();
    }

    /**
     * set the layout id of for view holder
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }


    public void setLifeCycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            // A null owner is kept without registering any lifecycle observer.
            registerLifecycle(lifecycleOwner.getLifecycle());
        }
    }

    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface videoWidgetControlInterface) {
        this.ndnVideoWidgetControlInterface = videoWidgetControlInterface;
    }

    public void viewDetachFromWindow() {
        isAdapterAttacheToWindow = false;
        // Leaving the window also forgets recorded positions and the reported snap-to-grid page,
        // so returning items count as viewable again.
        reportedSnapToGridPos = -1;
        removeViewableImpressionPosList();
    }

    public void adapterAttachedToWindow() {
        // Ranges pass the predicate only after both this and start() have run.
        isAdapterAttacheToWindow = true;
    }

    public void updateList(List<WidgetDataItems> list) {
        try {
            if (list != null && !list.isEmpty()) {
                // The list is changed in place and the view refreshed. A null or empty list is
                // ignored, so the current items stay.
                this.sliderList.clear();
                this.sliderList.addAll(list);
                notifyAdapter();
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    public void setSnapToGridPosInterface(SnapToGridPosInterface snapToGridPosInterface) {
        this.snapToGridPosInterface = snapToGridPosInterface;
    }

    @Override
    public void updateWishlistFromPWv2(boolean isWishList, int position) {
        try {
            // The wishlist is created on first use. add does not check for an existing entry, so
            // the same id can appear twice, and remove drops only the first occurrence.
            if (null == productWishList) productWishList = new ArrayList<>();
            if (isWishList) productWishList.add(sliderList.get(position).getRecommendationWidgetId());
            else
                productWishList.remove(sliderList.get(position).getRecommendationWidgetId());

            // Only the fashion store pushes the wishlist into the stored holder. The row is
            // redrawn in every case.
            if (ndnRecommendationWidgetV2ItemHolder != null && ndnRecommendationWidgetV2ItemHolder.fashionProductWidgetV2 != null && NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())) {
                ndnRecommendationWidgetV2ItemHolder.fashionProductWidgetV2.updateProductWishList(productWishList);
            }

            notifyItemChanged(position);
        } catch (Exception e) {
            if (errorLogListener != null) errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    private Flowable<Pair<Integer, Integer>> getHorizontalScrollPublisher() {
        // Both constructors subscribe to the flowable built here from scrollPublisher, with
        // BackpressureStrategy.LATEST passed.
        return scrollPublisher.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    public void updateHorizontalPublisherOnScrollingWidgetViewAdapter(RecyclerView recyclerView) {
        try {
            if (isOnStart && isAdapterAttacheToWindow && recyclerView != null) {
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // This uses getItemHeightPercent, not getItemHeightPercent2. The range is
                    // pushed only while the adapter is started and attached and the recycler is at
                    // least 50% visible by that measure.
                    int _mHorizontalRvDividerPercent = NdnUtils.getItemHeightPercent(parentRectOfHorizontalRecyclerView, recyclerView);
                    if (_mHorizontalRvDividerPercent < 50)
                        return;

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // rvRect is refreshed before the push so the 50% item-width check downstream
                    // measures the current layout.
                    recyclerView.getGlobalVisibleRect(rvRect);
                    scrollPublisher.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));
                }
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

}
