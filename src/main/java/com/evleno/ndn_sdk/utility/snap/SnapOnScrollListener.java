/*
 * Attached as a scroll listener, it asks the SnapHelper for the snapped view, either on each
 * scroll step or when scrolling stops. It then maps that view to its adapter position and reports
 * the position only when it differs from the last one reported.
 */
package com.evleno.ndn_sdk.utility.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Tells the listener when the item a SnapHelper snaps to changes: on every scroll step, or only
 * once the list has come to rest.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * NOTIFY_ON_SCROLL can report items passed during a fling, while NOTIFY_ON_SCROLL_STATE_IDLE
     * reports only where the list comes to rest.
     */
    public enum Behavior {
        NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final Behavior behavior;
    private final OnSnapPositionChangeListener listener;
    /**
     * Starting at NO_POSITION ensures the first snapped item found is reported, even when it is
     * position 0.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, Behavior behavior, OnSnapPositionChangeListener listener) {
        this.snapHelper = snapHelper;
        this.behavior = behavior;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snapped view, for example in an empty list, nothing is reported and the stored
        // position stays as it was.
        if (snapView == null) return;
        int position = layoutManager.getPosition(snapView);
        // Scrolling that stays on the same item reports nothing.
        if (position != snapPosition) {
            snapPosition = position;
            if (listener != null) listener.onSnapPositionChange(position);
        }
    }
}
