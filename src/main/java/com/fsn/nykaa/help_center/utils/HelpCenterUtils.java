/*
 * Small helpers for the help center: turning a server cache duration into an absolute expiry, a
 * fixed recent-orders label, and sizing a bottom sheet's peek height to its content once it is
 * laid out.
 */
package com.fsn.nykaa.help_center.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;

public class HelpCenterUtils {

    public HashMap getDefaultParams() {
        return null;
    }

    // Turns a cache duration in seconds into an absolute expiry time in milliseconds.
    public long parseCacheTime(String cTime) {
        try {
            long cacheMillis = 0;
            if (!TextUtils.isEmpty(cTime)) {
                // Parsed as a double and truncated, e.g. "3600.9" becomes 3600 seconds, giving now
                // plus 3,600,000 ms; an empty or null string gives now, which counts as expired
                // once the clock moves past it.
                cacheMillis = (long) Double.parseDouble(cTime);
            }
            return System.currentTimeMillis() + cacheMillis * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A non-numeric string returns 0, which isTokenExpired reads as no cached token.
        return 0;
    }

    public String getRecentOrdersLabel() {
        return "Manage Recent Order";
    }

    public void attachPeekHeightToSheet(View view) {
        // The view's parent must carry CoordinatorLayout.LayoutParams or this cast throws; nothing
        // happens when the behavior is not a BottomSheetBehavior.
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null&& behavior instanceof BottomSheetBehavior) {
            final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout, so the peek height is set
                    // once, to the view's measured height.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int peekHeight = view.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight(peekHeight);
                }
            });
        }
    }

}
