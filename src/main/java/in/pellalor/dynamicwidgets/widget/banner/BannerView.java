/*
 * Abstract horizontal banner that pages through a Component's items in one RecyclerView and shows
 * page-indicator dots in a second one. Subclasses supply the item adapter, the auto-scroll
 * interval and whether auto-scrolling is allowed. When a scroll settles or the auto-scroll task
 * fires, the view moves the indicator selection, stores the position in the component and reports
 * it to the ItemChangeListener. bindComponent must run before any scroll settles or auto-scroll
 * step, because those paths write to the component.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.DrawableResources;
import in.pellalor.dynamicwidgets.IdResources;
import in.pellalor.dynamicwidgets.LayoutResources;
import in.pellalor.dynamicwidgets.StyleableResources;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemChangeListener;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;
import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;
import in.pellalor.dynamicwidgets.widget.banner.adapter.PageIndicatorAdapter;

public abstract class BannerView extends LinearLayout implements ItemClickListener {

    RecyclerView bannerRecyclerView;
    RecyclerView indicatorRecyclerView;

    PageIndicatorAdapter indicatorAdapter;
    ComponentAdapter bannerAdapter;
    ItemChangeListener itemChangeListener;
    private ItemClickListener itemClickListener;

    /**
     * Read by the banner layout manager's canScrollHorizontally, so it gates user swiping;
     * bindComponent sets it false for components with fewer than two items.
     */
    private boolean autoScrollEnabled = true;
    private Runnable autoScrollTask;
    /**
     * Last reported position, compared after each settle to skip repeat notifications.
     */
    private int currentPosition = 0;
    Component component;
    //get Banner View auto scroll interval here
    public abstract int getAutoScrollTime();
    // create Banner Recycler View Adapter here
    public abstract ComponentAdapter createBannerAdapter(Context context);

    //whether Banner View should auto scroll
    public abstract boolean canAutoScroll();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Get the current position of Visible Item in Banner view
     * @return position of first completely visible Item
     */
    private int getCurrentPosition(){
        LinearLayoutManager layoutManager = ((LinearLayoutManager) bannerRecyclerView.getLayoutManager());
        // Falls back to 0 when there is no layout manager or no fully visible item; e.g.
        // mid-scroll the lookup gives -1, which becomes 0.
        return layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 0 ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
    }

    /**
     * Create task to run a Auto scroll.
     */
    private void createAutoScrollTask() {
        autoScrollTask = new Runnable() {
            @Override
            public void run() {

                // Uses the indicator count, which bindComponent sets to component.count().
                int size = indicatorAdapter.getItemCount();
                int position = getCurrentPosition();
                currentPosition = position;
                if (size > 1) {
                    // Wraps around: with size 4, positions 0 to 2 advance by one and position 3
                    // returns to 0.
                    if (size - 1 > currentPosition) {
                        ++position;
                    } else {
                        position = 0;
                    }
                    bannerRecyclerView.scrollToPosition(position);
                    selectIndicator(position);
                    notifyPositionChanged(position);
                }

                // Reposts itself even when there is nothing to scroll, so the loop keeps running
                // until stopAutoScroll removes it.
                bannerRecyclerView.postDelayed(autoScrollTask, getAutoScrollTime());
            }
        };
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates the layout directly into this LinearLayout, so the returned view is this view.
        View view = View.inflate(getContext(), LayoutResources.banner_view, this);

        // Default indicator drawables, replaced when the XML attributes are present.
        int normalResource = DrawableResources.dw_circle_indicator_normal;
        int selectedResource = DrawableResources.dw_circle_indicator_selected;
        if(attrs != null) {
            // Check if should use custom or default style
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.BannerView, 0, 0);
            if (a.hasValue(StyleableResources.BannerView_normalDrawable)) {
                try {
                    normalResource =  a.getResourceId(StyleableResources.BannerView_normalDrawable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (a.hasValue(StyleableResources.BannerView_selectedDrawable)) {
                selectedResource = a.getResourceId(StyleableResources.BannerView_selectedDrawable, 0);
            }
            // The TypedArray is recycled only after both attributes have been read.
            a.recycle();
        }
        bannerRecyclerView = view.findViewById(IdResources.recyclerView);
        LinearLayoutManager items = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return autoScrollEnabled;
            }
        };
        bannerRecyclerView.setLayoutManager(items);

        // Runs inside the superclass constructor, before subclass field initializers, so
        // implementations cannot rely on their own fields here.
        this.bannerAdapter = createBannerAdapter(context);
        bannerRecyclerView.setAdapter(bannerAdapter);

        indicatorRecyclerView = view.findViewById(IdResources.pagerView);
        LinearLayoutManager indicator = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                // Asks for one pixel of extra layout space beyond the visible area for the
                // indicator list.
                return 1;
            }
        };
        indicatorRecyclerView.setLayoutManager(indicator);
        this.indicatorAdapter = new PageIndicatorAdapter(selectedResource, normalResource);
        indicatorRecyclerView.setAdapter(indicatorAdapter);

        //set banner recycle view onscroll listener here
        bannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once the banner has
                // settled on a page.
                if (newState == 0) {
                    int position = getCurrentPosition();

                    if (currentPosition != position) {
                        selectIndicator(position);
                        notifyPositionChanged(position);
                    }

                    // Restarts the countdown after every settle, so a manual swipe gives the new
                    // page the full interval; only done once auto-scroll has been started.
                    if (bannerRecyclerView != null && autoScrollTask != null) {
                        bannerRecyclerView.removeCallbacks(autoScrollTask);
                        bannerRecyclerView.postDelayed(autoScrollTask, getAutoScrollTime());
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Snaps each fling or drag to a single page so one banner item fills the view.
        new PagerSnapHelper().attachToRecyclerView(bannerRecyclerView);
    }


    /**
     * Set position of a current visible Item
     * @param position
     */
    private void notifyPositionChanged(int position){
        //Notify Callback View ItemSelected OnBanner view scroll
        if(itemChangeListener != null && bannerRecyclerView != null) {
            // Passes the previously recorded position, then the new position for both remaining
            // arguments; the record only advances when a listener and the RecyclerView are
            // present.
            itemChangeListener.onItemChanged(currentPosition, position, position);
            currentPosition = position;
        }
    }
    private void selectIndicator(int position){
        // Keeps the indicator dots and the component's current item in step with the shown page.
        indicatorAdapter.setSelectedPosition(position);
        component.setCurrentItem(position);
    }


    @Override
    public void onItemClick(Item item, int position, Component component, int componentPosition) {
        // Passes the click on to the listener set by setOnSingleItemClickListener, if any.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item, position, component, componentPosition);
        }
    }

    public Component getComponent() {
        return component;
    }

    /**
     * Set Banner Adapter resources here
     * @param component
     */
    public void bindComponent(Component component, int position) {
        //stop auto scroll
        stopAutoScroll();
        this.component = component;
        // setComponent calls notifyDataSetChanged, so every banner page is rebound.
        bannerAdapter.setComponent(component, position);
        // Both lists jump to the component's stored current item, so a reused banner resumes where
        // that component left off.
        indicatorRecyclerView.scrollToPosition(component.getCurrentItem());
        bannerRecyclerView.scrollToPosition(component.getCurrentItem());
        // With fewer than two items, swiping is turned off.
        autoScrollEnabled = component.count() > 1;
        indicatorAdapter.setCount(component.count());

        // This local shadows the field; notifyPositionChanged still reads the field as the
        // previous position.
        int currentPosition = component.getCurrentItem();
        selectIndicator(currentPosition);
        notifyPositionChanged(currentPosition);
    }


    /**
     * start auto scroll for Banner View
     */
    public void startAutoScroll() {
        if (canAutoScroll()) {
            // The task is built lazily, and again after stopAutoScroll clears it.
            if (autoScrollTask == null) {
                createAutoScrollTask();
            }
            // Removing any pending post first keeps one copy of the task in the queue, so repeated
            // calls do not shorten the interval.
            bannerRecyclerView.removeCallbacks(autoScrollTask);
            bannerRecyclerView.postDelayed(autoScrollTask, getAutoScrollTime());
        }

    }

    /**
     * stop auto scroll for Banner View
     */
    public void stopAutoScroll() {
        bannerRecyclerView.removeCallbacks(autoScrollTask);
        // Clearing the field also stops the scroll listener from reposting the task after a
        // settle.
        autoScrollTask = null;
    }

    /**
     * Set callback interface for receiving current visible item position in component
     *
     * @param listener implementation of {@link ItemChangeListener}
     */
    public void setBannerViewItemChangeListener(ItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    /**
     * Set callback interface for receiving clicked item
     *
     * @param listener implementation of {@link ItemClickListener}
     */
    public void setOnSingleItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
