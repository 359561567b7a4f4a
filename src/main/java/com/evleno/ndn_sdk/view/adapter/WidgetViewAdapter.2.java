package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;

import java.util.ArrayList;
import java.util.Map;
import org.json.JSONObject;

/**
 * Adapter that binds widget view holders to their data and handles
 * impression tracking and click forwarding.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback ,HighLight {

    public static ArrayList<NdnVideoWidget> playingVideoWidgetList = new ArrayList<>();
    private LifecycleOwner lifecycle;
    private RecyclerView.RecycledViewPool pool;
    private int topSpacing = 10;
    private NdnSDK.WidgetClickListener widgetClickListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;

    /**
     * Positions already counted as viewable impressions. Once added, a position is never counted
     * again by findViewablePositions.
     */
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private Map<String, SectionResult> sectionMap;
    private boolean isNykaaV2Theme;
    private EventCallback eventCallback;
    private int screenWidth = 0;
    private Rect rvRect;

    private int getTopSpacing() {
        return topSpacing;
    }

    private void OnBindSlidingWidgetViewHolder(
            HorizontalListWidgetViewHolder horizontalViewHolder,
            WidgetToRender widgetToRenderObj) {
        try {

            WidgetTheme theme = widgetToRenderObj.getWidgetTheme();
            String childViewType = "";
            if (null != widgetToRenderObj.getChildrenListToShowAsOneWidget() &&
                    widgetToRenderObj.getChildrenListToShowAsOneWidget().size() > 0) {
                childViewType = ((WidgetDataItems) widgetToRenderObj.getChildrenListToShowAsOneWidget()
                        .get(0)).getChildItemType();
            }
            int widthOfChild = widgetToRenderObj.getWidgetDataParameters().getChildWidthPercentage();
            int itemWidth;
            int layoutId;
            int parentWidth = screenWidth;
            if ("COLLECTION_BANNER".equalsIgnoreCase(childViewType)) {
                layoutId = R.layout.ndn_sliding_widget_collection_banner;
                // Sizes banners so three and a half fit across the screen. For example, 1080 / 3.5
                // gives 308.
                double dblColBannerWidth = (double) parentWidth / 3.5;
                itemWidth = (int) dblColBannerWidth;
            } else {
                itemWidth = theme.getItemWidth();
                layoutId = theme.getLayoutId();
            }
            // A positive child percentage overrides both the banner and the theme width. It is
            // clamped to 100. For example, screenWidth 1080 at 40% gives (1080 - 25) * 40 / 100 =
            // 422, or 432 for fashion stores, which use no side margin.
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
            // A collection banner keeps its own layout whatever the theme is. Default and
            // TransparentBackground replace the theme's layout id.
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

    private void OnBindSnapToGridCarouselWidgetV2(
            SnapToGridCarouselListV2Holder viewHolder,
            final WidgetToRender widgetToRenderObj,
            int position) {
        try {
            int topMargin = NdnUtils.convertDpToPx(topPadding(position,
                    35));
            int leftMargin = NdnUtils.convertDpToPx(leftPadding(position,
                    35));
            int rightMargin = NdnUtils.convertDpToPx(rightPadding(position,
                    35));

            //will use the Screen Width to pass as the width of the Items in the Snaptogrid model class
            int screenWidth = this.screenWidth;
            // The side margins come out of the screen width before it is handed to the carousel as
            // the item width.
            int widthToBeUsed = screenWidth - (leftMargin + rightMargin);


            if (widgetToRenderObj.getWidgetDataParameters() != null && widgetToRenderObj.getWidgetDataParameters().isAutoScrollEnable()) {
                int timer = NdnUtils.getIntFromString(widgetToRenderObj.getWidgetDataParameters().getDelayTimer());
                // A delay that parses to zero or less falls back to 8000.
                viewHolder.snapToGridView.setTimer(timer > 0 ? timer : 8000);
            }

            viewHolder.snapToGridView.rightActionButton.setOnClickListener(view ->
                    sendClickedDataToClientApp(widgetToRenderObj));

            viewHolder.snapToGridView.setMappers(pool, widgetClickListener, lifecycle.getLifecycle(),
                    visitListener, widgetToRenderObj, sectionMap);
            viewHolder.snapToGridView.updateSnapToGridCarousel(widgetToRenderObj, widthToBeUsed,
                    leftMargin, rightMargin, topMargin);
            // Only a non-empty "tabbed" carousel shows the tab strip. Every other case hides it,
            // so a recycled holder does not keep a strip from an earlier widget.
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
                // If reading the tab style fails, the layout params keep their previous margins.
                // topMar may already hold its parsed value while bottomMar stays 0, and that pair
                // is still passed on below.
                try {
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
                viewHolder.snapToGridView.setRenderingObject(isTabAvailable,
                        position, eventCallback, widgetToRenderObj.getWidgetDataParameters(),
                        Pair.create(topMar, bottomMar));
            } else {
                viewHolder.snapToGridView.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void OnBindTextGridViewHolder(TextGridViewHolder viewHolder,
                                          WidgetToRender widgetToRenderObj) {

        try{
            String title = widgetToRenderObj.getWidgetDataItemParam().getTitle();
            String contentAlignment = widgetToRenderObj.getWidgetDataParameters().getContentAlignment();

            // Any other alignment value leaves whatever gravity the recycled title view already
            // had.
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

    /**
     * Runs {@link #findViewablePositions} on the given adapter, rethrowing any checked exception unchecked.
     */
    public static Pair viewablePositionsOf(WidgetViewAdapter adapter, RecyclerView recyclerView, Pair pair) {
        try {
            return adapter.findViewablePositions(recyclerView, pair);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A playing video is paused once less than half of it lies inside rvRect. A stopped video is
     * started once at least half is inside. A playing video that is still at least half visible is
     * left alone and the method returns false. The return value tells whether play/pause was
     * called.
     */
    private boolean handleVideoWidget(NdnVideoWidget video, View view, int pos) {
        if (video.isPlaying()) {
            if (NdnUtils.getPercent(rvRect, view) < 50) {
                video.callPlayPause(false, true);
                return true;
            }
        } else if (!video.isPlaying() && NdnUtils.getPercent(rvRect, view) >= 50) {
            video.callPlayPause(true, true);
            return true;
        } else if (video.isAutoPlay() && pos == -1 && !video.isManuallyChanged()
                && !video.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

            if (ndnVideoWidgetControlInterface != null) {
                ndnVideoWidgetControlInterface.stopAll();
            }
            video.callPlayPause(true, true);
            if(!NdnUtils.playingVideoWidgetList.contains(video)){
                NdnUtils.playingVideoWidgetList.add(video);
            }
            return true;
        }
        return false;
    }

    private void onCustomHeaderClicked(WidgetToRender widgetToRender, View v ) {
        sendClickedDataToClientApp(widgetToRender);
    }

    /**
     * True when either end of the range has not been recorded yet, so a scan can still find
     * something new.
     */
    private boolean hasUnrecordedPosition(Pair pos) throws Exception {
        return !viewableImpressionPosList.contains(pos.first) ||
                !viewableImpressionPosList.contains(pos.second);
    }

    /**
     * Walks the adapter positions from pair.first to pair.second and records each one that shows
     * at least half its height inside rvRect and was not recorded before. It returns the lowest
     * and highest newly recorded positions. For example, if positions 3 to 6 are on screen, 3 and
     * 4 are already recorded, and 5 and 6 are at least half visible, the result is (5, 6). If
     * nothing new qualifies, the result is (-1, Integer.MIN_VALUE). The (NO_POSITION, NO_POSITION)
     * pair is returned only when the loop never reaches pair.second with a layout manager present.
     */
    private Pair findViewablePositions(RecyclerView recyclerView, Pair pair) throws Exception {
        int firstVisiblePos = (int) pair.first;
        int lastVisibledPos = (int) pair.second;
        // -1 doubles as the "nothing recorded yet" marker, so the first qualifying position
        // becomes the minimum. Later positions are always larger.
        int minVisiblePos = -1;
        int maxVisiblePos = Integer.MIN_VALUE;
        while (firstVisiblePos <= lastVisibledPos) {
            if (firstVisiblePos != RecyclerView.NO_POSITION &&
                    recyclerView.getLayoutManager() != null) {
                View itemView = recyclerView.getLayoutManager().findViewByPosition(firstVisiblePos);
                if (itemView != null &&
                        NdnUtils.getItemHeightPercentInGrid(rvRect,
                                itemView) >= 50 &&
                        !viewableImpressionPosList.contains(firstVisiblePos)) {
                    viewableImpressionPosList.add(firstVisiblePos);
                    if (firstVisiblePos > maxVisiblePos) {
                        maxVisiblePos = firstVisiblePos;
                    }
                    if (minVisiblePos == -1) {
                        minVisiblePos = firstVisiblePos;
                    }
                }
                // Returning here is what distinguishes "scanned the whole range" from the
                // fall-through NO_POSITION result below.
                if (firstVisiblePos == lastVisibledPos) {
                    return Pair.create(minVisiblePos, maxVisiblePos);
                }
            }
            firstVisiblePos++;
        }
        return Pair.create(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION);
    }
}
