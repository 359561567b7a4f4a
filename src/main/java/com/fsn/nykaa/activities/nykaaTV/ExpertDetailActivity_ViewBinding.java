/*
 * Connects ExpertDetailActivity's annotated members to its views. The constructor looks up the
 * toolbar and the back button in the source view, and a missing id throws. Back-button clicks are
 * routed through a debouncing listener to onBackClick. unbind releases these references once and
 * throws if called a second time.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private ExpertDetailActivity target;
    private View backButtonView;
    @UiThread
    public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();

            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of touching released views.
        ExpertDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        // Detaching the listener stops a later click from calling into a finished activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

    }
}
