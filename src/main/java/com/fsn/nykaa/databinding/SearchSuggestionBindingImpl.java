/*
 * Concrete binding for a search listing layout with no variables. A static table assigns twelve
 * view ids to binding slots 1 to 12. mapBindings fills a thirteen-slot array with slot 0 as the
 * root, and the constructor hands the slots to SearchListingBinding in that class's parameter
 * order. With nothing to observe, a rebind only clears the dirty flag.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nykaa.superstore.R;

/**
 * Binding for activity_search_listing: the layout's root, tagged layout/activity_search_listing_0, and the views
 * SearchListingBinding names. The layout binds no variables, so a rebind only clears the dirty flag.
 */
public class SearchSuggestionBindingImpl extends SearchListingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are indexes into the array that mapBindings fills, so each must be below
        // the 13 passed to it. Example: submit_button is stored at slot 4 and becomes the first,
        // Button, argument of the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.search_icon, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.scroll_container, 5);
        sViewsWithIds.put(R.id.first_layout, 6);
        sViewsWithIds.put(R.id.results_list, 7);
        sViewsWithIds.put(R.id.second_layout, 8);
        sViewsWithIds.put(R.id.suggestions_view, 9);
        sViewsWithIds.put(R.id.third_layout, 10);
        sViewsWithIds.put(R.id.top_products_view, 11);
        sViewsWithIds.put(R.id.bottom_layout, 12);
    }

    private long mDirtyFlags = -1;

    public SearchSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The argument order follows the base
        // class's parameters, not slot order, so slot 4 comes first and slot 3 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.fsn.nykaa.widget.AutoSuggestionTopComponent) bindings[9]
            , (com.fsn.nykaa.widget.AutoSuggestionTopProductsComponent) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.fsn.nykaa.widget.CustomScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and asks for a rebind, which clears the bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, since the layout binds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
