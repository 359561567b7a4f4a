/*
 * Top-products suggestion list. It inflates the same auto-suggestion layout as
 * AutoSuggestionTopComponent, but reveals the titled section and the recycler view instead of the
 * expandable list. The constructor gives the recycler a new adapter, a spacing decoration and a
 * vertical linear layout manager, each set once. updateProducts later passes the product list and
 * listener to that adapter.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.adapter.AutoSuggestionTopProductsAdapter;
import com.fsn.nykaa.listeners.ItemActionListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class AutoSuggestionTopProductsComponent extends LinearLayout {

    private RecyclerView recyclerView;
    private Context context;
    private AutoSuggestionTopProductsAdapter adapter;

    public AutoSuggestionTopProductsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_auto_suggestions, this, true);
        SectionTitle sectionTitle = (SectionTitle) view.findViewById(R.id.section_top_products);
        sectionTitle.setVisibility(VISIBLE);
        // The section title comes from the top_products string resource, set once at construction.
        sectionTitle.setTitle(context.getString(R.string.top_products));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_auto_suggestions);
        recyclerView.setVisibility(VISIBLE);

        // The value 10 is passed to ListSpacingItemDecoration to space the rows.
        ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(context, 10);

        adapter = new AutoSuggestionTopProductsAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the recycler does not take part in a scrolling parent's
        // nested scroll, so the parent scrolls these rows along with its other content.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void updateProducts(ArrayList products, ItemActionListener listener) {
        // If the adapter is null, the products and listener are dropped without error.
        if (adapter != null) {
            adapter.setSuggestions(products, listener);
        }
    }

}
