/*
 * Holds the root, title and item list of the view_item_item_widget layout and offers two inflate
 * overloads. The three-argument one supplies DataBindingUtil's default component and defers to the
 * four-argument one, which asks ViewDataBinding to inflate the layout and return its concrete
 * binding.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.superstore.R;

public abstract class ItemWidgetBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemsRecycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The RecyclerView parameter is named icon but is stored as itemsRecycler. Arguments bind by
     * position: root first, then the list, then the title.
     */
    protected ItemWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout rootLayout,
                              RecyclerView icon,
                              TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemsRecycler = icon;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned view itself.
        return ViewDataBinding.<ItemWidgetBinding>inflateInternal(inflater, R.layout.view_item_item_widget, root, attachToRoot, _bindingComponent);
    }
}
