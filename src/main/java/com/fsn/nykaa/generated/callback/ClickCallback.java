package com.fsn.nykaa.generated.callback;

import android.view.View;

/**
 * Forwards clicks with the fixed position from construction, letting one handler tell its
 * listeners apart.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickCallback.ClickHandler handler;
    final int position;

    public ClickCallback(ClickCallback.ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View arg0) {
        handler.onClicked(this.position, arg0);
    }

    /**
     * Bindings implement the click under one of two names; each name hands over to the other, so
     * a binding implements whichever it declares.
     */
    public interface ClickHandler {
        default void onClicked(int position, android.view.View arg0) {
            _internalCallbackOnClicked(position, arg0);
        }

        default void _internalCallbackOnClicked(int position, android.view.View arg0) {
            onClicked(position, arg0);
        }
    }
}
