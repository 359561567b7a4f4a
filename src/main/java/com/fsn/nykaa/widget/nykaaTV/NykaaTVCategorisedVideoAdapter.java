/*
 * Recycler adapter that shows each video in its own item view. onCreateViewHolder wraps a new item
 * view in a plain holder, and onBindViewHolder routes through bindVideo, which casts the holder's
 * view back and binds the video at that position with the current listener. setItems swaps the
 * whole list and redraws every row.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.listeners.VideoSelectionListener;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVVideo;

import java.util.ArrayList;
import java.util.List;

public class NykaaTVCategorisedVideoAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setItems; setItems keeps the caller's list
     * reference rather than a copy.
     */
    private List items;
    private VideoSelectionListener listener;

    public NykaaTVCategorisedVideoAdapter() {
        items = new ArrayList<>();
    }

    public void bindVideo(CategorisedVideoViewHolder holder, int position) {
        NykaaTVCategorisedVideoItemView categorisedVideoItemView = (NykaaTVCategorisedVideoItemView) holder.itemView;
        // Rows bound after setListener get the new listener; rows already on screen keep the old
        // one until they are rebound.
        categorisedVideoItemView.bind((NykaaTVVideo) items.get(position), listener);
    }

    public void setListener(VideoSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CategorisedVideoViewHolder.
        bindVideo((CategorisedVideoViewHolder)holder, position);
    }
    @Override
    public CategorisedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NykaaTVCategorisedVideoItemView itemView = new NykaaTVCategorisedVideoItemView(parent.getContext());
        return new CategorisedVideoViewHolder(itemView);
    }

    class CategorisedVideoViewHolder extends RecyclerView.ViewHolder {

        CategorisedVideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
