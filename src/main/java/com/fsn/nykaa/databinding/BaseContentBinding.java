/*
 * Abstract binding base that holds a ConstraintLayout container, an image icon and a text title as
 * public final views. A subclass sets them once through the protected constructor, which passes
 * the binding component, root and local field count on to ViewDataBinding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
