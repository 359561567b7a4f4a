/*
 * Holds final references to the views of a list layout: a LinearLayout container, a ProgressBar, a
 * RelativeLayout, a RecyclerView and two TextViews. It has no variables and no inflate method. A
 * concrete subclass resolves these views and passes them to the constructor, which hands the
 * component, root and local field count to ViewDataBinding before storing them.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RelativeLayout emptyStateLayout;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The two TextView parameters are positional, so swapping them still compiles but puts the
     * title and subtitle views the wrong way round.
     */
    protected RecyclerLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull LinearLayout containerLayout,
            @NonNull ProgressBar loadingProgress, @NonNull RelativeLayout emptyStateLayout,
            @NonNull RecyclerView itemsList, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.loadingProgress = loadingProgress;
        this.emptyStateLayout = emptyStateLayout;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
