/*
 * Feeds a RecyclerView with one progress indicator per page and keeps them in step with the
 * selected page. Items before the selected position are drawn filled, the selected one starts its
 * timed progress, and later ones are drawn empty. The colours, size and lifecycle owner are passed
 * into each holder when it is created, so the setters should run before the list first lays out.
 * updateAdapter sets how many indicators exist, and the updatePosition overloads move the
 * selection and trigger a rebind.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.view_holders.NdnIndicatorViewHolderV2;

public class NdnProgressiveIndicatorV2Adapter extends RecyclerView.Adapter<NdnIndicatorViewHolderV2> {

    private LayoutInflater mLayoutInflater;
    /**
     * selectedPosition starts at 0; a value of -1 makes every item render empty in
     * onBindViewHolder. timer is only read when the selected item is bound.
     */
    private int selectedPosition, itemCount, timer, width, height;
    private String backgroundColor, progressColor;

    LifecycleOwner lifecycleOwner;

    public NdnProgressiveIndicatorV2Adapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.selectedPosition = 0;
        this.itemCount = 0;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.ndn_list_item_page_indicator_v2;
    }

    /**
     * Only stores the values without notifying, so visible holders pick them up on their next bind
     * through onBindViewHolder.
     */
    void setBkgAndProgressColor(String backgroundColor, String progressColor, int width, int height){
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
    }

    public void setLifeCycle(LifecycleOwner lifecycleOwner){
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setTimer(int timer){
        this.timer = timer;
    }

    /**
     * notifyDataSetChanged rebinds every item, so the selected one restarts its progress with the
     * current timer.
     */
    void updateAdapter(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    void updatePosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NdnIndicatorViewHolderV2 holder, int position) {
        holder.ndnProgressIndicatorV2.setBkgAndProgressColor(backgroundColor, progressColor, width, height);
        // With selectedPosition 2 and five items, positions 0 and 1 are filled, 2 starts updating,
        // and 3 and 4 are emptied.
        if (selectedPosition == position) {
            holder.ndnProgressIndicatorV2.startUpdating(timer);
        } else if (selectedPosition == -1 || selectedPosition < position) {
            holder.ndnProgressIndicatorV2.emptyIndicator();
        } else {
            holder.ndnProgressIndicatorV2.fillIndicator();
        }
    }

    @NonNull
    @Override
    public NdnIndicatorViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ndn_list_item_page_indicator_v2, parent, false);

        // The lifecycle owner reaches the holder only here, so setLifeCycle must come before the
        // first holder is created; a holder that is reused keeps the one it was built with.
        return new NdnIndicatorViewHolderV2(view, lifecycleOwner, progressColor, backgroundColor, width, height);
    }

    @Override
    public void onViewRecycled(@NonNull NdnIndicatorViewHolderV2 holder) {
        super.onViewRecycled(holder);
    }

    /**
     * When isSmooth is true, only the newly selected item is rebound, so the previously selected
     * item keeps its last drawn state. When false, only the field changes and nothing is redrawn
     * until some later notify.
     */
    void updatePosition(int position, boolean isSmooth){
        this.selectedPosition = position;
        if(isSmooth){
            notifyItemChanged(position);
        }
    }
}
