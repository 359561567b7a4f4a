/*
 * Scroll listener that asks for the next page as the last visible item nears the end of the list
 * and shows or hides a floating indicator. Each onScrolled call reads the visible positions,
 * resets paging when the item count shrinks, clears loading once the count grows, then calls
 * onLoadMore within the threshold. Subclasses supply onLoadMore, onPositionChanged and
 * setVisibilityState.
 */
package com.fsn.nykaa.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    /**
     * While scrolling down, the first visible position must be above this, so index 2 or later,
     * for the indicator to show.
     */
    private int firstVisibleThreshold = 1;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Set when the indicator was shown on a downward scroll; only then do upward scrolls manage
     * it.
     */
    private boolean isLoadingVisible;
    private Handler handler;
    private Runnable hideRunnable;

    /**
     * Scales the threshold by span count, so with 3 spans 5 becomes 15 items, still five rows.
     */
    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
        initHandler();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        initHandler();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the listener must be built on a
     * thread that has one.
     */
    private void initHandler() {
        handler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                setVisibilityState(View.GONE);
            }
        };
    }

    /**
     * Returns the largest entry: {4, 9, 7} gives 9, and an empty array gives 0.
     */
    public int findMaxValue(int[] pos) {
        int temp = 0;
        for (int i = 0; i < pos.length; i++) {
            if (i == 0) {
                temp = pos[i];
            } else if (pos[i] > temp) {
                temp = pos[i];
            }
        }
        return temp;
    }

    /**
     * Setting false lets the next scroll call onLoadMore again without waiting for the count to
     * grow.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void onPositionChanged(int currentposition);

    /**
     * Hides the indicator 2000 ms after scrolling stops; any other state cancels the pending hide.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler.postDelayed(hideRunnable, 2000);
        } else {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        // Holds the adapter's total item count, not only the items on screen.
        int visibleItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMaxValue(lastVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // A smaller count, such as 40 dropping to 10, restarts paging at the starting index; an
        // empty list also sets loading so the next growth counts as a finished load.
        if (visibleItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = visibleItemCount;
            if (visibleItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth such as 20 to 40 items marks the pending load as done and records 40.
        if (loading && (visibleItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = visibleItemCount;
        }

        // With 40 items and threshold 5, last visible position 36 gives 41 > 40, so onLoadMore(1,
        // 40) runs from page 0; loading then blocks repeats until the count grows.
        if (!loading && lastVisibleItemPosition + visibleThreshold > visibleItemCount) {
            currentPage++;
            onLoadMore(currentPage, visibleItemCount);
            loading = true;
        }

        // A position of -1 means nothing is visible; clamp so onPositionChanged receives 0.
        if (lastVisibleItemPosition < 0) lastVisibleItemPosition = 0;

        onPositionChanged(lastVisibleItemPosition);

        if (dy > 0) {
            if(firstVisibleItemPosition > firstVisibleThreshold) {
                setVisibilityState(View.VISIBLE);
                isLoadingVisible = true;
            } else {
                setVisibilityState(View.GONE);
            }
        } else if (isLoadingVisible) {
            if(firstVisibleItemPosition < 3) {
                isLoadingVisible = false;
                setVisibilityState(View.GONE);
            } else {
                setVisibilityState(View.VISIBLE);
            }
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    public abstract void setVisibilityState(int visibilityState);
}
