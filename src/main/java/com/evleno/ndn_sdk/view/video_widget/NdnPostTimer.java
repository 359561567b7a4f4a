package com.evleno.ndn_sdk.view.video_widget;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Follows a playing video between player polls: given the item's duration and the position at the
 * last seek, it tells the time elapsed now, and ticks on the main thread so the widgets can move
 * their progress bars.
 */
public class NdnPostTimer {

    private static final long TICK_MILLIS = 500;

    private long currentItemDuration;
    private long currentItemPosition;
    private long seekedAtMillis;

    private NdnPostTimer(long startPosition) {
        seekToTime(startPosition);
    }

    public static NdnPostTimer initialiseForVideo(long startPosition) {
        return new NdnPostTimer(startPosition);
    }

    /**
     * One item plays at a time, so the item index is not kept.
     */
    public void setDuration(int itemIndex, long durationMillis) {
        this.currentItemDuration = durationMillis;
    }

    /**
     * The player's position now; elapsed time counts on from it.
     */
    public void seekToTime(long positionMillis) {
        this.currentItemPosition = positionMillis;
        this.seekedAtMillis = SystemClock.elapsedRealtime();
    }

    public long getCurrentItemDuration() {
        return currentItemDuration;
    }

    public long getCurrentItemPosition() {
        return currentItemPosition;
    }

    /**
     * The position at the last seek plus the time since, never past the duration once it is known.
     */
    public long getTimeElapsedForCurrentItem() {
        long elapsed = currentItemPosition + SystemClock.elapsedRealtime() - seekedAtMillis;
        return currentItemDuration > 0 ? Math.min(elapsed, currentItemDuration) : elapsed;
    }

    /**
     * Emits this timer every half second on the main thread.
     */
    public Flowable<NdnPostTimer> getFlowable() {
        return Flowable.interval(TICK_MILLIS, TimeUnit.MILLISECONDS)
                .map(tick -> this)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
