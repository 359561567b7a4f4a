package com.evleno.ndn_sdk.view.adapter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.a;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

    /**
     * Maps server widgets to view types and supplies per-row decoration (background, padding,
     * first and last section flags) for the main list. Nested lists inside holders are reached
     * only through the holder fields.
     */
    public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter,  MyLifecycleObserver, EventCallback, HighLight {

        //this class contains common variables and functions which are used at multiple places in the RecyclerView.
        //a ViewHolder may hold its own sub recycler view; the main recycler does not know anything about it.

        private int interItemPadding = 8;

        /**
         * Optional. Every use is null-checked, and failures fall back to NdnUtils.logError or are
         * dropped.
         */
        private NdnSDK.NdnErrorLogger errorLogListener;

        /**
         * Needed only for looking up holders by adapter position. While it is null, visible ranges
         * are null.
         */
        RecyclerView mRecyclerView;

        /**
         * May be null. Every reader treats null as an empty list.
         */
        private ArrayList<WidgetToRender> widgetToRenderArrayList;

        @Override
        public int getBackgroundColor(int position, int section) {

            int defaultColor;

            if (position < 0) return 0;

            try {

                //view types in this range are colored by the client's sub adapter
                if (section <= 150 && section >= 100) {

                    defaultColor = widgetSubAdapter.getBackgroundColor(position, section);

                } else {

                    defaultColor = 0;

                    if (widgetToRenderArrayList != null && position < widgetToRenderArrayList.size()) {
                        WidgetToRender widgetToRender = widgetToRenderArrayList.get(position);

                        if (widgetToRender == null) return defaultColor;

                        // A null widget type throws here and ends in the outer catch with color 0.
                        // All cases below fall through to the shared sectionBgColor parsing. Types
                        // not listed, such as FullWidthImage, SplitBanner and FITCODE_PROFILE,
                        // keep 0.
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

                                    // Rejects null, empty and whitespace-only values. The trimmed
                                    // value goes through the prefix helper before parsing.
                                    if (!TextUtils.isEmpty(sectionBgColor) && !"".equalsIgnoreCase(sectionBgColor.trim())) {
                                        try {
                                            // parseColor throws on an unknown format. That is
                                            // logged, and the color stays 0.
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
         * Optional. Client view types are used only when this is set.
         */
        private NdnSDK.WidgetSubAdapter widgetSubAdapter;

        //whether this is v2 or not
        private boolean isNykaaV2Theme;

        private int leftSpacing = 20;

        @Override
        public int getItemCount() {
            // A null list shows as an empty adapter rather than failing.
            return widgetToRenderArrayList == null ? 0 : widgetToRenderArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // 200 marks an unrenderable row: null list, out-of-range position, null widget or
            // EMPTY type.
            if (widgetToRenderArrayList == null || position < 0) {
                return 200;
            }

            if (widgetToRenderArrayList.size() <= position) {
                return 200;
            }

            WidgetToRender widgetToRender = widgetToRenderArrayList.get(position);

            if (widgetToRender == null) return 200;

            WidgetDataItems widgetDataItem = null;

            if (widgetToRender.getWidgetDataItem() != null) {
                widgetDataItem = widgetToRender.getWidgetDataItem();
            }

            WidgetType widgetType = widgetToRender.getWidgetType();

            switch (widgetType) {

                case EMPTY:
                    return 200;

                case WEB_VIEW:
                    return 24;

                case TIMER_WIDGET:
                    return 38;

                case FITCODE_PROFILE:
                    return 27;

                case BUTTON_GRID:
                    return 26;

                case TAGGED_SLIDING_WIDGET:
                    return 25;

                case SLIDING_WIDGET_V2:
                    return 33;

                case GROUP_WIDGET:
                    return 28;

                case Tabbed_Grid_V2:
                    return 45;

                case TABBED_WIDGET:
                    return 44;

                case RECOMMENDATION_WIDGET:
                    return 22;

                case PRODUCT_WIDGET_V2:
                    if (widgetToRender.getWidgetDataParameters() != null && "vertical".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getProductWidgetType())) {
                        return 40;
                    } else {
                        return 39;
                    }

                case FullWidthImage:
                    return 5;

                case CustomHeaderV2:
                    return 4;

                case CustomHeader:
                    return 3;

                case Grid_V2:
                    //whether it is a video
                    if (widgetDataItem != null) {
                        List<WidgetItemImage> widgetItemImages = widgetDataItem.getItems();
                        //this can be determined from the first widget item's property
                        if (widgetItemImages != null && widgetItemImages.size() > 0 && "video".equalsIgnoreCase(widgetItemImages.get(0).getChildrenWidgetType())) {
                            //video grid
                            return 37;
                        }
                    }

                    return 34;

                case CAROUSEL_V2:

                    //now code to handle snap to grid
                    if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                            && widgetToRender.getWidgetDataParameters().getCarouselType().startsWith("snaptogrid"))
                        return 35;

                    //now code to handle tabbed widget
                    if (widgetToRender.getWidgetDataParameters() != null && !TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getCarouselType())
                            && widgetToRender.getWidgetDataParameters().getCarouselType().startsWith("tabbed"))
                        return 35;

                    return 36;

                case Grid:

                    WidgetTheme theme = widgetToRender.getWidgetTheme();

                    //handling the sponsored carousal video type case
                    if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                        return 23;
                    } else if (WidgetTheme.LeftTransparentTextArea.equals(theme))
                        return 20;
                    else if (WidgetTheme.ButtonOutline.equals(theme))
                        return 12;
                    else if (WidgetTheme.NewAbroadWidget.equals(theme))
                        return 13;
                    else if (WidgetTheme.ContentWidget.equals(theme))
                        return 14;
                    else if (widgetToRender.getWidgetDataParameters() != null && "on_image".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getTextAreaPositionInGrid()))
                        if (widgetToRender.getSpanCount() > 1)
                            return 10;
                        else
                            return 8;
                    else if (widgetToRender.getSpanCount() > 1)
                        return 11;
                    else
                        return 9;

                case Banner:
                    return 1;

                case TextGrid:

                    theme = widgetToRender.getWidgetTheme();

                    if (WidgetTheme.PageTile.equals(theme))
                        return 29;
                    else if (WidgetTheme.ButtonOutline.equals(theme))
                        return 18;
                    else
                        return 6;

                case Slider:
                    return 7;

                case SplitBanner:
                    return 2;

                case InFocusFullWidthImage:

                    //handling the sponsored carousal video type case
                    if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                        return 23;
                    } else
                        return 15;

                case InFocus:

                    // Horizontal and transparent layouts need a non-null children list. Otherwise
                    // the checks fall through to the vertical test. Any other layout shares 46
                    // with LIST_VIEW_WIDGET.
                    if (widgetToRender.getWidgetDataParameters() != null && "horizontal".equalsIgnoreCase(widgetToRender.getAppLayoutForInFocus()) && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null)
                        return 16;
                    else if (widgetToRender.getWidgetDataParameters() != null && "transparent_bkg".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getTheme()) && widgetToRenderArrayList.get(position).getChildrenListToShowAsOneWidget() != null)
                        return 21;
                    else if ("vertical".equalsIgnoreCase(widgetToRender.getAppLayoutForInFocus())) {
                        //handling the sponsored carousal video type case
                        if (widgetToRender.getWidgetDataItemParam() != null && "video".equalsIgnoreCase(widgetToRender.getWidgetDataItemParam().getAd_type())) {
                            return 23;
                        } else
                            return 17;
                    } else
                        return 46;

                case LIST_VIEW_WIDGET:
                    return 46;

                default:

                    //view types supplied by the client

                    if (widgetToRender.getViewTypeFromClient() != -1 && widgetSubAdapter != null) {
                        return widgetToRender.getViewTypeFromClient();
                    } else
                        return 5;
            }

        }

        /**
         * Returns the first and last visible child index inside the widget at this position.
         * Returns null when no RecyclerView is set, the position is negative, the holder is not
         * attached, or the holder type is not listed.
         */
        public Pair<Integer, Integer> getVisibleItemRangeOfSection(int adapterPosition) {

            if (mRecyclerView == null) return null;
            Pair<Integer, Integer> visibleIndices = null;
            if (adapterPosition < 0) return null;
            try {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(adapterPosition);

                LinearLayoutManager layoutManager = null;
                if (holder instanceof HorizontalListWidgetV2Holder) {
                    layoutManager = (LinearLayoutManager) ((HorizontalListWidgetV2Holder) holder).recyclerViewV2.getLayoutManager();
                } else if (holder instanceof HorizontalListWidgetViewHolder) {
                    layoutManager = (LinearLayoutManager) ((HorizontalListWidgetViewHolder) holder).slidingRecyclerView.getLayoutManager();
                } else if (holder instanceof RecommendationListWidgetV2Holder) {
                    layoutManager = (LinearLayoutManager) ((RecommendationListWidgetV2Holder) holder).recyclerViewV2.getLayoutManager();
                } else if (holder instanceof BannerCarouselV2ViewHolder) {
                    // A pager shows one page, so both ends of the pair are the current item.
                    int visibleIndex = ((BannerCarouselV2ViewHolder) holder).carouselV2View.view_pager.getCurrentItem();
                    visibleIndices = Pair.create(visibleIndex, visibleIndex);
                } else if (holder instanceof SnapToGridCarouselListV2Holder) {
                    layoutManager = (LinearLayoutManager) ((SnapToGridCarouselListV2Holder) holder).snapToGridView.recyclerViewV2.getLayoutManager();
                } else if (holder instanceof BannerCarouselViewHolder) {
                    int visibleIndex = ((BannerCarouselViewHolder) holder).carouselView.view_pager.getCurrentItem();
                    visibleIndices = Pair.create(visibleIndex, visibleIndex);
                }

                if (layoutManager != null) {
                    // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) when no child is
                    // visible.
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

        private a widgetScrollPublisher;

        public Flowable<Pair<Integer, Integer>> getWidgetScrollPublisher() {
            // LATEST keeps only the newest pair for a subscriber that lags behind, so intermediate
            // ranges can be dropped.
            return widgetScrollPublisher.toFlowable(BackpressureStrategy.LATEST);
        }

        @Override
        public int interItemPadding(int position, int viewType) {
            // Only these view types read a per-widget spacing (Grid_V2, vertical
            // PRODUCT_WIDGET_V2, Tabbed_Grid_V2, non-snap CAROUSEL_V2, video Grid_V2). A value
            // read here is stored in the field, so every later call, whatever its view type,
            // returns the last value read until another widget overrides it.
            if (viewType == 34 || viewType == 40 || viewType == 45 || viewType == 36 || viewType == 37) {
                try {
                    JSONObject spacingStyle = null;

                    if (widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                        spacingStyle = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
                    }

                    if (spacingStyle != null) {
                        JSONObject interItemJson = spacingStyle.optJSONObject("interItem");
                        if (interItemJson != null) {
                            // Reads spacingStyle.interItem.app. If "interItem" is absent the
                            // stored padding is left as it was. An out-of-range position throws,
                            // is logged, and also falls back to the stored value.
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

        @Override
        public boolean isFirstSection(int position, int viewType) {

            try {

                // A negative position passes this check, throws in get, and returns false through
                // the catch.
                if (widgetToRenderArrayList == null || widgetToRenderArrayList.size() <= position || widgetToRenderArrayList.get(position) == null) {
                    return false;
                }

                boolean isFirstSection = widgetToRenderArrayList.get(position).getSectionPosition() == 0;

                // True only for the first section (sectionPosition 0) rendered as Banner (1),
                // non-snap carousel (36), FITCODE_PROFILE (27) or TIMER_WIDGET (38).
                if (isFirstSection) {
                    if (viewType == 1 || viewType == 36 || viewType == 27 || viewType == 38) {
                        return true;
                    }
                }

                return false;
            } catch (Exception e) {
                NdnUtils.logError(e);
            }

            return false;
        }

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

        public void isNykaaV2Theme(boolean isNykaaV2Theme) {
            this.isNykaaV2Theme = isNykaaV2Theme;
        }

        @Override
        public int leftPadding(int position, int viewType) {
            // The same left spacing for every position and view type.
            return leftSpacing;
        }

        public void ndnAddToWishListStatusListener(int productId, int action, int msp_pdp, String widgetId, int position) {
            try {
                // V1 holders are all notified regardless of position. Each holder filters by
                // product and widget itself.
                for (int i = 0; i < recommendationListViewHolders.size(); i++) {
                    if (recommendationListViewHolders.get(i) != null)
                        recommendationListViewHolders.get(i).notifyAdapterForProductWishListChanges(productId, action, msp_pdp, widgetId);
                }
            } catch (Exception e) {
                NdnUtils.logError(e);
            }

            // A separate try, so a failure in the V1 loop, such as a null list, does not skip V2
            // holders.
            try {
                for (int i = 0; i < recommendationListWidgetV2Holders.size(); i++) {
                    // V2 holders are notified only when their adapter position equals the given
                    // position.
                    if (recommendationListWidgetV2Holders.get(i) != null && recommendationListWidgetV2Holders.get(i).getAdapterPosition() == position)
                        recommendationListWidgetV2Holders.get(i).notifyAdapterForProductWishListChanges(productId, action, msp_pdp, widgetId, position);
                }
            } catch (Exception e) {
                NdnUtils.logError(e);
            }
        }

        /**
         * Both lists are read in the wishlist callback. Null lists there are caught and logged.
         */
        private ArrayList<RecommendationListViewHolder> recommendationListViewHolders;
        private ArrayList<RecommendationListWidgetV2Holder> recommendationListWidgetV2Holders;

    }
