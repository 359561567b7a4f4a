package com.nispok.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Tracks one current snackbar through a weak reference, so a view that is no longer referenced
 * elsewhere can still be collected.
 */
public abstract class SnackbarManager {

    private static WeakReference currentSnackbar;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows a snackbar in the specified container, replacing any current one.
     *
     * @param snackbarView the snackbar to be shown
     * @param parent       parent view to show the snackbar in
     * @param animate      whether to animate showing
     */
    public static void show(final SnackbarView snackbarView, final ViewGroup parent, final boolean animate) {
        // All work is posted to the main looper, so show() may be called from any thread, returns
        // before anything is shown, and calls run in post order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                SnackbarView currentView = getCurrentSnackbar();
                if (currentView != null) {
                    // A fully shown snackbar that is not leaving is replaced in place. Its timer
                    // is cancelled, it is hidden, and the new one enters with animate-in off. Otherwise the old
                    // one is hidden first.
                    if (currentView.isShowing() && !currentView.isDismissing()) {
                        currentView.setDismissing(false);
                        currentView.cancelDismissTimer();
                        currentView.hide();
                        currentSnackbar = new WeakReference(snackbarView);
                        snackbarView.setAnimateIn(false);
                        snackbarView.showAnimated(parent, animate);
                        return;
                    }
                    currentView.hide();
                }
                currentSnackbar = new WeakReference(snackbarView);
                snackbarView.showImmediately(parent, animate);
            }
        });
    }

    /**
     * Dismisses any current visible SnackbarView, if present
     */
    public static void dismiss() {
        // Captured now, so the posted hide targets the snackbar current at call time even if a
        // later show() replaces it first.
        final SnackbarView currentSnackbar = getCurrentSnackbar();
        if (currentSnackbar != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    currentSnackbar.hide();
                }
            });
        }
    }

    public static SnackbarView getCurrentSnackbar() {
        Reference reference = currentSnackbar;
        // Null when nothing was shown or the view has been collected.
        return reference != null ? (SnackbarView) reference.get() : null;
    }

}
