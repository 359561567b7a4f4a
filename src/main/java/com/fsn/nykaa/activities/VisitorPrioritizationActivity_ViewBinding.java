/*
 * Wires VisitorPrioritizationActivity's four view fields to views in a source view, and routes
 * notify-button clicks to onViewClicked. The constructor fails on any missing or wrongly typed
 * view. unbind may run once; it nulls the fields and removes the click listener through the button
 * reference kept here.
 */
package com.fsn.nykaa.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.NykaaImageView;

public class VisitorPrioritizationActivity_ViewBinding implements Unbinder {
    private VisitorPrioritizationActivity target;

    /**
     * Kept apart from the activity's notifyBtn field so unbind can still reach the button after
     * clearing the fields and remove its listener.
     */
    private View notifyButtonView;

    @UiThread
    public VisitorPrioritizationActivity_ViewBinding(final VisitorPrioritizationActivity target, View source) {
        this.target = target;

        target.errorWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'errorWebView'", WebView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", NykaaImageView.class);
        View view = Utils.findRequiredView(source, R.id.notify_btn, "field 'notifyBtn' and method 'onViewClicked'");
        target.notifyBtn = Utils.castView(view, R.id.notify_btn, "field 'notifyBtn'", Button.class);
        notifyButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the
        // settings screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VisitorPrioritizationActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorWebView = null;
        target.titleTv = null;
        target.errorIv = null;
        target.notifyBtn = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        notifyButtonView.setOnClickListener(null);
        notifyButtonView = null;
    }
}
