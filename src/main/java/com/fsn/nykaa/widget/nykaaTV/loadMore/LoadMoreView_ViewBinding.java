/*
 * Binds LoadMoreView's button, message and progress fields by id from the source view, routes
 * button clicks to onLoadMore, and clears all of it in unbind. A missing or wrongly typed view
 * makes the constructor throw. Unbind works only once: it nulls target, so a second call throws.
 */
package com.fsn.nykaa.widget.nykaaTV.loadMore;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class LoadMoreView_ViewBinding implements Unbinder {
    private LoadMoreView target;

    private View viewBtnLoadMore;

    @UiThread
    public LoadMoreView_ViewBinding(final LoadMoreView view, View source) {
        this.target = view;

        // The button is kept in viewBtnLoadMore so that unbind can detach its click listener.
        View view2 = Utils.findRequiredView(source, R.id.btn_load_more, "field 'mBtnLoadMore' and method 'onLoadMore'");
        view.mBtnLoadMore = Utils.castView(view2, R.id.btn_load_more, "field 'mBtnLoadMore'", Button.class);
        this.viewBtnLoadMore = view2;
        // The debouncing listener drops rapid repeat taps, so a double tap requests only one load.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                view.onLoadMore();
            }
        });
        view.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessage'", TextView.class);
        view.mPBMore = Utils.findRequiredViewAsType(source, R.id.pb_more, "field 'mPBMore'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LoadMoreView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnLoadMore = null;
            target.mMessage = null;
            target.mPBMore = null;
            // Detaching the listener drops the anonymous class's reference to the view.
            this.viewBtnLoadMore.setOnClickListener((View.OnClickListener) null);
            this.viewBtnLoadMore = null;
        }
    }
}
