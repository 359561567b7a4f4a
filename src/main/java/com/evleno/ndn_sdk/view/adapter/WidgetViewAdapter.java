/*
 * Turns a list of server-described widgets into RecyclerView rows. getItemViewType picks a view
 * type from each WidgetToRender's widget type, theme and parameters. onCreateViewHolder inflates
 * the matching holder and gives it the shared listeners, pool, section map and visible rect, and
 * onBindViewHolder sends each row to a per-type bind method. The same adapter answers its item
 * decoration's questions about padding, backgrounds and section edges from the data at each
 * position. Impressions go to the visit listener when rows attach, from start, and from a
 * debounced scroll pipeline that records which rows are at least half visible; scrolling also
 * drives video play and pause, the V2 page title and the host scroll callbacks. Clicks are packed
 * into ClickedWidgetData for the click listener, and the setters must run before attachment and
 * before holders are created, because holders copy the values they are given.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PageTitleInterface;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;
import org.json.JSONObject;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ButtonGridWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FitCodeProfileWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2AsGridItemHolder;
import com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.WebViewWidgetViewHolder;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.Styles;
import com.evleno.ndn_sdk.server_response.WidgetDesign;
import com.evleno.ndn_sdk.server_response.WidgetType;
import org.json.JSONException;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import com.evleno.ndn_sdk.ng.view.adapter.NdnListWidgetItemAdapter;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetItemViewHolder;
import com.evleno.ndn_sdk.utility.PageDirection;
import com.evleno.ndn_sdk.view.view_holders.CarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SlidingWidgetViewHolderDefault;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import java.util.concurrent.TimeUnit;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.evleno.ndn_sdk.databinding.NdnListWidgetLayoutBinding;
import com.evleno.ndn_sdk.view.view_holders.EmptyViewHolder;
import com.evleno.ndn_sdk.utility.LifecycleDispatcher;
import androidx.lifecycle.Lifecycle;
import com.evleno.ndn_sdk.ng.enums.ButtonType;
import com.evleno.ndn_sdk.ng.events.ClickEvent;
import com.evleno.ndn_sdk.view.view_holders.NdnRecommendationWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;
import java.util.LinkedHashMap;
import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetData;
import com.evleno.ndn_sdk.utility.ClickedWidgetData;

// Adapter for the widget list: impression tracking, scroll publishing and top padding.
/**
 * Adapter that binds the widget view holders of a page, forwarding clicks, visits and errors to
 * the SDK listeners it holds.
 *
 * Adapter that binds widget view holders to their data and handles
 * impression tracking and click forwarding.
 *
 * Adapter for the widget list. widgetToRenderArrayList is indexed by adapter position, so item
 * lookups, impressions and clicks all assume position i of the RecyclerView is element i of that
 * list.
 *
 * Binds each WidgetToRender to the view holder for its widget type. Every bind method wraps its
 * work in a catch-all that forwards the exception to errorLogListener when one is set, so a
 * malformed item is logged and left partly bound instead of failing the list.
 *
 * Binds each widget type to its holder. Every bind method catches its own exceptions and reports
 * them to errorLogListener when one is set. A widget that fails to bind is left as it is, and the
 * rest of the list still binds.
 *
 * Adapter for server-driven widgets. It also supplies per-position background and bottom spacing
 * to its item decoration, and reports click impressions to the visit listener.
 *
 * Maps server widgets to view types and supplies per-row decoration (background, padding,
 * first and last section flags) for the main list. Nested lists inside holders are reached
 * only through the holder fields.
 *
 * Widget-list adapter that, once attached to a RecyclerView with a GridLayoutManager, drives
 * scroll reporting, the V2 page title and video playback for the rows on screen.
 *
 * Binds widget sections to view holders and also serves as the decoration adapter, lifecycle
 * observer, event callback and highlight handler for them. Holders receive the shared listeners,
 * pool, section map and rect at creation time, so those fields must be set before the first holder
 * is created.
 *
 * RecyclerView adapter that sends impression events when widget views attach and clears
 * viewable-impression state when they detach.
 *
 * Adapter for the widget list. It also supplies decoration rules, observes a lifecycle and routes
 * tab, filter and highlight events to rows that are on screen.
 *
 * RecyclerView adapter for NDN widgets that also acts as its own EventCallback and HighLight,
 * builds click payloads and forwards them to the host app.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    private static final int MAX_ANIMATION_LIMIT = 1;

    /**
     * Static, so this list is shared by every adapter instance in the process.
     * Static, so a single list is shared by every instance of this adapter.
     */
    public static ArrayList<NdnVideoWidget> playingVideoWidgetList = new ArrayList<>();
    /**
     * Adapter positions whose page title was shown, with the current one on top. The scroll
     * listener resets it to position 0 whenever row 0 is the first visible row, and otherwise only
     * pushes. Nothing pops it, so peek always names the row pushed most recently. The branch that
     * pushes peeks first, so the stack gains entries only after row 0 has been the first visible
     * row at least once.
     */
    private Stack<Integer> pageTitleStack = new Stack<>();
    /**
     * Set in onAttachedToRecyclerView and still held after detaching. start, sendData,
     * setHighLight and getVisibleItemRangeOfSection find rows through it. Before the first attach,
     * start and getVisibleItemRangeOfSection return early, while sendData and setHighLight fail
     * inside their own catch blocks.
     */
    RecyclerView mRecyclerView;
    /**
     * Passed to most nested-list holders when they are created. start and onViewAttachedToWindow
     * also compare it with "app-homepage" to decide whether, for one store type, each impression
     * is sent a second time as "home:impressions".
     */
    private String pageType;
    /**
     * Given to the video, carousel, horizontal list, product widget and list view holders when
     * they are created. setGson must therefore run before the first holder of those types exists.
     */
    public Gson gson;
    //whether this is v2 or not
    private boolean isNykaaV2Theme;
    /**
     * Receives page titles from the scroll listener, which uses it only while the V2 theme flag is
     * on.
     */
    private PageTitleInterface pageTitleInterface;
    /**
     * Display width in pixels taken from the system resources, not from the RecyclerView, so it
     * ignores the list's own padding and margins. Every width computed in the bind methods scales
     * from it. Only the constructors assign it, so it is measured once, and the no-argument
     * constructor leaves it at 0.
     */
    private int screenWidth;
    /**
     * Divisor that turns screenWidth into an item width for the recommendation, tabbed and tagged
     * lists. It is 2.2 on screens at most 720 px wide and 2.5 above that. A 1080 px screen gives
     * 1080 / 2.5 = 432 px and a 720 px screen gives 720 / 2.2 = 327 px.
     */
    private float itemWidthRatio;
    /**
     * Passed only to tabbed widget holders, at creation time.
     */
    private TabResponseHandlingInterface tabResponseHandlingInterface;
    /**
     * Receives every click payload built by sendClickedDataToClientApp. While it is null, a click
     * produces neither a payload nor click impressions. Most holders also receive it when they are
     * created.
     */
    private NdnSDK.WidgetClickListener widgetClickListener;
    /**
     * Optional. Every use is null-checked, and failures fall back to NdnUtils.logError or are
     * dropped.
     * May be null. Every error report checks it first.
     */
    private NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * Receives every impression and click event this adapter emits. When it is null,
     * onViewAttachedToWindow, start and the grid branch of the scroll pipeline send nothing;
     * holders that received null at creation keep null.
     */
    private NdnRecyclerVisitListener visitListener;
    /**
     * Section results keyed by inventory id, used to find tracking metadata, click JSON and the
     * section data for videos. Holders receive this reference at creation, so a holder created
     * before the first setSectionMap call keeps null even after the map exists.
     */
    private Map<String, SectionResult> sectionMap;
    /**
     * Host-supplied adapter that creates, binds and recycles the client view types and supplies
     * their background colour. getItemViewType returns a client view type only while it is set.
     */
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    /**
     * Raw subject shared with the host. It carries (first, last) visible-position pairs from
     * onScrolled and start, and also (section, tab) pairs from
     * clearViewableImpressionPosListForTabbedGrid. The pipeline built on attach treats every pair
     * as a range of positions.
     */
    private PublishSubject widgetScrollPublisher;
    /**
     * Passed only to edge-to-edge carousel holders, at creation.
     */
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    /**
     * Passed to both recommendation list holder types at creation. Wishlist results reach those
     * holders through ndnAddToWishListStatusListener.
     */
    private NdnSDK.NdnProductWishListListener productWishListListener;
    /**
     * Passed to tabbed, tagged and group product holders at creation.
     */
    private NdnSDK.ApiStatusListener apiStatusListener;
    /**
     * Supplies the placeholder for an adapter position to image loads and web view loads. Only the
     * two constructors that take a pool create it.
     */
    private NdnPlaceholderHandler placeholderHandler;
    /**
     * Holds the plain video widget that the scroll listener started most recently. It is written
     * through the RecyclerView's adapter cast to this class.
     */
    private NdnVideoWidget ndnVideoWidget;
    /**
     * Host callback for scroll state, scroll direction with offset, and the 1-based visible range.
     * All three calls are skipped while it is null.
     */
    private NdnSDK.NdnScrollListener ndnScrollListener;
    /**
     * Passed to web view holders at creation, together with userAgent.
     */
    private NdnSDK.WebInterfaceListener webInterfaceObj;
    /**
     * Owner handed to every holder that takes a lifecycle. Several binds call getLifecycle() on
     * it, so setLifeCycle must run before those rows are bound.
     */
    private LifecycleOwner lifecycle;
    /**
     * Subscription of the debounced scroll pipeline. It is disposed and cleared on detach, so a
     * later attach builds a fresh one.
     */
    private Disposable widgetScrollDisposable;
    /**
     * Scroll listener added on attach and kept so that onDetachedFromRecyclerView removes exactly
     * this instance.
     */
    private RecyclerView.OnScrollListener widgetScrollListener;

    /**
     * Spacing values in dp handed to the item decoration. topPadding overwrites topSpacing and
     * bottomPadding overwrites bottomSpacing, and both methods return the stored field. A row
     * without its own spacing style therefore gets whatever the last styled row stored.
     */
    private int topSpacing = 10;
    /**
     * leftSpacing and rightSpacing are never reassigned, so every row gets 20 dp on each side, and
     * setHeaderStyle uses the same values as header margins.
     */
    private int leftSpacing = 20;
    private int rightSpacing = 20;
    private int bottomSpacing = 10;
    //this class contains common variables and functions which are used at multiple places in the RecyclerView.
    //a ViewHolder may hold its own sub recycler view; the main recycler does not know anything about it.
    private int interItemPadding = 8;

    /**
     * Positions already counted as viewable impressions. Once added, a position is never counted
     * again by findViewablePositions.
     * Holds adapter positions. An entry is removed when the view at that position detaches.
     */
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    //positions recorded as viewable by the latest scan
    private ArrayList<Integer> newViewablePosList = new ArrayList<>();
    /**
     * Shared view pool passed to nested-list holders, so their inner RecyclerViews reuse item
     * views across rows. It is null when the no-argument constructor is used.
     */
    private RecyclerView.RecycledViewPool pool;
    /**
     * Visible rectangle of the list on screen. The scroll listener and start fill it with
     * getGlobalVisibleRect, and every visibility percentage is measured against it. Holders
     * receive the same object, so they see each update. setVisibleRect must supply it before
     * scrolling begins, because it is written in place and never created here.
     */
    private Rect rvRect;
    /**
     * Passed to web view holders at creation. It stays empty unless setUserAgent was called first.
     */
    private String userAgent = "";
    /**
     * Static, so one video control listener is shared by every adapter instance, and setting it
     * replaces it for all of them.
     * Static, so one control interface is shared by every instance; stopAll is called on it before
     * any autoplay start below, when it is set.
     * Static, so one value is shared by every instance of this adapter. Every holder created below
     * receives whichever value is held at its creation time.
     */
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    /**
     * Both lists are read in the wishlist callback. Null lists there are caught and logged.
     * Each type 22 holder is appended here when it is created. Holders stay listed while they are
     * recycled and rebound to other positions.
     */
    private ArrayList<RecommendationListViewHolder> recommendationListViewHolders;
    /**
     * Each product widget V2 holder is appended here when it is created. The wishlist callback
     * notifies only the holder whose current adapter position matches.
     */
    private ArrayList<RecommendationListWidgetV2Holder> recommendationListWidgetV2Holders;
    /**
     * May be null. Every reader treats null as an empty list.
     * Indexed by adapter position. Each bind reads the entry at the position being bound.
     */
    private ArrayList<WidgetToRender> widgetToRenderArrayList;

    /**
     * Both start as this adapter. Holders receive them at creation or bind time, so tab and filter
     * events raised inside nested widgets come back to sendData and setHighLight here.
     */
    private EventCallback eventCallback;
    private HighLight highLight;

    /**
     * Constructor for an adapter whose rows arrive later through setWidgetToRenderList. It
     * measures the screen once and creates the placeholder handler, but leaves rvRect null until
     * setVisibleRect is called.
     */
    public WidgetViewAdapter(RecyclerView.RecycledViewPool pool) {
        this.pool = pool;
        placeholderHandler = new NdnPlaceholderHandler();
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // A 720 px wide screen is at the threshold and gets 2.2, so its items come out at 327 px.
        if (screenWidth <= 720) {
            itemWidthRatio = (float) 2.2;
        } else {
            itemWidthRatio = 2.5f;
        }
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        // Registering itself as both callbacks lets holders created later send tab and highlight
        // events back to this instance.
        eventCallback = this;
        highLight = this;
    }

    /**
     * Constructor without a pool. pool, placeholderHandler and rvRect stay null and screenWidth
     * stays 0, so widths computed in the binds come out as 0, and binds that read placeholders
     * throw into their own catch blocks.
     */
    public WidgetViewAdapter() {
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        eventCallback = this;
        highLight=this;

    }

    /**
     * Constructor with rows. Unlike setWidgetToRenderList, it keeps the caller's list object
     * itself, so later changes the caller makes to that list show up here.
     */
    public WidgetViewAdapter(ArrayList<WidgetToRender> widgetToRenderArrayList, RecyclerView.RecycledViewPool pool) {

        this.pool = pool;
        this.placeholderHandler = new NdnPlaceholderHandler();


        this.widgetToRenderArrayList = widgetToRenderArrayList;

        /*for new Rec list */
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Same threshold as the other constructor: 720 px or less gives 2.2, and anything wider
        // gives 2.5.
        itemWidthRatio = (float) (screenWidth <= 720 ? 2.2 : 2.5);
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        eventCallback = this;
        highLight = this;
    }

    /**
     * Binds a V2 section header. It sets the title, subtitle and right label text, adds alignment
     * rules read from the title and description style JSON, places and styles the action button,
     * and, when filters are enabled, shows the nested filter list with its top margin. position
     * and eventCallback go to the holder, so filter clicks come back through sendData. Everything
     * runs in one try, so a failing step leaves every later step unbound.
     */
    private void OnBindCustomHeaderV2ViewHolder(CustomHeaderV2ViewHolder customHeaderV2ViewHolder, WidgetToRender itemToRender, int position) {
        try {
            WidgetDataParameters widgetDataParameters = null;
            if (itemToRender != null && itemToRender.getWidgetDataParameters() != null) {
                widgetDataParameters = itemToRender.getWidgetDataParameters();
            }
            // If the item or its parameters are null, this first use throws, and the outer catch
            // logs it and leaves the holder as it was last bound.
            String headerTitle = widgetDataParameters.getHeaderTitle() != null ? widgetDataParameters.getHeaderTitle() : "";
            // Each text goes through NdnUtils.getNextLineSupportedText before it is shown; a null
            // value becomes the empty string first.
            headerTitle = NdnUtils.getNextLineSupportedText(headerTitle);
            String headerSubTitle = widgetDataParameters.getHeaderSubTitle() != null ? widgetDataParameters.getHeaderSubTitle() : "";
            headerSubTitle = NdnUtils.getNextLineSupportedText(headerSubTitle);
            String buttonTitle = widgetDataParameters.getButtonTitle() != null ? widgetDataParameters.getButtonTitle() : "";
            buttonTitle = NdnUtils.getNextLineSupportedText(buttonTitle);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.titleView.getLayoutParams();
            RelativeLayout.LayoutParams subTitleLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.subtitleView.getLayoutParams();
            // Alignment rules are added to the views' existing layout params. "left" also places
            // the title left of the action button, so a long title ends before the button.
            if (widgetDataParameters.getSwTitleStyleJson().has("text")) {
                JSONObject text = widgetDataParameters.getSwTitleStyleJson().optJSONObject("text");
                if (text != null) {
                    String alignment = text.optString("alignment");
                    if ("center".equals(alignment)) {
                        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if ("left".equals(alignment)) {
                        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, customHeaderV2ViewHolder.rightActionButton.getId());
                    } else if ("right".equals(alignment)) {
                        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                }
            }
            // Subtitle alignment follows the title's, except that "right" uses ALIGN_PARENT_END
            // where the title uses ALIGN_PARENT_RIGHT.
            if (widgetDataParameters.getSwDescriptionStyleJson().has("text")) {
                JSONObject text = widgetDataParameters.getSwDescriptionStyleJson().optJSONObject("text");
                if (text != null) {
                    String alignment = text.optString("alignment");
                    if ("center".equals(alignment)) {
                        subTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if ("left".equals(alignment)) {
                        subTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        subTitleLayoutParams.addRule(RelativeLayout.LEFT_OF, customHeaderV2ViewHolder.rightActionButton.getId());
                    } else if ("right".equals(alignment)) {
                        subTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    }
                }
            }

            // A title that is blank after trimming is removed with GONE rather than shown empty;
            // the subtitle below follows the same rule.
            if (headerTitle == null || "".equalsIgnoreCase(headerTitle.trim())) {
                customHeaderV2ViewHolder.titleView.setVisibility(View.GONE);
            } else {
                customHeaderV2ViewHolder.titleView.setVisibility(View.VISIBLE);
                customHeaderV2ViewHolder.titleView.setText(headerTitle);
            }
            if (headerSubTitle == null || "".equalsIgnoreCase(headerSubTitle.trim())) {
                customHeaderV2ViewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                customHeaderV2ViewHolder.subtitleView.setVisibility(View.VISIBLE);
                customHeaderV2ViewHolder.subtitleView.setText(headerSubTitle);
            }

            // The right label is trimmed before display and hidden when blank. onCreateViewHolder
            // attaches onCustomHeaderV2Clicked to this view.
            String rightSideLabel = itemToRender.getWidgetDataParameters().getAppTopRightLabel();
            if (rightSideLabel != null && !rightSideLabel.trim().isEmpty()) {
                customHeaderV2ViewHolder.rightActionView.setVisibility(View.VISIBLE);
                customHeaderV2ViewHolder.rightActionView.setText(rightSideLabel.trim());
            } else {
                customHeaderV2ViewHolder.rightActionView.setVisibility(View.GONE);
            }

            // A fresh params object on each bind keeps rules from an earlier bind of this recycled
            // holder away from the button.
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // With a title such as "Top picks" and no subtitle, the button's baseline aligns with
            // the title. With a subtitle, the button goes below the title and on the subtitle's
            // baseline.
            if (!TextUtils.isEmpty(headerTitle) && TextUtils.isEmpty(headerSubTitle)) {
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, customHeaderV2ViewHolder.titleView.getId());
            } else {
                buttonLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.titleView.getId());
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, customHeaderV2ViewHolder.subtitleView.getId());
            }

            customHeaderV2ViewHolder.rightActionButton.setLayoutParams(buttonLayoutParams);
            boolean isButtonVisible = false;
            // getBoolean throws when "visible" is absent or not a boolean, which ends the whole
            // bind in the outer catch, before styling and the filter list.
            if (widgetDataParameters.getSwButtonStyleJson() != null) {
                isButtonVisible = widgetDataParameters.getSwButtonStyleJson().getBoolean("visible");
                if (isButtonVisible && !TextUtils.isEmpty(buttonTitle)) {
                    // Reads topSpacing as last stored by topPadding. Below 8, the button gets a
                    // bottom padding of 8 px.
                    if (getTopSpacing() < 8 && isButtonVisible) {
                        customHeaderV2ViewHolder.rightActionButton.setPadding(customHeaderV2ViewHolder.rightActionButton.getPaddingLeft(), customHeaderV2ViewHolder.rightActionButton.getPaddingTop(), customHeaderV2ViewHolder.rightActionButton.getPaddingRight(), 8);
                    }
                    customHeaderV2ViewHolder.rightActionButton.setVisibility(View.VISIBLE);
                    customHeaderV2ViewHolder.rightActionButton.setClickable(true);
                    customHeaderV2ViewHolder.rightActionButton.setText(buttonTitle);
                    customHeaderV2ViewHolder.rightActionButton.setLayoutParams(buttonLayoutParams);
                } else {
                    customHeaderV2ViewHolder.rightActionButton.setText(null);
                    // INVISIBLE rather than GONE keeps the button's space, so views placed
                    // relative to it keep their place.
                    customHeaderV2ViewHolder.rightActionButton.setVisibility(View.INVISIBLE);
                }
            } else {
                customHeaderV2ViewHolder.rightActionButton.setVisibility(View.INVISIBLE);
            }

            JSONObject sw_widget_filters = null;
            if (itemToRender.getWidgetDataParameters() != null) {
                JSONObject sw_title_style = widgetDataParameters.getSwTitleStyleJson();
                JSONObject sw_description_style = widgetDataParameters.getSwDescriptionStyleJson();
                JSONObject sw_button_style = widgetDataParameters.getSwButtonStyleJson();
                sw_widget_filters = widgetDataParameters.getSwWidgetFiltersJson();
                widgetDataParameters.getSpacingStyleJson();
                // Styling runs after the params above are configured, so setHeaderStyle's margins
                // land on the same params objects. The button is styled only when it is visible.
                setHeaderStyle(customHeaderV2ViewHolder.titleView, sw_title_style, titleLayoutParams);
                setHeaderStyle(customHeaderV2ViewHolder.subtitleView, sw_description_style, subTitleLayoutParams);
                if (isButtonVisible) {
                    setHeaderStyle(customHeaderV2ViewHolder.rightActionButton, sw_button_style, buttonLayoutParams);
                }
            }

            // Set on every bind, so the listener captures this row's item instead of the item this
            // recycled holder showed before.
            customHeaderV2ViewHolder.rightActionButton.setOnClickListener(view -> onCustomHeaderClicked(itemToRender, view));

            // Filter branch. The nested filter list goes under the button when the subtitle is not
            // shown, and under the subtitle otherwise.
            if (itemToRender.getWidgetDataParameters().isFilterEnabled()) {
                RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.recyclerView.getLayoutParams();
                if (customHeaderV2ViewHolder.subtitleView.getVisibility() == View.INVISIBLE
                        || customHeaderV2ViewHolder.subtitleView.getVisibility() == View.GONE) {
                    recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.rightActionButton.getId());
                } else {
                    recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.subtitleView.getId());
                }
                // lifecycle.getLifecycle() throws here if setLifeCycle has not supplied an owner,
                // and the outer catch then ends the bind.
                customHeaderV2ViewHolder.setMappers(widgetClickListener, lifecycle.getLifecycle(), visitListener, itemToRender, sectionMap);

                Integer marginTop = 0;
                Integer marginBottom = 0;
                // Only a top margin is read, from margin.top.app in dp, and the bottom margin
                // stays 0. A null sw_widget_filters or an absent "top" object is logged by this
                // inner catch, and the bind goes on with the margins unchanged.
                try {
                    if (sw_widget_filters.has("margin")) {
                        JSONObject topMargin = sw_widget_filters.optJSONObject("margin");
                        marginTop = NdnUtils.getIntFromString(topMargin.getJSONObject("top").optString("app"));
                    }
                    recyclerViewLayoutParams.setMargins(0,
                            NdnUtils.convertDpToPx(marginTop), 0, 0);
                } catch (Exception e) {
                    if (errorLogListener != null)
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }

                if (itemToRender.getWidgetDataParameters().isFilterEnabled()) {
                    customHeaderV2ViewHolder.recyclerView.setVisibility(View.VISIBLE);
                }
                customHeaderV2ViewHolder.recyclerView.setLayoutParams(recyclerViewLayoutParams);
                // false tells the holder there is no tab row. The margins are passed as parsed dp
                // values, not as the converted pixels set on the params.
                customHeaderV2ViewHolder.setRenderingObject(false, position, eventCallback, itemToRender.getWidgetDataParameters(), Pair.create(marginTop, marginBottom));
            } else {
                // Without filters the nested list is hidden, so a recycled holder does not show
                // filters from an earlier row.
                customHeaderV2ViewHolder.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }

    }

    /**
     * Binds a V1 header. It sets the gravity of title and subtitle from the header alignment
     * (start when unset or unknown), the title colour with black as the fallback, the visibility
     * of subtitle and right label, and larger text sizes in the V2 theme.
     */
    private void OnBindCustomHeaderViewHolder(CustomHeaderViewHolder customHeaderViewHolder, WidgetToRender itemToRender) {
        try {
            String headerTitle = itemToRender.getWidgetDataParameters().getHeaderTitle();
            String headerSubTitle = itemToRender.getWidgetDataParameters().getHeaderSubTitle();
            String headerTitleColor = itemToRender.getWidgetDataParameters().getAppTitleTextColor();
            String headerTitleAlignment = itemToRender.getWidgetDataParameters().getHeaderTitleAlignment();
            if ("right".equals(headerTitleAlignment)) {
                customHeaderViewHolder.titleView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                customHeaderViewHolder.subtitleView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if ("center".equals(headerTitleAlignment)) {
                customHeaderViewHolder.titleView.setGravity(Gravity.CENTER);
                customHeaderViewHolder.subtitleView.setGravity(Gravity.CENTER);
            } else {
                customHeaderViewHolder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                customHeaderViewHolder.subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            customHeaderViewHolder.titleView.setText(headerTitle);
            // TextUtils.isEmpty covers null, so a null subtitle is hidden before trim() is
            // reached.
            if (TextUtils.isEmpty(headerSubTitle) || "".equalsIgnoreCase(headerSubTitle.trim())) {
                customHeaderViewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                customHeaderViewHolder.subtitleView.setVisibility(View.VISIBLE);
                customHeaderViewHolder.subtitleView.setText(headerSubTitle);
            }
            // A colour that does not parse falls back to black and is reported raw, without
            // NdnUtils.logError.
            if (!TextUtils.isEmpty(headerTitleColor)) {
                try {
                    customHeaderViewHolder.titleView.setTextColor(Color.parseColor(headerTitleColor));
                } catch (Exception e) {
                    customHeaderViewHolder.titleView.setTextColor(Color.BLACK);
                    if (errorLogListener != null)
                        errorLogListener.ndnErrorLog(e);
                }
            } else {
                customHeaderViewHolder.titleView.setTextColor(Color.BLACK);
            }
            String rightSideLabel = itemToRender.getWidgetDataParameters().getAppTopRightLabel();
            if (rightSideLabel != null && !rightSideLabel.trim().isEmpty()) {
                customHeaderViewHolder.rightActionView.setVisibility(View.VISIBLE);
                customHeaderViewHolder.rightActionView.setText(rightSideLabel.trim());
            } else {
                customHeaderViewHolder.rightActionView.setVisibility(View.GONE);
            }

            // The sizes are in sp, the unit of TextView.setTextSize(float). Outside the V2 theme
            // the layout's own sizes and caps are kept.
            if (isNykaaV2Theme) {
                customHeaderViewHolder.titleView.setAllCaps(false);
                customHeaderViewHolder.titleView.setTextSize(20);
                customHeaderViewHolder.subtitleView.setTextSize(14);
            }

        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    /**
     * Configures a V2 horizontal list row: an optional always-visible scrollbar, each child's
     * width as a percentage of screenWidth, and the V2 item layout. The nested adapter then
     * receives the item and is refreshed.
     */
    private void OnBindHorizontalListWidgetV2(HorizontalListWidgetV2Holder holder, WidgetToRender widgetToRender) {
        try {
            // Only a "scrollbar" value of "on", in any case, shows the bar. It is drawn outside
            // the content inset, is 2 dp thick and does not fade.
            if ((widgetToRender.getWidgetDataParameters() != null) && "on".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getScrollbar())) {
                holder.recyclerViewV2.setHorizontalScrollBarEnabled(true);
                holder.recyclerViewV2.setScrollbarFadingEnabled(false);
                holder.recyclerViewV2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
                holder.recyclerViewV2.setScrollBarSize(NdnUtils.convertDpToPx(2));
            } else {
                holder.recyclerViewV2.setHorizontalScrollBarEnabled(false);
            }

            // The default is 75% of the screen, and a positive child percentage replaces it,
            // capped at 100. On a 1080 px screen, 60 gives 1080 * 60 / 100 = 648 px, while 0 or a
            // negative value keeps 810 px.
            int itemWidth = (75 * screenWidth) / 100;
            int childWidthPercentage = 75;
            if (widgetToRender.getWidgetDataParameters() != null)
                childWidthPercentage = widgetToRender.getWidgetDataParameters().getChildWidthPercentage();
            if (childWidthPercentage > 0) {
                if (childWidthPercentage > 100)
                    childWidthPercentage = 100;
                else childWidthPercentage = Math.max(childWidthPercentage, 0);
                itemWidth = (childWidthPercentage * screenWidth) / 100;
            }

            // The nested adapter receives the width and the layout before the item and the refresh
            // call.
            holder.horizontalListWidgetV2Adapter.setItemWidth(itemWidth);
            holder.horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_sliding_widget_v2_item_layout);
            holder.horizontalListWidgetV2Adapter.updateAdapter(widgetToRender);
            holder.horizontalListWidgetV2Adapter.notifyAdapter();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    /**
     * Sets the child width and item layout for the two in-focus horizontal list types, then passes
     * the theme flag and the item to the nested adapter and refreshes it.
     */
    private void OnBindInFocusHorizontalListViewHolder(HorizontalListWidgetViewHolder holder, WidgetToRender widgetToRender) {

        try {
            // The default is screenWidth / 3.5, truncated: 1080 / 3.5 gives 308 px.
            int itemWidth = (int) (screenWidth / 3.5);
            int childWidthPercentage = widgetToRender.getWidgetDataParameters().getChildWidthPercentage();
            if (childWidthPercentage > 0) {
                if (childWidthPercentage > 100) {
                    childWidthPercentage = 100;
                } else
                    childWidthPercentage = Math.max(childWidthPercentage, 0);


                // Fashion stores use the full width, while other stores first subtract 25 px. On a
                // 1080 px screen at 30%, fashion gives 324 px and other stores give 1055 * 30 /
                // 100 = 316 px.
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    itemWidth = (childWidthPercentage * screenWidth) / 100;
                } else {
                    itemWidth = (childWidthPercentage * (screenWidth - 25)) / 100;
                }
            }
            holder.horizontalListWidgetAdapter.setItemWidth(itemWidth);
            // view type 21 is the page title theme
            if (holder.getItemViewType() == NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG) {
                holder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_widget_item_infocus_transparent_bkg_theme);
            } else {
                holder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_widget_item_with_image_text);
            }

            holder.horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
            holder.horizontalListWidgetAdapter.updateAdapter(widgetToRender);
            holder.horizontalListWidgetAdapter.notifyHorizontalList();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    /**
     * Page-tile text grid: shows the item's title and description. A null item param throws and is
     * logged, leaving the texts from the previous bind.
     */
    private void OnBindPageTileThemeTextGridHolder(TextGridViewHolder textGridViewHolder, WidgetToRender itemToRender) {
        try {
            String name = itemToRender.getWidgetDataItemParam().getTitle();
            String subtitle = itemToRender.getWidgetDataItemParam().getDescription();
            textGridViewHolder.titleView.setText(name);
            textGridViewHolder.txtSubTitle.setText(subtitle);
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    /**
     * Returns the stored topSpacing, which is the value left by the last topPadding call rather
     * than anything tied to a particular position.
     */
    private int getTopSpacing() {
        return topSpacing;
    }

    /**
     * Binds a V1 sliding row. The first child's item type and the widget theme pick the item
     * layout and default width, and a positive child percentage then overrides the width. The
     * nested adapter receives width, layout, theme flag and item in that order, followed by a
     * refresh.
     */
    private void OnBindSlidingWidgetViewHolder(
            HorizontalListWidgetViewHolder horizontalViewHolder,
            WidgetToRender widgetToRenderObj) {
        try {

            WidgetTheme theme = widgetToRenderObj.getWidgetTheme();
            String childViewType = "";
            // Only the first child decides the type, so the whole row is laid out as that child's
            // type.
            if (null != widgetToRenderObj.getChildrenListToShowAsOneWidget() &&
                    widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 0) {
                childViewType = ((WidgetDataItems) widgetToRenderObj.getChildrenListToShowAsOneWidget()
                        .get(0)).getChildItemType();
            }
            int widthOfChild = widgetToRenderObj.getWidgetDataParameters().getChildWidthPercentage();
            int itemWidth;
            int layoutId;
            int parentWidth = screenWidth;
            // Collection banners use their own layout at screenWidth / 3.5, which is 308 px on a
            // 1080 px screen. Other rows take width and layout from the theme, and a null theme
            // throws into the catch.
            if ("COLLECTION_BANNER".equalsIgnoreCase(childViewType)) {
                layoutId = R.layout.ndn_sliding_widget_collection_banner;
                double dblColBannerWidth = (double) parentWidth / 3.5;
                itemWidth = (int) dblColBannerWidth;
            } else {
                itemWidth = theme.getItemWidth();
                layoutId = theme.getLayoutId();
            }
            // A positive percentage overrides even the collection banner width. On a 1080 px
            // screen at 40%, other stores get (1080 - 25) * 40 / 100 = 422 px, and fashion stores,
            // with no margin, get 432 px.
            if (widthOfChild > 0) {
                int leftRightMargin = 25;
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) ||
                        NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    leftRightMargin = 0;
                }
                widthOfChild = widthOfChild > 100 ? 100 : Math.max(widthOfChild, 0);
                parentWidth = screenWidth;
                itemWidth = (parentWidth - leftRightMargin) * widthOfChild / 100;
            }
            horizontalViewHolder.horizontalListWidgetAdapter.setItemWidth(itemWidth);
            // Layout choice: collection banners keep their layout, the Default theme switches on
            // the V2 theme flag, TransparentBackground gets the transparent item, and any other
            // theme uses its own layout id.
            if ("COLLECTION_BANNER".equalsIgnoreCase(childViewType)) {
                horizontalViewHolder.horizontalListWidgetAdapter.setLayoutId(layoutId);
            } else if (WidgetTheme.Default == theme) {
                if (isNykaaV2Theme) {
                    horizontalViewHolder.horizontalListWidgetAdapter.setLayoutId(
                            R.layout.ndn_sliding_widget_item_mynykaa);
                } else {
                    horizontalViewHolder.horizontalListWidgetAdapter.setLayoutId(
                            R.layout.ndn_sliding_widget_item_default);
                }
            } else if (WidgetTheme.TransparentBackground == theme) {
                horizontalViewHolder.horizontalListWidgetAdapter.setLayoutId(
                        R.layout.ndn_sliding_widget_item_transparent);
            } else {
                horizontalViewHolder.horizontalListWidgetAdapter.setLayoutId(
                        layoutId);
            }
            horizontalViewHolder.horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
            horizontalViewHolder.horizontalListWidgetAdapter.updateAdapter(widgetToRenderObj);
            horizontalViewHolder.horizontalListWidgetAdapter.notifyHorizontalList();

        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Binds a snap-to-grid or tabbed carousel. It computes the content width as screenWidth minus
     * the side margins, sets the auto-scroll delay, the header button click and the shared
     * mappers, and shows a tab row only for "tabbed" carousels that have items.
     */
    private void OnBindSnapToGridCarouselWidgetV2(
            SnapToGridCarouselListV2Holder viewHolder,
            final WidgetToRender widgetToRenderObj,
            int position) {
        try {
            // The literal is passed where a view type is expected. leftPadding and rightPadding
            // ignore it and return 20. topPadding's result depends on how the value falls through
            // that method's checks, and the call can also rewrite topSpacing.
            int topMargin = NdnUtils.convertDpToPx(topPadding(position,
                    35));
            int leftMargin = NdnUtils.convertDpToPx(leftPadding(position,
                    35));
            int rightMargin = NdnUtils.convertDpToPx(rightPadding(position,
                    35));

            //will use the Screen Width to pass as the width of the Items in the Snaptogrid model class
            int screenWidth = this.screenWidth;
            // If convertDpToPx turns 20 dp into 60 px, a 1080 px screen leaves 1080 - 120 = 960 px
            // for the carousel items.
            int widthToBeUsed = screenWidth - (leftMargin + rightMargin);


            // Auto scroll uses the parsed delay timer when it is positive, and 8000 otherwise.
            if (widgetToRenderObj.getWidgetDataParameters() != null && widgetToRenderObj.getWidgetDataParameters().isAutoScrollEnable()) {
                int timer = NdnUtils.getIntFromString(widgetToRenderObj.getWidgetDataParameters().getDelayTimer());
                viewHolder.snapToGridView.setTimer(timer > 0 ? timer : 8000);
            }

            // The carousel's header button sends the whole widget to the click listener.
            viewHolder.snapToGridView.rightActionButton.setOnClickListener(view ->
                    sendClickedDataToClientApp(widgetToRenderObj));

            // Needs the lifecycle owner. Without one, getLifecycle throws and the outer catch
            // skips the rest of the bind, including the tab row.
            viewHolder.snapToGridView.setMappers(pool, widgetClickListener, lifecycle.getLifecycle(),
                    visitListener, widgetToRenderObj, sectionMap);
            viewHolder.snapToGridView.updateSnapToGridCarousel(widgetToRenderObj, widthToBeUsed,
                    leftMargin, rightMargin, topMargin);
            // The tab row appears only when carouselType equals "tabbed" in any case.
            // getItemViewType sends any type starting with "tabbed" to this holder, so
            // "tabbed_v2", for example, gets the carousel without the tab row.
            if (widgetToRenderObj.getWidgetData() != null &&
                    widgetToRenderObj.getWidgetData().getWidgetDataItems() != null &&
                    !widgetToRenderObj.getWidgetData().getWidgetDataItems().isEmpty() &&
                    widgetToRenderObj.getWidgetDataParameters() != null &&
                    !TextUtils.isEmpty(widgetToRenderObj.getWidgetDataParameters().getCarouselType()) &&
                    widgetToRenderObj.getWidgetDataParameters().getCarouselType()
                            .equalsIgnoreCase("tabbed")) {
                boolean isTabAvailable = widgetToRenderObj.getWidgetData().isTabAvailable();

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.snapToGridView
                        .recyclerView.getLayoutParams();

                Integer topMar = 0, bottomMar = 0;
                try {
                    // Tab margins come from margin.top.app and margin.bottom.app in dp. An absent
                    // key or a null tab style is logged here, and the row is still shown with its
                    // previous margins.
                    JSONObject tabStyleJSONObj = widgetToRenderObj.getWidgetDataParameters().getTabStyleJson();
                    if (tabStyleJSONObj.has("margin")) {
                        JSONObject jsonMargin = tabStyleJSONObj.optJSONObject("margin");
                        if (jsonMargin != null) {
                            topMar = NdnUtils.getIntFromString(jsonMargin.getJSONObject("top").optString("app"));
                            bottomMar = NdnUtils.getIntFromString(jsonMargin.getJSONObject("bottom").optString("app"));
                        }
                    }
                    lp.setMargins(0, NdnUtils.convertDpToPx(topMar), 0, NdnUtils.convertDpToPx(bottomMar));
                } catch (Exception e) {
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                    }
                }

                viewHolder.snapToGridView.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.snapToGridView.recyclerView.setLayoutParams(lp);
                // The margins go to the holder as parsed dp values, next to the converted values
                // already set on the params.
                viewHolder.snapToGridView.setRenderingObject(isTabAvailable,
                        position, eventCallback, widgetToRenderObj.getWidgetDataParameters(),
                        Pair.create(topMar, bottomMar));
            } else {
                // Hiding the row in every other case clears a tab row left by an earlier bind of
                // this recycled holder.
                viewHolder.snapToGridView.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Text grid: sets the title and its gravity from the content alignment. A value other than
     * right, center or left leaves the gravity as the previous bind set it.
     */
    private void OnBindTextGridViewHolder(TextGridViewHolder viewHolder,
                                          WidgetToRender widgetToRenderObj) {

        try{
            String title = widgetToRenderObj.getWidgetDataItemParam().getTitle();
            String contentAlignment = widgetToRenderObj.getWidgetDataParameters().getContentAlignment();

            if("right".equals(contentAlignment)){
                viewHolder.titleView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            else if("center".equals(contentAlignment)){
                viewHolder.titleView.setGravity(Gravity.CENTER);
            }
            else if("left".equals(contentAlignment)){
                viewHolder.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }

            viewHolder.titleView.setText(title);
        } catch (Exception e) {
            if (errorLogListener!=null){
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }

    }

    // Checked exceptions are wrapped; unchecked ones and errors pass through as they are.
    private static RuntimeException rethrowUnchecked(Throwable thrown) {
        // An Error cannot become a RuntimeException, so it is thrown as it is and the method never
        // returns for it.
        if (thrown instanceof Error) throw (Error) thrown;
        // Returning instead of throwing lets callers write throw rethrowUnchecked(t), so the
        // compiler sees that the caller's path ends there.
        return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
    }

    /**
     * Runs {@link #findViewablePositions} on the given adapter, rethrowing any checked exception unchecked.
     */
    public static Pair viewablePositionsOf(WidgetViewAdapter adapter, RecyclerView recyclerView, Pair pair) {
        try {
            // Runs as the map step of the scroll pipeline built in onAttachedToRecyclerView.
            return adapter.findViewablePositions(recyclerView, pair);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * A playing video is paused once less than half of it lies inside rvRect. A stopped autoplay
     * video, not manually changed and with no manual video playing, is started once at least half
     * is inside; when fully inside, other videos are stopped first. A playing video that is still
     * at least half visible is
     * left alone and the method returns false. The return value tells whether play/pause was
     * called.
     */
    private boolean handleVideoWidget(NdnVideoWidget video, View view, int pos) {
        // Callers pass the position of a manually played video that is still playing, or -1. Only
        // -1 allows an autoplay start, so this method never starts one while a manual video is
        // running.
        if (video.isPlaying()) {
            // A playing video pauses once less than 50% of its row is visible. At 50% or more
            // nothing changes, and the method returns false.
            if (NdnUtils.getPercent(rvRect, view) < 50) {
                video.callPlayPause(false, true);
                return true;
            }
        } else if (!video.isPlaying() && NdnUtils.getPercent(rvRect, view) >= 50
                && NdnUtils.getPercent(rvRect, view) != 100 && video.isAutoPlay() && pos == -1
                && !video.isManuallyChanged()) {
            // Partly visible, from 50 to 99 percent: the video starts without stopping others and
            // is not added to the shared playing list.
            video.callPlayPause(true, true);
            return true;
        } else if (video.isAutoPlay() && pos == -1 && !video.isManuallyChanged()
                && !video.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

            // Fully visible: the shared control interface stops all videos first, so only this one
            // plays.
            if (ndnVideoWidgetControlInterface != null) {
                ndnVideoWidgetControlInterface.stopAll();
            }
            video.callPlayPause(true, true);
            // The list in NdnUtils, not this class's own static list, records the started video,
            // and only once.
            if(!NdnUtils.playingVideoWidgetList.contains(video)){
                NdnUtils.playingVideoWidgetList.add(video);
            }
            return true;
        }
        // false lets the calling loops go on to the next nested item, since they break only on
        // true.
        return false;
    }

    /**
     * Click target of the V2 header's action button. The view argument is not used, and the whole
     * header item goes into the click payload.
     */
    private void onCustomHeaderClicked(WidgetToRender widgetToRender, View v ) {
        sendClickedDataToClientApp(widgetToRender);
    }

    /**
     * Pipeline filter: lets the pair through when its first or last position is not yet recorded
     * as viewable. With 3, 4 and 5 recorded, (3, 5) is dropped and (3, 6) passes. Positions in
     * between are not checked, so (3, 5) is dropped even after 4 has been removed.
     */
    private boolean hasUnrecordedPosition(Pair pos) throws Exception {
        return !viewableImpressionPosList.contains(pos.first) ||
                !viewableImpressionPosList.contains(pos.second);
    }

    /**
     * Scans first..last, records each unrecorded row whose height share inside rvRect is at least
     * 50, and returns the lowest and highest positions recorded in this pass. For (2, 5), with row
     * 3 at 80%, row 4 already recorded and row 5 at 60%, it records 3 and 5 and returns (3, 5).
     * With no new rows it returns (-1, Integer.MIN_VALUE), which the next stage skips.
     */
    private Pair findViewablePositions(RecyclerView recyclerView, Pair pair) throws Exception {
        int firstVisiblePos = (int) pair.first;
        int lastVisibledPos = (int) pair.second;
        int minVisiblePos = -1;
        int maxVisiblePos = Integer.MIN_VALUE;
        // Cleared on every scan, so updatePublishersForVisibleItems reports only the grid rows
        // recorded by this pass.
        newViewablePosList.clear();
        while (firstVisiblePos <= lastVisibledPos) {
            // A NO_POSITION start is skipped one step at a time. Without a layout manager, no row
            // is checked.
            if (firstVisiblePos != RecyclerView.NO_POSITION &&
                    recyclerView.getLayoutManager() != null) {
                View itemView = recyclerView.getLayoutManager().findViewByPosition(firstVisiblePos);
                if (itemView != null &&
                        NdnUtils.getItemHeightPercentInGrid(rvRect,
                                itemView) >= 50 &&
                        !viewableImpressionPosList.contains(firstVisiblePos)) {
                    viewableImpressionPosList.add(firstVisiblePos);
                    newViewablePosList.add(firstVisiblePos);
                    if (firstVisiblePos > maxVisiblePos) {
                        maxVisiblePos = firstVisiblePos;
                    }
                    // Positions are visited in ascending order, so the first one recorded is the
                    // minimum.
                    if (minVisiblePos == -1) {
                        minVisiblePos = firstVisiblePos;
                    }
                }
                // The result is returned on reaching last. The return after the loop is reached
                // only when last was never checked: there is no layout manager, the range is
                // empty, or last is NO_POSITION.
                if (firstVisiblePos == lastVisibledPos) {
                    return Pair.create(minVisiblePos, maxVisiblePos);
                }
            }
            firstVisiblePos++;
        }
        return Pair.create(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION);
    }

    // for scrollable widgets
    private void updatePublishersForVisibleItems(RecyclerView recyclerView, Pair<Integer, Integer> onScreenPositions) throws Exception {
        // Subscriber step. For each position in the range from findViewablePositions, grid-like
        // rows send an "adplatform:impressionsv2" event built from this adapter's data, and rows
        // holding a nested list or carousel are asked to refresh their own publishers. A first
        // value of -1 means nothing new was recorded, and nothing is done.
        if (onScreenPositions.first != -1 && recyclerView.getAdapter() != null) {
            for (int i = onScreenPositions.first; i <= onScreenPositions.second; i++) {
                // Positions at or past the RecyclerView adapter's item count are skipped, for
                // example after the list shrank during the debounce second.
                if (i != -1 && recyclerView.getAdapter().getItemCount() > i) {
                    int itemViewType = recyclerView.getAdapter().getItemViewType(i);
                    // view types 100..150 are handled like view type 19
                    if (itemViewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX && itemViewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN) {
                        itemViewType = NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
                    }
                    switch (itemViewType) {
                        case NdnUtils.VIEW_TYPE_SPLIT_BANNER:
                        case NdnUtils.VIEW_TYPE_TEXTGRID:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE_MULTI:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE_MULTI:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_NEW_ABROAD:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_CONTENT_WIDGET:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_COLUMN_GRID:
                        case NdnUtils.VIEW_TYPE_TEXT_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                        case NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT:
                        case NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA:
                        case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                        case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                            // A missing listener means impressions are dropped. The size check
                            // stops a list shorter than the adapter's item count from throwing
                            // IndexOutOfBoundsException. A row recorded by an earlier scan was
                            // reported then.
                            if (visitListener == null || i >= widgetToRenderArrayList.size() || !newViewablePosList.contains(i))
                                break;
                            WidgetToRender widgetToRender = widgetToRenderArrayList.get(i);
                            // Impressions use the item's position inside its section after
                            // randomisation, not the adapter index.
                            int positionInSection = widgetToRender.getItemPositionInaSectionAfterRandomization();
                            String tileId = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "";
                            tileId = tileId != null ? tileId : "";
                            // Absent ids become empty strings and an absent data item becomes an
                            // empty JSONObject, so the tracking object never receives null for
                            // these fields.
                            String transactionId = widgetToRender.getTransactionId() != null ? widgetToRender.getTransactionId() : "";
                            JSONObject trackingParam = widgetToRender.getWidgetDataItem() != null ? widgetToRender.getWidgetDataItem().getTrackingParam() : new JSONObject();
                            visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(widgetToRender, widgetToRender.getChildWidgetId(), tileId, widgetToRender.getSectionPosition(), positionInSection, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParam, widgetToRender.getWidgetDataItem()));
                            break;
                        case NdnUtils.VIEW_TYPE_BANNER:
                            // Nested widgets are found through their holder at the position. A row
                            // that scrolled off during the debounce has no holder and is skipped.
                            BannerCarouselViewHolder bannerCarousalV1ViewHolder = (BannerCarouselViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (bannerCarousalV1ViewHolder == null || bannerCarousalV1ViewHolder.carouselView == null)
                                break;
                            bannerCarousalV1ViewHolder.carouselView.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        // Snap-to-grid and tabbed carousels, which share this view type, refresh
                        // their inner publisher while their holder is on screen.
                        case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                            SnapToGridCarouselListV2Holder snapToGridCarouselListV2Holder = (SnapToGridCarouselListV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (snapToGridCarouselListV2Holder == null || snapToGridCarouselListV2Holder.snapToGridView == null)
                                break;
                            snapToGridCarouselListV2Holder.snapToGridView.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                            BannerCarouselV2ViewHolder bannerCarouselV2ViewHolder = (BannerCarouselV2ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (bannerCarouselV2ViewHolder == null || bannerCarouselV2ViewHolder.carouselV2View == null)
                                break;
                            bannerCarouselV2ViewHolder.carouselV2View.updateCarouselPublisherFromWidgetAdapter();
                            break;
                        // V2 sliding rows pass their own inner RecyclerView to the nested
                        // adapter's publisher update.
                        case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                            HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalListWidgetV2Holder == null || horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter == null)
                                break;
                            horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(horizontalListWidgetV2Holder.recyclerViewV2);
                            break;
                        // The three V1 horizontal list types share one holder class and one update
                        // call with the row's sliding RecyclerView.
                        case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                            HorizontalListWidgetViewHolder horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalListWidgetViewHolder == null || horizontalListWidgetViewHolder.horizontalListWidgetAdapter == null)
                                break;
                            horizontalListWidgetViewHolder.horizontalListWidgetAdapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(horizontalListWidgetViewHolder.slidingRecyclerView);
                            break;

                        case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                            RecommendationListViewHolder recommendationListViewHolder = (RecommendationListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (recommendationListViewHolder == null || recommendationListViewHolder.horizontalListWidgetAdapter == null)
                                break;
                            recommendationListViewHolder.horizontalListWidgetAdapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(recommendationListViewHolder.slidingRecyclerView);
                            break;
                        // Tagged, group and tabbed rows use a null-guarded if instead of break,
                        // with the same effect: an absent holder or widget is skipped.
                        case NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET:
                            HorizontalTaggedProductWidgetHolder horizontalTaggedProductWidgetHolder = (HorizontalTaggedProductWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (horizontalTaggedProductWidgetHolder != null && horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget != null) {
                                horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget.updateTaggedPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                            GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (groupProductWidgetHolder != null && groupProductWidgetHolder.ndnGroupProductWidget != null) {
                                groupProductWidgetHolder.ndnGroupProductWidget.updateGroupWidgetPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case NdnUtils.VIEW_TYPE_TABBED_WIDGET:
                            NdnTabbedWidgetHolder ndnTabbedWidgetHolder = (NdnTabbedWidgetHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (ndnTabbedWidgetHolder != null && ndnTabbedWidgetHolder.ndnTaggedWidgetV2 != null) {
                                ndnTabbedWidgetHolder.ndnTaggedWidgetV2.updateTaggedPublisherOnScrollingWidgetViewAdapter();
                            }
                            break;
                        case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                            RecommendationListWidgetV2Holder recommendationListWidgetV2Holder = (RecommendationListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (recommendationListWidgetV2Holder == null || recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter == null)
                                break;
                            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.updateHorizontalPublisherOnScrollingWidgetViewAdapter(recommendationListWidgetV2Holder.recyclerViewV2);
                            break;

                        case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                            // the adapter index is passed as the position
                            if (visitListener == null || i >= widgetToRenderArrayList.size())
                                break;
                            WidgetToRender widgetToRender1 = widgetToRenderArrayList.get(i);
                            // Unlike the grid branch above, this branch does not consult
                            // newViewablePosList, so every vertical product row inside the
                            // returned range is reported, including rows recorded by earlier
                            // scans.
                            WidgetDataItems widgetDataItem = widgetToRender1.getWidgetDataItem();
                            String recommendation_id = "";
                            if (widgetDataItem != null)
                                recommendation_id = widgetDataItem.getRecommendationWidgetId();
                            if (widgetDataItem != null)
                                widgetDataItem.getId();
                            String sku = "";
                            // The sku slot holds the recommendation widget id when it is
                            // non-blank, and the item's sku otherwise; the id argument of the
                            // tracking data repeats this choice when the id is empty. An id of ""
                            // with sku "ABC" gives "ABC" in both slots.
                            if (widgetDataItem != null)
                                sku = recommendation_id != null && !"".equalsIgnoreCase(recommendation_id.trim()) ? recommendation_id : widgetDataItem.getSku();
                            String trackingT = widgetDataItem != null ? widgetDataItem.getTransactionId() : "";
                            JSONObject data = widgetDataItem != null ? widgetDataItem.getTrackingParam() : new JSONObject();
                            visitListener.onViewedOrClicked("adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(widgetToRender1, TextUtils.isEmpty(recommendation_id) ? sku : recommendation_id, sku, widgetToRender1.getSectionPosition(), i, trackingT, widgetToRender1.getWidgetDataItemParam() != null ? widgetToRender1.getWidgetDataItemParam().getCategories() : "", data, widgetDataItem));
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Loads the widget's web view URL with the placeholder for this position. It runs one second
     * after binding, with the holder and item captured at bind time.
     */
    private void loadWebViewUrl(final WebViewWidgetViewHolder webViewWidgetViewHolder, final int position, WidgetToRender widgetToRender) {
        webViewWidgetViewHolder.ndnWebView.load(placeholderHandler.get(position),
                widgetToRender.getWidgetDataParameters().getWebViewUrl());
    }

    /**
     * Click on text-on-image grid rows, single and multi span. RecyclerView reports NO_POSITION
     * while a row's position waits for a layout pass; such a click is dropped instead of indexing
     * the list with -1.
     */
    private void onColumnGridClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on the left-transparent-text grid rows. It forwards the item at the holder's adapter
     * position at click time, so one listener serves every row this holder is rebound to.
     */
    private void onColumnGridSecondaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on page-tile text grid rows; the item at the current adapter position goes into the
     * click payload.
     */
    private void onTextGridClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on plain text grid rows, the VIEW_TYPE_TEXTGRID layouts of both store variants.
     */
    private void onTextGridSecondaryClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on text grid rows with the button-outline theme, in either store layout.
     */
    private void onTextGridTertiaryClicked(TextGridViewHolder textGridViewHolder, View view) {
        int itemPosition = textGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on V2 column grid items; the payload's click JSON comes from the section's item at the
     * randomised in-section position.
     */
    private void onColumGridWidgetV2ItemClicked(ColumGridWidgetV2ItemHolder columGridWidgetV2ItemHolder, View view) {
        int itemPosition = columGridWidgetV2ItemHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on tabbed V2 grid items. For this widget type, sendClickedDataToClientApp takes the
     * click JSON from the item itself instead of from the section.
     */
    private void onTabbedColumGridWidgetV2Clicked(TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder, View view) {
        int itemPosition = tabbedColumGridWidgetV2Holder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on vertical product widget V2 rows laid out as a grid.
     */
    private void onRecommendationV2AsGridItemClicked(RecommendationV2AsGridItemHolder recommendationV2AsGridItemHolder, View view) {
        int itemPosition = recommendationV2AsGridItemHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on in-focus full image rows.
     */
    private void onFullWidthImageClicked(FullWidthImageViewHolder fullWidthImageViewHolder, View view) {
        int itemPosition = fullWidthImageViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on text-below-image grid rows, single and multi span.
     */
    private void onColumnGridTertiaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Button grid rows forward a click only when the item's buttonType is "button", in any case;
     * other button grid items ignore clicks.
     */
    private void onButtonGridWidgetClicked(ButtonGridWidgetViewHolder buttonGridWidgetViewHolder, View view) {
        int itemPosition = buttonGridWidgetViewHolder.getAdapterPosition();
        if (widgetToRenderArrayList.get(itemPosition).getWidgetDataItemParam() != null &&
                "button".equalsIgnoreCase(widgetToRenderArrayList.get(itemPosition).getWidgetDataItemParam().getButtonType())) {
            sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
        }
    }

    /**
     * Attached only to the retake quiz button. A click is forwarded only when the profile action
     * title is non-blank, the same condition under which the bind makes that button visible.
     */
    private void onFitCodeProfileWidgetClicked(FitCodeProfileWidgetViewHolder fitCodeProfileWidgetViewHolder, View view) {
        int itemPosition = fitCodeProfileWidgetViewHolder.getAdapterPosition();
        if (widgetToRenderArrayList.get(itemPosition).getWidgetDataParameters() != null) {
            String profileActionTitle = widgetToRenderArrayList.get(itemPosition).getWidgetDataParameters().getProfileActionTitle();
            if (TextUtils.isEmpty(profileActionTitle) || "".equalsIgnoreCase(profileActionTitle.trim())) {
                return;
            }
            sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
        }
    }

    /**
     * Passes the holder as well, so the payload path reads the video's duration and viewed
     * duration and hands them to the click impression.
     */
    private void onVideoV2Clicked(VideoV2ViewHolder videoV2ViewHolder, View view) {
        int itemPosition = videoV2ViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition), videoV2ViewHolder);
    }

    /**
     * Click on content-widget themed grid rows.
     */
    private void onColumnGridQuaternaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on new-abroad themed grid rows.
     */
    private void onColumnGridQuinaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on button-outline themed image grid rows.
     */
    private void onColumnGridSenaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on in-focus rows laid out as a column grid.
     */
    private void onColumnGridSeptenaryClicked(ColumnGridViewHolder columnGridViewHolder, View v) {
        int itemPosition = columnGridViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Click on split banner rows; the item at the current adapter position is sent.
     */
    private void onSplitBannerClicked(SplitBannerViewHolder splitBannerViewHolder, View view) {
        int itemPosition = splitBannerViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Listener of the V2 header's right label, not of its button. The button gets its own listener
     * in OnBindCustomHeaderV2ViewHolder.
     */
    private void onCustomHeaderV2Clicked(CustomHeaderV2ViewHolder customHeaderV2ViewHolder, View view) {
        int itemPosition = customHeaderV2ViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Listener of the V1 header's right label. The payload for this type carries the header
     * element type and the button navigation value.
     */
    private void onCustomHeaderClicked(CustomHeaderViewHolder customHeaderViewHolder, View view) {
        int itemPosition = customHeaderViewHolder.getAdapterPosition();
        sendClickedDataToClientApp(widgetToRenderArrayList.get(itemPosition));
    }

    /**
     * Edge-to-edge carousel: the delay is set before the data, while the V1 carousel below does it
     * the other way round. A delay timer that does not parse to a positive number gives 8000.
     */
    private void onBindBannerCarousalV2ViewHolder(BannerCarouselV2ViewHolder viewHolder, final WidgetToRender widgetToRender, final int position) {
        try {
            int timer = NdnUtils.getIntFromString(widgetToRender.getWidgetDataParameters().getDelayTimer());
            viewHolder.carouselV2View.setTimer(timer > 0 ? timer : 8000);// default delay when none is set
            viewHolder.carouselV2View.setCarousalData(widgetToRender);
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * V1 banner carousel: data first, then the auto-scroll delay, with 8000 when the timer does
     * not parse to a positive number.
     */
    private void onBindBannerCarousalViewHolder(BannerCarouselViewHolder viewHolder, final WidgetToRender widgetToRender) {
        try {
            viewHolder.carouselView.setCarousalData(widgetToRender);
            int timer = NdnUtils.getIntFromString(widgetToRender.getWidgetDataParameters().getDelayTimer());
            viewHolder.carouselView.setTimer(timer > 0 ? timer : 8000);// default delay when none is set
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Button grid: sets the label and title colour. For buttonType "button" it fills and outlines
     * the existing background drawable, and any other type has its background removed.
     */
    private void onBindButtonGridViewHolder(ButtonGridWidgetViewHolder holder, WidgetToRender data, int position) {
        try {
            WidgetDataItemParams widgetDataItemParams = data.getWidgetDataItemParam();
            holder.buttonGrid.setText(widgetDataItemParams.getLabel());
            // A title colour that fails to parse keeps the label's previous colour and is reported
            // raw.
            if (!TextUtils.isEmpty(widgetDataItemParams.getTitleColor()) && !"".equalsIgnoreCase(widgetDataItemParams.getTitleColor().trim())) {
                try {
                    holder.buttonGrid.setTextColor(Color.parseColor(widgetDataItemParams.getTitleColor()));
                } catch (Exception ex) {
                    if (null != errorLogListener) {
                        errorLogListener.ndnErrorLog(ex);
                    }
                }
            }
            if ("button".equalsIgnoreCase(widgetDataItemParams.getButtonType())) {
                String colorCode = widgetDataItemParams.getBorderColor();
                String backgroundCode = widgetDataItemParams.getBkgColorHex();
                int strokeWidth = 2;
                if (holder.buttonGrid != null) {
                    if (holder.buttonGrid.getBackground() != null) {
                        // getCurrent returns the active drawable of a state-list background. The
                        // cast expects a GradientDrawable, and any other drawable throws into the
                        // outer catch.
                        GradientDrawable mGradientBackground = (GradientDrawable) holder.buttonGrid.getBackground().getCurrent();
                        if (null != backgroundCode && !"".equalsIgnoreCase(backgroundCode.trim())) {
                            try {
                                // Colours without a prefix are normalised by
                                // checkAndAppendIfColorIsWithoutPrefix before parsing; the border
                                // colour below is parsed as given.
                                backgroundCode = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(backgroundCode);
                                mGradientBackground.setColor(Color.parseColor(backgroundCode));
                            } catch (Exception ex) {
                                if (null != errorLogListener) {
                                    errorLogListener.ndnErrorLog(ex);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(colorCode) && !"".equalsIgnoreCase(colorCode.trim())) {
                            try {
                                // A 2 px solid stroke: a dash width and gap of 0 draw an unbroken
                                // line.
                                mGradientBackground.setStroke(strokeWidth, Color.parseColor(colorCode), 0, 0);
                            } catch (Exception ex) {
                                if (null != errorLogListener) {
                                    errorLogListener.ndnErrorLog(ex);
                                }
                            }
                        }
                    }
                }
            } else {
                holder.buttonGrid.setBackground(null);
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Binds every image grid variant. It sets a card or plain background, the text alignment, a
     * title that may include a coloured discount, the subtitle and description, optional video
     * like and view counts, and the text-area colour and opacity. It then loads the image, sized
     * from the span count and aspect ratio.
     */
    private void onBindColumnGridViewHolder(ColumnGridViewHolder holder, WidgetToRender data, int position) {
        try {
            // For the two block-theme stores a card row takes the section background colour, with
            // white when the colour is unset or does not parse. Other stores lose the row
            // background, except rows with the new-abroad theme.
            if (holder.itemView instanceof CardView && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                CardView cv = (CardView) holder.itemView;
                if (null != data.getWidgetDataParameters() && !TextUtils.isEmpty(data.getWidgetDataParameters().getSectionBgColor())) {
                    try {
                        cv.setCardBackgroundColor(Color.parseColor(data.getWidgetDataParameters().getSectionBgColor()));
                    } catch (Exception ex) {
                        cv.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                        if (null != errorLogListener) {
                            errorLogListener.ndnErrorLog(ex);
                        }
                    }
                } else {
                    cv.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                }
            } else {
                if (data.getWidgetTheme() == WidgetTheme.NewAbroadWidget) {
                    // no change
                } else {
                    holder.itemView.setBackground(null);
                }
            }
            WidgetDataParameters widgetDataParameter = data.getWidgetDataParameters();
            if (holder.textContainer != null && holder.textLayout != null) {
                String contentAlignment = "";
                if (null != data.getWidgetDataParameters()) {
                    contentAlignment = data.getWidgetDataParameters().getContentAlignment();
                }
                // The left-transparent layout always starts at the left. Other layouts follow the
                // content alignment, and when it is unset the block-theme stores centre the text.
                if (holder.getItemViewType() == NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA) {
                    holder.textLayout.setGravity(Gravity.START);
                } else if ("right".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                } else if ("center".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.CENTER);
                } else if ("left".equals(contentAlignment)) {
                    holder.textLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                        holder.textLayout.setGravity(Gravity.CENTER);
                    }
                }
                // Fashion stores use a different semi-transparent white as the text-area base
                // colour.
                int colorResourceID = NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()) ? R.color.ndn_white_transparent : R.color.ndn_white_transparent_beauty;
                int bgColor = ContextCompat.getColor(holder.itemView.getContext(), colorResourceID);
                String positionOfTextArea = widgetDataParameter != null ? widgetDataParameter.getTextAreaPositionInGrid() : null;
                WidgetDataItemParams widgetDataItemParams = data.getWidgetDataItemParam();
                // The text area is hidden when there are no item params, or when the text position
                // is "none" with the Default theme.
                if (null == widgetDataItemParams || ("none".equalsIgnoreCase(positionOfTextArea) && data.getWidgetTheme() == WidgetTheme.Default)) {
                    holder.textContainer.setVisibility(View.GONE);
                } else {
                    holder.textLayout.setDefaultColor();
                    String titleOrder = data.getWidgetDataItemParam().getTitleOrder();
                    String title = data.getWidgetDataItemParam().getTitle();
                    String discountTitle = data.getWidgetDataItemParam().getTitleDiscount();
                    Spannable spannableTitle;
                    // Title and discount are joined only when order, discount and title are all
                    // present. Title "Lipsticks", discount "Flat 20% off" and order
                    // "title_discount" give "Flat 20% off Lipsticks", and any other order gives
                    // "Lipsticks Flat 20% off". The discount part is coloured by store type.
                    if (!TextUtils.isEmpty(titleOrder) && !TextUtils.isEmpty(discountTitle) && !TextUtils.isEmpty(title)) {
                        String titleToDisplay;
                        if (titleOrder.equalsIgnoreCase("title_discount")) {
                            titleToDisplay = discountTitle + " " + title;
                        } else {
                            titleToDisplay = title + " " + discountTitle;
                        }
                        spannableTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), titleToDisplay, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, discountTitle);
                    } else {
                        // Without all three, a discount alone is shown coloured, then the plain
                        // title, and otherwise an empty title.
                        if (!TextUtils.isEmpty(discountTitle)) {
                            spannableTitle = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), discountTitle, NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ? R.color.ndn_red_pink : NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_black, discountTitle);
                        } else if (!TextUtils.isEmpty(title)) {
                            spannableTitle = new SpannableString(title);
                        } else {
                            spannableTitle = new SpannableString("");
                        }
                    }
                    holder.textLayout.setTitle(spannableTitle);
                    holder.textLayout.setSubTitle(data.getWidgetDataItemParam().getSubTitle());
                    setDescription(data.getWidgetTheme(), holder.textLayout, data.getWidgetDataItemParam());

                    // The container is shown only when the text layout ended up with some text.
                    holder.textContainer.setVisibility(holder.textLayout.hasText() ? View.VISIBLE : View.GONE);

                    if (holder.textLayout.hasText()) {
                        if (holder.getItemViewType() == NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA) {
                            // Like and view counts appear only for the left-transparent layout,
                            // and only when at least one count is non-empty and not "0". Each
                            // present count gets the suffix " View" or " Like", with the number
                            // coloured.
                            if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_likes()) && !"0".equals(data.getWidgetDataItemParam().getYoutube_video_likes()) || !TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_views()) && !"0".equals(data.getWidgetDataItemParam().getYoutube_video_views())) {
                                Spannable likeSpan = new SpannableString("");
                                Spannable viewSpan = new SpannableString("");
                                if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_views())) {
                                    viewSpan = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), data.getWidgetDataItemParam().getYoutube_video_views() + " View", NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_red_pink, data.getWidgetDataItemParam().getYoutube_video_views());
                                }

                                if (!TextUtils.isEmpty(data.getWidgetDataItemParam().getYoutube_video_likes())) {
                                    likeSpan = NdnUtils.getColoredSpannableString(holder.itemView.getContext(), data.getWidgetDataItemParam().getYoutube_video_likes() + " Like", NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()) ? R.color.ndn_blue_color_men : R.color.ndn_red_pink, data.getWidgetDataItemParam().getYoutube_video_likes());
                                }


                                holder.textLayout.setYouTubeLikeAndView(likeSpan, viewSpan);
                            } else {
                                holder.textLayout.setYouTubeLikeAndViewInvisible();
                            }
                        } else {
                            holder.textLayout.setYouTubeLikeAndViewInvisible();
                        }

                        boolean blockTheme = NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType());
                        if (blockTheme) {
                            // Padding in pixels: 10 on the left and right, 0 on top and 5 at the
                            // bottom.
                            holder.textContainer.setPadding(10, 0, 10, 5);
                        }

                        setTextColor(data.getWidgetTheme(), holder.textLayout, widgetDataParameter != null ? widgetDataParameter.getAppTitleTextColor() : null);

                        if (holder.textContainer instanceof CardView) {
                            CardView contCard = (CardView) holder.textContainer;
                            float alpha = 1;
                            if (data.getWidgetDataParameters() != null) {
                                alpha = data.getWidgetDataParameters().getTextBackgroundOpacity();
                            }
                            // Opacity maps 0..1 onto 0..255. Alpha 0.5 gives floor(128.0) = 128,
                            // and alpha 1 gives 256, which is clamped to 255.
                            int opacity = (int) Math.floor(alpha * 256.0);
                            opacity = Math.max(0, Math.min(255, opacity));
                            contCard.setCardBackgroundColor(Color.argb(opacity, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                        } else {
                            holder.textContainer.setBackground(null);
                        }
                    }
                }
            }
            if (holder.componentImageView != null) {
                ImageSource imageSource = data.getImageSource();
                String imageUrl = "";
                // Defaults used when there is no image source: an empty URL and a height-to-width
                // ratio of 0.5.
                float aspectRatio = 0.5f;

                if (data.getImageSource() != null) {
                    imageSource = data.getImageSource();
                    if (imageSource != null) {
                        imageUrl = imageSource.getImageUrl();
                        aspectRatio = imageSource.getHeightToWidthAspectRatio();
                    }
                }
                // The bounds of this possibly recycled image view are zeroed before the new height
                // ratio is set.
                holder.componentImageView.layout(0, 0, 0, 0);
                holder.componentImageView.setHeightRatio((double) aspectRatio);
                // The width comes from the span count and the height from that width and the
                // ratio, so the loader is asked for an image of the displayed size.
                int width = NdnImageLoader.getViewWidth(data.getSpanCount());
                int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
                // An image source whose URL is null still leads to a load call, with an empty URL
                // and the position's placeholders.
                if (null == imageUrl) {
                    imageUrl = "";
                }
                NdnImageLoader.getInstance().load(holder.componentImageView, width, height, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Fit code profile: fixes the profile block at 57.81% of screen width, fills the profile
     * texts, shows the retake quiz button only for a non-blank action title, and loads the profile
     * image. A 1080 px screen gives (int) 624.3 = 624 px.
     */
    private void onBindFitCodeViewHolder(FitCodeProfileWidgetViewHolder holder, WidgetToRender data, int position) {
        try {
            int imageHeight;
            int imageWidth = (int) (screenWidth * 57.81 / 100.0);
            String imageUrl = "";
            float aspectRatio = 0.60f;
            LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.fitCodeProfile.setLayoutParams(pm);
            // Without parameters the texts keep their previous values, and the image loads with an
            // empty URL at ratio 0.60.
            if (null != data.getWidgetDataParameters()) {
                imageUrl = data.getWidgetDataParameters().getProfileImage();
                aspectRatio = data.getWidgetDataParameters().getProfileImageAspectRatio();
                holder.profileSizeTitle.setText(data.getWidgetDataParameters().getProfileSizeTitle());
                holder.profileSize.setText(data.getWidgetDataParameters().getProfileSize());
                holder.profileTitle.setText(data.getWidgetDataParameters().getProfileTitle());
                holder.profileShape.setText(data.getWidgetDataParameters().getProfileShape());
                holder.profileDescription.setText(data.getWidgetDataParameters().getProfileDescription());
                String actionTitle = data.getWidgetDataParameters().getProfileActionTitle();
                if (!TextUtils.isEmpty(actionTitle) && !"".equalsIgnoreCase(actionTitle.trim())) {
                    holder.retakeQuiz.setVisibility(View.VISIBLE);
                    if (null != holder.itemView.getContext()) {
                        // The button's background is reloaded from the ndn_drawable_fitcode
                        // drawable each time the button is shown.
                        holder.retakeQuiz.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.ndn_drawable_fitcode));
                    }
                    holder.retakeQuiz.setText(data.getWidgetDataParameters().getProfileActionTitle());
                } else {
                    holder.retakeQuiz.setVisibility(View.GONE);
                }
            }

            holder.fitCodeProfileImage.layout(0, 0, 0, 0);
            holder.fitCodeProfileImage.setHeightRatio((double) aspectRatio);
            imageHeight = NdnImageLoader.getViewHeight(imageWidth, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.fitCodeProfileImage, imageWidth, imageHeight, imageUrl, placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * In-focus full image: for block-theme stores the card background is cleared. Rows without an
     * image URL return with nothing loaded.
     */
    private void onBindFullImageInFocusViewHolder(FullWidthImageViewHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.itemView instanceof CardView && (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType()))) {
                holder.itemView.setBackground(null);
            }
            if (holder.componentImageView == null || data == null || data.getImageSource() == null || data.getImageSource().getImageUrl() == null) {
                return;
            }
            float aspectRatio = data.getImageSource().getHeightToWidthAspectRatio();
            holder.componentImageView.layout(0, 0, 0, 0);
            holder.componentImageView.setHeightRatio((double) aspectRatio);
            int width = NdnImageLoader.getViewWidth(data.getSpanCount());
            int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.componentImageView, width, height, data.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Plain full width image. It is also the fallback bind for view types without a case of their
     * own, FULL_SCREEN included, and it returns early when there is no image URL.
     */
    private void onBindFullImageViewHOlder(FullWidthImageViewHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.componentImageView == null || data == null || data.getImageSource() == null || data.getImageSource().getImageUrl() == null) {
                return;
            }
            float aspectRatio = data.getImageSource().getHeightToWidthAspectRatio();
            holder.componentImageView.layout(0, 0, 0, 0);
            holder.componentImageView.setHeightRatio((double) aspectRatio);
            int width = NdnImageLoader.getViewWidth(data.getSpanCount());
            int height = NdnImageLoader.getViewHeight(width, (double) aspectRatio);
            NdnImageLoader.getInstance().load(holder.componentImageView, width, height, data.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * V2 grid item: passes the item, its params, the span-based width and the adapter position to
     * the banner widget. A holder without a banner widget is left unbound.
     */
    private void onBindGridV2ViewHolder(ColumGridWidgetV2ItemHolder holder, WidgetToRender data, int position) {
        try {
            if (holder.bannerV2Widget != null) {
                int width = NdnImageLoader.getViewWidth(data.getSpanCount());
                holder.bannerV2Widget.updateBannerV2(
                        data,
                        data.getWidgetDataItemParam(),
                        width,
                        position
                );
            }
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * Group product widget: the row width defaults to screenWidth / 2.2, which is 490 px on a 1080
     * px screen. It is replaced when the first child's item params give a positive percentage: 50%
     * on another store type gives (1080 - 25) * 50 / 100 = 527 px.
     */
    private void onBindGroupProductWidgetViewHolder(GroupProductWidgetHolder holder, WidgetToRender data) {
        try {
            int widgetProductRowWidthInPx = (int) (screenWidth / 2.2);
            // An empty child list gives 0, which keeps the default; a null child list throws into
            // the catch.
            int partialBannerChildWidthInPercentage = data.getChildrenListToShowAsOneWidget().size() > 0 ? ((WidgetDataItems) data.getChildrenListToShowAsOneWidget().get(0)).getWidgetDataItemParams().getChildWidthPercentage() : 0;
            if (partialBannerChildWidthInPercentage > 0) {
                int maxChildSpanInPercentage, screenWidthInPx;
                maxChildSpanInPercentage = partialBannerChildWidthInPercentage > 100 ? 100 : Math.max(partialBannerChildWidthInPercentage, 0);
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                    screenWidthInPx = screenWidth;
                else
                    screenWidthInPx = screenWidth - 25;
                widgetProductRowWidthInPx = screenWidthInPx * maxChildSpanInPercentage / 100;
            }
            holder.ndnGroupProductWidget.updateGroupProductList(data, widgetProductRowWidthInPx);
        } catch (Exception ex) {
            if (null != errorLogListener) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }
    }

    /**
     * List widget: sets the visibility and style of the section title and description and the card
     * style, then gives the item to the nested item adapter. Failures are logged and printed.
     */
    private void onBindListViewWidgetViewHolder(NdnListWidgetViewHolder ndnListViewHolder, WidgetToRender widgetToRender) {

        try {

            // change the UI based on widget specific variable
            boolean isSectionTitleNotPresent = false;
            WidgetDataParameters widgetDataParameters = null;
            if (widgetToRender != null && widgetToRender.getWidgetDataParameters() != null) {
                widgetDataParameters = widgetToRender.getWidgetDataParameters();
            }
            // An absent or empty header title hides the title and marks the card as inner, so
            // setListViewCardStyles skips the outer margin.
            if((widgetDataParameters == null || TextUtils.isEmpty(widgetDataParameters.getHeaderTitle()))) {
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setVisibility(View.GONE);
                isSectionTitleNotPresent = true;
            }
            else {
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setVisibility(View.VISIBLE);
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setText(widgetDataParameters.getHeaderTitle());
                setListViewSectionTitleStyle(ndnListViewHolder.getNdnListViewWidget().sectionTitle, widgetToRender);
            }

            if((widgetDataParameters == null || TextUtils.isEmpty(widgetDataParameters.getHeaderSubTitle()))) {
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setVisibility(View.GONE);
            }
            else {
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setVisibility(View.VISIBLE);
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setText(widgetDataParameters.getHeaderSubTitle());
                setListViewSectionDescriptionStyle(ndnListViewHolder.getNdnListViewWidget().sectionDescription, widgetToRender);
            }

            // change the UI based on the variables as per FE Parameters
            setListViewCardStyles(ndnListViewHolder.getNdnListViewWidget().listViewCard, widgetToRender, isSectionTitleNotPresent);

            ndnListViewHolder.getNdnListWidgetItemAdapter().updateAdapter(widgetToRender, true);

        } catch (Exception err) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(err));
            }
            err.printStackTrace();

        }

    }

    /**
     * Vertical product widget grid item: the banner widget receives the item, its params, the
     * span-based width and the adapter position.
     */
    private void onBindRecommendationWidgetV2AsGrid(RecommendationV2AsGridItemHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.bannerV2Widget != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                genericViewHolder.bannerV2Widget.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, position);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Product widget V2 horizontal list: items are 40% of screenWidth, which is 432 px on a 1080
     * px screen, and use the product V2 item layout.
     */
    private void onBindRecommendationWidgetV2ViewHolder(RecommendationListWidgetV2Holder recommendationListWidgetV2Holder, WidgetToRender widgetToRender, int position) {
        try {
            int width = screenWidth * 40/100;
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.setItemWidth(width);
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_product_widget_v2_item_layout);

            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.updateAdapter(widgetToRender);
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.notifyAdapter();
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * V1 recommendation list: the item width is screenWidth / itemWidthRatio. The item layout
     * depends first on the fashion store types and then on the V2 theme flag.
     */
    private void onBindRecommendationWidgetViewHolder(RecommendationListViewHolder recommendationListViewHolder, WidgetToRender widgetToRender) {

        try {
            int width = (int) (screenWidth / itemWidthRatio);
            recommendationListViewHolder.horizontalListWidgetAdapter.setItemWidth(width);
            if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                    || (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))) {
                recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_widget_fashion_item);
            } else {
                if(isNykaaV2Theme) {
                    recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_widget_mynykaa_item);
                } else {
                    recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_product_widget_nykaa);
                }
            }
            recommendationListViewHolder.horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
            recommendationListViewHolder.horizontalListWidgetAdapter.updateAdapter(widgetToRender);
            recommendationListViewHolder.horizontalListWidgetAdapter.notifyHorizontalList();
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }

        }
    }

    /**
     * Split banner: on block-theme stores, card rows take the section colour, with white when it
     * is unset or does not parse. The image loads only when the item has an image source with a
     * URL.
     */
    private void onBindSplitBannerViewHOlder(SplitBannerViewHolder splitBannerViewHolder, WidgetToRender widgetToRender, int position) {

        try {
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                if (splitBannerViewHolder.itemView instanceof CardView) {
                    CardView mCardView = (CardView) splitBannerViewHolder.itemView;
                    if(!TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor()) && !"".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getSectionBgColor().trim())) {
                        try {
                            mCardView.setCardBackgroundColor(Color.parseColor(widgetToRender.getWidgetDataParameters().getSectionBgColor()));
                        } catch (Exception ex) {
                            mCardView.setCardBackgroundColor(splitBannerViewHolder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                            if(errorLogListener != null) {
                                errorLogListener.ndnErrorLog(ex);
                            }
                        }
                    } else {
                        mCardView.setCardBackgroundColor(splitBannerViewHolder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                    }
                }
            }

            if (splitBannerViewHolder.splitBannerImage != null && widgetToRender != null && widgetToRender.getImageSource() != null) {
                if (widgetToRender.getImageSource().getImageUrl() != null) {
                    double aspectRatio = widgetToRender.getImageSource().getHeightToWidthAspectRatio();
                    splitBannerViewHolder.splitBannerImage.layout(0, 0, 0, 0);
                    splitBannerViewHolder.splitBannerImage.setHeightRatio(aspectRatio);
                    int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                    int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
                    NdnImageLoader.getInstance().load(splitBannerViewHolder.splitBannerImage, imageWidth, imageHeight, widgetToRender.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
                }
            }
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }

        }
    }

    /**
     * Tabbed widget: passes the item, a list item width of screenWidth / itemWidthRatio, the full
     * screen width, the position, and the first child's item type received as lobName.
     */
    private void onBindTabbedBannerV2ListWidgetViewHolder(NdnTabbedWidgetHolder ndnTabbedWidgetHolder, WidgetToRender widgetToRender, int position, String lobName) {
        try {
            int width = (int) (screenWidth / itemWidthRatio);

            ndnTabbedWidgetHolder.ndnTaggedWidgetV2.updateTaggedBannerV2List(widgetToRender, width, screenWidth, position, lobName);
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Tabbed V2 grid item: makes the same banner widget call as the V2 grid and prints failures
     * after logging them.
     */
    private void onBindTabbedGridV2ViewHolder(TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder, WidgetToRender widgetToRender, int position) {
        try {
            if (tabbedColumGridWidgetV2Holder.bannerV2Widget != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                tabbedColumGridWidgetV2Holder.bannerV2Widget.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, position);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }

    }

    /**
     * Tagged product list: the width is screenWidth / itemWidthRatio, and the child width defaults
     * to screenWidth / 2.8 on fashion stores and screenWidth / 2.5 elsewhere. On a 1080 px screen
     * these give 385 px and 432 px.
     */
    private void onBindTaggedSlidingWidgetViewHolder(HorizontalTaggedProductWidgetHolder horizontalTaggedProductWidgetHolder, WidgetToRender widgetToRender) {

        try {

            int width = (int) (screenWidth / itemWidthRatio);
            double adjustWidth;
            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                    || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                adjustWidth = 2.8;
            }  else {
                adjustWidth = 2.5;
            }
            int childWidth = (int) (screenWidth / adjustWidth);

            int childWidthPercentage = widgetToRender.getWidgetDataParameters().getChildWidthPercentage();
            // A positive percentage overrides the child width. 45% on another store type gives
            // (1080 - 25) * 45 / 100 = 474 px, and fashion stores use the full 1080 px.
            if (childWidthPercentage > 0) {
                if (childWidthPercentage > 100) {
                    childWidthPercentage = 100;
                } else {
                    childWidthPercentage = Math.max(childWidthPercentage, 0);
                }
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    childWidth = screenWidth* childWidthPercentage / 100;
                } else{
                    int padding = 25;
                    childWidth = (screenWidth - padding)* childWidthPercentage / 100;
                }
            }
            horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget.updateTaggedProductList(widgetToRender, width, childWidth);
        }catch (Exception e){
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Timer widget: the item goes to the timer view as it is; the position is not used.
     */
    private void onBindTimerViewHolder(TimerWidgetViewHolder timerViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            timerViewHolder.timerWidget.setData(widgetToRender);

        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * V2 grid video: the section result for the item's inventory id, looked up only when the map
     * has entries, goes to the video widget together with the item's randomised position in its
     * section rather than the adapter position.
     */
    private void onBindVideoV2Widget(VideoV2ViewHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.ndnBannerV2VideoWidgetRegular != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                SectionResult sectionResult = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                }
                genericViewHolder.ndnBannerV2VideoWidgetRegular.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, widgetToRender.getItemPositionInaSectionAfterRandomization(), sectionResult);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Plain video widget: the height comes from the span width and the ratio, 0.5 without an image
     * source. playVideo receives the item, the image source, the placeholder, the size, the
     * section result and the randomised in-section position.
     */
    private void onBindVideoWidget(VideoWidgetViewHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.videoWidget != null) {
                float aspectRatio = 0.5f;
                if (widgetToRender.getImageSource() != null) {
                    aspectRatio = (widgetToRender.getImageSource().getHeightToWidthAspectRatio());
                }
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
                SectionResult sectionResult = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                }
                genericViewHolder.videoWidget.playVideo(widgetToRender, null, widgetToRender.getImageSource(), placeholderHandler.get(position), imageWidth, imageHeight, sectionResult, widgetToRender.getItemPositionInaSectionAfterRandomization());
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Web view: sized from the widget's aspect ratio, then the URL load is posted to run one
     * second later on the web view's own handler.
     */
    private void onBindWebViewWidgetHolder(WebViewWidgetViewHolder webViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            float aspectRatio = widgetToRender.getWidgetDataParameters().getAspect_ratio();
            int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
            int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
            webViewHolder.ndnWebView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            // load the web view content after a short delay
            webViewHolder.ndnWebView.postDelayed(() -> loadWebViewUrl(webViewHolder, position, widgetToRender), 1000L);
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    /**
     * Client widget: the host sub adapter binds the holder with the section's raw JSON. A null sub
     * adapter or section result is logged.
     */
    private void onBindWidgetFromClient(RecyclerView.ViewHolder genericViewHolder, int position, WidgetToRender widgetToRender) {

        try {
            WidgetViewAdapter.this.widgetSubAdapter.onBindViewHolder(genericViewHolder, position, widgetToRender.getSectionResult().getJsonObject());
        } catch (Exception ex) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }

        }

    }

    // Runs the attach-event filter of the given adapter, rethrowing any checked exception unchecked
    public static boolean testAttachedEvent(WidgetViewAdapter adapter, Pair pair) {
        try {
            return adapter.hasUnrecordedPosition(pair);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Click without a holder, so the payload carries no video durations.
     */
    private void sendClickedDataToClientApp(WidgetToRender widgetToRender) {
        sendClickedDataToClientApp(widgetToRender, null);
    }

    /**
     * Chooses the description text. Stores other than the block-theme ones show the sub
     * description for the new-abroad theme, and otherwise a highlighted description underlined
     * along its whole length, falling back to the sub description. Block-theme stores set the sub
     * description only when it is non-blank and otherwise leave the layout's current description.
     * A null theme sets nothing.
     */
    private void setDescription(WidgetTheme widgetTheme, NdnWidgetTextLayout ndnWidgetTextLayout, WidgetDataItemParams params) {

        if(widgetTheme == null) {
            return;
        }

        if (!NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {

            if(widgetTheme == WidgetTheme.NewAbroadWidget) {
                ndnWidgetTextLayout.setDescription(params.getSubDescription());
            } else {
                if (!TextUtils.isEmpty(params.getHighlightedDescription()) && !"".equalsIgnoreCase(params.getHighlightedDescription().trim())) {
                    SpannableString spannableString = new SpannableString(params.getHighlightedDescription());
                    // SPAN_EXCLUSIVE_EXCLUSIVE from 0 to the length underlines every character
                    // without extending to text inserted at either end.
                    spannableString.setSpan(new UnderlineSpan(), 0, params.getHighlightedDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ndnWidgetTextLayout.setDescription(spannableString);
                } else {
                    ndnWidgetTextLayout.setDescription(params.getSubDescription());
                }
            }
        } else {
            if (!TextUtils.isEmpty(params.getSubDescription()) && !"".equalsIgnoreCase(params.getSubDescription().trim())) {
                ndnWidgetTextLayout.setDescription(params.getSubDescription());
            }
        }
    }

    /**
     * Applies a style JSON to a header text: padding from padding.left/right/top.app in dp, text
     * styling from "text" and "buttonText", then left and right margins of 20 dp. Every nested key
     * read with getJSONObject must be present; the first absent one throws into the catch and
     * skips all later steps, margins included.
     */
    private void setHeaderStyle(TextView title, JSONObject jsonObject, RelativeLayout.LayoutParams params) {
        if(jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("padding")) {
                JSONObject paddingObject = jsonObject.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                if (paddingObject != null) {
                    JSONObject paddingLeftObject = paddingObject.getJSONObject("left");
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingLeftObject.optString("app")));
                    JSONObject paddingRightObject = paddingObject.getJSONObject("right");
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingRightObject.optString("app")));
                    JSONObject paddingTopObject = paddingObject.getJSONObject("top");
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingTopObject.optString("app")));
                }
                // The bottom padding is always 0.
                title.setPadding(leftPadding, topPadding, rightPadding, 0);
            }
            if (jsonObject.has("text")) {
                JSONObject textStyleObject = jsonObject.optJSONObject("text");
                if (textStyleObject != null) {
                    String fontWeight = null;
                    if (textStyleObject.has("fontWeight")) {
                        fontWeight = textStyleObject.optString("fontWeight");
                    }
                    NdnUtils.setTextViewAlignment(title, textStyleObject.optString("alignment"));
                    NdnUtils.setTextColor(title, textStyleObject.optString("color"));
                    String fontName = textStyleObject.optString("fontFamily");
                    // Font weight is parsed from its string, null when the key is absent, and
                    // passed along with the family name.
                    NdnUtils.setFontFamily(title.getContext(), title, fontName, NdnUtils.getIntFromString(fontWeight));
                    String textSize = textStyleObject.getJSONObject("size").optString("app");
                    NdnUtils.setTextSize(title, textSize);
                    // Letter spacing is applied relative to the text size string read just above.
                    NdnUtils.setTextLetterSpacing(title, textStyleObject.getJSONObject("letterSpacing").optString("app"), textSize);
                    NdnUtils.setTextMaxLine(title, textStyleObject.getJSONObject("maxLines").optString("app"));
                    NdnUtils.setTextLineSpacing(title, textStyleObject.getJSONObject("lineSpacing").optString("app"));
                }
            }
            // buttonText has the same keys as text and is applied the same way. A style holding
            // both applies text first and then buttonText over it.
            if (jsonObject.has("buttonText")) {
                JSONObject textStyleObject = jsonObject.optJSONObject("buttonText");
                if (textStyleObject != null) {
                    String fontWeight = null;
                    if (textStyleObject.has("fontWeight")) {
                        fontWeight = textStyleObject.optString("fontWeight");
                    }
                    NdnUtils.setTextViewAlignment(title, textStyleObject.optString("alignment"));
                    NdnUtils.setTextColor(title, textStyleObject.optString("color"));
                    String fontName = textStyleObject.optString("fontFamily");
                    NdnUtils.setFontFamily(title.getContext(), title, fontName, NdnUtils.getIntFromString(fontWeight));
                    String textSize = textStyleObject.getJSONObject("size").optString("app");
                    NdnUtils.setTextSize(title, textSize);
                    NdnUtils.setTextLetterSpacing(title, textStyleObject.getJSONObject("letterSpacing").optString("app"), textSize);
                    NdnUtils.setTextMaxLine(title, textStyleObject.getJSONObject("maxLines").optString("app"));
                    NdnUtils.setTextLineSpacing(title, textStyleObject.getJSONObject("lineSpacing").optString("app"));
                }
            }

            // The margins are converted from leftSpacing and rightSpacing with dpToPx and written
            // into the given params.
            NdnUtils.setMargin(title, NdnUtils.dpToPx(leftSpacing), 0, NdnUtils.dpToPx(rightSpacing), 0, params);
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Styles the list widget's card from its "cardProperties" style. The card is hidden unless
     * visible is set to something other than "false". When shown, outer cards get their outer
     * padding as margin, the padding takes the border width into account, and a gradient drawable
     * with per-corner radii and a border becomes the background. "true" or "yes" shows the card;
     * an absent value or "false" hides it.
     */
    private void setListViewCardStyles(LinearLayout holder, WidgetToRender item, boolean isInnerCard) {
        Styles cardStyle = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "cardProperties");
        if(cardStyle == null) return;

        WidgetDesign widgetDesign = cardStyle.getWidgetDesign();
        if(widgetDesign == null) return;

        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            // Border width in app units, 0 when any level of it is absent; setViewPadding receives
            // it together with the padding.
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;

            if(!isInnerCard) // only an outer card gets the outer padding as its margin
                NdnNgUtils.INSTANCE.setMarginForLinearLayout(holder, widgetDesign.getOuterPadding());

            // the border width is taken into account for the inner padding
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);

            // Each argument is null when its source object is absent, so
            // createDrawableWithCornerRadius receives null for unset colours, angle, radii and
            // border.
            GradientDrawable gradientDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    (widgetDesign.getBackground() != null) ? NdnNgUtils.INSTANCE.addAlphaToColor(widgetDesign.getBackground().getColorStart(), widgetDesign.getBackground().getAlpha()) : null,
                    (widgetDesign.getBackground() != null) ? NdnNgUtils.INSTANCE.addAlphaToColor(widgetDesign.getBackground().getColorEnd(), widgetDesign.getBackground().getAlpha()) : null,
                    (widgetDesign.getBackground() != null) ? widgetDesign.getBackground().getDegree() : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getTopLeft() != null ?
                                    widgetDesign.getIndividualCornerRadius().getTopLeft().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getTopRight() != null ?
                                    widgetDesign.getIndividualCornerRadius().getTopRight().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getBottomLeft() != null ?
                                    widgetDesign.getIndividualCornerRadius().getBottomLeft().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getBottomRight() != null ?
                                    widgetDesign.getIndividualCornerRadius().getBottomRight().getApp() : null) : null,
                    (widgetDesign.getBorder() != null) ? widgetDesign.getBorder().getColor() : null,
                    (widgetDesign.getBorder() != null) ? widgetDesign.getBorder().getAlpha() : null,
                    (widgetDesign.getBorder() != null && widgetDesign.getBorder().getWidth() != null) ? widgetDesign.getBorder().getWidth().getApp() : null);
            holder.setBackground(gradientDrawable);
        }
    }

    /**
     * Section description style from "swDescription": same visibility rule and padding handling as
     * the card, followed by the text styles.
     */
    private void setListViewSectionDescriptionStyle(TextView holder, WidgetToRender item) {
        Styles description = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "swDescription");
        if(description == null) return;

        WidgetDesign widgetDesign = description.getWidgetDesign();
        if(widgetDesign == null) return;

        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);
            NdnNgUtils.INSTANCE.setTextStyles(holder, widgetDesign.getText());
        }
    }

    /**
     * Section title style from "swTitle", applied the same way as the description style.
     */
    private void setListViewSectionTitleStyle(TextView holder, WidgetToRender item) {
        Styles title = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "swTitle");
        if(title == null) return;

        WidgetDesign widgetDesign = title.getWidgetDesign();
        if(widgetDesign == null) return;

        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);
            NdnNgUtils.INSTANCE.setTextStyles(holder, widgetDesign.getText());
        }
    }

    /**
     * Text colour: white for the new-abroad theme and the default colour for block-theme stores.
     * Otherwise the given colour after prefix normalisation, or the default when it is blank or
     * does not parse.
     */
    private void setTextColor(WidgetTheme widgetTheme, NdnWidgetTextLayout ndnWidgetTextLayout, String colorText){
        if(widgetTheme == null || ndnWidgetTextLayout == null)
            return;

        if(widgetTheme == WidgetTheme.NewAbroadWidget){
            ndnWidgetTextLayout.setColorFromResource(R.color.ndn_white);
            return;
        }

        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ||
                NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())){
            ndnWidgetTextLayout.setDefaultColor();
        }else{
            if(colorText != null && !"".equalsIgnoreCase(colorText.trim())){
                try{
                    ndnWidgetTextLayout.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorText)));
                }catch (Exception e){
                    ndnWidgetTextLayout.setDefaultColor();
                    if(errorLogListener != null){
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            }else{
                ndnWidgetTextLayout.setDefaultColor();
            }
        }
    }

    /**
     * Static setter. Holders receive this interface when they are created, so holders created
     * before a change keep the earlier one, while handleVideoWidget and the scroll listener read
     * the current value.
     */
    public static void setVideoWidgetIndexInterfaceListener(
            NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface) {
        WidgetViewAdapter.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface;
    }

    // Forwards a scroll-publisher event to the adapter, rethrowing any checked exception unchecked
    public static void dispatchWidgetScroll(WidgetViewAdapter adapter, RecyclerView view, Pair pair) {
        // Runs as the subscriber of the scroll pipeline.
        try {
            adapter.updatePublishersForVisibleItems(view, pair);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Sends click tracking after a click was delivered: nothing for V1 headers,
     * "widget_button_click" with the section's tracking metadata for V2 headers, and
     * "adplatform:clicks" for product, banner, text-only and carousel-child items. The caller
     * passes the video duration and viewed duration in the last two parameters. Any other child
     * type, or null, sends nothing.
     */
    private void triggerClickImpressions(WidgetToRender widgetToRender, String widgetType, JSONObject widgetDataItemParam, double xpoint, double ypoint) {
        try {
            if (widgetToRender.getWidgetType() == WidgetType.CustomHeader) {
                return;
            }
            int positionInSection = widgetToRender.getItemPositionInaSectionAfterRandomization();
            if(visitListener != null && widgetToRender.getWidgetType() == WidgetType.CustomHeaderV2){
                widgetDataItemParam = widgetDataItemParam != null ? widgetDataItemParam : new JSONObject();
                visitListener.onViewedOrClicked("widget_button_click", new NdnImpressionTrackingData(widgetToRender,null, null, widgetToRender.getSectionPosition(), 0, null, null, widgetDataItemParam, null));
            }else if (visitListener != null && widgetType != null) {
                String childId;
                String sku;
                String transactionId;
                JSONObject trackingParams;
                switch (widgetType) {
                    case "PRODUCT_WIDGET":
                        WidgetDataItems ndnProductItem = widgetToRender.getWidgetDataItem();
                        childId = ndnProductItem != null ? ndnProductItem.getRecommendationWidgetId() : "";
                        if (ndnProductItem != null) {
                            ndnProductItem.getId();
                        }
                        // Product sku: the recommendation widget id when it is non-blank, the
                        // item's sku otherwise, and "" without an item. An id of "R1" gives "R1"
                        // in both the id and the sku slot.
                        sku = ndnProductItem != null ? childId != null && !"".equalsIgnoreCase(childId.trim()) ? childId : ndnProductItem.getSku() : "";
                        transactionId = ndnProductItem != null ? ndnProductItem.getTransactionId() : "";
                        trackingParams = ndnProductItem != null ? ndnProductItem.getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(childId) ? sku : childId, sku, widgetToRender.getSectionPosition(), positionInSection, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, ndnProductItem,null,xpoint,ypoint));
                        break;
                    case "BANNER":
                    case "BANNER_V2":
                    case "TEXT_ONLY":
                    case "CAROUSEL_CHILD":
                        trackingParams = widgetToRender.getWidgetDataItem() != null ? widgetToRender.getWidgetDataItem().getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:clicks",
                                new NdnImpressionTrackingData(
                                        widgetToRender,
                                        widgetToRender.getChildWidgetId(),
                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "",
                                        widgetToRender.getSectionPosition(),
                                        positionInSection,
                                        widgetToRender.getTransactionId(),
                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                        trackingParams,
                                        widgetToRender.getWidgetDataItem(),null,xpoint,ypoint
                                ));
                        break;
                }
            }

        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    /**
     * For V2-style rows, the bottom spacing comes from padding.bottom.app of the spacing style and
     * is stored in bottomSpacing; other types return the stored value unchanged.
     * {"padding":{"bottom":{"app":"12"}}} stores and returns the parsed 12, while a style with
     * padding but no "bottom" prints the JSONException and keeps the old value.
     */
    @Override
    public int bottomPadding(int position, int viewType) {
        switch (viewType) {
            case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
            case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
            case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
            case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
            case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
            case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
            case NdnUtils.VIEW_TYPE_LIST_VIEW:
                try {

                    JSONObject spacingStyle = null;
                    if (widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                        spacingStyle = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
                    }
                    if (spacingStyle != null) {
                        try {
                            JSONObject styles = spacingStyle.optJSONObject("padding");
                            if (styles != null) {
                                bottomSpacing = NdnUtils.getIntFromString(styles.getJSONObject("bottom").optString("app"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    if (errorLogListener != null)
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
                break;
            default:
                break;
        }
        return bottomSpacing;
    }

    /**
     * Forgets every recorded viewable position, so the next scan reports the visible rows again,
     * then pushes (tabSectionPos, tabPos) into the scroll publisher. The pipeline debounces this
     * pair like a scroll event and treats it as a first and last position.
     */
    public void clearViewableImpressionPosListForTabbedGrid(int tabSectionPos, int tabPos) {
        try {
            if (viewableImpressionPosList != null) {
                viewableImpressionPosList.clear();
            }
            if(widgetScrollPublisher != null){
                widgetScrollPublisher.onNext(Pair.create(tabSectionPos, tabPos));
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    /**
     * Background for the decoration. Grid types get a flat section colour, vertical in-focus rows
     * the same, grid headers their section colour, and other headers together with sliding,
     * carousel, banner, web, timer and list rows a two-colour gradient. Everything else, including
     * absent data, gets a transparent {0, 0} drawable.
     */
    @Override
    public GradientDrawable getAppBkgGradientDrawable(int adapterPosition, int viewType) {
        if (adapterPosition < 0)
            return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
        if (widgetToRenderArrayList != null && adapterPosition < widgetToRenderArrayList.size()) {
            WidgetToRender item = widgetToRenderArrayList.get(adapterPosition);
            if(item == null)
                return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
            switch (item.getWidgetType()) {
                case BUTTON_GRID:
                case Grid_V2:
                case Grid:
                case TextGrid:
                    if (item.getWidgetDataParameters() != null) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        int bgColorInt = 0;

                        // A blank colour stays 0, which is transparent, and a colour that does not
                        // parse also becomes 0 without being logged.
                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }

                        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColorInt, bgColorInt});
                    }
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                // An in-focus row whose layout is not vertical continues into the header case.
                // Unless it counts as a grid header, it ends up with the gradient group.
                case InFocus:
                case InFocusFullWidthImage:
                    // a vertical in-focus section is filled with its section colour
                    if (item.getWidgetDataParameters() != null
                            && "vertical".equalsIgnoreCase(item.getWidgetDataParameters().getApp_layout())) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        int bgColorInt = 0;

                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }

                        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColorInt, bgColorInt});
                    }
                case CustomHeader:
                case CustomHeaderV2:
                    // Grid headers get a flat drawable of their section colour, or transparent
                    // without parameters.
                    if (item.isGridHeader()) {
                        if (item.getWidgetDataParameters() != null) {
                            String bgColor = item.getWidgetDataParameters().getSectionBgColor(); // to get back ground of grid section
                            int bgColorInt = 0;

                            if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                                try {
                                    bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                                } catch (Exception e) {
                                    bgColorInt = 0;
                                }
                            }

                            GradientDrawable gradientDrawable = new GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{bgColorInt, bgColorInt});
                            return gradientDrawable;
                        } else {
                            return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                        }
                    }
                    // other headers use the section gradient below
                case TAGGED_SLIDING_WIDGET:
                case TIMER_WIDGET:
                case CAROUSEL_V2:
                case SLIDING_WIDGET_V2:
                case Slider:
                case WEB_VIEW:
                case GROUP_WIDGET:
                case Banner:
                case LIST_VIEW_WIDGET:
                    if (item.getWidgetDataParameters() != null) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        String bgColorEnd = item.getWidgetDataParameters().getAppBkgColorEnd();
                        String bgColorDeg = item.getWidgetDataParameters().getAppBkgColorDegree();

                        int bgColorInt = 0, bgColorEndInt = 0;

                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }
                        if (!TextUtils.isEmpty(bgColorEnd) && !"".equalsIgnoreCase(bgColorEnd.trim())) {
                            try {
                                bgColorEndInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColorEnd.trim()));
                            } catch (Exception e) {
                                bgColorEndInt = 0;
                            }
                        }

                        // A degree of "90" reverses the direction to RIGHT_LEFT, and any other
                        // value, or none, draws LEFT_RIGHT. Start "#FFFFFF" with a blank end gives
                        // white fading to transparent.
                        GradientDrawable gradientDrawable = new GradientDrawable(
                                "90".equalsIgnoreCase(bgColorDeg) ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{bgColorInt, bgColorEndInt});
                        return gradientDrawable;
                    }
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                default:
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
            }
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
    }

    /**
     * Background type string for the decoration: "color" for the client types, the parameters' own
     * type for the listed widget types, and "none" otherwise. A listed type without parameters
     * falls through to the default and returns "none".
     */
    @Override
    public String getAppBkgType(int adapterPosition, int viewType) {
        if (adapterPosition < 0) {
            return "none";
        }
        try {
            if (viewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN && viewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX) {
                return "color";
            }
            if (widgetToRenderArrayList == null || adapterPosition >= widgetToRenderArrayList.size()) {
                return "none";
            }
            WidgetToRender item = widgetToRenderArrayList.get(adapterPosition);
            if(item == null)
                return "none";
            switch (item.getWidgetType()) {
                case WEB_VIEW:
                case TIMER_WIDGET:
                case Tabbed_Grid_V2:
                case Grid:
                case Grid_V2:
                case BUTTON_GRID:
                case TextGrid:
                case CustomHeader:
                case CustomHeaderV2:
                case Slider:
                case SLIDING_WIDGET_V2:
                case CAROUSEL_V2:
                case TABBED_WIDGET:
                case GROUP_WIDGET:
                case PRODUCT_WIDGET_V2:
                case TAGGED_SLIDING_WIDGET:
                case RECOMMENDATION_WIDGET:
                case LIST_VIEW_WIDGET:
                case Banner:
                case InFocus:
                case InFocusFullWidthImage:
                    if (item.getWidgetDataParameters() != null)
                        return item.getWidgetDataParameters().getAppBkgType();
                default:
                    return "none";
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
            return "none";
        }
    }

    /**
     * Solid background colour. Client types ask the sub adapter, and the listed widget types parse
     * their section colour after prefix normalisation. Anything else, a blank colour, one that
     * does not parse, or any exception gives 0.
     */
    @Override
    public int getBackgroundColor(int position, int viewType) {

        int defaultColor;

        if (position < 0) return 0;

        try {

            //view types in this range are colored by the client's sub adapter
            if (viewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX && viewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN) {

                defaultColor = widgetSubAdapter.getBackgroundColor(position, viewType);

            } else {

                defaultColor = 0;

                if (widgetToRenderArrayList != null && position < widgetToRenderArrayList.size()) {
                    WidgetToRender widgetToRender = widgetToRenderArrayList.get(position);

                    if (widgetToRender == null) return defaultColor;

                    switch (widgetToRender.getWidgetType()) {

                        case WEB_VIEW:

                        case TIMER_WIDGET:

                        case BUTTON_GRID:

                        case TAGGED_SLIDING_WIDGET:

                        case SLIDING_WIDGET_V2:

                        case GROUP_WIDGET:

                        case Tabbed_Grid_V2:

                        case TABBED_WIDGET:

                        case RECOMMENDATION_WIDGET:

                        case PRODUCT_WIDGET_V2:

                        case CustomHeaderV2:
                        case CustomHeader:
                        case Grid_V2:
                        case CAROUSEL_V2:
                        case Grid:
                        case Banner:
                        case TextGrid:
                        case Slider:
                        case InFocusFullWidthImage:

                        case InFocus:

                        case LIST_VIEW_WIDGET:
                            if (widgetToRender.getWidgetDataParameters() != null) {

                                String sectionBgColor = widgetToRender.getWidgetDataParameters().getSectionBgColor();

                                if (!TextUtils.isEmpty(sectionBgColor) && !"".equalsIgnoreCase(sectionBgColor.trim())) {
                                    try {
                                        defaultColor = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(sectionBgColor.trim()));
                                    } catch (Exception e) {
                                        if (errorLogListener != null) {
                                            errorLogListener.ndnErrorLog(e);
                                        }
                                    }
                                }
                            }
                            break;

                        default:
                            break;

                    }
                }
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
            defaultColor = 0;
        }

        return defaultColor;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return widgetToRenderArrayList == null ? 0 : widgetToRenderArrayList.size();
    }

    /**
     * Maps each row to a view type. Vertical product widgets become grids, V2 grids whose first
     * image child is a video become video grids, carousel types starting with "snaptogrid" or
     * "tabbed" become snap-to-grid rows, sponsored video ads become video rows, and grid and text
     * grid themes pick their layouts. Unknown widget types use the client's view type when it is
     * set and a sub adapter exists, and the full screen type otherwise.
     */
    @Override
    public int getItemViewType(int position) {

        // A null list, a negative or out-of-range position and a null item all give the empty
        // type.
        if (widgetToRenderArrayList == null || position < 0) {
            return NdnUtils.VIEW_TYPE_EMPTY;
        }

        if (widgetToRenderArrayList.size() <= position) {
            return NdnUtils.VIEW_TYPE_EMPTY;
        }

        WidgetToRender widgetToRender = widgetToRenderArrayList.get(position);

        if (widgetToRender == null) return NdnUtils.VIEW_TYPE_EMPTY;

        WidgetDataItems widgetDataItem = null;

        if (widgetToRender.getWidgetDataItem() != null) {
            widgetDataItem = widgetToRender.getWidgetDataItem();
        }

        WidgetType widgetType = widgetToRender.getWidgetType();

        switch (widgetType) {

            case EMPTY:
                return NdnUtils.VIEW_TYPE_EMPTY;

            case WEB_VIEW:
                return NdnUtils.VIEW_TYPE_WEB_VIEW_WIDGET;

            case TIMER_WIDGET:
                return NdnUtils.VIEW_TYPE_TIMER_WIDGET;

            case FITCODE_PROFILE:
                return NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET;

            case BUTTON_GRID:
                return NdnUtils.VIEW_TYPE_BUTTON_GRID_WIDGET;

            case TAGGED_SLIDING_WIDGET:
                return NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET;

            case SLIDING_WIDGET_V2:
                return NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2;

            case GROUP_WIDGET:
                return NdnUtils.VIEW_TYPE_GROUP_WIDGET;

            case Tabbed_Grid_V2:
                return NdnUtils.VIEW_TYPE_TABBED_GRID_V2;

            case TABBED_WIDGET:
                return NdnUtils.VIEW_TYPE_TABBED_WIDGET;

            case RECOMMENDATION_WIDGET:
                return NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET;

            case PRODUCT_WIDGET_V2:
                // Only "vertical", in any case, turns a product widget V2 into grid cells; any
                // other value keeps the horizontal list.
                if (widgetToRender.getWidgetDataParameters() != null && "vertical".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getProductWidgetType())) {
                    return NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID;
                } else {
                    return NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2;
                }

            case FullWidthImage:
                return NdnUtils.VIEW_TYPE_FULL_SCREEN;

            case CustomHeaderV2:
                return NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2;

            case CustomHeader:
                return NdnUtils.VIEW_TYPE_CUSTOMHEADER;

            case Grid_V2:
                //whether it is a video
                if (widgetDataItem != null) {
                    List<WidgetItemImage> widgetItemImages = widgetDataItem.getItems();
                    //this can be determined from the first widget item's property
                    if (widgetItemImages != null && widgetItemImages.size() > 0 && "video".equalsIgnoreCase(widgetItemImages.get(0).getChildrenWidgetType())) {
                        //video grid
                        return NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2;
                    }
                }

                return NdnUtils.VIEW_TYPE_COLUMN_GRID_V2;

            case CAROUSEL_V2:

                //now code to handle snap to grid
                if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                        && widgetToRender.getWidgetDataParameters().getCarouselType().startsWith("snaptogrid"))
                    return NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL;

                //now code to handle tabbed widget
                if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                        && widgetToRender.getWidgetDataParameters().getCarouselType().startsWith("tabbed"))
                    return NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL;

                // Any other carousel type, or none, gives an edge-to-edge carousel.
                return NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL;

            case Grid:

                // Order matters: a video ad wins over every theme, the themes win over the text
                // position, and the span count only splits the remaining on-image and below-image
                // cases. No theme with "on_image" and span 2 gives the multi on-image type.
                WidgetTheme theme = widgetToRender.getWidgetTheme();

                //handling the sponsored carousal video type case
                if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                    return NdnUtils.VIEW_TYPE_VIDEO_WIDGET;
                } else if (WidgetTheme.LeftTransparentTextArea.equals(theme))
                    return NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA;
                else if (WidgetTheme.ButtonOutline.equals(theme))
                    return NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE;
                else if (WidgetTheme.NewAbroadWidget.equals(theme))
                    return NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_NEW_ABROAD;
                else if (WidgetTheme.ContentWidget.equals(theme))
                    return NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_CONTENT_WIDGET;
                else if (widgetToRender.getWidgetDataParameters() != null && "on_image".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getTextAreaPositionInGrid()))
                    if (widgetToRender.getSpanCount() > 1)
                        return NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE_MULTI;
                    else
                        return NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE;
                else if (widgetToRender.getSpanCount() > 1)
                    return NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE_MULTI;
                else
                    return NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE;

            case Banner:
                return NdnUtils.VIEW_TYPE_BANNER;

            case TextGrid:

                theme = widgetToRender.getWidgetTheme();

                // Text grids use the page-tile theme first, then button outline, and the plain
                // text grid for everything else.
                if (WidgetTheme.PageTile.equals(theme))
                    return NdnUtils.VIEW_TYPE_TEXT_GRID_PAGE_TILE;
                else if (WidgetTheme.ButtonOutline.equals(theme))
                    return NdnUtils.VIEW_TYPE_TEXT_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE;
                else
                    return NdnUtils.VIEW_TYPE_TEXTGRID;

            case Slider:
                return NdnUtils.VIEW_TYPE_SLIDING_WIDGET;

            case SplitBanner:
                return NdnUtils.VIEW_TYPE_SPLIT_BANNER;

            case InFocusFullWidthImage:

                //handling the sponsored carousal video type case
                if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                    return NdnUtils.VIEW_TYPE_VIDEO_WIDGET;
                } else
                    return NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE;

            case InFocus:

                // In-focus: a horizontal layout with a child list becomes a horizontal list, and a
                // transparent_bkg theme with children the transparent variant. A vertical layout
                // becomes a column grid or a video row, and anything else is shown as a list view.
                if (widgetToRender.getWidgetDataParameters() != null && "horizontal".equalsIgnoreCase(widgetToRender.getAppLayoutForInFocus()) && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null)
                    return NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST;
                else if (widgetToRender.getWidgetDataParameters() != null && "transparent_bkg".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getTheme()) && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null)
                    return NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG;
                else if ("vertical".equalsIgnoreCase(widgetToRender.getAppLayoutForInFocus())) {
                    //handling the sponsored carousal video type case
                    if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                        return NdnUtils.VIEW_TYPE_VIDEO_WIDGET;
                    } else
                        return NdnUtils.VIEW_TYPE_IN_FOCUS_AS_COLUMN_GRID;
                } else
                    return NdnUtils.VIEW_TYPE_LIST_VIEW;

            case LIST_VIEW_WIDGET:
                return NdnUtils.VIEW_TYPE_LIST_VIEW;

            default:

                //view types supplied by the client

                if (widgetToRender.getViewTypeFromClient() != -1 && widgetSubAdapter != null) {
                    // A client view type of -1 means none was set, and the row falls back to the
                    // full screen type.
                    return widgetToRender.getViewTypeFromClient();
                } else
                    return NdnUtils.VIEW_TYPE_FULL_SCREEN;
        }

    }

    /**
     * Gives the first and last visible item of the nested list in the row at adapterPosition, or
     * (current, current) for the two pager carousels. It returns null when not attached, for a
     * negative position, when the row has no holder on screen or one of another type, or when a
     * lookup throws.
     */
    public Pair<Integer, Integer> getVisibleItemRangeOfSection(int adapterPosition) {

        if (mRecyclerView == null) return null;
        Pair<Integer, Integer> visibleIndices = null;
        if (adapterPosition < 0) return null;
        try {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);

            LinearLayoutManager layoutManager = null;
            // Holder types are checked in this order; a holder that matches none leaves the result
            // null.
            if (holder instanceof HorizontalListWidgetV2Holder) {
                layoutManager = (LinearLayoutManager) ((HorizontalListWidgetV2Holder) holder).recyclerViewV2.getLayoutManager();
            } else if (holder instanceof HorizontalListWidgetViewHolder) {
                layoutManager = (LinearLayoutManager) ((HorizontalListWidgetViewHolder) holder).slidingRecyclerView.getLayoutManager();
            } else if (holder instanceof RecommendationListWidgetV2Holder) {
                layoutManager = (LinearLayoutManager) ((RecommendationListWidgetV2Holder) holder).recyclerViewV2.getLayoutManager();
            } else if (holder instanceof BannerCarouselV2ViewHolder) {
                int visibleIndex = ((BannerCarouselV2ViewHolder) holder).carouselV2View.view_pager.getCurrentItem();
                visibleIndices = Pair.create(visibleIndex, visibleIndex);
            } else if (holder instanceof SnapToGridCarouselListV2Holder) {
                layoutManager = (LinearLayoutManager) ((SnapToGridCarouselListV2Holder) holder).snapToGridView.recyclerViewV2.getLayoutManager();
            } else if (holder instanceof BannerCarouselViewHolder) {
                int visibleIndex = ((BannerCarouselViewHolder) holder).carouselView.view_pager.getCurrentItem();
                visibleIndices = Pair.create(visibleIndex, visibleIndex);
            }

            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                visibleIndices = Pair.create(firstVisibleItemPosition, lastVisibleItemPosition);
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
        return visibleIndices;
    }

    /**
     * Exposes the scroll subject as a Flowable that keeps only the latest pair when the consumer
     * falls behind. It throws when setPublisher has not been called.
     */
    public Flowable<Pair<Integer, Integer>> getWidgetScrollPublisher() {
        return widgetScrollPublisher.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Gap between items for the V2 grid, vertical product grid, tabbed grid, edge-to-edge carousel
     * and video grid types, read from interItem.app of the spacing style into interItemPadding.
     * Other types return the stored value.
     */
    @Override
    public int interItemPadding(int position, int viewType) {
        if (viewType == NdnUtils.VIEW_TYPE_COLUMN_GRID_V2 || viewType == NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID || viewType == NdnUtils.VIEW_TYPE_TABBED_GRID_V2 || viewType == NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL || viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2) {
            try {
                JSONObject spacingStyle = null;

                if (widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                    spacingStyle = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
                }

                if (spacingStyle != null) {
                    JSONObject interItemJson = spacingStyle.optJSONObject("interItem");
                    if (interItemJson != null) {
                        interItemPadding = NdnUtils.getIntFromString(interItemJson.optString("app"));
                    }
                }

                return interItemPadding;
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
            }
        }

        return interItemPadding;
    }

    /**
     * True only for rows of section 0 whose view type is banner, edge-to-edge carousel, fit code
     * profile or timer.
     */
    @Override
    public boolean isFirstSection(int position, int viewType) {

        try {

            if (widgetToRenderArrayList == null || widgetToRenderArrayList.size() <= position || widgetToRenderArrayList.get(position) == null) {
                return false;
            }

            boolean isFirstSection = widgetToRenderArrayList.get(position).getSectionPosition() == 0;

            if (isFirstSection) {
                if (viewType == NdnUtils.VIEW_TYPE_BANNER || viewType == NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL || viewType == NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET || viewType == NdnUtils.VIEW_TYPE_TIMER_WIDGET) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            NdnUtils.logError(e);
        }

        return false;
    }

    /**
     * Reads the flag stored on the item. A position past the list, a null item or an error gives
     * false.
     */
    @Override
    public boolean isLastRowOfSection(int position, int viewType) {

        try {
            if (widgetToRenderArrayList == null || widgetToRenderArrayList.size() <= position || widgetToRenderArrayList.get(position) == null) {
                return false;
            }

            return widgetToRenderArrayList.get(position).isLastRowOfSection();
        } catch (Exception e) {
            NdnUtils.logError(e);
        }

        return false;
    }

    /**
     * Sets the V2 theme flag. Header, list, tabbed, tagged and group holders receive it at
     * creation and several binds read it, so it must be set before the first layout.
     */
    public void isNykaaV2Theme(boolean isNykaaV2Theme) {
        this.isNykaaV2Theme = isNykaaV2Theme;
    }

    /**
     * Returns the same 20 dp for every row and view type.
     */
    @Override
    public int leftPadding(int position, int viewType) {
        return leftSpacing;
    }

    /**
     * Delivers a wishlist result. Every V1 recommendation holder ever created receives product id,
     * action, msp_pdp and widget id. Among V2 holders, only the one now at the given adapter
     * position receives them, together with that position.
     */
    public void ndnAddToWishListStatusListener(int productId, int action, int msp_pdp, String widgetId, int position) {
        try {
            for (int i = 0; i < recommendationListViewHolders.size(); i++) {
                if (recommendationListViewHolders.get(i) != null)
                    recommendationListViewHolders.get(i).notifyAdapterForProductWishListChanges(productId, action, msp_pdp, widgetId);
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }

        // Separate try blocks let a failure in the V1 loop still reach the V2 holders.
        try {
            for (int i = 0; i < recommendationListWidgetV2Holders.size(); i++) {
                if (recommendationListWidgetV2Holders.get(i) != null && recommendationListWidgetV2Holders.get(i).getAdapterPosition() == position)
                    recommendationListWidgetV2Holders.get(i).notifyAdapterForProductWishListChanges(productId, action, msp_pdp, widgetId, position);
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    /**
     * Runs only for a GridLayoutManager: builds the impression pipeline and adds the scroll
     * listener. setPublisher must have run first; with no publisher the first call throws, the
     * catch logs it, and neither the pipeline nor the listener is installed.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            mRecyclerView = recyclerView;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // Pipeline: debounce waits for one second without a new pair and then passes the
                // last one. The filter drops ranges whose ends are already recorded, map records
                // newly viewable rows and returns their range, and the subscriber sends
                // impressions and refreshes nested publishers. observeOn brings the work back to
                // the main thread, because debounce emits on a background scheduler.
                widgetScrollDisposable = getWidgetScrollPublisher()
                        .debounce(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(positions -> testAttachedEvent(this, positions))
                        .map(positions -> viewablePositionsOf(this, recyclerView, positions))
                        .subscribe(positions -> dispatchWidgetScroll(this, recyclerView, positions));
                recyclerView.addOnScrollListener(widgetScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Scroll state changes go straight to the host when it listens.
                        super.onScrollStateChanged(recyclerView, newState);
                        if (ndnScrollListener != null) {
                            ndnScrollListener.onNdnPageScrollState(newState);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager == null) {
                            return;
                        }
                        // Both are adapter positions in the outer list. NO_POSITION for either
                        // means no rows are laid out, and the callback stops before any reporting.
                        final int first = linearLayoutManager.findFirstVisibleItemPosition();
                        final int last = linearLayoutManager.findLastVisibleItemPosition();

                        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                            return;
                        }

                        if (ndnScrollListener != null) {
                            // A positive dy reports "down", and anything else, 0 included, reports
                            // "up", each with the current vertical scroll offset.
                            if (dy > 0)
                                ndnScrollListener.onNdnPageScrollPosition(PageDirection.DOWN.name().toLowerCase(), recyclerView.computeVerticalScrollOffset());
                            else
                                ndnScrollListener.onNdnPageScrollPosition(PageDirection.UP.name().toLowerCase(), recyclerView.computeVerticalScrollOffset());
                        }

                        if (ndnScrollListener != null && widgetToRenderArrayList != null) {
                            // The host gets 1-based positions: a first of 0 and a last of 3 are
                            // reported as 1 and 4.
                            ndnScrollListener.onNdnPageScroll(widgetToRenderArrayList.size(), first + 1, last + 1);
                        }

                        // Refreshes the shared rect before any visibility percentage is computed
                        // below or in the holders.
                        recyclerView.getGlobalVisibleRect(rvRect);

                        // V2 page title. Reaching row 0 resets the stack to row 0 and shows its
                        // title. Otherwise, when the first visible row is in another section and
                        // has a non-empty title different from the one on top, that row is pushed
                        // and its title shown. With stack [0], row 7 of section 3 titled "Offers"
                        // is pushed; scrolling back to a row of section 0 whose title differs from
                        // "Offers" pushes that row too.
                        if (isNykaaV2Theme && pageTitleInterface != null) {
                            if (first == 0) {
                                pageTitleStack.clear();
                                pageTitleStack.push(0);
                                if (widgetToRenderArrayList.get(0).getWidgetDataParameters() != null) {
                                    pageTitleInterface.setPageTitle(widgetToRenderArrayList.get(0).getWidgetDataParameters().getPageTitle());
                                }
                            } else {
                                if (widgetToRenderArrayList.get(pageTitleStack.peek()).getSectionPosition() != widgetToRenderArrayList.get(first).getSectionPosition()) {
                                    if (widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters() != null &&
                                            widgetToRenderArrayList.get(first).getWidgetDataParameters() != null) {

                                        String peekPageTitle = widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters().getPageTitle();

                                        if (!TextUtils.isEmpty(widgetToRenderArrayList.get(first).getWidgetDataParameters().getPageTitle()) &&
                                                !peekPageTitle.equals(widgetToRenderArrayList.get(first).getWidgetDataParameters().getPageTitle())) {
                                            pageTitleStack.push(first);
                                            pageTitleInterface.setPageTitle(widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters().getPageTitle());
                                        }
                                    }
                                }
                            }
                        }

                        // Every scroll feeds the debounced pipeline, which runs only after
                        // scrolling has paused for a second.
                        if (widgetScrollPublisher != null) {
                            widgetScrollPublisher.onNext(Pair.create(first, last));
                        }

                        if (recyclerView.getAdapter() == null) {
                            return;
                        }

                        // Position of a visible, manually played video that is still playing, or -1
                        int plyStaticPosition = -1;
                        // First pass: looks for a visible V2 grid or plain video row marked for
                        // manual play whose video is playing. Its position blocks autoplay in the
                        // second pass, while -1 allows it.
                        for (int k = first; k <= last; k++) {
                            if (k != RecyclerView.NO_POSITION && recyclerView.getAdapter().getItemCount() > k) {
                                if (recyclerView.getAdapter().getItemViewType(k) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2) {
                                    if (widgetToRenderArrayList != null && widgetToRenderArrayList.size() > k
                                            && widgetToRenderArrayList.get(k).getWidgetDataItemParam() != null
                                            && widgetToRenderArrayList.get(k).getWidgetDataItemParam().isManualPlay()) {
                                        View view = linearLayoutManager.findViewByPosition(k);
                                        if (view != null) {
                                            // The video is found by view id inside the row's
                                            // layout.
                                            NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                            NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                            if (ndnVideoWidget != null && ndnVideoWidget.isPlaying()) {
                                                plyStaticPosition = k;
                                                break;
                                            }
                                        }
                                    }
                                } else if (recyclerView.getAdapter().getItemViewType(k) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET
                                        && widgetToRenderArrayList != null && widgetToRenderArrayList.size() > k
                                        && widgetToRenderArrayList.get(k).getWidgetDataItemParam() != null
                                        && widgetToRenderArrayList.get(k).getWidgetDataItemParam().isManualPlay()) {
                                    View view = linearLayoutManager.findViewByPosition(k);
                                    if (view != null) {
                                        NdnVideoWidget ndnVideoWidget = view.findViewById(R.id.videoWidget);
                                        if (ndnVideoWidget != null && ndnVideoWidget.isPlaying()) {
                                            plyStaticPosition = k;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Second pass: every visible row containing a video decides between play
                        // and pause. The whole row's visibility is used, even for videos nested
                        // inside lists or carousels.
                        for (int k = first; k <= last; k++) {
                            if (k != RecyclerView.NO_POSITION) {
                                View view = linearLayoutManager.findViewByPosition(k);
                                if (view != null && recyclerView.getAdapter().getItemCount() > k) {
                                    int itemViewType = recyclerView.getAdapter().getItemViewType(k);
                                    if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2) {
                                        NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                        NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                        if (ndnVideoWidget != null) {
                                            handleVideoWidget(ndnVideoWidget, view, plyStaticPosition);
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET) {
                                        NdnVideoWidget ndnVideoWidget = view.findViewById(R.id.videoWidget);
                                        if (ndnVideoWidget != null) {
                                            if (ndnVideoWidget.isPlaying()) {
                                                // Plain video rows use a different rule from
                                                // handleVideoWidget: pause below 70%, and start only
                                                // at 100%.
                                                if (NdnUtils.getPercent(rvRect, view) < 70) {
                                                    ndnVideoWidget.callPlayPause(false, true);
                                                }
                                            } else {

                                                if (ndnVideoWidget.isAutoPlay() && plyStaticPosition == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

                                                    if (ndnVideoWidgetControlInterface != null) {
                                                        ndnVideoWidgetControlInterface.stopAll();
                                                    }

                                                    ndnVideoWidget.callPlayPause(true, true);
                                                    // The adapter is read back from the RecyclerView and
                                                    // cast to this class before the started widget is
                                                    // stored on it.
                                                    WidgetViewAdapter adapter = (WidgetViewAdapter) recyclerView.getAdapter();
                                                    adapter.ndnVideoWidget = ndnVideoWidget;

                                                    if (!NdnUtils.playingVideoWidgetList.contains(ndnVideoWidget)) {
                                                        NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_SLIDING_WIDGET || itemViewType == NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST || itemViewType == NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG) {
                                        HorizontalListWidgetViewHolder horizontalListWidgetViewHolder;
                                        horizontalListWidgetViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof HorizontalListWidgetViewHolder) {
                                            horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (horizontalListWidgetViewHolder != null) {
                                            HorizontalListWidgetAdapter horizontalListWidgetAdapter = (HorizontalListWidgetAdapter) horizontalListWidgetViewHolder.horizontalListWidgetAdapter;
                                            // Nested items are checked in order. The loop stops at
                                            // the first playing video that stays visible, or at
                                            // the first video it starts.
                                            for (int m = 0; m < horizontalListWidgetAdapter.getItemCount(); m++) {
                                                SlidingWidgetViewHolderDefault slidingWidgetViewHolderDefaultItem = (SlidingWidgetViewHolderDefault) horizontalListWidgetViewHolder.slidingRecyclerView.findViewHolderForAdapterPosition(m);
                                                if (slidingWidgetViewHolderDefaultItem != null) {
                                                    NdnVideoWidget ndnVideoWidget = slidingWidgetViewHolderDefaultItem.itemView.findViewById(R.id.videoWidget);
                                                    if (ndnVideoWidget != null) {
                                                        if (ndnVideoWidget.isPlaying()) {
                                                            if (NdnUtils.getPercent(rvRect, view) < 70) {
                                                                ndnVideoWidget.callPlayPause(false, true);
                                                            } else {
                                                                break;
                                                            }
                                                        } else {
                                                            // In this branch a stopped autoplay item starts once the
                                                            // row is at least 50% but not fully visible, and the row
                                                            // scan ends.
                                                            if (!ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) >= 50 && NdnUtils.getPercent(rvRect, view) != 100
                                                                    && ndnVideoWidget.isAutoPlay() && plyStaticPosition == -1 && !ndnVideoWidget.isManuallyChanged()) {
                                                                ndnVideoWidget.callPlayPause(true, true);
                                                                break;
                                                            }

                                                            // A fully visible row stops all videos through the
                                                            // shared interface before starting this one and
                                                            // adding it to the shared list.
                                                            if (ndnVideoWidget.isAutoPlay() && plyStaticPosition == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

                                                                if (ndnVideoWidgetControlInterface != null) {
                                                                    ndnVideoWidgetControlInterface.stopAll();
                                                                }

                                                                ndnVideoWidget.callPlayPause(true, true);
                                                                NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);

                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_BANNER) {
                                        BannerCarouselViewHolder bannerCarouselViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof BannerCarouselViewHolder) {
                                            bannerCarouselViewHolder = (BannerCarouselViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (bannerCarouselViewHolder != null) {
                                            ViewPagerForCarouselAdapter viewPagerAdapter = (ViewPagerForCarouselAdapter) bannerCarouselViewHolder.carouselView.carouselAdapter;
                                            if (viewPagerAdapter != null) {
                                                for (int index = 0; index < viewPagerAdapter.getItemCount(); index++) {
                                                    if (viewPagerAdapter.getItemViewType(index) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL) {
                                                        // The pager's first child is its internal
                                                        // RecyclerView, where the holders of the carousel
                                                        // items are found.
                                                        RecyclerView recyclerView1 = (RecyclerView) bannerCarouselViewHolder.carouselView.view_pager.getChildAt(0);
                                                        if (recyclerView1.findViewHolderForAdapterPosition(index) instanceof CarouselViewHolder) {
                                                            CarouselViewHolder carouselViewHolder = (CarouselViewHolder) recyclerView1.findViewHolderForAdapterPosition(index);
                                                            if (carouselViewHolder != null) {
                                                                NdnVideoWidget ndnVideoWidget = carouselViewHolder.itemView.findViewById(R.id.videoWidget);
                                                                if (ndnVideoWidget != null) {
                                                                    if (ndnVideoWidget.isPlaying()) {
                                                                        if (NdnUtils.getPercent(rvRect, view) < 70) {
                                                                            ndnVideoWidget.callPlayPause(false, true);
                                                                        } else {
                                                                            break;
                                                                        }
                                                                    } else {

                                                                        if (ndnVideoWidget.isAutoPlay() && plyStaticPosition == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

                                                                            if (ndnVideoWidgetControlInterface != null) {
                                                                                ndnVideoWidgetControlInterface.stopAll();
                                                                            }

                                                                            ndnVideoWidget.callPlayPause(true, true);

                                                                            if (!NdnUtils.playingVideoWidgetList.contains(ndnVideoWidget)) {
                                                                                NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                                                            }

                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_LIST_VIEW) {
                                        NdnListWidgetViewHolder ndnListWidgetViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof NdnListWidgetViewHolder) {
                                            ndnListWidgetViewHolder = (NdnListWidgetViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (ndnListWidgetViewHolder != null) {
                                            NdnListWidgetItemAdapter ndnListWidgetItemAdapter = (NdnListWidgetItemAdapter) ndnListWidgetViewHolder.getNdnListWidgetItemAdapter();
                                            RecyclerView dynRecycler = ndnListWidgetViewHolder.getNdnListViewItemRecycler();
                                            if (dynRecycler != null) {
                                                for (int m = 0; m < ndnListWidgetItemAdapter.getItemCount(); m++) {
                                                    NdnListWidgetItemViewHolder slidingWidgetViewHolderDefaultItem = null;
                                                    NdnVideoWidget ndnVideoWidget = null;
                                                    slidingWidgetViewHolderDefaultItem = (NdnListWidgetItemViewHolder) dynRecycler.findViewHolderForAdapterPosition(m);
                                                    if (slidingWidgetViewHolderDefaultItem != null)
                                                        ndnVideoWidget = slidingWidgetViewHolderDefaultItem.getNdnListViewWidget().findViewById(R.id.v2VideoWidget);

                                                    if (ndnVideoWidget != null) {
                                                        // A nested video that is not VISIBLE ends the scan
                                                        // of this list, as does any play or pause call.
                                                        if (ndnVideoWidget.getVisibility() != View.VISIBLE
                                                                || handleVideoWidget(ndnVideoWidget, view, plyStaticPosition)) break;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2) {
                                        HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof HorizontalListWidgetV2Holder) {
                                            horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (horizontalListWidgetV2Holder != null) {
                                            HorizontalListWidgetV2Adapter ndnListWidgetItemAdapter = (HorizontalListWidgetV2Adapter) horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter;
                                            RecyclerView dynRecycler = horizontalListWidgetV2Holder.recyclerViewV2;
                                            if (dynRecycler != null) {
                                                for (int m = 0; m < ndnListWidgetItemAdapter.getItemCount(); m++) {
                                                    if (ndnListWidgetItemAdapter.getItemViewType(m) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2) {
                                                        NdnVideoWidget ndnVideoWidget = null;
                                                        RecyclerView.ViewHolder slidingWidgetViewHolderDefaultItem = dynRecycler.findViewHolderForAdapterPosition(m);
                                                        if (slidingWidgetViewHolderDefaultItem instanceof VideoV2ViewHolder) {
                                                            NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = ((VideoV2ViewHolder) slidingWidgetViewHolderDefaultItem).ndnBannerV2VideoWidgetRegular;
                                                            if (ndnBannerV2VideoWidgetRegular != null) {
                                                                ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                                            }
                                                        }

                                                        if (ndnVideoWidget != null) {
                                                            if (handleVideoWidget(ndnVideoWidget, view, plyStaticPosition))
                                                                break;

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL) {
                                        BannerCarouselV2ViewHolder bannerCarouselViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof BannerCarouselV2ViewHolder) {
                                            bannerCarouselViewHolder = (BannerCarouselV2ViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (bannerCarouselViewHolder != null) {
                                            ViewPagerForCarouselV2Adapter viewPagerAdapter = (ViewPagerForCarouselV2Adapter) bannerCarouselViewHolder.carouselV2View.carouselAdapter;
                                            if (viewPagerAdapter != null) {
                                                for (int index = 0; index < viewPagerAdapter.getItemCount(); index++) {
                                                    if (viewPagerAdapter.getItemViewType(index) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_CAROUSEL_V2) {
                                                        // Pagers without children or without an inner
                                                        // RecyclerView are skipped item by item.
                                                        if (bannerCarouselViewHolder.carouselV2View.view_pager == null || bannerCarouselViewHolder.carouselV2View.view_pager.getChildCount() <= 0)
                                                            continue;
                                                        RecyclerView recyclerView1 = (RecyclerView) bannerCarouselViewHolder.carouselV2View.view_pager.getChildAt(0);
                                                        if (recyclerView1 == null) continue;
                                                        if (recyclerView1.findViewHolderForAdapterPosition(index) instanceof VideoV2ViewHolder) {
                                                            VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) recyclerView1.findViewHolderForAdapterPosition(index);
                                                            if (videoV2ViewHolder != null) {
                                                                NdnVideoWidget ndnVideoWidget = null;
                                                                NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular;
                                                                if (ndnBannerV2VideoWidgetRegular != null) {
                                                                    ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                                                }
                                                                if (ndnVideoWidget != null) {
                                                                    if (handleVideoWidget(ndnVideoWidget, view, plyStaticPosition))
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    } else if (itemViewType == NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL) {
                                        SnapToGridCarouselListV2Holder sliderWidgetViewHolderDefault = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof SnapToGridCarouselListV2Holder) {
                                            sliderWidgetViewHolderDefault = (SnapToGridCarouselListV2Holder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (sliderWidgetViewHolderDefault != null) {
                                            // continue here moves on to the next outer row, not
                                            // the next nested item.
                                            if (sliderWidgetViewHolderDefault.snapToGridView == null) continue;
                                            HorizontalListWidgetV2Adapter sliderWidgetAdapter = sliderWidgetViewHolderDefault.snapToGridView.horizontalListWidgetV2Adapter;
                                            RecyclerView dynRecycler = sliderWidgetViewHolderDefault.snapToGridView.recyclerViewV2;
                                            if (dynRecycler == null) continue;
                                            for (int m = 0; m < sliderWidgetAdapter.getItemCount(); m++) {
                                                RecyclerView.ViewHolder slidingWidgetViewHolderDefaultItem = dynRecycler.findViewHolderForAdapterPosition(m);
                                                if (sliderWidgetAdapter.getItemViewType(m) == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_IN_HORIZONTAL_LIST_V2
                                                        && slidingWidgetViewHolderDefaultItem instanceof VideoV2ViewHolder) {
                                                    NdnVideoWidget ndnVideoWidget = null;
                                                    NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = ((VideoV2ViewHolder) slidingWidgetViewHolderDefaultItem).ndnBannerV2VideoWidgetRegular;
                                                    if (ndnBannerV2VideoWidgetRegular != null) {
                                                        ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                                    }
                                                    if (ndnVideoWidget != null) {
                                                        if (handleVideoWidget(ndnVideoWidget, view, plyStaticPosition))
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on the holder's view type and casts the holder to the class onCreateViewHolder
     * made for it. A failed cast or list lookup is caught, logged and printed here, and each bind
     * method catches its own failures.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            int viewHolderType = viewHolder.getItemViewType();
            // view types 100 to 150 are bound as widgets supplied by the client
            if (viewHolderType <= NdnUtils.CLIENT_VIEW_TYPE_MAX && viewHolderType >= NdnUtils.CLIENT_VIEW_TYPE_MIN) {
                viewHolderType = NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
            }

            switch (viewHolderType) {
                case NdnUtils.VIEW_TYPE_BANNER:
                    onBindBannerCarousalViewHolder((BannerCarouselViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_SPLIT_BANNER:
                    onBindSplitBannerViewHOlder((SplitBannerViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_CUSTOMHEADER:
                    OnBindCustomHeaderViewHolder((CustomHeaderViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                    OnBindCustomHeaderV2ViewHolder((CustomHeaderV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_EMPTY:
                    // nothing is bound for this view type
                    break;
                case NdnUtils.VIEW_TYPE_TEXTGRID:
                case NdnUtils.VIEW_TYPE_TEXT_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                    OnBindTextGridViewHolder((TextGridViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;

                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                    OnBindSlidingWidgetViewHolder((HorizontalListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE:
                case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE:
                case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE_MULTI:
                case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE_MULTI:
                case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_NEW_ABROAD:
                case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_CONTENT_WIDGET:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_COLUMN_GRID:
                case NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA:
                    onBindColumnGridViewHolder((ColumnGridViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE:
                    onBindFullImageInFocusViewHolder((FullWidthImageViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                    OnBindInFocusHorizontalListViewHolder((HorizontalListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT:
                    onBindWidgetFromClient(viewHolder, position, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                    onBindRecommendationWidgetViewHolder((RecommendationListViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_VIDEO_WIDGET:
                    onBindVideoWidget((VideoWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_WEB_VIEW_WIDGET:
                    onBindWebViewWidgetHolder((WebViewWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET:
                    onBindTaggedSlidingWidgetViewHolder((HorizontalTaggedProductWidgetHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_BUTTON_GRID_WIDGET:
                    onBindButtonGridViewHolder((ButtonGridWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET:
                    onBindFitCodeViewHolder((FitCodeProfileWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                    onBindGroupProductWidgetViewHolder((GroupProductWidgetHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_TEXT_GRID_PAGE_TILE:
                    OnBindPageTileThemeTextGridHolder((TextGridViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                    OnBindHorizontalListWidgetV2((HorizontalListWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                    onBindGridV2ViewHolder((ColumGridWidgetV2ItemHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;

                case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                    OnBindSnapToGridCarouselWidgetV2((SnapToGridCarouselListV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                    onBindBannerCarousalV2ViewHolder((BannerCarouselV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
                    onBindVideoV2Widget((VideoV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_TIMER_WIDGET:
                    onBindTimerViewHolder((TimerWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                    onBindRecommendationWidgetV2ViewHolder((RecommendationListWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                    onBindRecommendationWidgetV2AsGrid((RecommendationV2AsGridItemHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_TABBED_WIDGET:
                    // The tabbed widget's first child item type is read here and passed as the lob
                    // name. Any failure while reading it leaves null.
                    String shortcutsComponentType = null;
                    if(widgetToRenderArrayList.size() > position && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget()!=null && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().size() > 0){
                        try {
                            shortcutsComponentType = ((WidgetDataItems) widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().get(0)).getChildItemType();
                        } catch (Exception e) {
                            if (errorLogListener != null) {
                                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                            }
                            e.printStackTrace();
                            shortcutsComponentType = null;
                        }
                    }
                    onBindTabbedBannerV2ListWidgetViewHolder((NdnTabbedWidgetHolder) viewHolder, widgetToRenderArrayList.get(position), position, shortcutsComponentType);
                    break;
                case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                    onBindTabbedGridV2ViewHolder((TabbedColumGridWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case NdnUtils.VIEW_TYPE_LIST_VIEW:
                    onBindListViewWidgetViewHolder((NdnListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                // Any type without a case, FULL_SCREEN included, is bound as a full width image.
                default:
                    onBindFullImageViewHOlder((FullWidthImageViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;


            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * Creates the holder for a view type, attaching click listeners for simple rows and giving
     * nested-list holders the fields they need. Holders copy lifecycle, listeners, rvRect, pool,
     * gson, the theme flag and the static video interface at this moment, so later setters do not
     * reach existing holders; only setSectionMap, which merges into an existing map, does.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type that generalizes to 19 is created by the sub adapter.
        int itemViewType = viewType;
        if (getGeneralizedItemViewType(viewType) == NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT)
            itemViewType = NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
        View view;
        // When creating a holder fails, the error is logged and the next case is tried;
        // any other type ends with a full width image holder.
        switch (itemViewType) {
            case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE:
            case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_ON_IMAGE_MULTI:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_on_image, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    // Listeners read the position when clicked, so one listener per holder serves
                    // every row the holder is rebound to.
                    view.setOnClickListener(v -> onColumnGridClicked(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GRID_WITH_LEFT_TRANSPARENT_TEXT_AREA:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_left_transparent_text, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onColumnGridSecondaryClicked(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_grid_v2_item_with_video_regular, parent, false);
                    // Video V2 holders get a click listener; the plain video holder below gets
                    // none.
                    VideoV2ViewHolder videoV2ViewHolder = new VideoV2ViewHolder(view, lifecycle, widgetClickListener, visitListener, gson);
                    view.setOnClickListener(v -> onVideoV2Clicked(videoV2ViewHolder, v));
                    return videoV2ViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_VIDEO_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_below_video, parent, false);
                    VideoWidgetViewHolder videoWidgetViewHolder = new VideoWidgetViewHolder(view, lifecycle, widgetClickListener, visitListener, gson);
                    return videoWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE:
            case NdnUtils.VIEW_TYPE_GRID_WITH_TEXT_BELOW_IMAGE_MULTI:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_below_image, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onColumnGridTertiaryClicked(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_CONTENT_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_theme_content_widget, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onColumnGridQuaternaryClicked(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_NEW_ABROAD:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_with_text_overlay, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v1 -> onColumnGridQuinaryClicked(columnGridViewHolder, v1));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_button_outline, parent, false);
                    ColumnGridViewHolder columnGridViewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onColumnGridSenaryClicked(columnGridViewHolder, v));
                    return columnGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_BANNER:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_carousel_view, parent, false);
                    // Banner carousels receive the static video interface, so
                    // setVideoWidgetIndexInterfaceListener must come before these holders are
                    // made.
                    return new BannerCarouselViewHolder(view, lifecycle, widgetClickListener, visitListener, sectionMap, pageType, rvRect, ndnVideoWidgetControlInterface, errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_carousel_v2_view, parent, false);
                    // highLight is this adapter, so tab highlights inside the carousel come back
                    // to setHighLight.
                    return new BannerCarouselV2ViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, rvRect, ndnVideoWidgetControlInterface, errorLogListener, gson, highLight, nkRemoteConfigListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TABBED_WIDGET:

                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tabbed_widget_layout, parent, false);
                    // Tabbed holders are the only ones that receive tabResponseHandlingInterface.
                    NdnTabbedWidgetHolder ndnTabbedWidgetHolder = new NdnTabbedWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener,tabResponseHandlingInterface);
                    return ndnTabbedWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tagged_product_widget_layout, parent, false);
                    HorizontalTaggedProductWidgetHolder ndnTaggedProductWidgetHolder = new HorizontalTaggedProductWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener);
                    return ndnTaggedProductWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_group_product_widget_layout, parent, false);
                    GroupProductWidgetHolder groupProductWidgetHolder = new GroupProductWidgetHolder(view, lifecycle, pool, widgetClickListener, apiStatusListener, visitListener, sectionMap, pageType, isNykaaV2Theme, rvRect,errorLogListener);
                    return groupProductWidgetHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_SPLIT_BANNER:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_split_banner_item_layout, parent, false);
                    SplitBannerViewHolder splitBannerViewHolder = new SplitBannerViewHolder(view);
                    view.setOnClickListener(v -> onSplitBannerClicked(splitBannerViewHolder, v));
                    return splitBannerViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_custom_header_v2, parent, false);
                    // The V2 header's right label gets the click listener here; its action button
                    // gets one during each bind.
                    CustomHeaderV2ViewHolder customHeaderV2ViewHolder = new CustomHeaderV2ViewHolder(view,errorLogListener);
                    customHeaderV2ViewHolder.rightActionView.setOnClickListener(v -> onCustomHeaderV2Clicked(customHeaderV2ViewHolder, v));
                    return customHeaderV2ViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_CUSTOMHEADER:
                try {
                    View view1;
                    // Fashion stores inflate their own header layout; every other store type uses
                    // the beauty header.
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_fashion_header, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_beauty_header, parent, false);
                    CustomHeaderViewHolder customHeaderViewHolder = new CustomHeaderViewHolder(view1,isNykaaV2Theme);
                    customHeaderViewHolder.rightActionView.setOnClickListener(v1 -> onCustomHeaderClicked(customHeaderViewHolder, v1));
                    return customHeaderViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TEXT_GRID_PAGE_TILE:
                try {
                    View view1;
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_page_tile_theme_fashion_layout, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_page_tile_theme_beauty_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridClicked(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TEXTGRID:
                try {
                    View view1;
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_item_layout, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_beauty_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridSecondaryClicked(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TEXT_GRID_WITH_COMPONENT_THEME_BUTTON_OUTLINE:
                try {
                    View view1;
                    if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_button_outline, parent, false);
                    else
                        view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_text_grid_beauty_button_outline_layout, parent, false);
                    TextGridViewHolder textGridViewHolder = new TextGridViewHolder(view1);
                    view1.setOnClickListener(v1 -> onTextGridTertiaryClicked(textGridViewHolder, v1));
                    return textGridViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widget_layout, parent, false);
                    return new HorizontalListWidgetViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widgetv2_layout, parent, false);
                    return new HorizontalListWidgetV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_snap_to_grid_carousel_layout, parent, false);
                    return new SnapToGridCarouselListV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson, highLight);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_column_grid_v2_item_layout, parent, false);
                    // V2 column grid items receive only the lifecycle and error logger, and clicks
                    // on the whole item go through the adapter.
                    ColumGridWidgetV2ItemHolder itemHolder = new ColumGridWidgetV2ItemHolder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onColumGridWidgetV2ItemClicked(itemHolder, v1));
                    return itemHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_tabbed_column_grid_v2_item_layout, parent, false);
                    TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder = new TabbedColumGridWidgetV2Holder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onTabbedColumGridWidgetV2Clicked(tabbedColumGridWidgetV2Holder, v1));
                    return tabbedColumGridWidgetV2Holder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_v2_item_as_grid_layout, parent, false);
                    RecommendationV2AsGridItemHolder containerHolder = new RecommendationV2AsGridItemHolder(view, lifecycle, errorLogListener);
                    view.setOnClickListener(v1 -> onRecommendationV2AsGridItemClicked(containerHolder, v1));
                    return containerHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_list_widgetv2_layout, parent, false);
                    RecommendationListWidgetV2Holder viewHolder = new RecommendationListWidgetV2Holder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, rvRect,errorLogListener, gson, productWishListListener);
                    // Kept for wishlist updates; the list only grows, with one entry per created
                    // holder.
                    recommendationListWidgetV2Holders.add(viewHolder);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_recommendation_list_widget_layout, parent, false);
                    RecommendationListViewHolder viewHolder = new RecommendationListViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener, productWishListListener);
                    recommendationListViewHolders.add(viewHolder);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_infocus_full_image, parent, false);
                    FullWidthImageViewHolder fullWidthImageViewHolder = new FullWidthImageViewHolder(view);
                    view.setOnClickListener(v -> onFullWidthImageClicked(fullWidthImageViewHolder, v));
                    return fullWidthImageViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_COLUMN_GRID:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_item_in_focus_gird_item, parent, false);
                    ColumnGridViewHolder viewHolder = new ColumnGridViewHolder(view);
                    view.setOnClickListener(v -> onColumnGridSeptenaryClicked(viewHolder, v));
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
            case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_horizontal_list_widget_layout, parent, false);
                    return new HorizontalListWidgetViewHolder(view, lifecycle, pool, widgetClickListener, visitListener, sectionMap, pageType, ndnVideoWidgetControlInterface, isNykaaV2Theme, rvRect,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_WEB_VIEW_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_widget_web_view, parent, false);
                    // Web view holders are the only ones that receive webInterfaceObj and
                    // userAgent.
                    return new WebViewWidgetViewHolder(view, widgetClickListener, webInterfaceObj, userAgent);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_BUTTON_GRID_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_button_grid_layout, parent, false);
                    ButtonGridWidgetViewHolder buttonGridWidgetViewHolder = new ButtonGridWidgetViewHolder(view);
                    view.setOnClickListener(v -> onButtonGridWidgetClicked(buttonGridWidgetViewHolder, v));
                    return buttonGridWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_fit_code_image_with_quiz_button_fashion_layout, parent, false);
                    FitCodeProfileWidgetViewHolder fitCodeProfileWidgetViewHolder = new FitCodeProfileWidgetViewHolder(view);
                    // Only the retake quiz button listens for clicks, not the whole row.
                    fitCodeProfileWidgetViewHolder.retakeQuiz.setOnClickListener(v -> onFitCodeProfileWidgetClicked(fitCodeProfileWidgetViewHolder, v));
                    return fitCodeProfileWidgetViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_TIMER_WIDGET:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_timer_widget_layout, parent, false);
                    return new TimerWidgetViewHolder(view, lifecycle,errorLogListener);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT:
                try {
                    // Passes the original view type, not the generalised one, so the host sees
                    // which client type to create.
                    return widgetSubAdapter.onCreateViewHolder(parent, viewType);
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            // Reached directly for the empty type, and also when creating the client holder
            // throws.
            case NdnUtils.VIEW_TYPE_EMPTY:
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_empty_view_item, parent, false);
                    EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
                    return emptyViewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            case NdnUtils.VIEW_TYPE_LIST_VIEW:
                try {
                    NdnListWidgetLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ndn_list_widget_layout, parent, false);
                    // The list widget is inflated through data binding and receives the shared
                    // pool, rect and video interface.
                    NdnListWidgetViewHolder viewHolder = new NdnListWidgetViewHolder(binding, lifecycle, pool, rvRect, gson, sectionMap, widgetClickListener, visitListener,errorLogListener, ndnVideoWidgetControlInterface);
                    return viewHolder;
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
        }
        // Reached when the view type has no case, or when the last case's creation failed.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ndn_full_width_recycler_item, parent, false);
        return new FullWidthImageViewHolder(view);
    }

    /**
     * Undoes onAttachedToRecyclerView by disposing the pipeline and removing the scroll listener.
     * mRecyclerView keeps pointing at the old RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (widgetScrollDisposable != null) {
            widgetScrollDisposable.dispose();
            widgetScrollDisposable = null;
        }
        if (widgetScrollListener != null) {
            recyclerView.removeOnScrollListener(widgetScrollListener);
            widgetScrollListener = null;
        }
    }

    /**
     * Removes this adapter from LifecycleDispatcher while paused; onResume adds it back.
     */
    @Override
    public void onPause() {
        LifecycleDispatcher.removeObserver(this);
    }

    @Override
    public void onResume() {
        LifecycleDispatcher.addObserver(this);
    }

    /**
     * Sends attach-time tracking. Banner, full screen, V2 header, web view and snap-to-grid rows
     * with a visible swButton style send a widget button impression, nested list adapters are told
     * their row attached, and plain grid-like rows send "adplatform:impressions". Nothing happens
     * without a visit listener or for the empty type.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            if (visitListener == null) {
                return;
            }

            int viewType = holder.getItemViewType();
            if (viewType == NdnUtils.VIEW_TYPE_EMPTY) {
                return;
            } else if (viewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX && viewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN) {
                // the whole 100..150 range is tracked like view type 19
                viewType = NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
            }
            boolean visible = false;
            int itemPos = -1;
            WidgetToRender item = null;
            JSONObject trackingMetadata = null;
            try {
                // A holder without an adapter position leaves itemPos at -1. The list lookup then
                // throws into the inner catch, and item stays null.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemPos = holder.getAdapterPosition();
                }
                if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(itemPos) != null) {
                    item = widgetToRenderArrayList.get(itemPos);
                }
                try {
                    if (item != null && item.getWidgetDataParameters() != null && item.getWidgetDataParameters().getSwButtonStyleJson() != null && item.getWidgetDataParameters().getSwButtonStyleJson().get("visible") != null) {
                        visible = item.getWidgetDataParameters().getSwButtonStyleJson().getBoolean("visible");
                    }
                } catch (Exception ex) {
                    NdnUtils.sop(ex.getMessage());
                }

                SectionResult sectionResult = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    if (!TextUtils.isEmpty(item.getInventoryId())) {
                        sectionResult = sectionMap.get(item.getInventoryId());
                    }
                }

                if (sectionResult != null && sectionResult.getWidgetData() != null) {
                    try {
                        // Tracking metadata is re-parsed from its string form into an org.json
                        // object for the tracking data.
                        trackingMetadata = new JSONObject(sectionResult.getWidgetData().getTrackingMetaData().toString());
                    } catch (JSONException e) {
                        NdnUtils.sop(e.getMessage());
                    }
                }
            } catch (Exception ex) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
                }
            }

            switch (viewType) {
                case NdnUtils.VIEW_TYPE_BANNER:
                case NdnUtils.VIEW_TYPE_FULL_SCREEN:
                    // The button impression needs the style's visible flag, and the metadata falls
                    // back to an empty JSONObject.
                    if (visible) {
                        if (trackingMetadata == null) {
                            trackingMetadata = new JSONObject();
                        }
                        visitListener.onViewedOrClicked("widget_button_impression", new NdnImpressionTrackingData(item, null, null, item.getSectionPosition(), 0, null, null, trackingMetadata, null));
                    }
                    break;

                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                    HorizontalListWidgetViewHolder horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) holder;
                    // The nested horizontal adapter is told its row reached the window, so it can
                    // track its own items.
                    horizontalListWidgetViewHolder.horizontalListWidgetAdapter.adapterAttachedToWindow();
                    break;
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                    HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) holder;
                    horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter.adapterAttachedToWindow();
                    break;
                // These types send nothing when they attach.
                case NdnUtils.VIEW_TYPE_CUSTOMHEADER:
                case NdnUtils.VIEW_TYPE_TABBED_WIDGET:
                case NdnUtils.VIEW_TYPE_LIST_VIEW:
                    break;
                case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                case NdnUtils.VIEW_TYPE_WEB_VIEW_WIDGET:
                case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
                    if (visible) {
                        if (trackingMetadata == null) {
                            trackingMetadata = new JSONObject();
                        }
                        visitListener.onViewedOrClicked("widget_button_impression", new NdnImpressionTrackingData(item, null, null, item.getSectionPosition(), 0, null, null, trackingMetadata, null));
                    }
                    break;
                case NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET:
                    break;
                case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                    GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) holder;
                    if (groupProductWidgetHolder.ndnGroupProductWidget != null) {
                        // Group widgets get their own attach notice when the widget exists.
                        groupProductWidgetHolder.ndnGroupProductWidget.groupProductViewAttachedToMainWindow();
                    }
                    break;
                case NdnUtils.VIEW_TYPE_VIDEO_WIDGET:
                case NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET:
                case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                case NdnUtils.VIEW_TYPE_TIMER_WIDGET:
                    break;
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                    RecommendationListWidgetV2Holder recommendationListWidgetV2Holder = (RecommendationListWidgetV2Holder) holder;
                    recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.adapterAttachedToWindow();
                    break;
                case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                    final RecommendationListViewHolder recommendationListViewHolder = (RecommendationListViewHolder) holder;
                    recommendationListViewHolder.horizontalListWidgetAdapter.adapterAttachedToWindow();

                    break;
                default:
                    if (item != null) {
                        int positionAfterRandomize = item.getItemPositionInaSectionAfterRandomization();

                        // Vertical product grid rows use the adapter position and the
                        // recommendation id or sku, and all other rows use the randomised
                        // in-section position and the tile id.
                        if (viewType == NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID) {
                            String impressions = "";
                            WidgetDataItems dataItems = item.getWidgetDataItem();

                            if (dataItems != null) {
                                impressions = dataItems.getRecommendationWidgetId();
                            }

                            if (dataItems != null) {
                                dataItems.getId();
                            }

                            String skuId = "";
                            if (dataItems != null) {
                                if (impressions != null && !"".equalsIgnoreCase(impressions.trim())) {
                                    skuId = impressions;
                                } else {
                                    skuId = dataItems.getSku();
                                }
                            }

                            String transactionId = "";
                            if (dataItems != null) {
                                transactionId = dataItems.getTransactionId();
                            }

                            JSONObject trackingParam = dataItems != null ? dataItems.getTrackingParam() : new JSONObject();

                            visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(item,
                                    TextUtils.isEmpty(impressions) ? skuId : impressions,
                                    skuId, item.getSectionPosition(), itemPos, transactionId,
                                    item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems));

                            // For one store type on the "app-homepage" page, the same impression
                            // is sent again as "home:impressions".
                            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                                if ("app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(item,
                                            TextUtils.isEmpty(impressions) ? skuId : impressions,
                                            skuId, item.getSectionPosition(), itemPos, transactionId,
                                            item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems));
                                }
                            }
                        } else {
                            double duration = 0.0;
                            // V2 video grid rows add the video's duration to the impression.
                            if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2) {
                                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                                duration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                            }
                            WidgetDataItems dataItems = item.getWidgetDataItem();
                            String inventoryId = item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getTileId() : "";
                            if (inventoryId == null) {
                                inventoryId = "";
                            }
                            String transactionId = item.getTransactionId() != null ? item.getTransactionId() : "";

                            JSONObject trackingParam = item.getWidgetDataItem() != null ? item.getWidgetDataItem().getTrackingParam() : new JSONObject();

                            visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(item,
                                    item.getChildWidgetId(),
                                    inventoryId, item.getSectionPosition(),
                                    positionAfterRandomize, transactionId,
                                    item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems, null, duration));

                            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())) {
                                if ("app-homepage".equals(pageType)) {
                                    visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(item,
                                            item.getChildWidgetId(),
                                            inventoryId, item.getSectionPosition(),
                                            positionAfterRandomize, transactionId,
                                            item.getWidgetDataItemParam() != null ? item.getWidgetDataItemParam().getCategories() : "", trackingParam, dataItems, null, duration));
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
        }


    }

    /**
     * Clears viewable-impression state when a recorded row leaves the window, so the row is
     * reported again when it comes back. Rows that were never recorded have nothing to clear.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int viewType = holder.getItemViewType();
        if (viewType == NdnUtils.VIEW_TYPE_EMPTY) {
            return;
        }

        int adapterPosition = holder.getAdapterPosition();

        // Banner and edge-to-edge carousels clear their page-level impression state before the
        // shared check below, and return early when their view is absent.
        if (viewType == NdnUtils.VIEW_TYPE_BANNER) {
            BannerCarouselViewHolder bannerCarouselViewHolder = (BannerCarouselViewHolder) holder;
            if (bannerCarouselViewHolder.carouselView == null) return;
            if (adapterPosition != RecyclerView.NO_POSITION &&
                    viewableImpressionPosList.contains(adapterPosition)) {
                bannerCarouselViewHolder.carouselView.removeViewableImpressionPosList();
            }
        } else if (viewType == NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL) {
            BannerCarouselV2ViewHolder bannerCarouselV2ViewHolder = (BannerCarouselV2ViewHolder) holder;
            if (bannerCarouselV2ViewHolder.carouselV2View == null) return;
            if (adapterPosition != RecyclerView.NO_POSITION &&
                    viewableImpressionPosList.contains(adapterPosition)) {
                bannerCarouselV2ViewHolder.carouselV2View.removeViewableImpressionPosList();
            }
        }

        if (adapterPosition != RecyclerView.NO_POSITION &&
                viewableImpressionPosList.contains(adapterPosition)) {

            switch (viewType) {
                // Each nested-list type resets its own recorded items for the same recorded row.
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
                case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                    HorizontalListWidgetViewHolder horVHolder = (HorizontalListWidgetViewHolder) holder;
                    if (horVHolder.horizontalListWidgetAdapter != null) {
                        horVHolder.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                    }
                    break;
                case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                    HorizontalListWidgetV2Holder listWidgetV2HorVHolder = (HorizontalListWidgetV2Holder) holder;
                    if (listWidgetV2HorVHolder.horizontalListWidgetV2Adapter != null) {
                        listWidgetV2HorVHolder.horizontalListWidgetV2Adapter.viewDetachFromWindow();
                    }
                    if (holder instanceof RecommendationListViewHolder) {
                        final RecommendationListViewHolder itemView = (RecommendationListViewHolder) holder;
                        if (itemView.horizontalListWidgetAdapter != null) {
                            itemView.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                        }
                    }
                    break;
                case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                    if (holder instanceof RecommendationListWidgetV2Holder) {
                        final RecommendationListWidgetV2Holder vh = (RecommendationListWidgetV2Holder) holder;
                        if (vh.horizontalListWidgetV2Adapter != null) {
                            vh.horizontalListWidgetV2Adapter.viewDetachFromWindow();
                        }
                    }
                    break;

                case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                    if (holder instanceof RecommendationListViewHolder) {
                        final RecommendationListViewHolder itemView = (RecommendationListViewHolder) holder;
                        if (itemView.horizontalListWidgetAdapter != null) {
                            itemView.horizontalListWidgetAdapter.removeViewableImpressionPosList();
                        }
                    }
                    break;
                case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                    GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) holder;
                    if (groupProductWidgetHolder.ndnGroupProductWidget != null) {
                        groupProductWidgetHolder.ndnGroupProductWidget.removeViewableImpressionPosList();
                    }
                    break;
            }
            // The cast to Integer makes remove(Object) run and remove the value; remove(int) would
            // treat the position as an index.
            viewableImpressionPosList.remove(((Integer) adapterPosition));
        }
    }

    /**
     * Releases per-holder resources on recycling: players, images, timers, subscriptions and
     * nested widgets. The checks run in order, and only the first matching branch acts. The base
     * implementation does nothing, so an early return only skips that call.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        try {
            // Plain video holders release their player.
            if (holder instanceof VideoWidgetViewHolder) {
                ((VideoWidgetViewHolder) holder).videoWidget.releasePlayer();
            } else if (holder instanceof VideoV2ViewHolder) {
                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                if (videoV2ViewHolder.ndnBannerV2VideoWidgetRegular != null)
                    videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.recycleBannerV2VideoRegular();
            } else if (getGeneralizedItemViewType(holder.getItemViewType()) == NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT) {
                widgetSubAdapter.onViewRecycled(holder);
            } else if (holder instanceof ColumnGridViewHolder) {
                ColumnGridViewHolder columnGridViewHolder = (ColumnGridViewHolder) holder;
                if (columnGridViewHolder.componentImageView != null) {
                    // The pending image load is cleared and the height reset, so the next bind
                    // measures from scratch.
                    NdnImageLoader.getInstance().clear(columnGridViewHolder.componentImageView);
                    columnGridViewHolder.componentImageView.resetHeight();
                }
            } else if (holder instanceof ColumGridWidgetV2ItemHolder) {
                ColumGridWidgetV2ItemHolder widgetV2ItemHolder = (ColumGridWidgetV2ItemHolder) holder;
                if (widgetV2ItemHolder.bannerV2Widget != null) {
                    widgetV2ItemHolder.bannerV2Widget.clearBannerImage();
                    if (widgetV2ItemHolder.timer != null) {
                        // The timer is cancelled and dropped, so a second recycle finds null and
                        // skips it.
                        widgetV2ItemHolder.timer.cancel();
                        widgetV2ItemHolder.timer = null;
                    }
                }
            } else if (holder instanceof TabbedColumGridWidgetV2Holder) {
                TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder = (TabbedColumGridWidgetV2Holder) holder;
                if (tabbedColumGridWidgetV2Holder.bannerV2Widget != null) {
                    tabbedColumGridWidgetV2Holder.bannerV2Widget.clearBannerImage();
                    if (tabbedColumGridWidgetV2Holder.timer != null) {
                        tabbedColumGridWidgetV2Holder.timer.cancel();
                        tabbedColumGridWidgetV2Holder.timer = null;
                    }
                }
            } else if (holder instanceof FullWidthImageViewHolder) {
                FullWidthImageViewHolder fullWidthImageViewHolder = (FullWidthImageViewHolder) holder;
                if (fullWidthImageViewHolder.componentImageView != null) {
                    NdnImageLoader.getInstance().clear(fullWidthImageViewHolder.componentImageView);
                    fullWidthImageViewHolder.componentImageView.resetHeight();
                }
            } else if (holder instanceof BannerCarouselViewHolder) {
                BannerCarouselViewHolder bannerCarouselViewHolder = (BannerCarouselViewHolder) holder;
                if (bannerCarouselViewHolder.carouselView == null)
                    return;
                // Carousels drop their subscriptions.
                bannerCarouselViewHolder.carouselView.clearDisposable();
            } else if (holder instanceof SnapToGridCarouselListV2Holder) {
                SnapToGridCarouselListV2Holder gridCarouselListV2Holder = (SnapToGridCarouselListV2Holder) holder;
                if (gridCarouselListV2Holder.snapToGridView == null)
                    return;
                gridCarouselListV2Holder.snapToGridView.clearDisposable();
            } else if (holder instanceof BannerCarouselV2ViewHolder) {
                BannerCarouselV2ViewHolder bannerCarouselViewHolder = (BannerCarouselV2ViewHolder) holder;
                if (bannerCarouselViewHolder.carouselV2View == null)
                    return;
                bannerCarouselViewHolder.carouselV2View.clearDisposable();
            } else if (holder instanceof GroupProductWidgetHolder) {
                GroupProductWidgetHolder groupProductWidgetHolder = (GroupProductWidgetHolder) holder;
                // Group, tagged, tabbed and horizontal list widgets each recycle their own nested
                // content.
                if (groupProductWidgetHolder.ndnGroupProductWidget != null)
                    groupProductWidgetHolder.ndnGroupProductWidget.recycle();
            } else if (holder instanceof HorizontalTaggedProductWidgetHolder) {
                NdnTaggedProductWidget ndnTaggedProductWidget = ((HorizontalTaggedProductWidgetHolder) holder).ndnTaggedProductWidget;
                if (ndnTaggedProductWidget != null)
                    ndnTaggedProductWidget.recycle();
            } else if (holder instanceof NdnTabbedWidgetHolder) {
                NdnTabbedWidgetV2 ndnTabbedWidgetV2 = ((NdnTabbedWidgetHolder) holder).ndnTaggedWidgetV2;
                if (ndnTabbedWidgetV2 != null)
                    ndnTabbedWidgetV2.recycle();
            } else if (holder instanceof HorizontalListWidgetViewHolder) {
                HorizontalListWidgetAdapter horizontalListWidgetViewHolder =
                        ((HorizontalListWidgetViewHolder) holder).horizontalListWidgetAdapter;
                if (horizontalListWidgetViewHolder != null)
                    horizontalListWidgetViewHolder.recycle();
            } else if (holder instanceof TimerWidgetViewHolder) {
                TimerWidgetViewHolder timerWidgetViewHolder = (TimerWidgetViewHolder) holder;
                if (timerWidgetViewHolder.timerWidget == null)
                    return;
                // Timer widgets stop their countdown when recycled.
                timerWidgetViewHolder.timerWidget.clearTimerOnRecycle();
            } else if (holder instanceof NdnRecommendationWidgetV2ItemHolder) {
                ((NdnRecommendationWidgetV2ItemHolder) holder).productWidgetV2.clearPWv2Values();
            }
            super.onViewRecycled(holder);
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    /**
     * Adds this adapter as an observer of the given lifecycle; setLifeCycle calls it.
     */
    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Returns the same 20 dp for every row and view type.
     */
    @Override
    public int rightPadding(int itemPosition, int viewType) {
        return rightSpacing;
    }

    /**
     * Routes events raised by nested widgets. A TAB event goes to the snap-to-grid holder at the
     * same position when that item has children. Any other event goes to the product widget V2
     * holder in the next row, only when the row at position is a V2 header with filters enabled,
     * and it carries the event's own position.
     */
    @Override
    public void sendData(ClickEvent playModels, int position) {
        try {
            if (playModels.getEventType() == ButtonType.TAB) {
                try {
                    if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null
                            && !widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().isEmpty()) {
                        boolean isLastCustomHeader = mRecyclerView.findViewHolderForAdapterPosition(position) instanceof CustomHeaderV2ViewHolder;
                        RecyclerView.ViewHolder secondViewHolderItem = mRecyclerView.findViewHolderForAdapterPosition(position);
                        if (secondViewHolderItem instanceof SnapToGridCarouselListV2Holder) {
                            ((SnapToGridCarouselListV2Holder) secondViewHolderItem).snapToGridView.sendData(playModels, position);
                        }
                    }
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            } else {
                boolean isFilterEnabled = false;
                try {
                    isFilterEnabled = widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getWidgetDataParameters() != null
                            && widgetToRenderArrayList.get(position).getWidgetDataParameters().isFilterEnabled() ? true : false;
                } catch (Exception e1) {
                    NdnUtils.logError(e1);
                }
                try {
                    boolean isLastCustomHeader = mRecyclerView.findViewHolderForAdapterPosition(position) instanceof CustomHeaderV2ViewHolder
                            && isFilterEnabled;
                    // The row after the header is looked up, and that holder receives the filter
                    // event only when it is a product widget V2 list.
                    RecyclerView.ViewHolder secondViewHolderItem = mRecyclerView.findViewHolderForAdapterPosition(position + 1);
                    if (secondViewHolderItem instanceof RecommendationListWidgetV2Holder
                            && isFilterEnabled && isLastCustomHeader) {
                        ((RecommendationListWidgetV2Holder) secondViewHolderItem).horizontalListWidgetV2Adapter
                                .sendData(playModels, playModels.getPosition());
                    }
                } catch (Exception e2) {
                    NdnUtils.logError(e2);
                }
            }
        } catch (Exception e3) {
            NdnUtils.logError(e3);
        }
    }

    public void setApiProgressInterface(NdnSDK.ApiStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }

    /**
     * Holders copy this at creation, so it must be set before the first layout, while the bind
     * methods here read it on every failure.
     */
    public void setErrorLogListener(NdnSDK.NdnErrorLogger listener) {
        this.errorLogListener = listener;
    }

    /**
     * Holders copy this at creation, so setGson must come before the first layout.
     */
    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Only TAB events are highlighted, on the filter adapter of the snap-to-grid holder at the
     * same position; every other event is ignored.
     */
    @Override
    public void setHighLight(ClickEvent playModels, int position) {
        try {
            if (playModels.getEventType() == ButtonType.TAB) {
                try {
                    if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null
                            && !widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().isEmpty()) {
                        RecyclerView.ViewHolder secondViewHolderItem = mRecyclerView.findViewHolderForAdapterPosition(position);
                        if (secondViewHolderItem instanceof SnapToGridCarouselListV2Holder) {
                            ((SnapToGridCarouselListV2Holder) secondViewHolderItem).snapToGridView.filterItemAdapter.setHighLight(playModels, position);
                        }
                    }
                } catch (Exception e) {
                    NdnUtils.logError(e);
                }
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    /**
     * Stores the owner and registers this adapter on its lifecycle. A null owner is stored without
     * registering.
     */
    public void setLifeCycle(LifecycleOwner lifeCycle) {
        this.lifecycle = lifeCycle;
        if (lifeCycle != null)
            registerLifecycle(lifeCycle.getLifecycle());
    }

    public void setNdnScrollListener(NdnSDK.NdnScrollListener ndnScrollListener) {
        this.ndnScrollListener = ndnScrollListener;
    }

    public void setNkRemoteConfigListener(NdnSDK.NKRemoteConfigListener nkRemoteConfigListener) {
        this.nkRemoteConfigListener = nkRemoteConfigListener;
    }

    public void setOnClick(NdnSDK.WidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    public void setPageTitleInterface(PageTitleInterface pageTitleInterface) {
        this.pageTitleInterface = pageTitleInterface;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setProductWishListListener(NdnSDK.NdnProductWishListListener listener) {
        this.productWishListListener = listener;
    }

    /**
     * Must be called before the adapter is attached, because onAttachedToRecyclerView builds the
     * pipeline from this subject.
     */
    public void setPublisher(PublishSubject publisher) {
        this.widgetScrollPublisher = publisher;
    }

    /**
     * Merges into the existing map, creating it on first use. Entries with the same inventory id
     * are replaced and the others are kept, and holders created before the first call hold null.
     */
    public void setSectionMap(Map<String, SectionResult> sectionMap) {
        if (this.sectionMap == null) {
            this.sectionMap = new LinkedHashMap<>();
        }
        this.sectionMap.putAll(sectionMap);
    }

    public void setTabResponseHandlingInterface(TabResponseHandlingInterface sectionApiDataInterface) {
        this.tabResponseHandlingInterface = sectionApiDataInterface;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * The rect is written in place on each scroll and on start, and holders share the same object.
     */
    public void setVisibleRect(Rect rect) {
        this.rvRect = rect;
    }

    public void setVisitListener(NdnRecyclerVisitListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setWebInterfaceObj(NdnSDK.WebInterfaceListener webInterfaceObj) {
        this.webInterfaceObj = webInterfaceObj;
    }

    public void setWidgetSubAdapter(NdnSDK.WidgetSubAdapter widgetSubAdapter) {
        this.widgetSubAdapter = widgetSubAdapter;
    }

    /**
     * Replaces the rows with a new list built from each item's copy(). It does not notify
     * RecyclerView, so the caller must call a notify method afterwards. Recorded viewable
     * positions are kept.
     */
    public void setWidgetToRenderList(ArrayList<WidgetToRender> widgetToRenderList) {
        ArrayList<WidgetToRender> deepCopiedList = new ArrayList<>();
        for (WidgetToRender i : widgetToRenderList) {
            deepCopiedList.add(i.copy());
        }
        this.widgetToRenderArrayList = deepCopiedList;
    }

    /**
     * False for banner, full screen, sliding, empty, sliding V2 and tabbed rows. In-focus
     * horizontal lists get the decoration only on block-theme stores, and in-focus full images get
     * it unless their layout is vertical, their theme is not transparent_bkg and the store is not
     * a fashion one. The listed carousel, list and special widget types get none, and every other
     * type gets it. A vertical full image on a fashion store gets it.
     */
    @Override
    public boolean shouldAddHorizontalDecorationAt(int position, int kind) {
        // view types 15, 16 and 21 depend on layout, theme or store; the listed others never get a horizontal decoration
        return kind != NdnUtils.VIEW_TYPE_BANNER
                && kind != NdnUtils.VIEW_TYPE_FULL_SCREEN
                && kind != NdnUtils.VIEW_TYPE_SLIDING_WIDGET
                && kind != NdnUtils.VIEW_TYPE_EMPTY
                && kind != NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2
                && kind != NdnUtils.VIEW_TYPE_TABBED_WIDGET
                && (kind != NdnUtils.VIEW_TYPE_IN_FOCUS_AS_FULL_IMAGE
                    ? (kind == NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST || kind == NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG
                        ? NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                                || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())
                        : kind != NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET
                            && kind != NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL
                            && kind != NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL
                            && kind != NdnUtils.VIEW_TYPE_TIMER_WIDGET
                            && kind != NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2
                            && kind != NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET
                            && kind != NdnUtils.VIEW_TYPE_BUTTON_GRID_WIDGET
                            && kind != NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET
                            && kind != NdnUtils.VIEW_TYPE_GROUP_WIDGET) : !(
                "vertical".equalsIgnoreCase(widgetToRenderArrayList.get(position).getAppLayoutForInFocus())
                        && !"transparent_bkg".equalsIgnoreCase(widgetToRenderArrayList.get(position).getWidgetDataParameters().getTheme())

                        && (
                        !NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                                && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))));
    }

    /**
     * True on the first row of a section; a failed lookup is logged and gives false.
     */
    @Override
    public boolean shouldAddTopDecorationAt(int position, int kind) {
        try {
            return widgetToRenderArrayList.get(position).isFirstRowOfSection();
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            return false;
        }
    }

    /**
     * For split banners, returns the in-section position modulo 2, so positions 0, 1 and 2 give 0,
     * 1 and 0. Other types and failures give -1.
     */
    @Override
    public int splitBannerDecorationAt(int position, int kind) {
        if (kind == NdnUtils.VIEW_TYPE_SPLIT_BANNER) {
            try {
                return widgetToRenderArrayList.get(position).getItemPositionInaSection() % 2;
            } catch (Exception e) {
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
                return -1;
            }
        }
        return -1;
    }

    /**
     * Sends impressions for the rows currently on screen. It refreshes rvRect, pushes the visible
     * range into the pipeline, then walks the rows from first to last. Nested-list rows are
     * skipped with continue, banner, V1 header, full screen and empty rows stop the walk, and a V2
     * header or snap-to-grid row sends at most a button impression and then stops it. Rows grid,
     * grid, banner, grid send two impressions.
     */
    @Override
    public void start() {
        try {
            if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null || mRecyclerView.getAdapter() == null || visitListener == null)
                return;
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (firstPosition == -1 || lastPosition == -1) {
                return;
            }
            mRecyclerView.getGlobalVisibleRect(rvRect);
            if (widgetScrollPublisher != null) {
                widgetScrollPublisher.onNext(Pair.create(firstPosition, lastPosition));
            }
            // Declared outside the loop, so a row that does not overwrite them uses the previous
            // row's values.
            WidgetToRender widgetToRender = null;
            WidgetDataParameters widgetDataParameters = null;
            JSONObject trackingJson = null;
            boolean isButton = false;
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (i != -1 && mRecyclerView.getAdapter().getItemCount() > i) {
                    int viewType = mRecyclerView.getAdapter().getItemViewType(i);
                    if (viewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX && viewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN) {
                        viewType = NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
                    }
                    try {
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
                            SectionResult sectionResult = null;
                            if (sectionMap != null && sectionMap.size() > 0 && !TextUtils.isEmpty(widgetToRender.getInventoryId())) {
                                sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                            }
                            if (sectionResult != null && sectionResult.getWidgetData() != null && sectionResult.getWidgetData().getTrackingMetaData() != null) {
                                trackingJson = new JSONObject(sectionResult.getWidgetData().getTrackingMetaData().toString());
                            }
                        } catch (Exception exception) {
                        }
                    } catch (Exception ex) {
                        // ignored, tracking goes on for this position
                    }
                    // A banner ends the walk before the switch, so rows after it get no impression
                    // from this call.
                    if (viewType == NdnUtils.VIEW_TYPE_BANNER) {
                        return;
                    }
                    switch (viewType) {
                        case NdnUtils.VIEW_TYPE_SLIDING_WIDGET:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST:
                        case NdnUtils.VIEW_TYPE_IN_FOCUS_AS_HORIZONTAL_LIST_WITH_TRANSPARENT_BG:
                        case NdnUtils.VIEW_TYPE_RECOMMENDATION_WIDGET:
                        case NdnUtils.VIEW_TYPE_VIDEO_WIDGET:
                        case NdnUtils.VIEW_TYPE_WEB_VIEW_WIDGET:
                        case NdnUtils.VIEW_TYPE_TAGGED_SLIDING_WIDGET:
                        case NdnUtils.VIEW_TYPE_FIT_CODE_PROFILE_WIDGET:
                        case NdnUtils.VIEW_TYPE_GROUP_WIDGET:
                        case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
                        case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
                        case NdnUtils.VIEW_TYPE_TIMER_WIDGET:
                        case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                        case NdnUtils.VIEW_TYPE_TABBED_WIDGET:
                            continue;
                        case NdnUtils.VIEW_TYPE_CUSTOMHEADER:
                        case NdnUtils.VIEW_TYPE_FULL_SCREEN:
                        case NdnUtils.VIEW_TYPE_EMPTY:
                            return;
                        //for swatch button case
                        case NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2:
                        case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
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
                                    // Vertical product grid rows use the adapter index as their
                                    // position.
                                    if (viewType == NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID) {
                                        WidgetDataItems dataItem = widgetToRender.getWidgetDataItem();
                                        String recommendationWidgetId = dataItem != null ? dataItem.getRecommendationWidgetId() : "";
                                        String id = dataItem != null ? dataItem.getId() : "";
                                        String skuId = dataItem != null ? (recommendationWidgetId != null && !"".equalsIgnoreCase(recommendationWidgetId.trim()) ? recommendationWidgetId : dataItem.getSku()) : "";
                                        String transactionId = dataItem != null ? dataItem.getTransactionId() : "";
                                        JSONObject trackingParam = dataItem != null ? dataItem.getTrackingParam() : new JSONObject();
                                        visitListener.onViewedOrClicked("adplatform:impressions",
                                                new NdnImpressionTrackingData(widgetToRender,
                                                        TextUtils.isEmpty(recommendationWidgetId) ? skuId : recommendationWidgetId,
                                                                skuId, widgetToRender.getSectionPosition(), i, transactionId,
                                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                                        trackingParam, widgetToRender.getWidgetDataItem()));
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
                                        // Only V2 video grid rows add a duration, read from the
                                        // holder on screen.
                                        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                                        if (viewType == NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2 && viewHolder instanceof VideoV2ViewHolder) {
                                            VideoV2ViewHolder videoHolder = (VideoV2ViewHolder) viewHolder;
                                            videoDuration = videoHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                                        }
                                        /*v2 video end*/
                                        String skuId = "";
                                        skuId = widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "";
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
                                    return;
                                }
                            }
                    }
                }
            }
        } catch (Exception exp) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(exp));
            }
        }

    }

    /**
     * Forgets the recorded viewable positions, so they are reported again after the next start or
     * scroll.
     */
    @Override
    public void stop() {
        /*clear the tracked viewable positions*/
        if (this.viewableImpressionPosList != null && this.viewableImpressionPosList.size() > 0) {
            this.viewableImpressionPosList.clear();
        }
    }

    /**
     * Top spacing. V2 headers read padding.top.app from their spacing style, raised to 8 when the
     * swatch button is visible. V2 grids, carousels, video grids, tabbed grids and list views read
     * it only on the first row of a section, product widget V2 rows always read it, and everything
     * else returns the stored topSpacing. A header with "4" and a visible swatch button gets 8.
     */
    @Override
    public int topPadding(int position, int viewType) {
        /*add top space*/
        if (viewType == NdnUtils.VIEW_TYPE_CUSTOMHEADER_V2) {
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
                // The flag is true only when the styles list has a "swButton" style that carries
                // a visible value. It then comes from that style, and any text other
                // than "true", ignoring case, gives false.
                boolean isSwatchButtonVisible = swButtonStyleJson != null && (widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles() != null) && NdnNgUtils.INSTANCE.getStyle(widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles(), "swButton") != null && NdnNgUtils.INSTANCE.getStyle(widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles(), "swButton").getWidgetDesign() != null && NdnNgUtils.INSTANCE.getStyle(widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles(), "swButton").getWidgetDesign().getVisible() != null ? Boolean.parseBoolean(NdnNgUtils.INSTANCE.getStyle(widgetToRenderArrayList.get(position).getWidgetDataParameters().getStyles(), "swButton").getWidgetDesign().getVisible()) : false;
                if (spacingStyleJson != null) {
                    JSONObject paddingTop = spacingStyleJson.optJSONObject("padding");
                    if (paddingTop != null) {
                        JSONObject topJson = paddingTop.getJSONObject("top");
                        String topPadding = topJson.optString("app");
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
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2:
                break;
            case NdnUtils.VIEW_TYPE_SLIDING_WIDGET_V2:
            case NdnUtils.VIEW_TYPE_COLUMN_GRID_V2:
            case NdnUtils.VIEW_TYPE_SNAP_TO_GRID_CAROUSEL:
            case NdnUtils.VIEW_TYPE_EDGE_TO_EDGE_CAROUSEL:
            case NdnUtils.VIEW_TYPE_VIDEO_WIDGET_FOR_GRID_V2:
            case NdnUtils.VIEW_TYPE_PRODUCT_WIDGET_V2_AS_GRID:
            case NdnUtils.VIEW_TYPE_TABBED_GRID_V2:
            case NdnUtils.VIEW_TYPE_LIST_VIEW:
                // Later rows of a section return the value stored by an earlier call.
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
                    topSpacing = NdnUtils.getIntFromString(topPadding);
                }
            } catch (Exception e) {
                NdnUtils.logError(e);
            }
        }

        return topSpacing;
    }

    /**
     * Builds the click payload: section JSON, tracking metadata and app-link data from the section
     * result, the clicked item's JSON, inventory and widget fields, positions and the element
     * type. It then calls the click listener and sends click impressions. Headers send the widget
     * data JSON and their navigation identifier, and V2 video holders add their durations.
     */
    private void sendClickedDataToClientApp(WidgetToRender renderItemRef, RecyclerView.ViewHolder holder) {
        try {
            if (widgetClickListener != null) {
                // The item's randomised position inside its section serves as the clicked position
                // and as the index into the section's items.
                int itemPosFinal = renderItemRef.getItemPositionInaSectionAfterRandomization();
                ClickedWidgetData clickedWidgetData = new ClickedWidgetData();
                JsonObject clickDataJson = null;
                JsonObject widgetDataJson = null;
                int sectionPositionActualApiData = 0;
                SectionResult sectionResultItemObj = null;
                JSONObject clickEventElementTrackingMeta = null;
                String childItemType = null;

                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResultItemObj = sectionMap.get(renderItemRef.getInventoryId());
                }
                int sectionPositionNotMappedWithApiData = renderItemRef.getSectionPositionOfApiData();
                WidgetType widgetType = renderItemRef.getWidgetType();
                if (sectionResultItemObj != null) {
                    clickedWidgetData.setSectionJson(sectionResultItemObj.getJsonObject());
                    // Tabbed V2 grids take the click JSON from the render item and the section
                    // position from it as well.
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
                                // The metadata is re-parsed into org.json; a JSONException only
                                // skips the app-link fields that follow it.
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
                // Non-zero positions are shifted down by one, so 3 becomes 2, while 0 stays 0.
                clickedWidgetData.setSectionPositionInActualApiData(sectionPositionNotMappedWithApiData > 0 ? sectionPositionNotMappedWithApiData - 1 : sectionPositionNotMappedWithApiData);
                clickedWidgetData.setItemInSectionPosition(renderItemRef.getItemPositionInaSection());
                if (renderItemRef.getWidgetDataItemParam() != null) {
                    clickedWidgetData.setWidgetItemParams(renderItemRef.getWidgetDataItemParam());
                    clickedWidgetData.setWidgetItemParamsJson(renderItemRef.getWidgetDataItemParam().getJsonObject());
                }
                clickedWidgetData.setTransactionId(renderItemRef.getTransactionId());
                clickedWidgetData.setViewElementType(ClickedWidgetData.ViewElementType.Widget);
                clickedWidgetData.setClickedPosition(itemPosFinal);
                double videoDuration = 0, videoViewedDuration = 0;
                if (renderItemRef.getWidgetType() == WidgetType.FITCODE_PROFILE) {
                    // Fitcode: drop the children element from the item json
                    if (clickDataJson != null && clickDataJson.has("children")) {
                        clickDataJson.remove("children");
                    }
                    // Fit code clicks send the section's widget data JSON as the click data.
                    clickedWidgetData.setClickDataJson(widgetDataJson);
                } else if (renderItemRef.getWidgetType() == WidgetType.CustomHeader || renderItemRef.getWidgetType() == WidgetType.CustomHeaderV2) {
                    // VIEW ALL button click
                    if (renderItemRef.getWidgetType() == WidgetType.CustomHeaderV2) {
                        // V2 headers are marked as section buttons and V1 headers as header
                        // elements.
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
                    if (holder instanceof VideoV2ViewHolder) {
                        VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                        videoDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoDuration();
                        videoViewedDuration = videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.v2VideoWidget.videoViewedDuration();
                    }
                    clickedWidgetData.setClickDataJson(clickDataJson);
                    // Only this branch sets a child item type, so click impressions for fit code
                    // rows send nothing, while V2 headers are still tracked through their widget
                    // type.
                    childItemType = renderItemRef.getChildrenWidgetType();
                    clickedWidgetData.setChildItemType(childItemType);


                }

                widgetClickListener.didClickOnWidget(clickedWidgetData);

                // Sent after the listener returns; an exception from the listener skips it and is
                // reported by the catch.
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
     * The id is the position itself. It matters only when stable ids are enabled, and it changes
     * whenever the row moves.
     */
    @Override
    public long getItemId(int position) {
        return position;

    }

    // view types 100..150 all share view type 19
    private int getGeneralizedItemViewType(int widgetSviewType) {
        // onCreateViewHolder and onViewRecycled use this, so every client type is created and
        // recycled through the sub adapter.
        if (widgetSviewType >= NdnUtils.CLIENT_VIEW_TYPE_MIN && widgetSviewType <= NdnUtils.CLIENT_VIEW_TYPE_MAX) {
            return NdnUtils.VIEW_TYPE_OF_WIDGET_RENDERING_FROM_CLIENT;
        } else {
            return widgetSviewType;


        }
    }
}
