/*
 * Shows a grid of videos with three view types decided per entry. A null entry becomes a load-more
 * progress row (3), a featured video becomes NykaaTVFeaturedVideoView (2), and any other video
 * becomes NykaaTVListItemView (1). Adding null through addVideo therefore shows a progress row,
 * and removeVideo takes it out by index. The constructor installs a scroll listener only if the
 * RecyclerView already has a GridLayoutManager. That listener's isLoading flag blocks repeat
 * requests until resetLoading.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;
import com.fsn.nykaa.model.objects.nykaaTV.ShareVideoCallback;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFeaturedVideoView;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVListItemView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * May hold null entries, which stand for progress rows.
     */
    private ArrayList videos = new ArrayList<>();

    private boolean isLoading;
    private int loadMoreThreshold = 2;
    private int totalItemCount;
    private int lastVisiblePosition;

    private OnLoadMoreListener loadMoreListener;
    private VideoSelectionListener videoListener;
    private ShareVideoCallback shareVideoCallback;

    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progress_bar);
        }
    }

    /**
     * The layout manager must be set before this adapter is constructed; otherwise no scroll
     * listener is added and load-more never fires.
     */
    public VideoListAdapter(RecyclerView recyclerView) {
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // A request needs a downward scroll of at least 20 pixels in this event, or
                    // the last item being visible, plus last visible plus threshold reaching the
                    // count. With 30 items and last visible 28, a scroll of dy 5 does not trigger
                    // but dy 25 does, and reaching position 29 triggers at any speed.
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();

                    /**
                     * The isLoading flag is included to avoid repetitive load more requests.
                     */
                    if (!isLoading
                            && (dy >= 20 || (totalItemCount - 1) == lastVisiblePosition)
                            && (totalItemCount <= (lastVisiblePosition + loadMoreThreshold))) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Set even with no listener, so nothing fires again until resetLoading.
                        isLoading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null is checked first so isFeatured is never called on a progress entry.
        if(videos.get(position) == null) {
            return 3;
        } else if(((NykaaTVVideo)videos.get(position)).isFeatured()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if(viewType == 1) {
            // create a new view
            NykaaTVListItemView videoView = new NykaaTVListItemView(parent.getContext());
            return new VideoViewHolder(videoView);
        } else if(viewType == 2) {
            // create a new view
            NykaaTVFeaturedVideoView videoView = new NykaaTVFeaturedVideoView(parent.getContext());
            return new VideoViewHolder(videoView);
        }

        // Any type other than 1 or 2 falls through to the load-more layout.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nykaa_tv_load_more_view, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Progress rows need no binding, so only video holders are handled.
        if(holder instanceof VideoViewHolder) {
            int viewType = getItemViewType(position);
            if(viewType == 1) {
                ((NykaaTVListItemView)holder.itemView).bindVideo((NykaaTVVideo)videos.get(position), videoListener);
            } else if(viewType == 2) {
                ((NykaaTVFeaturedVideoView)holder.itemView).bindVideo((NykaaTVVideo) videos.get(position), videoListener, shareVideoCallback);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void addVideo(NykaaTVVideo video) {
        videos.add(video);
        // Notifies the index of the entry just appended, which is the last index.
        notifyItemInserted(videos.size() - 1);
    }

    public void addVideos(List<NykaaTVVideo> videos) {
        this.videos.addAll(videos);
        // The start is the new size minus the added count; 10 existing plus 5 added gives start 10
        // and count 5.
        notifyItemRangeInserted(this.videos.size() - videos.size(), videos.size());
    }

    public void clearVideos() {
        this.videos.clear();
        // Clearing does not reset isLoading, so a pending load still blocks new requests until
        // resetLoading.
        notifyDataSetChanged();
    }

    public ArrayList getVideos() {
        return videos;
    }

    public void removeVideo(int index) {
        // Indexes at or past the end are ignored.
        if(index < videos.size()) {
            videos.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setShareVideoCallback(ShareVideoCallback shareVideoCallback) {
        this.shareVideoCallback = shareVideoCallback;
    }

    public void setVideoListener(VideoSelectionListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Call once the requested page has arrived or failed, so scrolling can request again.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
