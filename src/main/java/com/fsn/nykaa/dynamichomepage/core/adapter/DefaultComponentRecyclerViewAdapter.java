/*
 * Adds nothing of its own. It forwards the context, click listener and recycler widget width
 * unchanged to ComponentRecyclerViewAdapter.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.content.Context;

import in.pellalor.dynamicwidgets.listener.ItemClickListener;

public class DefaultComponentRecyclerViewAdapter extends ComponentRecyclerViewAdapter {
    public DefaultComponentRecyclerViewAdapter(Context context, ItemClickListener itemClickListener, int recyclerWidgetWidth) {
        super(context, itemClickListener, recyclerWidgetWidth);
    }
}
