/*
 * A hidden, non-drawing child view that passes window system UI visibility changes on to its
 * parent when that parent is a SnackbarView.
 */
package com.nispok.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

/**
 * Receives system UI visibility changes and forwards them to the parent SnackbarView.
 */
class SystemUiListenerView extends View {

    public SystemUiListenerView(Context context) {
        super(context);
        // Not saved, not drawn and GONE, so it affects neither layout nor state restore.
        setSaveEnabled(false);
        setWillNotDraw(true);
        setVisibility(GONE);
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);

        final ViewParent parent = getParent();
        if (parent instanceof SnackbarView) {
            SnackbarView snackbarView = (SnackbarView) parent;
            snackbarView.onSystemUiVisibilityChange(visible);
        }
    }
}
