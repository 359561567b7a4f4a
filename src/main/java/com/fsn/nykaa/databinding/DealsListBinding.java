/*
 * Base binding for a deals screen layout that combines a countdown, a product RecyclerView, a
 * progress bar, a list-type toggle and an included internet-error layout. The countdown is hours,
 * minutes and seconds text inside a timer layout. It stores only final references handed in by a
 * subclass; DealsListWithErrorBinding below is one such subclass and fills each field from its
 * bindings array.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DealsListBinding extends ViewDataBinding {

    public final TextView dealsText;
    public final TextView hoursText;
    public final RelativeLayout toggleListLayout;
    public final RelativeLayout rootLayout;
    public final TextView minText;
    public final RelativeLayout parentLayout;
    public final ProgressBar progressBar;
    public final RecyclerView productList;
    /**
     * This is a nested binding rather than a view: the included error layout has its own binding
     * object, and the subclass forwards invalidation, pending-work checks, lifecycle owner and
     * rebinds to it.
     */
    public final InternetErrorBinding internetError;
    public final TextView secText;
    public final LinearLayout timerLayout;
    public final TextView toggleListTypeText;

    protected DealsListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dealsText, TextView hoursText, RelativeLayout toggleListLayout, RelativeLayout rootLayout, TextView minText, RelativeLayout parentLayout, ProgressBar progressBar, RecyclerView productList, InternetErrorBinding internetError, TextView secText, LinearLayout timerLayout, TextView toggleListTypeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dealsText = dealsText;
        this.hoursText = hoursText;
        this.toggleListLayout = toggleListLayout;
        this.rootLayout = rootLayout;
        this.minText = minText;
        this.parentLayout = parentLayout;
        this.progressBar = progressBar;
        this.productList = productList;
        this.internetError = internetError;
        this.secText = secText;
        this.timerLayout = timerLayout;
        this.toggleListTypeText = toggleListTypeText;
    }
}
