/*
 * Connects MySubscriptionsActivity's @BindView fields and its retry click to the views of a
 * layout, and disconnects them again. The constructor fills each field by looking up its ID under
 * source. The description string names the field or method in the error raised when a view is
 * missing or has the wrong type. unbind nulls those fields and removes the click listener.
 */
package com.fsn.nykaa.activities.Subscription;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class MySubscriptionsActivity_ViewBinding implements Unbinder {
    private MySubscriptionsActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View retryView;

    @UiThread
    public MySubscriptionsActivity_ViewBinding(final MySubscriptionsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rScheduleList = Utils.findRequiredViewAsType(source, R.id.r_subscription_schedule_list, "field 'rScheduleList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.layoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'layoutNoInternet'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
        retryView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap calls retry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        MySubscriptionsActivity target = this.target;
        // unbind may run only once; MySubscriptionsActivity calls it from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.rScheduleList = null;
        target.progressBar = null;
        target.layoutNoInternet = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
