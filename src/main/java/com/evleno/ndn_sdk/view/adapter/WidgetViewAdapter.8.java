package com.evleno.ndn_sdk.view.adapter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.ng.view.adapter.NdnListWidgetItemAdapter;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetItemViewHolder;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.PageDirection;
import com.evleno.ndn_sdk.utility.PageTitleInterface;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.BannerCarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SlidingWidgetViewHolderDefault;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridCarouselListV2Holder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import io.reactivex.subjects.a;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * Widget-list adapter that, once attached to a RecyclerView with a GridLayoutManager, drives
 * scroll reporting, the V2 page title and video playback for the rows on screen.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter,
        MyLifecycleObserver, EventCallback, HighLight {
    private boolean isNykaaV2Theme;
    private NdnVideoWidget ndnVideoWidget;
    /**
     * Static, so a single list is shared by every instance of this adapter.
     */
    public static ArrayList<NdnVideoWidget> playingVideoWidgetList = new ArrayList<>();
    /**
     * Static, so one control interface is shared by every instance; stopAll is called on it before
     * any autoplay start below, when it is set.
     */
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private PageTitleInterface pageTitleInterface;
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnSDK.NdnScrollListener ndnScrollListener;
    /**
     * Adapter positions of the widgets whose page title was applied, newest on top; it is only
     * reset, never popped, and reset only when position 0 is first visible.
     */
    private Stack<Integer> pageTitleStack = new Stack<>();

    private a widgetScrollPublisher;

    private ArrayList<WidgetToRender> widgetToRenderArrayList;

    RecyclerView mRecyclerView;

    /**
     * Refilled with the RecyclerView's on-screen bounds on every scroll; all visibility
     * percentages below are measured against it.
     */
    private Rect rvRect;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This only catches failures during setup; the scroll callbacks run later, outside this
        // try, so their exceptions are not caught here.
        try {
            // Kept so other members of this adapter can reach the RecyclerView it is attached to.
            mRecyclerView = recyclerView;
            // All scroll handling is wired only for grid layouts; the cast in onScrolled relies on
            // this check.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // The lambdas take visible-position pairs through shouldProcessScrollPositions,
                // mapScrollPositions and processScrollPositions in turn, each bound to this
                // adapter; the last two also get the attached RecyclerView.
                getWidgetScrollPublisher()
                        .Z(1L, TimeUnit.SECONDS)
                        .p(positions -> shouldProcessScrollPositions(this, positions))
                        .B(positions -> mapScrollPositions(this, recyclerView, positions))
                        .N(positions -> processScrollPositions(this, recyclerView, positions));
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The scroll listener is optional; every callback to it is null-checked.
                        if (ndnScrollListener != null) {
                            ndnScrollListener.onNdnPageScrollState(newState);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Holds a GridLayoutManager despite its name; the attach-time instanceof
                        // check is what makes the cast hold.
                        GridLayoutManager linearLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager == null) {
                            return;
                        }
                        final int first = linearLayoutManager.findFirstVisibleItemPosition();
                        final int last = linearLayoutManager.findLastVisibleItemPosition();

                        // Both are NO_POSITION when nothing is laid out, for example with an empty
                        // list; then no title, publishing or video work runs for this callback.
                        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                            return;
                        }

                        if (ndnScrollListener != null) {
                            // Only dy > 0 counts as down; dy == 0, which RecyclerView sends after
                            // a layout change, is reported as up.
                            if (dy > 0)
                                ndnScrollListener.onNdnPageScrollPosition(PageDirection.DOWN.name().toLowerCase(), recyclerView.computeVerticalScrollOffset());
                            else
                                ndnScrollListener.onNdnPageScrollPosition(PageDirection.UP.name().toLowerCase(), recyclerView.computeVerticalScrollOffset());
                        }

                        if (ndnScrollListener != null && widgetToRenderArrayList != null) {
                            // Positions are passed 1-based: first = 0 and last = 3 are reported as
                            // 1 and 4, alongside the total widget count.
                            ndnScrollListener.onNdnPageScroll(widgetToRenderArrayList.size(), first + 1, last + 1);
                        }

                        // Must run before the video passes so percentages use the current bounds,
                        // not those from the previous scroll.
                        recyclerView.getGlobalVisibleRect(rvRect);

                        // Page titles are tracked only in the V2 theme and only when a title
                        // receiver is set.
                        if (isNykaaV2Theme && pageTitleInterface != null) {
                            // Back at the top, the stack restarts with position 0 and the first
                            // widget's title.
                            if (first == 0) {
                                pageTitleStack.clear();
                                pageTitleStack.push(0);
                                pageTitleInterface.setPageTitle(widgetToRenderArrayList.get(0).getWidgetDataParameters().getPageTitle());
                            } else {
                                // A new title is considered only when the first visible widget is
                                // in a different section from the widget on top of the stack.
                                if (widgetToRenderArrayList.get(pageTitleStack.peek()).getSectionPosition() != widgetToRenderArrayList.get(first).getSectionPosition()) {
                                    if (widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters() != null &&
                                            widgetToRenderArrayList.get(first).getWidgetDataParameters() != null) {

                                        String peekPageTitle = widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters().getPageTitle();

                                        // A section switch pushes only a non-empty title that
                                        // differs from the current one, so re-entering a section
                                        // with the same title leaves the stack unchanged.
                                        if (!TextUtils.isEmpty(widgetToRenderArrayList.get(first).getWidgetDataParameters().getPageTitle()) &&
                                                !peekPageTitle.equals(widgetToRenderArrayList.get(first).getWidgetDataParameters().getPageTitle())) {
                                            pageTitleStack.push(first);
                                            pageTitleInterface.setPageTitle(widgetToRenderArrayList.get(pageTitleStack.peek()).getWidgetDataParameters().getPageTitle());
                                        }
                                    }
                                }
                            }
                        }

                        // Every scroll with a valid range publishes (first, last), zero-based,
                        // once the publisher exists.
                        if (widgetScrollPublisher != null) {
                            widgetScrollPublisher.onNext(Pair.create(first, last));
                        }

                        // The video passes below read item view types from the attached adapter,
                        // so without one they cannot run.
                        if (recyclerView.getAdapter() == null) {
                            return;
                        }

                        // Position of a visible, manually played video that is still playing, or -1
                        int plyStaticPosition = -1;
                        // First pass: find the first visible manual-play video row (type 37 or 23)
                        // whose video is playing. Any hit blocks every autoplay in the second
                        // pass.
                        for (int k = first; k <= last; k++) {
                            // Skips positions past the adapter's current count, which can happen
                            // when items are removed while the old layout is still on screen.
                            if (k != RecyclerView.NO_POSITION && recyclerView.getAdapter().getItemCount() > k) {
                                if (recyclerView.getAdapter().getItemViewType(k) == 37) {
                                    // Relies on widgetToRenderArrayList positions matching adapter
                                    // positions; the size check skips rows past its end.
                                    if (widgetToRenderArrayList != null && widgetToRenderArrayList.size() > k
                                            && widgetToRenderArrayList.get(k).getWidgetDataItemParam() != null
                                            && widgetToRenderArrayList.get(k).getWidgetDataItemParam().isManualPlay()) {
                                        View view = linearLayoutManager.findViewByPosition(k);
                                        if (view != null) {
                                            NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                            NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                            if (ndnVideoWidget != null && ndnVideoWidget.isPlaying()) {
                                                plyStaticPosition = k;
                                                break;
                                            }
                                        }
                                    }
                                } else if (recyclerView.getAdapter().getItemViewType(k) == 23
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

                        // Second pass: per visible row, locate its video widgets by view type and
                        // pause or start them. Percentages are taken on the outer row view, so
                        // every nested item in a row sees the same value.
                        for (int k = first; k <= last; k++) {
                            if (k != RecyclerView.NO_POSITION) {
                                View view = linearLayoutManager.findViewByPosition(k);
                                if (view != null && recyclerView.getAdapter().getItemCount() > k) {
                                    int itemViewType = recyclerView.getAdapter().getItemViewType(k);
                                    if (itemViewType == 37) {
                                        NdnBannerV2VideoWidgetRegular ndnBannerV2VideoWidgetRegular = view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                        NdnVideoWidget ndnVideoWidget = ndnBannerV2VideoWidgetRegular.v2VideoWidget;
                                        if (ndnVideoWidget != null) {
                                            handleVideoWidget(ndnVideoWidget, view, plyStaticPosition);
                                        }
                                    } else if (itemViewType == 23) {
                                        NdnVideoWidget ndnVideoWidget = view.findViewById(R.id.videoWidget);
                                        if (ndnVideoWidget != null) {
                                            if (ndnVideoWidget.isPlaying()) {
                                                // Playing videos pause below 70% visible but start
                                                // only at 100%. At 80% a playing video keeps going
                                                // and a stopped one stays stopped.
                                                if (NdnUtils.getPercent(rvRect, view) < 70) {
                                                    ndnVideoWidget.callPlayPause(false, true);
                                                }
                                            } else {

                                                // Autoplay needs all of: the autoplay flag, no
                                                // manual video playing on screen, no
                                                // isManuallyChanged flag, and the row fully visible.
                                                if (ndnVideoWidget.isAutoPlay() && plyStaticPosition == -1 && !ndnVideoWidget.isManuallyChanged() && !ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) == 100) {

                                                    if (ndnVideoWidgetControlInterface != null) {
                                                        ndnVideoWidgetControlInterface.stopAll();
                                                    }

                                                    ndnVideoWidget.callPlayPause(true, true);
                                                    // Assumes the attached adapter is a
                                                    // WidgetViewAdapter; the started widget is recorded
                                                    // on that adapter instance.
                                                    WidgetViewAdapter adapter = (WidgetViewAdapter) recyclerView.getAdapter();
                                                    adapter.ndnVideoWidget = ndnVideoWidget;

                                                    // The contains check keeps each widget in the shared
                                                    // playing list at most once.
                                                    if (!NdnUtils.playingVideoWidgetList.contains(ndnVideoWidget)) {
                                                        NdnUtils.playingVideoWidgetList.add(ndnVideoWidget);
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == 7 || itemViewType == 16 || itemViewType == 21) {
                                        // Types 7, 16 and 21 all use
                                        // HorizontalListWidgetViewHolder; the instanceof check
                                        // skips rows bound to some other holder.
                                        HorizontalListWidgetViewHolder horizontalListWidgetViewHolder;
                                        horizontalListWidgetViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof HorizontalListWidgetViewHolder) {
                                            horizontalListWidgetViewHolder = (HorizontalListWidgetViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (horizontalListWidgetViewHolder != null) {
                                            HorizontalListWidgetAdapter horizontalListWidgetAdapter = (HorizontalListWidgetAdapter) horizontalListWidgetViewHolder.horizontalListWidgetAdapter;
                                            // findViewHolderForAdapterPosition returns null for
                                            // items that are not laid out, so only items currently
                                            // bound in the inner list are touched.
                                            for (int m = 0; m < horizontalListWidgetAdapter.getItemCount(); m++) {
                                                SlidingWidgetViewHolderDefault slidingWidgetViewHolderDefaultItem = (SlidingWidgetViewHolderDefault) horizontalListWidgetViewHolder.slidingRecyclerView.findViewHolderForAdapterPosition(m);
                                                if (slidingWidgetViewHolderDefaultItem != null) {
                                                    NdnVideoWidget ndnVideoWidget = slidingWidgetViewHolderDefaultItem.itemView.findViewById(R.id.videoWidget);
                                                    if (ndnVideoWidget != null) {
                                                        // A playing item in a row at least 70% visible ends
                                                        // the scan of this row, leaving later items as they
                                                        // are.
                                                        if (ndnVideoWidget.isPlaying()) {
                                                            if (NdnUtils.getPercent(rvRect, view) < 70) {
                                                                ndnVideoWidget.callPlayPause(false, true);
                                                            } else {
                                                                break;
                                                            }
                                                        } else if (!ndnVideoWidget.isAutoPlay() || plyStaticPosition != -1 || ndnVideoWidget.isManuallyChanged() || ndnVideoWidget.isPlaying() || NdnUtils.getPercent(rvRect, view) != 100) {
                                                            // In this branch a stopped item starts once the row
                                                            // is at least 50% visible, and the row scan ends.
                                                            if (!ndnVideoWidget.isPlaying() && NdnUtils.getPercent(rvRect, view) >= 50) {
                                                                ndnVideoWidget.callPlayPause(true, true);
                                                                break;
                                                            }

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
                                    } else if (itemViewType == 1) {
                                        // Type 1 rows are banner carousels; only pages of type 30
                                        // are checked for a video.
                                        BannerCarouselViewHolder bannerCarouselViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof BannerCarouselViewHolder) {
                                            bannerCarouselViewHolder = (BannerCarouselViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (bannerCarouselViewHolder != null) {
                                            ViewPagerForCarouselAdapter viewPagerAdapter = (ViewPagerForCarouselAdapter) bannerCarouselViewHolder.carouselView.carouselAdapter;
                                            if (viewPagerAdapter != null) {
                                                for (int index = 0; index < viewPagerAdapter.getItemCount(); index++) {
                                                    if (viewPagerAdapter.getItemViewType(index) == 30) {
                                                        // The cast takes the pager's first child to be the
                                                        // RecyclerView that holds its pages.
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
                                                                            // A playing page in a row at least 70% visible ends
                                                                            // the page scan.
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

                                                                            // At most one page per carousel is started per
                                                                            // scroll callback.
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
                                    } else if (itemViewType == 46) {
                                        // Type 46 rows hold a nested list whose item views may
                                        // contain a v2VideoWidget.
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
                                                        // A hidden video widget ends the scan of this row;
                                                        // otherwise a true result from handleVideoWidget
                                                        // ends it.
                                                        if (ndnVideoWidget.getVisibility() != View.VISIBLE
                                                                || handleVideoWidget(ndnVideoWidget, view, plyStaticPosition)) break;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (itemViewType == 33) {
                                        HorizontalListWidgetV2Holder horizontalListWidgetV2Holder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof HorizontalListWidgetV2Holder) {
                                            horizontalListWidgetV2Holder = (HorizontalListWidgetV2Holder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (horizontalListWidgetV2Holder != null) {
                                            HorizontalListWidgetV2Adapter ndnListWidgetItemAdapter = (HorizontalListWidgetV2Adapter) horizontalListWidgetV2Holder.horizontalListWidgetV2Adapter;
                                            RecyclerView dynRecycler = horizontalListWidgetV2Holder.recyclerViewV2;
                                            if (dynRecycler != null) {
                                                for (int m = 0; m < ndnListWidgetItemAdapter.getItemCount(); m++) {
                                                    // Only items of type 43 in the inner list are
                                                    // checked for a video.
                                                    if (ndnListWidgetItemAdapter.getItemViewType(m) == 43) {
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
                                    } else if (itemViewType == 36) {
                                        // Type 36 rows are V2 banner carousels; only pages of type
                                        // 42 are checked for a video.
                                        BannerCarouselV2ViewHolder bannerCarouselViewHolder = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof BannerCarouselV2ViewHolder) {
                                            bannerCarouselViewHolder = (BannerCarouselV2ViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (bannerCarouselViewHolder != null) {
                                            ViewPagerForCarouselV2Adapter viewPagerAdapter = (ViewPagerForCarouselV2Adapter) bannerCarouselViewHolder.carouselV2View.carouselAdapter;
                                            if (viewPagerAdapter != null) {
                                                for (int index = 0; index < viewPagerAdapter.getItemCount(); index++) {
                                                    if (viewPagerAdapter.getItemViewType(index) == 42) {
                                                        // Before the pager has laid out any child there is
                                                        // no page RecyclerView yet, so this page is skipped.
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

                                    } else if (itemViewType == 35) {
                                        // Type 35 rows wrap a snap-to-grid list whose type 43
                                        // items may be videos.
                                        SnapToGridCarouselListV2Holder sliderWidgetViewHolderDefault = null;
                                        if (recyclerView.findViewHolderForAdapterPosition(k) instanceof SnapToGridCarouselListV2Holder) {
                                            sliderWidgetViewHolderDefault = (SnapToGridCarouselListV2Holder) recyclerView.findViewHolderForAdapterPosition(k);
                                        }
                                        if (sliderWidgetViewHolderDefault != null) {
                                            // This continue moves on to the next visible row, not
                                            // the next inner item, since the inner loop has not
                                            // started yet.
                                            if (sliderWidgetViewHolderDefault.snapToGridView == null) continue;
                                            HorizontalListWidgetV2Adapter sliderWidgetAdapter = sliderWidgetViewHolderDefault.snapToGridView.horizontalListWidgetV2Adapter;
                                            RecyclerView dynRecycler = sliderWidgetViewHolderDefault.snapToGridView.recyclerViewV2;
                                            if (dynRecycler == null) continue;
                                            // Items not laid out give a null holder and fail the
                                            // instanceof check, so only bound type 43 video items
                                            // reach handleVideoWidget.
                                            for (int m = 0; m < sliderWidgetAdapter.getItemCount(); m++) {
                                                RecyclerView.ViewHolder slidingWidgetViewHolderDefaultItem = dynRecycler.findViewHolderForAdapterPosition(m);
                                                if (sliderWidgetAdapter.getItemViewType(m) == 43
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
            // Setup failures go to the error logger when one is set and are always printed.
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }
            ex.printStackTrace();
        }
    }

}
