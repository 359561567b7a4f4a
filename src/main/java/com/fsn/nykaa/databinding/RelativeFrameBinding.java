package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeFrameBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final FrameLayout frameLayout;

    public final ToolbarTextBinding contentView;

    protected RelativeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, FrameLayout frameLayout, ToolbarTextBinding contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.contentView = contentView;
    }
}
