/*
 * Shows a horizontal carousel that snaps one page at a time, with a header above it (title,
 * subtitle, and either an action button or an "n of m" counter), a second horizontal strip for
 * filter tabs, and an optional page indicator for tabbed carousels. The host wires it up through
 * setters such as setMappers, setLifeCycle, setGson and setRenderingObject, then calls
 * updateSnapToGridCarousel, which feeds the adapter and styles the header from JSON style objects.
 * Snap changes, tab clicks through sendData, and timer steps all write selectedPos and push it
 * into carouselIndicatorNotifyLiveData, whose observer rewrites the counter text. The view is its
 * own LifecycleOwner: window attach and detach, and start and stop, move its registry between
 * started and stopped, which gates that observer. An action button click becomes a
 * ClickedWidgetData for the client listener, followed by a click impression event.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.enums.ButtonType;
import com.evleno.ndn_sdk.ng.events.ClickEvent;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.SnapToGridPosInterface;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import com.evleno.ndn_sdk.utility.decorators.NdnHorizontalListMarginDecorator;
import com.evleno.ndn_sdk.utility.decorators.WidgetFilterDecorator;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicatorCarouselV2;
import com.evleno.ndn_sdk.utility.snap.OnSnapPositionChangeListener;
import com.evleno.ndn_sdk.utility.snap.SnapOnScrollListener;
import com.evleno.ndn_sdk.view.adapter.FilterItemAdapter;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own LifecycleOwner so LiveData can observe against it, receives host lifecycle
 * callbacks as MyLifecycleObserver, receives tab clicks as EventCallback, and receives page
 * changes from the snap scroll listener as OnSnapPositionChangeListener.
 */
