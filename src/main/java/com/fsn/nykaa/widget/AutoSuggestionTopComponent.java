/*
 * Search suggestion block built on an expandable list. Construction inflates the shared
 * auto-suggestion layout, makes the expandable list visible and attaches a new
 * SuggestionExpandableAdapter. updateSuggestions passes brand titles, the category map, the typed
 * text and a listener on to that adapter, and getItemCount reports the adapter's group count.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fsn.nykaa.adapter.SuggestionExpandableAdapter;
import com.fsn.nykaa.listeners.ItemActionListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoSuggestionTopComponent extends LinearLayout {

    private CustomExpandableListView listView;
    private Context context;
    private SuggestionExpandableAdapter adapter;

    public AutoSuggestionTopComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_auto_suggestions, this, true);
        listView = (CustomExpandableListView) view.findViewById(R.id.expandable_view_auto_suggestions);
        // The products component inflates the same layout but reveals a different child, so each
        // component shows only its own part.
        listView.setVisibility(VISIBLE);
        adapter = new SuggestionExpandableAdapter(context);
        listView.setAdapter(adapter);
    }

    public void updateSuggestions(ArrayList brandTitle, HashMap categoryTitle, String typedSearchText, ItemActionListener listener) {
        // A call made while the adapter is null is dropped silently; in that state getItemCount
        // returns 0.
        if (adapter != null) {
            adapter.setData(brandTitle, categoryTitle, typedSearchText, listener);
        }
    }

    public int getItemCount() {
        if (adapter != null) {
            return adapter.getGroupCount();
        }
        return 0;
    }


}
