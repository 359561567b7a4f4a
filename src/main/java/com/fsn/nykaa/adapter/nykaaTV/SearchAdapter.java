/*
 * Shows search results that mix three item kinds, each registered with ViewManagerAdapter under
 * its class. NykaaTVVideo rows use NykaaTVSearchItemView. String items use a view inflated from a
 * layout, and their bind method sets nothing. SearchResult.SearchTag rows use
 * NykaaTVSearchTagView. The video and tag listeners are read at bind time. attachLoadMore adds a
 * scroll listener that asks for more results near the end of the list. The isLoading flag then
 * blocks further requests until the caller invokes resetLoading.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.SearchResult;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.nykaaTV.ViewManager2;
import com.fsn.nykaa.util.nykaaTV.ViewManagerAdapter;
import com.fsn.nykaa.util.nykaaTV.ViewManagerHolder;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVSearchItemView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVSearchTagView;

/**
 * This class is responsible for creating and binding videos in a recyclerview.
 */
public class SearchAdapter extends ViewManagerAdapter {

    private VideoSelectionListener videoListener;
    private  NykaaTVSearchTagView.TagClickListener searchTagListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean isLoading;
    /**
     * Number of rows from the end at which a further page is requested.
     */
    private int loadMoreThreshold = 2;
    private int totalItemCount;
    /**
     * Holds the last visible position, as filled in by the scroll listener.
     */
    private int firstVisiblePosition;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public SearchAdapter(Context context) {
        super(context);

        registerViewManager(NykaaTVVideo.class, new SearchVideoBinder());
        registerViewManager(String.class, new SearchHeaderBinder());
        registerViewManager(SearchResult.SearchTag.class, new SearchTagBinder());
    }

    public void setSearchTagListener(NykaaTVSearchTagView.TagClickListener searchTagListener) {
        this.searchTagListener = searchTagListener;
    }

    public void setVideoListener(VideoSelectionListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Scroll tracking is installed only when the RecyclerView already has a LinearLayoutManager,
     * or a subclass such as GridLayoutManager. Otherwise the listener is stored but never fired.
     * Each call adds another scroll listener.
     */
    public void attachLoadMore(RecyclerView recyclerView, final SearchAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    // A request fires once last visible plus the threshold reaches the item count;
                    // with 20 items, last visible 18 gives 20 and triggers, while 17 gives 19 and
                    // does not. With an empty list, count 0 and position -1 trigger on any scroll
                    // event.
                    firstVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                    /**
                     * The isLoading flag is included to avoid repetitive load more requests.
                     */
                    if (!isLoading && (totalItemCount <= (firstVisiblePosition + loadMoreThreshold))) {
                        if (SearchAdapter.this.loadMoreListener != null) {
                            SearchAdapter.this.loadMoreListener.onLoadMore();
                        }
                        // The flag is set even with no listener, so no request fires again until
                        // resetLoading is called.
                        isLoading = true;
                    }
                }
            });
        }
    }

    private class SearchVideoBinder implements ViewManager2 {

        @Override
        public NykaaTVSearchItemView createView(Context context, ViewGroup container) {
            return new NykaaTVSearchItemView(context);
        }

        @Override
        public void bindView(View view, Object object, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            NykaaTVSearchItemView videoView = (NykaaTVSearchItemView) view;
            NykaaTVVideo video = (NykaaTVVideo) object;
            bindVideoView(videoView, video, position, holder, alist);
        }

        public void bindVideoView(NykaaTVSearchItemView videoView, NykaaTVVideo video, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            videoView.bindVideo(video, videoListener);
        }
    }

    private class SearchHeaderBinder implements ViewManager2 {

        @Override
        public View createView(Context context, ViewGroup container) {
            // The view is inflated against the container for layout parameters but not attached,
            // since RecyclerView attaches item views itself.
            return LayoutInflater.from(container.getContext())
                    .inflate(R.layout.nykaa_tv_load_more_view, container, false);
        }

        @Override
        public void bindView(View view, Object object, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            String title = (String) object;
            bindHeaderView(view, title, position, holder, alist);
        }

        public void bindHeaderView(View headerView, String headerTitle, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {

        }
    }

    private class SearchTagBinder implements ViewManager2 {

        @Override
        public NykaaTVSearchTagView createView(Context context, ViewGroup container) {
            return new NykaaTVSearchTagView(context);
        }

        @Override
        public void bindView(View view, Object object, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            NykaaTVSearchTagView tagView = (NykaaTVSearchTagView) view;
            SearchResult.SearchTag tag = (SearchResult.SearchTag) object;
            bindTagView(tagView, tag, position, holder, alist);
        }

        public void bindTagView(NykaaTVSearchTagView tagView, SearchResult.SearchTag tag, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            // Passes the tag listener current at bind time, which may be null.
            tagView.bindTags(tag, searchTagListener);
        }
    }

    /**
     * Must be called after each requested page has been handled; otherwise the scroll listener
     * never asks again.
     */
    public void resetLoading() {
        isLoading = false;
    }
}
