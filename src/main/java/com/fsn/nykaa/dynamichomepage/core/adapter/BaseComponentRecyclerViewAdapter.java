/*
 * Abstract base for the component adapters. It passes the context and click listener up to
 * ComponentAdapter and gives each adapter instance its own PlaceholderPicker in componentCache.
 * Its inner holder base binds its annotated view fields when setupView runs.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.fsn.nykaa.dynamichomepage.core.PlaceholderPicker;

import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;

public abstract class BaseComponentRecyclerViewAdapter extends ComponentAdapter {
    protected PlaceholderPicker componentCache;

    public abstract class BaseComponentViewHolder extends in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder {
        @Override
        public void setupView() {
            // Fills this holder's annotated fields from views under itemView. Until this call
            // those fields stay null, so a subclass that overrides setupView must keep this call
            // or call super.
            ButterKnife.bind(this, itemView);
        }

        public BaseComponentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseComponentRecyclerViewAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
        // A new picker is built for each adapter, so two adapters never share this cache through
        // this constructor.
        this.componentCache = new PlaceholderPicker();
    }
}
