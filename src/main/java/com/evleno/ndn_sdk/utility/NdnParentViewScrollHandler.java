/*
 * Decides per widget event whether the embedded section view is visible: if so the event goes
 * straight through, otherwise it is put in cacheManager. A scroll listener on the parent view, and
 * an explicit call after rendering, both re-check visibility and pass the cache to the impression
 * listener and adapter. setRequiredDataForScrollHandling must run before events arrive, since
 * until then sectionView is null and every event is cached.
 */
package com.evleno.ndn_sdk.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.model.impression_tracking.RetinaEventCachedPojo;
import com.evleno.ndn_sdk.ng.model.impression_tracking.RetinaEventsCacheManager;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;

/**
 * For a section view embedded in the client's own scrolling screen: widget events raised while
 * the section is off screen are cached, and sent once the parent scrolls it into sight.
 */
public class NdnParentViewScrollHandler implements NdnScrollingListener {

    private final RetinaEventsCacheManager cacheManager = new RetinaEventsCacheManager();
    /**
     * Reused by every visibility check so no Rect is allocated per scroll; only the boolean result
     * of filling it is used.
     */
    private final Rect visibleRect = new Rect();
    private View sectionView;
    private View parentView;
    private NdnSDK.NdnImpression ndnImpressionListener;
    private WidgetViewAdapter adapter;
    /**
     * Kept in a field so the same instance can be removed later; removal matches listeners by
     * object, and a newly created method reference would not match.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::triggerVisibilityCheckExplicitlyOnceViewRendered;

    public void setRequiredDataForScrollHandling(LifecycleOwner lifecycle, View sectionView, NdnSDK.NdnImpression ndnImpressionListener, WidgetViewAdapter adapter) {
        this.sectionView = sectionView;
        this.ndnImpressionListener = ndnImpressionListener;
        this.adapter = adapter;
        if (lifecycle != null) {
            // On destroy the scroll listener comes off the parent's ViewTreeObserver, so later
            // scrolls no longer call into this handler.
            lifecycle.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) removeParentScrollListener();
            });
        }
    }

    private void removeParentScrollListener() {
        if (parentView != null) {
            parentView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            parentView = null;
        }
    }

    public void setNdnImpressionListener(NdnSDK.NdnImpression ndnImpressionListener) {
        this.ndnImpressionListener = ndnImpressionListener;
    }

    /**
     * Checks visibility whenever the parent scrolls.
     */
    public void setParentView(View parentView) {
        if (parentView != null) {
            this.parentView = parentView;
            parentView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    public boolean getViewVisibility(String event, NdnImpressionTrackingData ndnImpressionTrackingData, String timeStamp, String widgetVersion) {
        // Visible now: the event may be sent and nothing is cached.
        if (isSectionVisible()) return true;
        // Off screen: the event is kept with its timestamp and widget version for a later
        // visibility check.
        cacheManager.addEventInCache(new RetinaEventCachedPojo(event, ndnImpressionTrackingData, timeStamp, widgetVersion, false));
        return false;
    }

    /**
     * Sends the cached events once the section is on screen; called after rendering and on every
     * parent scroll.
     */
    public void triggerVisibilityCheckExplicitlyOnceViewRendered() {
        if (isSectionVisible()) {
            cacheManager.triggerCachedEvents(ndnImpressionListener, adapter);
        }
    }

    private boolean isSectionVisible() {
        // isShown requires the view and its ancestors to be visible and attached, and
        // getGlobalVisibleRect is true when any part is on screen, so even a sliver in view counts
        // as visible.
        return sectionView != null && sectionView.isShown() && sectionView.getGlobalVisibleRect(visibleRect);
    }
}
