/*
 * Holds the icon, container, title and subtitle views of a text card. It has no inflate method, so
 * instances come only from a subclass constructor that passes the views in icon, container, title,
 * subtitle order.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sizes its set of observed fields.
     */
    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,

                              AppCompatImageView icon,
                              LinearLayout container,

                              TextView titleText,
                              TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