public class NdnSnapToGridView extends LinearLayout implements LifecycleOwner, MyLifecycleObserver, SnapToGridPosInterface,
        EventCallback, OnSnapPositionChangeListener {
    /**
     * Filter tab strip; its adapter is only created in setRenderingObject.
     */
    public RecyclerView recyclerView;
    /**
     * Main carousel; a PagerSnapHelper makes it settle on one item per page.
     */
    public RecyclerView recyclerViewV2;
    /**
     * Shows "position of total"; the LiveData observer only updates it while it is VISIBLE.
     */
    public TextView carouselCount;
    public HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter;
    /**
     * Host owner stored by setLifeCycle and later passed to the page indicator.
     */
    LifecycleOwner lifecycle;
    /**
     * Created lazily in getLifecycle so that init, attach and start all share one registry.
     */
    private LifecycleRegistry mLifecycleRegistry;
    /**
     * Parent list position, sent along with every highlight event so the receiver can tell which
     * carousel changed.
     */
    int parentPositions;
    RecyclerView.RecycledViewPool pool;
    /**
     * Set by window attach, cleared by detach and destroy; setTimer advances only while this and
     * isOnStart are both true.
     */
    boolean isActive;
    boolean isOnStart;
    Gson gson;
    NdnSDK.WidgetClickListener widgetClickListener;
    WidgetToRender widgetToRenderObj;
    /**
     * Default header margins in pixels; each updateSnapToGridCarousel call overwrites all three
     * before they are applied to componentHeader.
     */
    int leftPadding = 20;
    int rightPadding = 20;
    int topPadding = 16;
    public TextView titleView, subtitleView, rightActionButton;
    /**
     * Zero-based current page; clearDisposable sets it to -1 so that the next timer step lands on
     * 0.
     */
    int selectedPos = 0;
    public FilterItemAdapter filterItemAdapter = null;
    private NdnRecyclerVisitListener ndnRecyclerVisitListener;
    /**
     * Set only through setMappers and read by clearDisposable and the filter adapter;
     * widgetToRenderObj is the object last passed to updateSnapToGridCarousel.
     */
    private WidgetToRender widgetToRender;
    Map<String, SectionResult> sectionMap;
    /**
     * Page chosen through sendData; the next timer step consumes it once when isClicked is set,
     * then clears isClicked.
     */
    private int clickedPosition = -1;
    private boolean isClicked;

    RelativeLayout componentHeader;
    private HighLight highLight;
    private CompositeDisposable disposable;
    /**
     * Carries the selected page to the counter observer; setValue is only called on the main
     * thread (snap callback, or after observeOn).
     */
    private MutableLiveData<Integer> carouselIndicatorNotifyLiveData;
    private LinearLayout e2eParent;
    /**
     * Number of children from the last update that had any; an update with an empty or null child
     * list leaves the previous count in place.
     */
    int totalCarouselSize;
    private List<WidgetDataItems> itemsList = null;
    private NdnSDK.NdnErrorLogger errorLogger;
    /**
     * Delay in milliseconds, kept so it can also be handed to the page indicator.
     */
    int timer;
    private NdnPageIndicatorCarouselV2 recyclerIndicatorV2;

    /**
     * Every constructor ends in init so the layout is inflated and wired however the view is
     * created.
     */
    public NdnSnapToGridView(Context context) {
        super(context);
        init();
    }

    public NdnSnapToGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NdnSnapToGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NdnSnapToGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Reads an indicator JSON into string entries: "indicator_type" is always present and falls
     * back to "bar" when blank, while "indicator_width" and "indicator_height" are only added when
     * their "app" value parses to a non-zero int. For example,
     * {"type":"","size":{"width":{"app":"30"}}} yields type "bar" and width "30" with no height,
     * so the caller's default height of "2" applies.
     */
    private Map<String, String> getIndicatorTypeWidthHeight(JSONObject indicatorObject) {
        Map<String, String> resultHashMap = new HashMap<>();
        String type = indicatorObject.optString("type");
        // optString returns an empty string for a missing key, so trim() here never sees null.
        resultHashMap.put("indicator_type",TextUtils.isEmpty(type.trim())? "bar":type);
        JSONObject sizeObject = indicatorObject.optJSONObject("size");
        if (sizeObject != null) {
            JSONObject widthObject = sizeObject.optJSONObject("width");
            if (widthObject != null) {
                String width = widthObject.optString("app");
                // A zero result, whether from "0" or from an unparseable value, leaves the key
                // absent so that the caller's default wins.
                if(NdnUtils.getIntFromString(width) != 0)
                {
                    resultHashMap.put("indicator_width",String.valueOf(NdnUtils.getIntFromString(width)));
                }
            }
            JSONObject heightObject = sizeObject.optJSONObject("height");
            if (heightObject != null) {
                String height = heightObject.optString("app");
                if(NdnUtils.getIntFromString(height) != 0)
                {
                    resultHashMap.put("indicator_height",String.valueOf(NdnUtils.getIntFromString(height)));
                }
            }
        }
        return resultHashMap;
    }

    /**
     * Inflates the layout into this view and wires both lists, the snap helper, the adapter and
     * the counter observer; every later method assumes these fields are non-null.
     */
    private void init() {
        disposable = new CompositeDisposable();
        carouselIndicatorNotifyLiveData = new MutableLiveData<>();
        View view = inflate(getContext(), R.layout.ndn_carousel_snap_to_grid_widget_layout, this);
        recyclerViewV2 = view.findViewById(R.id.sliding_recycler_view);
        carouselCount = view.findViewById(R.id.carousel_count);
        titleView = view.findViewById(R.id.titleView);
        subtitleView = view.findViewById(R.id.subtitleView);
        componentHeader = view.findViewById(R.id.component_header);
        rightActionButton = view.findViewById(R.id.right_action_button);
        // Spacing decorator for the main carousel, created with a spacing value of 20 and a
        // fraction of 0.40.
        recyclerViewV2.addItemDecoration(new NdnHorizontalListMarginDecorator(view.getContext(), 20, 0.40f,errorLogger));
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewV2.setLayoutManager(horizontalLayoutManagaer);
        recyclerViewV2.setHasFixedSize(true);

        recyclerView = view.findViewById(R.id.tabbed_widget_view);
        recyclerView.addItemDecoration(new WidgetFilterDecorator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, rebinds caused by tab highlight changes redraw in place instead
        // of cross-fading.
        recyclerView.setItemAnimator(null);

        recyclerIndicatorV2 = view.findViewById(R.id.page_indicator_v2);
        e2eParent = view.findViewById(R.id.e2e_parent);

        // The helper must be attached before the scroll listener is built, because that listener
        // reads snap positions from the same helper instance.
        SnapHelper v2SnapHelper = new PagerSnapHelper();
        v2SnapHelper.attachToRecyclerView(recyclerViewV2);
        // This view is passed in as the OnSnapPositionChangeListener, with the
        // NOTIFY_ON_SCROLL_STATE_IDLE behaviour.
        SnapOnScrollListener v2OnScrollListener = new SnapOnScrollListener(v2SnapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this);
        horizontalListWidgetV2Adapter = new HorizontalListWidgetV2Adapter(recyclerViewV2);
        // The adapter gets this view as its SnapToGridPosInterface callback.
        horizontalListWidgetV2Adapter.setSnapToGridPosInterface(this);
        recyclerViewV2.setAdapter(horizontalListWidgetV2Adapter);
        recyclerViewV2.addOnScrollListener(v2OnScrollListener);
        // Because the owner is this view's own registry, LiveData delivers values only while it is
        // at least STARTED, that is after onAttachedToWindow or start and before the matching stop
        // event.
        carouselIndicatorNotifyLiveData.observe(this, integer -> {
            if (carouselCount == null || carouselCount.getVisibility() != View.VISIBLE) {
                return;
            }
            // Converts the zero-based page to one-based for display: a value of 2 with 5 items
            // reads "3 of 5".
            String pos = String.valueOf(integer + 1) + " of " + totalCarouselSize;
            carouselCount.setText(pos);
        });
    }

    /**
     * Builds the click payload for the client: it picks section JSON, click JSON and the section
     * position according to widget type, copies inventory and widget fields, calls
     * didClickOnWidget, and then records a click impression. Any failure, including a missing
     * listener, is passed to errorLogger when one is set.
     */
    private void sendClickedDataToClientApp(final WidgetToRender widgetToRenderChild, RecyclerView.ViewHolder holder) {
        try {
            if (widgetClickListener != null) {
                int actualItemPositon = widgetToRenderChild.getItemPositionInaSectionAfterRandomization();
                ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
                SectionResult sectionResult = null;
                // Section lookup is keyed by inventory id; with a null or empty map, sectionResult
                // stays null and only fields from the child are sent.
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResult = sectionMap.get(widgetToRenderChild.getInventoryId());
                }
                double videoViewedDuration = 0;
                double videoDuration = 0;
                // Starts from the child's API position; the branches below replace it when a
                // section is found.
                int mainSectionPositionInApiData = widgetToRenderChild.getSectionPositionOfApiData();
                JsonObject clickDataJsonObject = null;
                JsonObject actualWidgetIteObject = null;
                JSONObject trackingMetaDataJsonObject = null;
                String childrenWidgetType=null;
                WidgetType widgetType = widgetToRenderChild.getWidgetType();
                if (sectionResult != null) {
                    clickedWidgetData.setSectionJson(sectionResult.getJsonObject());
                    // Tabbed grid children carry their own item JSON and section position, so the
                    // section's item list is not consulted.
                    if (widgetType == WidgetType.Tabbed_Grid_V2) {
                        clickDataJsonObject = widgetToRenderChild.getWidgetDataItem().getWidgetDataItemJson();
                        mainSectionPositionInApiData = widgetToRenderChild.getSectionPosition();
                    } else {
                        mainSectionPositionInApiData = sectionResult.getSectionPosition();
                        if (sectionResult.getWidgetData() != null) {
                            actualWidgetIteObject = sectionResult.getWidgetData().getWidgetDataJsonObject();
                            try {
                                if (sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getTrackingMetaData() != null) {
                                    // Round-trips the tracking metadata through its string form to
                                    // obtain an org.json object; a parse failure only skips the
                                    // metadata and the parent app-link fields.
                                    trackingMetaDataJsonObject = new JSONObject(sectionResult.getWidgetData().getTrackingMetaData().toString());
                                }
                                if (sectionResult.getWidgetData() != null && !TextUtils.isEmpty(sectionResult.getWidgetData().getAppLinkData())) {
                                    clickedWidgetData.setParentAppLinkData(sectionResult.getWidgetData().getAppLinkData());
                                }
                                if (sectionResult.getWidgetData() != null && !TextUtils.isEmpty(sectionResult.getWidgetData().getAppLinkType())) {
                                    clickedWidgetData.setParentAppLinkType(sectionResult.getWidgetData().getAppLinkType());
                                }
                            } catch (JSONException ignored) {
                                NdnUtils.sop(ignored.getMessage());
                            }
                            // Bounds check before indexing: an item position of 3 requires at
                            // least 4 items, and negative positions are skipped.
                            if (actualItemPositon >= 0 && sectionResult.getWidgetData().getWidgetDataItems() != null && sectionResult.getWidgetData().getWidgetDataItems().size() > actualItemPositon) {
                                clickDataJsonObject = sectionResult.getWidgetData().getWidgetDataItems().get(actualItemPositon).getWidgetDataItemJson();
                            }
                        }
                    }
                }
                clickedWidgetData.setInventoryId(widgetToRenderChild.getInventoryId());
                clickedWidgetData.setInventoryName(widgetToRenderChild.getInventoryName());
                clickedWidgetData.setInventoryPageType(widgetToRenderChild.getInventoryPageType());
                clickedWidgetData.setInventoryPageSection(widgetToRenderChild.getInventoryPageSection());
                clickedWidgetData.setInventoryPageData(widgetToRenderChild.getInventoryPageData());
                clickedWidgetData.setInventoryLanguage(widgetToRenderChild.getInventoryLanguage());
                clickedWidgetData.setWidgetId(widgetToRenderChild.getWidgetId());
                clickedWidgetData.setWidgetPositionInParent(widgetToRenderChild.getWidgetPositionInParent());
                clickedWidgetData.setWidgetType(widgetToRenderChild.getWidgetType().getWidgetTypeName());

                if (widgetToRenderChild.getWidgetDataParameters() != null) {
                    clickedWidgetData.setWidgetParams(widgetToRenderChild.getWidgetDataParameters());
                    clickedWidgetData.setWidgetDataParamsJson(widgetToRenderChild.getWidgetDataParameters().getJsonObject());
                }

                clickedWidgetData.setSectionPosition(widgetToRenderChild.getSectionPosition());
                // Positive positions are reduced by one (3 becomes 2); 0 and negative values pass
                // through unchanged.
                clickedWidgetData.setSectionPositionInActualApiData(mainSectionPositionInApiData > 0 ? mainSectionPositionInApiData - 1 : mainSectionPositionInApiData);
                clickedWidgetData.setItemInSectionPosition(widgetToRenderChild.getItemPositionInaSection());
                if (widgetToRenderChild.getWidgetDataItemParam() != null) {
                    clickedWidgetData.setWidgetItemParams(widgetToRenderChild.getWidgetDataItemParam());
                    clickedWidgetData.setWidgetItemParamsJson(widgetToRenderChild.getWidgetDataItemParam().getJsonObject());
                }
                clickedWidgetData.setTransactionId(widgetToRenderChild.getTransactionId());
                clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
                clickedWidgetData.setClickedPosition(actualItemPositon);
                // For FITCODE_PROFILE and CAROUSEL_V2, the click data is the parent widget JSON,
                // not the item JSON; any "children" key is removed from the item JSON first.
                if (widgetToRenderChild.getWidgetType() == WidgetType.FITCODE_PROFILE) {

                    if (clickDataJsonObject != null && clickDataJsonObject.has("children"))
                        clickDataJsonObject.remove("children");
                    clickedWidgetData.setClickDataJson(actualWidgetIteObject);

                } else if (widgetToRenderChild.getWidgetType() == WidgetType.CAROUSEL_V2) {
                    // CAROUSEL_V2 clicks are reported as a section button instead of a widget.
                    clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.SectionButton);
                    if (clickDataJsonObject != null && clickDataJsonObject.has("children")) {
                        clickDataJsonObject.remove("children");
                    }
                    clickedWidgetData.setClickDataJson(actualWidgetIteObject);

                } else {
                    // Video durations are only read from a VideoV2ViewHolder; the action button
                    // passes a null holder, so both stay 0.
                    if (holder instanceof VideoV2ViewHolder) {
                        VideoV2ViewHolder videoV2ViewHolder = ((VideoV2ViewHolder)holder);
                        videoDuration =  videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                        videoViewedDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoViewedDuration();
                    }

                    clickedWidgetData.setClickDataJson(clickDataJsonObject);
                    childrenWidgetType = widgetToRenderChild.getChildrenWidgetType();
                    clickedWidgetData.setChildItemType(childrenWidgetType);
                }
                // The client is notified before impressions are sent; triggerClickImpressions
                // catches its own errors, so a tracking failure cannot undo the callback.
                widgetClickListener.didClickOnWidget(clickedWidgetData);
                triggerClickImpressions(widgetToRenderChild, childrenWidgetType,trackingMetaDataJsonObject,videoDuration,videoViewedDuration);
            } else {
                // Thrown so that the catch below hands the message to errorLogger.
                throw new Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            }
        } catch (Exception ex) {
            if (errorLogger != null)
                errorLogger.ndnErrorLog(ex);
        }
    }

    /**
     * Styles a header TextView from style JSON: padding first, then the "text" block, then the
     * "buttonText" block, which restyles the same view. getJSONObject throws when a nested key
     * such as "size" or "maxLines" is missing, and that aborts the rest of the styling.
     */
    private void setHeaderStyle(TextView titleView, JSONObject jsonObject, boolean isTitle) {
        if (jsonObject == null)
            return;
        try {
            JSONObject textObject = jsonObject.optJSONObject("text");
            // If "padding" is present but is not an object, all padding is reset to 0; the bottom
            // padding is always 0.
            if (jsonObject.has("padding")) {
                JSONObject paddingObject = jsonObject.optJSONObject("padding");
                int paddingLeft = 0, paddingRight = 0, paddingTop = 0;
                if (paddingObject != null) {
                    // Each side's "app" value is read as dp and converted to pixels; a missing
                    // "left", "right" or "top" object throws and stops styling here.
                    paddingLeft = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("left").optString("app")));
                    paddingRight = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("right").optString("app")));
                    paddingTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("top").optString("app")));
                }
                titleView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            }
            if (textObject != null) {
                String fontWeight = null;
                if (textObject.has("fontWeight")) {
                    fontWeight = textObject.optString("fontWeight");

                }
                NdnUtils.setTextViewAlignment(titleView, textObject.optString("alignment"));
                NdnUtils.setTextColor(titleView, textObject.optString("color"));

                String fontName = textObject.optString("fontFamily");
                NdnUtils.setFontFamily(getContext(), titleView, fontName, NdnUtils.getIntFromString(fontWeight));
                // Size is applied before letter spacing, because letter spacing is computed from
                // the same textSize string.
                String textSize = textObject.getJSONObject("size").optString("app");
                NdnUtils.setTextSize(titleView, textSize);

                String letterSpacing = textObject.getJSONObject("letterSpacing").optString("app");
                NdnUtils.setTextLetterSpacing(titleView, letterSpacing, textSize);

                String maxLine = textObject.getJSONObject("maxLines").optString("app");
                NdnUtils.setTextMaxLine(titleView, maxLine);

                String lineSpacing = textObject.getJSONObject("lineSpacing").optString("app");
                NdnUtils.setTextLineSpacing(titleView, lineSpacing);
            }
            // When both blocks are present, values from "buttonText" override those set from
            // "text" on this view.
            if (jsonObject.has("buttonText")) {
                JSONObject buttonobject = jsonObject.optJSONObject("buttonText");
                if (buttonobject != null) {
                    String fontWeight = null;
                    if (buttonobject.has("fontWeight")) {
                        fontWeight = buttonobject.optString("fontWeight");
                    }
                    NdnUtils.setTextViewAlignment(titleView, buttonobject.optString("alignment"));
                    NdnUtils.setTextColor(titleView, buttonobject.optString("color"));
                    String fontName = buttonobject.optString("fontFamily");
                    NdnUtils.setFontFamily(titleView.getContext(), titleView, fontName, NdnUtils.getIntFromString(fontWeight));
                    JSONObject textSizeObj = buttonobject.getJSONObject("size");
                    String textSize = textSizeObj.optString("app");
                    NdnUtils.setTextSize(titleView, textSize);

                    String letterSpacing = buttonobject.getJSONObject("letterSpacing").optString("app");
                    NdnUtils.setTextLetterSpacing(titleView, letterSpacing, textSize);
                    String maxLine = buttonobject.getJSONObject("maxLines").optString("app");
                    NdnUtils.setTextMaxLine(titleView, maxLine);
                    String lineSpacing = buttonobject.getJSONObject("lineSpacing").optString("app");
                    NdnUtils.setTextLineSpacing(titleView, lineSpacing);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the indicator container: "color" gives a solid fill, "color_gradient" gives a
     * two-stop gradient, and any other type leaves the background unchanged. Nothing happens when
     * the parameters are missing or the section colour is empty.
     */
    private void setIndicatorBackgroundColor(LinearLayout titleView, WidgetToRender widgetToRender) {
        if (widgetToRender.getWidgetDataParameters() == null || TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor()))
            return;
        String bkgType = widgetToRender.getWidgetDataParameters().getAppBkgType();
        if ("color".equals(bkgType)) {
            try {
                // Colours without a prefix are normalised before parsing; a parse failure is
                // logged and leaves the old background.
                titleView.setBackgroundColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(widgetToRender.getWidgetDataParameters().getSectionBgColor())));
            } catch (Exception ex) {
                if (errorLogger != null)
                    errorLogger.ndnErrorLog(ex);
            }
        } else if ("color_gradient".equals(bkgType)) {
            String startColorString = widgetToRender.getWidgetDataParameters().getSectionBgColor();
            String endColorString = widgetToRender.getWidgetDataParameters().getAppBkgColorEnd();
            String appBkgColorDegree = widgetToRender.getWidgetDataParameters().getAppBkgColorDegree();
            // A colour that is empty or fails to parse stays 0, which is fully transparent in the
            // gradient.
            int startColor = 0, endColor = 0;
            if (!TextUtils.isEmpty(startColorString) && !"".equalsIgnoreCase(startColorString.trim())) {
                try {
                    startColor = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(startColorString.trim()));
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(endColorString) && !"".equalsIgnoreCase(endColorString.trim())) {
                try {
                    endColor = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(endColorString.trim()));
                } catch (Exception ignored) {
                }
            }
            int[] colorsArr = new int[]{startColor, endColor};
            GradientDrawable gradient;
            // Only the exact degree "90" gives a right-to-left gradient; any other value,
            // including null, gives left-to-right.
            if ("90".equalsIgnoreCase(appBkgColorDegree)) {
                gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colorsArr);
            } else {
                gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsArr);
            }
            titleView.setBackground(gradient);
        }
    }

    /**
     * Used when both title and subtitle are hidden; it takes the title style's top padding,
     * converted from dp to px, and applies it to the counter only.
     */
    private void setNumericCounterMarginFromStyle(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {
            if (jsonObject.has("padding")) {
                JSONObject paddingObject = jsonObject.optJSONObject("padding");
                if (paddingObject != null) {
                    int paddingTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingObject.getJSONObject("top").optString("app")));
                    carouselCount.setPadding(0, paddingTop, 0, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every update; setOnTouchListener replaces the previous listener, so listeners do not
     * pile up across updates.
     */
    private void setOnItemTouch() {
        if (recyclerViewV2 != null) {
            recyclerViewV2.setOnTouchListener(new View.OnTouchListener() {
                // X coordinate of the last ACTION_DOWN, kept per listener instance for comparison
                // during moves.
                float initialX;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            initialX = motionEvent.getX();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            float deltaX = motionEvent.getX() - initialX;
                            // A positive delta means the finger is right of where it went down;
                            // for tabbed carousels, the current page's tab highlight and indicator
                            // are then re-sent while dragging.
                            if (deltaX > 0) {
                                if (widgetToRenderObj != null && widgetToRenderObj.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRenderObj.getWidgetDataParameters().getCarouselType()) && widgetToRenderObj.getWidgetDataParameters().getCarouselType().startsWith("tabbed")) {
                                    if (highLight != null)
                                        highLight.setHighLight(new ClickEvent(null, selectedPos, ButtonType.TAB), parentPositions);
                                    if (recyclerIndicatorV2 != null && recyclerIndicatorV2.getVisibility() == View.VISIBLE) {
                                        // Passes true here, while the snap and tab-click paths
                                        // pass false.
                                        recyclerIndicatorV2.setSelectedPosition(selectedPos, true);
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // Returning false leaves the event to the RecyclerView, so scrolling and
                    // snapping still work.
                    return false;
                }
            });
        }
    }

    /**
     * Styles the counter text. Bottom padding is reset to 4 px first, then values come from
     * "snapToGridIndicator" if present, else from "indicator". A missing "size", "lineSpacing",
     * "letterSpacing" or "maxLines" object throws and stops the remaining steps.
     */
    private void setPositionIndicatorStyle(TextView titleView, JSONObject jsonObject) {
        titleView.setPadding(0, 0, 0, 4);
        if (jsonObject != null) {
            try {
                JSONObject indicatorObject = null;
                if (jsonObject.optJSONObject("snapToGridIndicator") != null) {
                    indicatorObject = jsonObject.optJSONObject("snapToGridIndicator");
                } else {
                    indicatorObject = jsonObject.optJSONObject("indicator");
                }
                JSONObject textObject = null;
                if (indicatorObject != null) {
                    textObject = indicatorObject.optJSONObject("text");
                }
                if (textObject != null) {
                    NdnUtils.setTextColor(titleView, textObject.optString("color"));
                    String fontWeight = null;
                    if (textObject.has("fontWeight")) {
                        fontWeight = textObject.optString("fontWeight");
                    }
                    String fontName = textObject.optString("fontFamily");
                    NdnUtils.setFontFamily(titleView.getContext(), titleView, fontName, NdnUtils.getIntFromString(fontWeight));
                    JSONObject textSizeObj = textObject.getJSONObject("size");
                    String textSize = textSizeObj.optString("app");
                    NdnUtils.setTextSize(titleView, textSize);
                    NdnUtils.setTextLineSpacing(titleView, textObject.getJSONObject("lineSpacing").optString("app"));
                    NdnUtils.setTextLetterSpacing(titleView, textObject.getJSONObject("letterSpacing").optString("app"), textSize);
                    NdnUtils.setTextMaxLine(titleView, textObject.getJSONObject("maxLines").optString("app"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a click impression through the visit listener: CustomHeader sends nothing, CAROUSEL_V2
     * sends "widget_button_click", and children of type BANNER, BANNER_V2 or CAROUSEL_CHILD send
     * "adplatform:clicks". All other child types send nothing.
     */
    private void triggerClickImpressions(WidgetToRender widgetToRenderItem, String childrenWidgetType, JSONObject trackingMetaDataJsonObject, double videoDuration, double videoViewedDuration) {
        try {
            if (widgetToRenderItem.getWidgetType() == WidgetType.CustomHeader) {
                return;
            }
            int childPosition = widgetToRenderItem.getItemPositionInaSectionAfterRandomization();
            if (ndnRecyclerVisitListener != null && widgetToRenderItem.getWidgetType() == WidgetType.CAROUSEL_V2) {
                // The CAROUSEL_V2 event always carries a metadata object, empty when the section
                // had none, and uses child position 0.
                if (trackingMetaDataJsonObject == null)
                    trackingMetaDataJsonObject = new JSONObject();
                ndnRecyclerVisitListener.onViewedOrClicked("widget_button_click", new NdnImpressionTrackingData(widgetToRenderItem, null, null, widgetToRenderItem.getSectionPosition(), 0, null, null, trackingMetaDataJsonObject, null));

            } else if (ndnRecyclerVisitListener != null && childrenWidgetType != null) {
                switch (childrenWidgetType) {
                    case "BANNER":
                    case "BANNER_V2":
                    case "CAROUSEL_CHILD": {
                        JSONObject tracking = new JSONObject();
                        // Tracking starts as an empty object and is replaced by the item's own
                        // tracking parameters when the child has an item.
                        if (widgetToRenderItem.getWidgetDataItem() != null) {
                            tracking = widgetToRenderItem.getWidgetDataItem().getTrackingParam();
                        }
                        ndnRecyclerVisitListener.onViewedOrClicked("adplatform:clicks",
                                new NdnImpressionTrackingData(
                                        widgetToRenderItem,
                                        widgetToRenderItem.getChildWidgetId(),
                                        widgetToRenderItem.getWidgetDataItemParam() != null ? widgetToRenderItem.getWidgetDataItemParam().getTileId() : "",
                                        widgetToRenderItem.getSectionPosition(),
                                        childPosition,
                                        widgetToRenderItem.getTransactionId(),
                                        widgetToRenderItem.getWidgetDataItemParam() != null ? widgetToRenderItem.getWidgetDataItemParam().getCategories() : "",
                                        tracking,
                                        widgetToRenderItem.getWidgetDataItem(),
                                        null,
                                        videoDuration,
                                        videoViewedDuration
                                )
                        );
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            if (errorLogger != null)
                errorLogger.ndnErrorLog(NdnUtils.logError(ex));
        }
    }

    /**
     * Resets the carousel when it is recycled. It cancels the pending timer, detaches the adapter,
     * and clears the indicator; tabbed carousels with children also scroll back to the first page
     * and re-highlight tab 0.
     */
    public void clearDisposable() {
        try {
            // With -1, the next timer step computes -1 < size - 1 and moves to page 0 for any
            // size.
            selectedPos = -1;
            if (disposable != null) disposable.clear();

            if (horizontalListWidgetV2Adapter != null) {
                horizontalListWidgetV2Adapter.viewDetachFromWindow();
            }
            if (recyclerIndicatorV2 != null) {
                // The indicator gets -1 before it is recycled.
                recyclerIndicatorV2.setSelectedPosition(selectedPos, false);
                recyclerIndicatorV2.recycleIndicator();
            }
            if (recyclerViewV2 != null && widgetToRender != null && widgetToRender.getWidgetDataParameters() != null
                    && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                    && widgetToRenderObj.getWidgetDataParameters().getCarouselType().startsWith("tabbed") &&
                    widgetToRender.getChildrenListToShowAsOneWidget() != null && !widgetToRender.getChildrenListToShowAsOneWidget().isEmpty()
            ) {
                recyclerViewV2.smoothScrollToPosition(0);
            }
            if (filterItemAdapter != null && widgetToRender != null && widgetToRender.getWidgetDataParameters() != null
                    && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                    && widgetToRenderObj.getWidgetDataParameters().getCarouselType().startsWith("tabbed") &&
                    widgetToRender.getChildrenListToShowAsOneWidget() != null && !widgetToRender.getChildrenListToShowAsOneWidget().isEmpty()
            ) {
                filterItemAdapter.setHighLight(new ClickEvent(null, 0, ButtonType.TAB), parentPositions);
            }

        } catch (Exception ex) {
            NdnUtils.logError(ex);
        }
    }

    /**
     * Clearing both flags makes any timer that is still scheduled drop its emission; the lifecycle
     * registry is not moved here.
     */
    @Override
    public void destroy() {
        isActive = false;
        isOnStart = false;
        if (disposable != null)
            disposable.clear();
    }

    /**
     * Moves the registry to STARTED so the counter observer becomes active, and marks the view
     * active for the timer.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActive = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.adapterAttachedToWindow();
        }
    }

    /**
     * ON_STOP moves the registry back to CREATED, which stops counter updates until the view is
     * attached or started again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isActive = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.viewDetachFromWindow();
        }
    }

    @Override
    public void onPause() {
        // Hands this view to LifecycleDispatcher instead of handling the pause here.
        LifecycleDispatcher.dispatchPause(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.dispatchResume(this);
    }

    @Override
    public void setCarouselPos(int posOn) {
    }

    /**
     * Called on snap changes: it records the page, tells the tab highlight listener and the
     * indicator (without animation), and pushes the page to the counter. selectedPos is set first
     * because the next timer step counts from it.
     */
    @Override
    public void onSnapPositionChange(int position) {
        selectedPos = position;
        if (highLight != null)
            highLight.setHighLight(new ClickEvent(null, position, ButtonType.TAB), parentPositions);
        if (recyclerIndicatorV2 != null && recyclerIndicatorV2.getVisibility() == View.VISIBLE) {
            recyclerIndicatorV2.setSelectedPosition(position, false);
        }
        carouselIndicatorNotifyLiveData.setValue(selectedPos);
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        // MyLifecycleObserver must be a LifecycleObserver for addObserver to accept this view;
        // from then on, host lifecycle events reach it.
        lifecycle.addObserver(this);
    }

    /**
     * Tab click handler: it moves the indicator and scrolls to the tapped page at once, and stores
     * the position so the next timer step continues from it instead of stepping past it.
     */
    @Override
    public void sendData(ClickEvent clickEvent, int pos) {
        try {
            clickedPosition = clickEvent.getPosition();
            isClicked = true;
            if (recyclerIndicatorV2 != null && recyclerIndicatorV2.getVisibility() == View.VISIBLE) {
                recyclerIndicatorV2.setSelectedPosition(clickEvent.getPosition(), false);
            }

            if (recyclerViewV2 != null) {
                recyclerViewV2.smoothScrollToPosition(clickEvent.getPosition());
            }
        } catch (Exception ignored) {
            NdnUtils.logError(ignored);
        }
    }

    /**
     * The logger is kept for this view's own errors and also forwarded to the adapter.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger errorLogger) {
        this.errorLogger = errorLogger;
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setErrorLogListener(errorLogger);

    }

    public void setGson(Gson gson) {
        this.gson = gson;
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setGson(gson);
    }

    public void setHighLight(HighLight highLight) {
        this.highLight = highLight;
    }

    /**
     * Casts to LinearLayout.LayoutParams, which works only while the indicator's parent in the
     * layout is a LinearLayout; the caller's catch absorbs any failure.
     */
    public void setIndicatorPadding(int paddingTop) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerIndicatorV2.getLayoutParams();
        layoutParams.setMargins(0, paddingTop, 0, 0);
        recyclerIndicatorV2.setLayoutParams(layoutParams);
    }

    /**
     * Stores the owner for the page indicator, registers this view on the owner's lifecycle, and
     * forwards the owner to the adapter; calling it twice registers against the owner's lifecycle
     * twice.
     */
    public void setLifeCycle(LifecycleOwner owner) {
        this.lifecycle = owner;
        registerLifecycle(owner.getLifecycle());
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setLifeCycleOwner(owner);
    }

    /**
     * A null argument keeps the previous value. Call this before setRenderingObject, which needs
     * the visit listener and captures the widget, map and click listener when it builds the tab
     * adapter. Nothing here is forwarded to the carousel adapter.
     */
    public void setMappers(RecyclerView.RecycledViewPool viewPool, NdnSDK.WidgetClickListener widgetClickListener, Lifecycle ownerlifecycle,
                           NdnRecyclerVisitListener visitListener, WidgetToRender widgetToRender, Map<String, SectionResult> sectionMap) {
        if (widgetToRender != null)
            this.widgetToRender = widgetToRender;
        if (viewPool != null)
            this.pool = viewPool;
        if (sectionMap != null)
            this.sectionMap = sectionMap;
        if (visitListener != null)
            this.ndnRecyclerVisitListener = visitListener;
        if (widgetClickListener != null)
            this.widgetClickListener = widgetClickListener;
    }

    public void setPageType(String pageType) {
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setPageType(pageType);
    }

    public void setParentRect(Rect parentRect) {
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setParentRect(parentRect);
    }

    /**
     * A new FilterItemAdapter is built on each call, but only when the parameters, dimensions and
     * visit listener are all non-null; otherwise the tab strip keeps its current adapter or none.
     */
    public void setRenderingObject(boolean isEventLatest, int parentPosition, EventCallback eventCallback, WidgetDataParameters widgetDataParameters, Pair<Integer, Integer> dimenInfo) {
        try {
            if (widgetDataParameters != null && dimenInfo != null && ndnRecyclerVisitListener != null) {
                parentPositions = parentPosition;
                filterItemAdapter = new FilterItemAdapter(isEventLatest, parentPosition, eventCallback, widgetDataParameters, dimenInfo, ndnRecyclerVisitListener, widgetToRender, sectionMap, widgetClickListener);
                recyclerView.setAdapter(filterItemAdapter);
            }
        } catch (Exception ignored) {
            NdnUtils.logError(ignored);
        }
    }

    /**
     * Unlike setMappers, a null map here does replace the stored one.
     */
    public void setSectionMap(Map<String, SectionResult> map) {
        this.sectionMap = map;
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setSectionMap(map);
    }

    /**
     * Schedules a single auto-advance step: after the delay, the view moves one page if it is both
     * started and attached, and otherwise the step is dropped without retry. clear() first cancels
     * any earlier pending step, since the timer is the only subscription this view adds.
     */
    public void setTimer(final int time) {
        this.timer = time;
        disposable.clear();
        // Observable.timer emits once on RxJava's computation scheduler, so the flag check runs
        // there and only onNext is moved to the main thread.
        disposable.add(Observable.timer(timer, TimeUnit.MILLISECONDS).filter(aLong -> {
            return (isOnStart && isActive);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                // Advances and wraps: with 4 pages, 1 becomes 2 and 3 becomes 0; with a single
                // page, it stays 0.
                selectedPos = selectedPos < (totalCarouselSize - 1) ? ++selectedPos : 0;
                // A pending tab click overrides the computed page once; clickedPosition keeps its
                // value, but isClicked is cleared.
                if (isClicked) {
                    isClicked = false;
                    if (clickedPosition != -1)
                        selectedPos = clickedPosition;
                }

                if (recyclerViewV2 != null) {
                    recyclerViewV2.smoothScrollToPosition(selectedPos);
                }
                // Runs on the main thread because of observeOn, which LiveData.setValue requires.
                carouselIndicatorNotifyLiveData.setValue(selectedPos);
            }

            // Errors are dropped; the subscription simply ends.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }


    public void setVideoWidgetControlInterface(NdnVideoWidgetControlInterface videoWidgetControlInterface) {
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setVideoWidgetControlInterface(videoWidgetControlInterface);
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.setVisitListener(visitListener);
    }

    public void setWidgetClickListener(NdnSDK.WidgetClickListener widgetClickListener) {
        this.widgetClickListener = widgetClickListener;
        if (horizontalListWidgetV2Adapter != null) {
            horizontalListWidgetV2Adapter.setWidgetClickListener(widgetClickListener);
        }
    }

    @Override
    public void start() {
        // Together with isActive, this gates the timer; the ON_START event also activates the
        // counter observer.
        isOnStart = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void stop() {
        isOnStart = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Hands the main carousel to the adapter so that it can refresh its scrolling publisher state.
     */
    public void updateCarouselPublisherFromWidgetAdapter() {
        if (horizontalListWidgetV2Adapter != null)
            horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(recyclerViewV2);
    }

    int itemWidth;
    /**
     * Recomputed on every update from the button style's "visible" flag.
     */
    private boolean isButtonVisible = false;

    /**
     * Main render entry point: it stores the widget and sizes, feeds the carousel adapter, fills
     * and lays out the header, applies the JSON styles and margins, sets up the tabbed page
     * indicator, and reattaches the touch listener. Call it after setLifeCycle, setMappers and
     * setTimer, because the indicator setup reads the stored lifecycle, pool and timer.
     */
    public void updateSnapToGridCarousel(final WidgetToRender widgetToRenderObj, int itemWidth, int paddingLeft, int paddingRight, int paddingTop) {
        WidgetDataParameters widgetDataParameters = null;
        String headerTitle, screenSubTitle, screenHeadingTitle;
        if (widgetToRenderObj != null)
            this.widgetToRenderObj = widgetToRenderObj;
        // itemsList and totalCarouselSize only change when the new child list is non-empty.
        if (widgetToRenderObj.getChildrenListToShowAsOneWidget() != null && widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 0) {
            this.itemsList = widgetToRenderObj.getChildrenListToShowAsOneWidget();
            totalCarouselSize = widgetToRenderObj.getChildrenListToShowAsOneWidget().size();
        }
        if (widgetToRenderObj.getWidgetDataParameters() != null) {
            widgetDataParameters = widgetToRenderObj.getWidgetDataParameters();
        }
        this.itemWidth = itemWidth;
        this.leftPadding = paddingLeft;
        this.rightPadding = paddingRight;
        this.topPadding = paddingTop;
        JSONObject buttonStyleJsonObject = null;
        try {
            if (widgetDataParameters != null && widgetDataParameters.getSwButtonStyleJson() != null) {
                buttonStyleJsonObject = widgetDataParameters.getSwButtonStyleJson();
                // org.json get throws for a missing "visible" key, and getBoolean throws for a
                // value that is not a boolean; both end up in the catch, so the button stays
                // hidden.
                isButtonVisible = buttonStyleJsonObject.get("visible") != null ? widgetDataParameters.getSwButtonStyleJson().getBoolean("visible") : false;
            }
        } catch (JSONException e) {
            isButtonVisible = false;
        }
        String swButtonTitle = null;
        if (isButtonVisible && widgetDataParameters != null) {
            // A missing button title becomes "", which keeps the button hidden below.
            swButtonTitle = NdnUtils.getNextLineSupportedText(widgetDataParameters.getButtonTitle()!= null? widgetDataParameters.getButtonTitle():"");
        }
        // The numeric counter appears only when the position indicator is "on", there are at least
        // 2 children, and the carousel is not tabbed. With 5 children it starts at "1 of 5";
        // tabbed carousels use recyclerIndicatorV2 instead.
        if (widgetToRenderObj.getWidgetDataParameters() != null && "on".equalsIgnoreCase(widgetToRenderObj.getWidgetDataParameters().getPositionIndicator()) && totalCarouselSize > 1
                && (TextUtils.isEmpty(widgetToRenderObj.getWidgetDataParameters().getCarouselType())
                || !widgetToRenderObj.getWidgetDataParameters().getCarouselType().startsWith("tabbed"))) {
            carouselCount.setVisibility(VISIBLE);
            carouselCount.setText("1 of " + totalCarouselSize);
        } else {
            carouselCount.setVisibility(GONE);
        }
        if (horizontalListWidgetV2Adapter != null) {
            // Item width and item layout are set before the data and the notify call, so the first
            // bind already uses them.
            horizontalListWidgetV2Adapter.setItemWidth(itemWidth);
            horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_snap_to_grid_carousel_widget_item_layout);
            horizontalListWidgetV2Adapter.updateAdapter(widgetToRenderObj);
            horizontalListWidgetV2Adapter.notifyAdapter();
        }
        if (widgetToRenderObj.getWidgetDataParameters() != null) {
            headerTitle = NdnUtils.getNextLineSupportedText(widgetToRenderObj.getWidgetDataParameters().getHeaderTitle());
        } else headerTitle = "";


        if (widgetToRenderObj.getWidgetDataParameters() != null) {
            screenSubTitle = NdnUtils.getNextLineSupportedText(widgetToRenderObj.getWidgetDataParameters().getHeaderSubTitle());
        } else screenSubTitle = "";

        screenHeadingTitle = headerTitle;
        if (screenHeadingTitle != null && !"".equalsIgnoreCase(screenHeadingTitle.trim())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(screenHeadingTitle);
        } else {
            titleView.setVisibility(GONE);
        }
        if (screenSubTitle != null && !"".equalsIgnoreCase(screenSubTitle.trim())) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(screenSubTitle);
        } else {
            subtitleView.setVisibility(GONE);
        }

        // The subtitle gets fresh params, but the button and counter params are the existing
        // objects, so rules added here stay on them across updates.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams moreTextLayout = (RelativeLayout.LayoutParams) rightActionButton.getLayoutParams();
        RelativeLayout.LayoutParams countLayoutParam = (RelativeLayout.LayoutParams) carouselCount.getLayoutParams();

        // A visible button with a title takes the counter's place; otherwise the counter is
        // aligned to the title's baseline.
        if (!TextUtils.isEmpty(swButtonTitle) && isButtonVisible) {
            carouselCount.setVisibility(GONE);
            rightActionButton.setVisibility(VISIBLE);
            rightActionButton.setText(swButtonTitle);
        } else {
            rightActionButton.setVisibility(GONE);
            countLayoutParam.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
            carouselCount.setLayoutParams(countLayoutParam);
        }

        // With both texts present, the subtitle sits below the title and the button aligns with
        // the subtitle; otherwise the button aligns with the title.
        if (!TextUtils.isEmpty(screenHeadingTitle) && !TextUtils.isEmpty(screenSubTitle)) {
            layoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
            moreTextLayout.addRule(RelativeLayout.BELOW, titleView.getId());
            moreTextLayout.addRule(RelativeLayout.ALIGN_BASELINE, subtitleView.getId());
            subtitleView.setLayoutParams(layoutParams);
        } else {
            moreTextLayout.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
        }
        rightActionButton.setLayoutParams(moreTextLayout);
        // The click passes a null holder, so the payload carries no video durations.
        rightActionButton.setOnClickListener(v -> {
            sendClickedDataToClientApp(widgetToRenderObj, null);
        });

        // widgetDataParameters is the same object checked here, so the style getters below are
        // only reached when it is non-null.
        if (widgetToRenderObj.getWidgetDataParameters() != null) {
            JSONObject jsonObject = widgetDataParameters.getSwTitleStyleJson();
            JSONObject subtitleStyleObject = widgetDataParameters.getSwDescriptionStyleJson();
            JSONObject positionIndicatorStyleObject = widgetDataParameters.getClPositionStyleJson();
            JSONObject clActionButtonStyleObject = widgetDataParameters.getSwButtonStyleJson();
            // The counter is styled even when hidden, so its look is ready if a later update shows
            // it.
            setPositionIndicatorStyle(carouselCount, positionIndicatorStyleObject);
            // With no header text, only the counter's top padding is taken from the title style.
            if (titleView.getVisibility() == GONE && subtitleView.getVisibility() == GONE) {
                setNumericCounterMarginFromStyle(jsonObject);
            } else {
                if (titleView.getVisibility() == View.VISIBLE)
                    setHeaderStyle(titleView, jsonObject, true);
                if (subtitleView.getVisibility() == View.VISIBLE)
                    setHeaderStyle(subtitleView, subtitleStyleObject, false);
                if (rightActionButton.getVisibility() == View.VISIBLE) {
                    if (isButtonVisible)
                        setHeaderStyle(rightActionButton, clActionButtonStyleObject, false);
                }
            }
            if (componentHeader != null) {
                LinearLayout.LayoutParams componentHeaderParems = (LinearLayout.LayoutParams) componentHeader.getLayoutParams();
                // Horizontal margins and the bottom gap come from the update arguments, in pixels.
                componentHeaderParems.setMargins(leftPadding, 0, rightPadding, topPadding);
                componentHeader.setLayoutParams(componentHeaderParems);
            }


            // Page indicator setup for tabbed carousels only; non-tabbed ones keep whatever
            // indicator visibility they already had.
            if (widgetToRenderObj.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRenderObj.getWidgetDataParameters().getCarouselType())
                    && widgetToRenderObj.getWidgetDataParameters().getCarouselType().startsWith("tabbed")) {
                if (widgetToRenderObj.getWidgetDataParameters() != null) {
                    if ("on".equalsIgnoreCase(widgetToRenderObj.getWidgetDataParameters().getPositionIndicator())) {
                        // Default indicator colours; a present "indicatorBkg" replaces both, with
                        // an empty string for any missing key.
                        String baseColor = "#D8D8D8";
                        String highlightedColor = "#000f1d";
                        JSONObject edgeToEdgeIndicator = null;
                        JSONObject indicatorStyleJsonObject;
                        JSONObject positionStyleObject = widgetToRenderObj.getWidgetDataParameters().getClPositionStyleJson();
                        // Defaults in dp: a 24 by 2 bar.
                        int indicatorWidth = 24;
                        int indicatorHeight = 2;
                        String indicatorType = "bar";
                        if (positionStyleObject != null) {
                            try {
                                JSONObject padding = positionStyleObject.optJSONObject("padding");
                                if (padding != null) {
                                    JSONObject top = padding.optJSONObject("top");
                                    // A "padding" object without "top" gives 0 px.
                                    setIndicatorPadding(NdnUtils.convertDpToPx(top != null ? NdnUtils.getIntFromString(top.optString("app")) : 0));
                                }

                                indicatorStyleJsonObject = positionStyleObject.optJSONObject("indicatorBkg");
                                if (indicatorStyleJsonObject != null) {
                                    baseColor = indicatorStyleJsonObject.optString("baseColour");
                                    highlightedColor = indicatorStyleJsonObject.optString("highlightColour");
                                }
                                edgeToEdgeIndicator = positionStyleObject.optJSONObject("edgeToEdgeIndicator");
                                JSONObject indicatorObject = positionStyleObject.optJSONObject("indicator");
                                // "edgeToEdgeIndicator" takes precedence over "indicator"; missing
                                // sizes fall back to "24" and "2". For example, a width of "30"
                                // becomes 30 dp before conversion.
                                if (edgeToEdgeIndicator != null) {
                                    indicatorType = getIndicatorTypeWidthHeight(edgeToEdgeIndicator).get("indicator_type");
                                    indicatorWidth = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(edgeToEdgeIndicator).get("indicator_width"), "24"));
                                    indicatorHeight = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(edgeToEdgeIndicator).get("indicator_height"), "2"));
                                } else {
                                    if (indicatorObject != null) {
                                        indicatorType = getIndicatorTypeWidthHeight(indicatorObject).get("indicator_type");
                                        indicatorWidth = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(indicatorObject).get("indicator_width"), "24"));
                                        indicatorHeight = Integer.parseInt(NdnNgUtils.INSTANCE.orDefaultString(getIndicatorTypeWidthHeight(indicatorObject).get("indicator_height"), "2"));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The conversion from dp to px happens once, after all sources are merged.
                        indicatorWidth = NdnUtils.convertDpToPx(indicatorWidth);
                        indicatorHeight = NdnUtils.convertDpToPx(indicatorHeight);
                        if (itemsList != null && itemsList.size() > 0) {
                            // One child hides the indicator; two or more show it.
                            recyclerIndicatorV2.setVisibility(widgetToRenderObj.getChildrenListToShowAsOneWidget().size() == 1 ? GONE : VISIBLE);
                            if (recyclerIndicatorV2.getVisibility() == VISIBLE) {
                                // The indicator container is only painted while the indicator is
                                // visible.
                                setIndicatorBackgroundColor(e2eParent, widgetToRenderObj);

                                // Style is set before the lifecycle, timer and count, so the
                                // indicator is built with the final type and colours; the pool
                                // passed in is the one from setMappers.
                                recyclerIndicatorV2.setV2IndicatorColorAndType(indicatorType, baseColor, highlightedColor, indicatorWidth, indicatorHeight);

                                recyclerIndicatorV2.setLifeCycle(lifecycle);
                                recyclerIndicatorV2.setTimer(timer);
                                recyclerIndicatorV2.updateIndicatorCount(widgetToRenderObj.getChildrenListToShowAsOneWidget().size(), indicatorType, pool);
                            }
                        }
                    } else {
                        // Tabbed carousels with the position indicator switched off hide it.
                        recyclerIndicatorV2.setVisibility(GONE);
                    }
                } else {
                    recyclerIndicatorV2.setVisibility(GONE);
                }
            }
        }
        // Reattached after every update so the touch handler reads the latest widgetToRenderObj
        // and selectedPos.
        setOnItemTouch();
    }


    /**
     * Lazy creation makes the first caller, whether init's observe, window attach or start, create
     * the single registry that everyone then shares.
     */
    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }
}
