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
import io.reactivex.subjects.a;

import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;
import org.json.JSONObject;

/**
 * Adapter that binds the widget view holders of a page, forwarding clicks, visits and errors to
 * the SDK listeners it holds.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    private static final int MAX_ANIMATION_LIMIT = 1;

    /**
     * Static, so this list is shared by every adapter instance in the process.
     */
    public static ArrayList<NdnVideoWidget> playingVideoWidgetList = new ArrayList<>();
    private Stack<Integer> pageTitleStack = new Stack<>();
    RecyclerView mRecyclerView;
    private String pageType;
    public Gson gson;
    private boolean isNykaaV2Theme;
    private PageTitleInterface pageTitleInterface;
    private int screenWidth;
    private float itemWidthRatio;
    private TabResponseHandlingInterface tabResponseHandlingInterface;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;
    private Map<String, SectionResult> sectionMap;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private a widgetScrollPublisher;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    private NdnSDK.NdnProductWishListListener productWishListListener;
    private NdnSDK.ApiStatusListener apiStatusListener;
    private NdnPlaceholderHandler placeholderHandler;
    private NdnVideoWidget ndnVideoWidget;
    private NdnSDK.NdnScrollListener ndnScrollListener;
    private NdnSDK.WebInterfaceListener webInterfaceObj;
    private LifecycleOwner lifecycle;

    private int topSpacing = 10;
    private int leftSpacing = 20;
    private int rightSpacing = 20;
    private int bottomSpacing = 10;
    private int interItemPadding = 8;

    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    private RecyclerView.RecycledViewPool pool;
    private Rect rvRect;
    private String userAgent = "";
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private ArrayList<RecommendationListViewHolder> recommendationListViewHolders;
    private ArrayList<RecommendationListWidgetV2Holder> recommendationListWidgetV2Holders;
    private ArrayList<WidgetToRender> widgetToRenderArrayList;

    private EventCallback eventCallback;
    private HighLight highLight;

    public WidgetViewAdapter(RecyclerView.RecycledViewPool pool) {
        this.pool = pool;
        placeholderHandler = new NdnPlaceholderHandler();
        // This is the full display width in pixels from system metrics, not the RecyclerView's
        // width.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Displays up to 720 px wide use a ratio of 2.2; wider ones use 2.5.
        if (screenWidth <= 720) {
            itemWidthRatio = (float) 2.2;
        } else {
            itemWidthRatio = 2.5f;
        }
        recommendationListViewHolders = new ArrayList<>();
        recommendationListWidgetV2Holders = new ArrayList<>();
        // The adapter is its own event and highlight callback; eventCallback is handed to header
        // holders so they report back here.
        eventCallback = this;
        highLight = this;
    }

    /**
     * Binds a V2 header: title and subtitle text and alignment, the right label, the optional
     * action button and the optional filter row. Any exception is logged through errorLogListener
     * when one is set, and binding stops at that point.
     */
    private void OnBindCustomHeaderV2ViewHolder(CustomHeaderV2ViewHolder customHeaderV2ViewHolder, WidgetToRender itemToRender, int position) {
        try {
            WidgetDataParameters widgetDataParameters = null;
            if (itemToRender != null && itemToRender.getWidgetDataParameters() != null) {
                widgetDataParameters = itemToRender.getWidgetDataParameters();
            }
            String headerTitle = widgetDataParameters.getHeaderTitle() != null ? widgetDataParameters.getHeaderTitle() : "";
            headerTitle = NdnUtils.getNextLineSupportedText(headerTitle);
            String headerSubTitle = widgetDataParameters.getHeaderSubTitle() != null ? widgetDataParameters.getHeaderSubTitle() : "";
            headerSubTitle = NdnUtils.getNextLineSupportedText(headerSubTitle);
            String buttonTitle = widgetDataParameters.getButtonTitle() != null ? widgetDataParameters.getButtonTitle() : "";
            buttonTitle = NdnUtils.getNextLineSupportedText(buttonTitle);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.titleView.getLayoutParams();
            RelativeLayout.LayoutParams subTitleLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.subtitleView.getLayoutParams();
            // Only "center", "left" and "right" are recognised; any other value adds no rule and
            // leaves the title where the layout puts it.
            if (widgetDataParameters.getSwTitleStyleJson().has("text")) {
                JSONObject text = widgetDataParameters.getSwTitleStyleJson().optJSONObject("text");
                if (text != null) {
                    String alignment = text.optString("alignment");
                    if ("center".equals(alignment)) {
                        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else if ("left".equals(alignment)) {
                        // Left alignment also keeps the title to the left of the action button so
                        // long text does not run underneath it.
                        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, customHeaderV2ViewHolder.rightActionButton.getId());
                    } else if ("right".equals(alignment)) {
                        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                }
            }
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

            // Trimming hides the view for whitespace-only text as well as empty text.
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

            String rightSideLabel = itemToRender.getWidgetDataParameters().getAppTopRightLabel();
            if (rightSideLabel != null && !rightSideLabel.trim().isEmpty()) {
                customHeaderV2ViewHolder.rightActionView.setVisibility(View.VISIBLE);
                customHeaderV2ViewHolder.rightActionView.setText(rightSideLabel.trim());
            } else {
                customHeaderV2ViewHolder.rightActionView.setVisibility(View.GONE);
            }

            // The button gets fresh layout params on each bind, always pinned to the parent's
            // right edge.
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // The button sits on the title's baseline only when there is a title and no subtitle.
            // Any other case, including a whitespace-only subtitle (which counts as non-empty
            // here), puts it below the title on the subtitle's baseline.
            if (!TextUtils.isEmpty(headerTitle) && TextUtils.isEmpty(headerSubTitle)) {
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, customHeaderV2ViewHolder.titleView.getId());
            } else {
                buttonLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.titleView.getId());
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, customHeaderV2ViewHolder.subtitleView.getId());
            }

            customHeaderV2ViewHolder.rightActionButton.setLayoutParams(buttonLayoutParams);
            boolean isButtonVisible = false;
            // getBoolean throws when "visible" is missing or not a boolean; the outer catch then
            // logs it and skips the rest of this bind, including the click listener and the filter
            // row.
            if (widgetDataParameters.getSwButtonStyleJson() != null) {
                isButtonVisible = widgetDataParameters.getSwButtonStyleJson().getBoolean("visible");
                if (isButtonVisible && !TextUtils.isEmpty(buttonTitle)) {
                    if (getTopSpacing() < 8 && isButtonVisible) {
                        customHeaderV2ViewHolder.rightActionButton.setPadding(customHeaderV2ViewHolder.rightActionButton.getPaddingLeft(), customHeaderV2ViewHolder.rightActionButton.getPaddingTop(), customHeaderV2ViewHolder.rightActionButton.getPaddingRight(), 8);
                    }
                    customHeaderV2ViewHolder.rightActionButton.setVisibility(View.VISIBLE);
                    customHeaderV2ViewHolder.rightActionButton.setClickable(true);
                    customHeaderV2ViewHolder.rightActionButton.setText(buttonTitle);
                    customHeaderV2ViewHolder.rightActionButton.setLayoutParams(buttonLayoutParams);
                } else {
                    customHeaderV2ViewHolder.rightActionButton.setText(null);
                }
            } else {
                // Without a button style the button becomes INVISIBLE rather than GONE, so it
                // keeps its space and views positioned relative to its id keep their place.
                customHeaderV2ViewHolder.rightActionButton.setVisibility(View.INVISIBLE);
            }

            JSONObject sw_widget_filters = null;
            if (itemToRender.getWidgetDataParameters() != null) {
                JSONObject sw_title_style = widgetDataParameters.getSwTitleStyleJson();
                JSONObject sw_description_style = widgetDataParameters.getSwDescriptionStyleJson();
                JSONObject sw_button_style = widgetDataParameters.getSwButtonStyleJson();
                sw_widget_filters = widgetDataParameters.getSwWidgetFiltersJson();
                widgetDataParameters.getSpacingStyleJson();
                setHeaderStyle(customHeaderV2ViewHolder.titleView, sw_title_style, titleLayoutParams);
                setHeaderStyle(customHeaderV2ViewHolder.subtitleView, sw_description_style, subTitleLayoutParams);
                // Button styling is applied only when the style marks the button visible.
                if (isButtonVisible) {
                    setHeaderStyle(customHeaderV2ViewHolder.rightActionButton, sw_button_style, buttonLayoutParams);
                }
            }

            // The listener is set on every bind so a recycled holder always reports the item it
            // currently shows.
            customHeaderV2ViewHolder.rightActionButton.setOnClickListener(view -> onHeaderButtonClicked(itemToRender, view));

            // The filter row is placed below the button when the subtitle is hidden, otherwise
            // below the subtitle, so it never overlaps the header text.
            if (itemToRender.getWidgetDataParameters().isFilterEnabled()) {
                RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) customHeaderV2ViewHolder.recyclerView.getLayoutParams();
                if (customHeaderV2ViewHolder.subtitleView.getVisibility() == View.INVISIBLE
                        || customHeaderV2ViewHolder.subtitleView.getVisibility() == View.GONE) {
                    recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.rightActionButton.getId());
                } else {
                    recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, customHeaderV2ViewHolder.subtitleView.getId());
                }
                customHeaderV2ViewHolder.setMappers(widgetClickListener, lifecycle.getLifecycle(), visitListener, itemToRender, sectionMap);

                // Only a top margin is read, from sw_widget_filters.margin.top.app in dp. The
                // bottom margin is always passed as 0.
                Integer marginTop = 0;
                Integer marginBottom = 0;
                // A missing or malformed margin is only logged here. The filter row is still laid
                // out and rendered, so one bad style value does not hide the filters.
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
                customHeaderV2ViewHolder.setRenderingObject(false, position, eventCallback, itemToRender.getWidgetDataParameters(), Pair.create(marginTop, marginBottom));
            } else {
                customHeaderV2ViewHolder.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }

    }

    /**
     * Binds a V1 header. Alignment "right" or "center" is honoured; anything else, including null,
     * aligns to the start. The title color defaults to black when absent or unparsable.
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
            if (TextUtils.isEmpty(headerSubTitle) || "".equalsIgnoreCase(headerSubTitle.trim())) {
                customHeaderViewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                customHeaderViewHolder.subtitleView.setVisibility(View.VISIBLE);
                customHeaderViewHolder.subtitleView.setText(headerSubTitle);
            }
            if (!TextUtils.isEmpty(headerTitleColor)) {
                // Color.parseColor throws on an unrecognised color string. The title then falls
                // back to black and the raw exception is logged.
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

            // setTextSize(float) uses sp units, so the V2 theme sizes scale with the user's font
            // setting.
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

    private void OnBindHorizontalListWidgetV2(HorizontalListWidgetV2Holder holder, WidgetToRender widgetToRender) {
        try {
            // "on" is matched ignoring case. The scrollbar is then always shown (fading disabled),
            // drawn outside the padding and 2 dp thick.
            if ((widgetToRender.getWidgetDataParameters() != null) && "on".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getScrollbar())) {
                holder.recyclerViewV2.setHorizontalScrollBarEnabled(true);
                holder.recyclerViewV2.setScrollbarFadingEnabled(false);
                holder.recyclerViewV2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
                holder.recyclerViewV2.setScrollBarSize(NdnUtils.convertDpToPx(2));
            } else {
                holder.recyclerViewV2.setHorizontalScrollBarEnabled(false);
            }

            // Default is 75% of the screen width, e.g. 810 px on a 1080 px screen. A positive
            // childWidthPercentage replaces it, capped at 100, so 40 on 1080 px gives 432 px. Zero
            // or negative keeps the default.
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

            holder.horizontalListWidgetV2Adapter.setItemWidth(itemWidth);
            holder.horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_sliding_widget_v2_item_layout);
            holder.horizontalListWidgetV2Adapter.updateAdapter(widgetToRender);
            holder.horizontalListWidgetV2Adapter.notifyAdapter();
        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }

    private void OnBindInFocusHorizontalListViewHolder(HorizontalListWidgetViewHolder holder, WidgetToRender widgetToRender) {

        try {
            // Default width fits three and a half items per screen, e.g. 1080 / 3.5 = 308 px. A
            // positive percentage from the widget replaces it, capped at 100; zero or negative
            // keeps this default.
            int itemWidth = (int) (screenWidth / 3.5);
            int childWidthPercentage = widgetToRender.getWidgetDataParameters().getChildWidthPercentage();
            if (childWidthPercentage > 0) {
                if (childWidthPercentage > 100) {
                    childWidthPercentage = 100;
                } else
                    childWidthPercentage = Math.max(childWidthPercentage, 0);


                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    itemWidth = (childWidthPercentage * screenWidth) / 100;
                } else {
                    // Multiplying before dividing keeps integer precision. For example, 30 * (1080
                    // - 25) / 100 = 316, whereas 30 / 100 * 1055 would be 0. Fashion and
                    // international fashion stores use the full width instead of subtracting 25
                    // px.
                    itemWidth = (childWidthPercentage * (screenWidth - 25)) / 100;
                }
            }
            holder.horizontalListWidgetAdapter.setItemWidth(itemWidth);
            // view type 21 is the page title theme
            if (holder.getItemViewType() == 21) {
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
     * Binds a text grid item's title and description; a failure is logged and leaves the holder's
     * previous text.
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
}
