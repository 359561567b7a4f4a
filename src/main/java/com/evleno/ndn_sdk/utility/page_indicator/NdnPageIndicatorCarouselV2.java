package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The progress-bar page indicator of v2 carousels: one segment per page, the current one filling
 * over the carousel's timer. Only the bar type is drawn, so the indicator type is not kept.
 */
public class NdnPageIndicatorCarouselV2 extends RecyclerView {

    private final NdnProgressiveIndicatorV2Adapter indicatorAdapter;

    public NdnPageIndicatorCarouselV2(Context context) {
        this(context, null);
    }

    public NdnPageIndicatorCarouselV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new NdnProgressiveIndicatorV2Adapter(context);
        setAdapter(indicatorAdapter);
    }

    /**
     * Must come before the first updateIndicatorCount: the segments are created with this owner.
     */
    public void setLifeCycle(LifecycleOwner lifecycleOwner) {
        indicatorAdapter.setLifeCycle(lifecycleOwner);
    }

    public void setTimer(int timer) {
        indicatorAdapter.setTimer(timer);
    }

    public void setV2IndicatorColorAndType(String indicatorType, String baseColor, String highlightedColor, int width, int height) {
        indicatorAdapter.setBkgAndProgressColor(baseColor, highlightedColor, width, height);
    }

    public void updateIndicatorCount(int count, String indicatorType, RecyclerView.RecycledViewPool pool) {
        if (pool != null) setRecycledViewPool(pool);
        indicatorAdapter.updateAdapter(count);
    }

    /**
     * Smooth redraws only the new segment; otherwise every segment is redrawn.
     */
    public void setSelectedPosition(int position, boolean isSmooth) {
        if (isSmooth) {
            indicatorAdapter.updatePosition(position, true);
        } else {
            indicatorAdapter.updatePosition(position);
        }
    }

    /**
     * Drops the segments when the carousel row is recycled.
     */
    public void recycleIndicator() {
        indicatorAdapter.updateAdapter(0);
    }
}
