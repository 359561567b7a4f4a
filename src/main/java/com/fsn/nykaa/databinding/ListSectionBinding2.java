/*
 * Base binding exposing a RecyclerView, a TextView and a plain View as final fields, set once by a
 * subclass through the protected constructor; it declares no variables, accessors or inflate
 * method.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding2 extends ViewDataBinding {

    public final RecyclerView list;
    public final TextView titleText;
    public final View divider;

    protected ListSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView titleText, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleText = titleText;
        this.divider = divider;
    }
}
