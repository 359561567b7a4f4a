/*
 * Binds the loading dialog's three views to its fields by id and clears them again on unbind. A
 * second unbind throws because target is already null.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.util.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
    private LoadingDialogFragment target;

    @UiThread
    public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or has another type, so
        // the layout must contain all three views.
        target.mLlPbWithTitle = Utils.findRequiredViewAsType(source, R.id.llPbWithTitle, "field 'mLlPbWithTitle'", LinearLayout.class);
        target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'mTvDialogTitle'", TextView.class);
        target.mPbDialog = Utils.findRequiredViewAsType(source, R.id.pbDialog, "field 'mPbDialog'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoadingDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what makes a repeated unbind fail at once rather
        // than clear the fields twice.
        this.target = null;

        target.mLlPbWithTitle = null;
        target.mTvDialogTitle = null;
        target.mPbDialog = null;
    }
}
