package com.evleno.ndn_sdk.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ButtonGridWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumGridWidgetV2ItemHolder;
import com.evleno.ndn_sdk.view.view_holders.ColumnGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CustomHeaderViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FitCodeProfileWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.FullWidthImageViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GroupProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2AsGridItemHolder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TextGridViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.WebViewWidgetViewHolder;

import java.util.ArrayList;

public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter,
        MyLifecycleObserver, EventCallback, HighLight {


    /**
     * Indexed by adapter position. Each bind reads the entry at the position being bound.
     */
    private ArrayList<WidgetToRender> widgetToRenderArrayList;
    /**
     * May be null. Every error report checks it first.
     */
    private NdnSDK.NdnErrorLogger errorLogListener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding is caught below, logged and printed, so one bad widget never
        // crashes the list. That holder is then left unbound for this position.
        try {
            // The branch follows the holder's own view type, not the data at position. Each cast
            // below holds only if the holder created for that type is of the matching class. A
            // mismatch throws ClassCastException, which the outer catch absorbs.
            int viewHolderType = viewHolder.getItemViewType();
            // view types 100 to 150 are bound as widgets supplied by the client
            if (viewHolderType <= 150 && viewHolderType >= 100) {
                // Remapping to 19 lets one branch bind every client type in the inclusive range
                // 100 to 150. For example, types 100, 125 and 150 all reach
                // onBindWidgetFromClient, while 99 and 151 fall through to the default.
                viewHolderType = 19;
            }

            switch (viewHolderType) {
                case 1:
                    onBindBannerCarousalViewHolder((BannerCarouselViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 2:
                    onBindSplitBannerViewHOlder((SplitBannerViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 3:
                    OnBindCustomHeaderViewHolder((CustomHeaderViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 4:
                    OnBindCustomHeaderV2ViewHolder((CustomHeaderV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 200:
                    // nothing is bound for this view type
                    break;
                // Types 6 and 18 share one binder. Type 29 uses the same holder class with a
                // different binder.
                case 6:
                case 18:
                    OnBindTextGridViewHolder((TextGridViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;

                case 7:
                    OnBindSlidingWidgetViewHolder((HorizontalListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                // All of these types bind through the same column grid path, which receives
                // position.
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 17:
                case 20:
                    onBindColumnGridViewHolder((ColumnGridViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 15:
                    onBindFullImageInFocusViewHolder((FullWidthImageViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                // Types 16 and 21 share the horizontal list holder class with type 7 but use a
                // different binder.
                case 16:
                case 21:
                    OnBindInFocusHorizontalListViewHolder((HorizontalListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 19:
                    onBindWidgetFromClient(viewHolder, position, widgetToRenderArrayList.get(position));
                    break;
                case 22:
                    onBindRecommendationWidgetViewHolder((RecommendationListViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 23:
                    onBindVideoWidget((VideoWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 24:
                    onBindWebViewWidgetHolder((WebViewWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 25:
                    onBindTaggedSlidingWidgetViewHolder((HorizontalTaggedProductWidgetHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 26:
                    onBindButtonGridViewHolder((ButtonGridWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 27:
                    onBindFitCodeViewHolder((FitCodeProfileWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 28:
                    onBindGroupProductWidgetViewHolder((GroupProductWidgetHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 29:
                    OnBindPageTileThemeTextGridHolder((TextGridViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 33:
                    OnBindHorizontalListWidgetV2((HorizontalListWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                case 34:
                    onBindGridV2ViewHolder((ColumGridWidgetV2ItemHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;

                case 35:
                    OnBindSnapToGridCarouselWidgetV2((SnapToGridCarouselListV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 36:
                    onBindBannerCarousalV2ViewHolder((BannerCarouselV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 37:
                    onBindVideoV2Widget((VideoV2ViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 38:
                    onBindTimerViewHolder((TimerWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 39:
                    onBindRecommendationWidgetV2ViewHolder((RecommendationListWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 40:
                    onBindRecommendationWidgetV2AsGrid((RecommendationV2AsGridItemHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 44:
                    String shortcutsComponentType = null;
                    // The first child is read only when position is in range and the child list is
                    // non-empty. Otherwise the component type stays null.
                    if(widgetToRenderArrayList.size() > position && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget()!=null && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().size() > 0){
                        try {
                            // The first child's type decides the tabbed widget's component type.
                            // The other children are not checked.
                            shortcutsComponentType = ((WidgetDataItems) widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget().get(0)).getChildItemType();
                        } catch (Exception e) {
                            if (errorLogListener != null) {
                                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                            }
                            e.printStackTrace();
                            shortcutsComponentType = null;
                        }
                    }
                    // This is reached even when no type was found, and then receives null.
                    onBindTabbedBannerV2ListWidgetViewHolder((NdnTabbedWidgetHolder) viewHolder, widgetToRenderArrayList.get(position), position, shortcutsComponentType);
                    break;
                case 45:
                    onBindTabbedGridV2ViewHolder((TabbedColumGridWidgetV2Holder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;
                case 46:
                    onBindListViewWidgetViewHolder((NdnListWidgetViewHolder) viewHolder, widgetToRenderArrayList.get(position));
                    break;
                // Every type not listed above takes this branch, for example 5, 30 to 32, 41 to
                // 43, and types above 150 other than 200. They are bound as full-width images. If
                // the holder is of another class, the cast fails and the outer catch handles it.
                default:
                    onBindFullImageViewHOlder((FullWidthImageViewHolder) viewHolder, widgetToRenderArrayList.get(position), position);
                    break;


            }
        } catch (Exception e) {
            // The logger is optional. When it is null, the error is only printed.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

}
