/*
 * Connects ViewProductsActivity's three view fields to views found in a source view, and detaches
 * them again. The constructor looks up the toolbar, title text and parent layout by id and fails
 * if any is missing or of the wrong type. unbind may run once; it clears the fields and its own
 * reference to the activity.
 */
package com.fsn.nykaa.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class ViewProductsActivity_ViewBinding implements Unbinder {
    private ViewProductsActivity target;

    @UiThread
    public ViewProductsActivity_ViewBinding(ViewProductsActivity target, View source) {
        this.target = target;

        //Bind Toolbar in activity
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.activity_view_products, "field 'mParentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ViewProductsActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtToolbarTitle = null;
        target.mParentLayout = null;
    }
}
