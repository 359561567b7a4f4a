package com.nispok.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A snackbar: a view shown at the bottom of a parent container, removed again when hidden or when
 * its dismiss timer runs out. SnackbarManager keeps at most one of them current.
 */
public class SnackbarView extends FrameLayout {

    /** How long a shown snackbar stays before it hides itself, in milliseconds. */
    static final long DISMISS_DELAY_MILLIS = 3500L;

    private static final long ANIMATION_DURATION_MILLIS = 300L;

    private boolean showing;
    private boolean dismissing;
    private boolean animateIn = true;
    private int systemUiVisibility;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public SnackbarView(Context context) {
        super(context);
        // Relays system UI visibility changes back to this view.
        addView(new SystemUiListenerView(context));
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
    }

    public void setAnimateIn(boolean animateIn) {
        this.animateIn = animateIn;
    }

    public void cancelDismissTimer() {
        removeCallbacks(dismissTask);
    }

    /** Adds this snackbar to the bottom of parent and starts its dismiss timer. */
    public void showImmediately(ViewGroup parent, boolean animate) {
        attach(parent, parent.getChildCount(), animate);
    }

    /**
     * Takes the place of the snackbar currently shown in parent (which is removed without an
     * animation), or shows at the bottom when there is none.
     */
    public void showAnimated(ViewGroup parent, boolean animate) {
        int index = parent.getChildCount();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof SnackbarView && child != this) {
                ((SnackbarView) child).detach();
                index = i;
            }
        }
        attach(parent, index, animate);
    }

    /** Removes the snackbar from its parent; a hide while already leaving is ignored. */
    public void hide() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        cancelDismissTimer();
        detach();
    }

    void onSystemUiVisibilityChange(int visible) {
        if (systemUiVisibility != visible) {
            systemUiVisibility = visible;
            requestLayout();
        }
    }

    private void attach(ViewGroup parent, int index, boolean animate) {
        ViewParent current = getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(this);
        }
        ViewGroup.LayoutParams params = parent instanceof FrameLayout
                ? new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM)
                : new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        parent.addView(this, Math.min(index, parent.getChildCount()), params);
        showing = true;
        dismissing = false;
        if (animate && animateIn) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIMATION_DURATION_MILLIS).start();
        }
        postDelayed(dismissTask, DISMISS_DELAY_MILLIS);
    }

    private void detach() {
        cancelDismissTimer();
        ViewParent current = getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(this);
        }
        showing = false;
        dismissing = false;
    }
}
