/*
 * Holds typed handles for a RelativeLayout root, a frame and two nested bindings. Three come from
 * constructor arguments, while the toolbar binding is created inside the constructor.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeFrameBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final FrameLayout frameLayout;

    public final ToolbarTextBinding contentView;

    /** The screen's toolbar row (toolbar, logo and title), an included layout_rating_toolbar. */
    public final RatingToolbarBinding toolbarLayout;

    protected RelativeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, FrameLayout frameLayout, ToolbarTextBinding contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.contentView = contentView;
        // Runs after the other fields are set; the toolbar view is found under _root by id, so it
        // must exist there when this constructor runs.
        this.toolbarLayout = RatingToolbarBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.toolbarLayout));
    }
}
