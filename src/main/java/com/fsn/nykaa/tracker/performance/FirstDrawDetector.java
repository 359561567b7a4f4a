/*
 * Reports the first draw of a view through a two-step callback and then stops listening. If the
 * view is attached, create registers the detector as a draw listener at once; otherwise it
 * registers after the view is first attached. The first onDraw calls onDrawStarted synchronously,
 * queues onFrameReady at the front of the main looper, and queues listener removal behind it.
 */
package com.fsn.nykaa.tracker.performance;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawDetector implements ViewTreeObserver.OnDrawListener {

    private final View view;
    private final DrawCallback callback;
    private final Handler handler;
    /**
     * Set on the first onDraw, so any draws that happen before the posted removal runs fire no
     * callbacks.
     */
    private boolean drawn;

    private FirstDrawDetector(View view, DrawCallback drawCallback) {
        this.view = view;
        this.callback = drawCallback;
        this.handler = new Handler(Looper.getMainLooper());

        addDrawListener();
    }

    private void removeDrawListener() {
        // A ViewTreeObserver that is no longer alive throws when used, hence the check.
        if (this.view.getViewTreeObserver().isAlive()) {
            this.view.getViewTreeObserver().removeOnDrawListener(this);
        }
    }

    public static FirstDrawDetector create(View view, DrawCallback drawCallback) {
        return new FirstDrawDetector(view, drawCallback);
    }

    private void addDrawListener() {
        if (this.view.getViewTreeObserver().isAlive() && this.view.isAttachedToWindow()) {
            this.view.getViewTreeObserver().addOnDrawListener(this);
        } else {
            this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (FirstDrawDetector.this.view.getViewTreeObserver().isAlive()) {
                        FirstDrawDetector.this.view.getViewTreeObserver().addOnDrawListener(FirstDrawDetector.this);
                    }
                    // The attach listener removes itself, so a later reattachment adds no second
                    // draw listener.
                    FirstDrawDetector.this.view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
    }

    @Override
    public void onDraw() {
        if (!drawn) {
            drawn = true;
            callback.onDrawStarted();
            handler.postAtFrontOfQueue(callback::onFrameReady);
            // Removal is posted because the framework rejects removing a draw listener from inside
            // onDraw.
            handler.post(() -> removeDrawListener());
        }
    }

    public interface DrawCallback {
        void onDrawStarted();

        void onFrameReady();
    }
}
