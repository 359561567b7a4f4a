package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.enums.ButtonType;
import com.evleno.ndn_sdk.ng.events.ClickEvent;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PageTitleInterface;
import com.evleno.ndn_sdk.utility.TabResponseHandlingInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnRecommendationWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;
import io.reactivex.subjects.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter for the widget list. It also supplies decoration rules, observes a lifecycle and routes
 * tab, filter and highlight events to rows that are on screen.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver,
        EventCallback, HighLight {
    
    private NdnSDK.ApiStatusListener apiStatusListener;
    private TabResponseHandlingInterface tabResponseHandlingInterface;
    private NdnSDK.WebInterfaceListener webInterfaceObj;
    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private NdnSDK.NdnProductWishListListener productWishListListener;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private String userAgent = "";
    private int rightSpacing = 20;
    private PageTitleInterface pageTitleInterface;
    private NdnRecyclerVisitListener visitListener;
    private NdnSDK.NKRemoteConfigListener nkRemoteConfigListener;
    private NdnSDK.NdnScrollListener ndnScrollListener;
    private String pageType;
    RecyclerView mRecyclerView;
    private Rect rvRect;
    private LifecycleOwner lifecycle;
    public Gson gson;
    private Map<String, SectionResult> sectionMap;
    private ArrayList<WidgetToRender> widgetToRenderArrayList;

    /**
     * The instanceof chain stops at the first match, so a holder gets only the cleanup of the
     * earliest branch that fits it. Insert new holder types with that order in mind.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every failure is caught and logged, so cleanup for one holder cannot throw out of the
        // RecyclerView recycling pass.
        try {
            if (holder instanceof VideoWidgetViewHolder) {
                ((VideoWidgetViewHolder) holder).videoWidget.releasePlayer();
            } else if (holder instanceof VideoV2ViewHolder) {
                VideoV2ViewHolder videoV2ViewHolder = (VideoV2ViewHolder) holder;
                if (videoV2ViewHolder.ndnBannerV2VideoWidgetRegular != null)
                    videoV2ViewHolder.ndnBannerV2VideoWidgetRegular.recycleBannerV2VideoRegular();
            } else if (getGeneralizedItemViewType(holder.getItemViewType()) == 19) {
                widgetSubAdapter.onViewRecycled(holder);
            } else if (holder instanceof ColumnGridViewHolder) {
                ColumnGridViewHolder columnGridViewHolder = (ColumnGridViewHolder) holder;
                if (columnGridViewHolder.componentImageView != null) {
                    NdnImageLoader.getInstance().clear(columnGridViewHolder.componentImageView);
                    columnGridViewHolder.componentImageView.resetHeight();
                }
            } else if (holder instanceof ColumGridWidgetV2ItemHolder) {
                ColumGridWidgetV2ItemHolder widgetV2ItemHolder = (ColumGridWidgetV2ItemHolder) holder;
                if (widgetV2ItemHolder.bannerV2Widget != null) {
                    widgetV2ItemHolder.bannerV2Widget.clearBannerImage();
                    // The timer is cancelled and then dropped so a rebound holder never keeps
                    // ticking with the previous row's countdown. This only runs when the banner
                    // widget exists.
                    if (widgetV2ItemHolder.timer != null) {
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
                timerWidgetViewHolder.timerWidget.clearTimerOnRecycle();
            } else if (holder instanceof NdnRecommendationWidgetV2ItemHolder) {
                ((NdnRecommendationWidgetV2ItemHolder) holder).productWidgetV2.clearPWv2Values();
            }
            // The base implementation runs only after the holder-specific cleanup above.
            super.onViewRecycled(holder);
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    @Override
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public int rightPadding(int itemPosition, int viewType) {
        return rightSpacing;
    }

    /**
     * TAB events go to the snap-to-grid carousel at the same position. Other events go to the
     * recommendation list one row below, and only when the filter is enabled and the clicked row
     * is a custom header.
     */
    @Override
    public void sendData(ClickEvent playModels, int position) {
        try {
            if (playModels.getEventType() == ButtonType.TAB) {
                try {
                    // Only rows that merge several children into one widget take tab events. An
                    // index outside the list fails here and is logged.
                    if (widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null
                            && !widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().isEmpty()) {
                        boolean isLastCustomHeader = mRecyclerView.findViewHolderForAdapterPosition(position) instanceof CustomHeaderV2ViewHolder;
                        // findViewHolderForAdapterPosition returns null for rows that are not laid
                        // out, so the instanceof test quietly ignores off-screen rows.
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
                // Reading the flag has its own guard, so a failed lookup leaves it false and the
                // event is dropped instead of routed.
                try {
                    isFilterEnabled = widgetToRenderArrayList != null && widgetToRenderArrayList.get(position).getWidgetDataParameters() != null
                            && widgetToRenderArrayList.get(position).getWidgetDataParameters().isFilterEnabled() ? true : false;
                } catch (Exception e1) {
                    NdnUtils.logError(e1);
                }
                try {
                    boolean isLastCustomHeader = mRecyclerView.findViewHolderForAdapterPosition(position) instanceof CustomHeaderV2ViewHolder
                            && isFilterEnabled;
                    // The list that reacts to a header's filter is expected directly below it. For
                    // example, a header at 4 drives the list at 5.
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

    public void setErrorLogListener(NdnSDK.NdnErrorLogger listener) {
        this.errorLogListener = listener;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Only TAB events are highlighted, and only on a carousel row that is currently laid out.
     * Other event types do nothing.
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
     * Passing null stores null and registers nothing. Each non-null call adds this adapter as an
     * observer of that owner's lifecycle.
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

    private NdnSDK.WidgetClickListener widgetClickListener;
    private a widgetScrollPublisher;

    public void setPublisher(a publisher) {
        this.widgetScrollPublisher = publisher;
    }

    /**
     * Merges instead of replacing: entries from earlier calls stay, keys that repeat are
     * overwritten, and first-insertion order is kept. A null argument fails in putAll.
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
     * A new list of copy() results is kept, so later adds or removals on the caller's list do not
     * change what this adapter renders. A null list fails in the loop.
     */
    public void setWidgetToRenderList(ArrayList<WidgetToRender> widgetToRenderList) {
        ArrayList<WidgetToRender> deepCopiedList = new ArrayList<>();
        for (WidgetToRender i : widgetToRenderList) {
            deepCopiedList.add(i.copy());
        }
        this.widgetToRenderArrayList = deepCopiedList;
    }

    /**
     * Only kind 15 reads the widget at the given position. The other kinds are decided from the
     * kind and the store type alone.
     */
    @Override
    public boolean shouldAddHorizontalDecorationAt(int position, int kind) {
        // view types 15, 16 and 21 depend on layout, theme or store; the listed others never get a horizontal decoration
        return kind != 1
                && kind != 5
                && kind != 7
                && kind != 200
                && kind != 33
                && kind != 44
                && (kind != 15
                    ? (kind == 16 || kind == 21
                        ? NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType())
                                || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())
                        : kind != 22
                            && kind != 35
                            && kind != 36
                            && kind != 38
                            && kind != 39
                            && kind != 25
                            && kind != 26
                            && kind != 27
                            && kind != 28) : !(
                "vertical".equalsIgnoreCase(widgetToRenderArrayList.get(position).getAppLayoutForInFocus())
                        && !"transparent_bkg".equalsIgnoreCase(widgetToRenderArrayList.get(position).getWidgetDataParameters().getTheme())

                        && (
                        !NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                                && !NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))));
    }

    /**
     * A top decoration is drawn only above the first row of a section. A failed lookup is reported
     * to the error listener when one is set, and no decoration is drawn.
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
     * Only kind 2 can split. The result is 0 for an even position within the section and 1 for an
     * odd one, so a position of 3 gives 1. -1 means no split.
     */
    @Override
    public int splitBannerDecorationAt(int position, int kind) {
        if (kind == 2) {
            try {
                // Java's remainder keeps the sign, so a negative position such as -3 gives -1, the
                // same value as no split.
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
}
