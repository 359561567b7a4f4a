/*
 * Extends the list base with an adapter that carries selection state and search filtering.
 * setupList asks the subclass for the adapter, then feeds it, from the arguments, the selected
 * ids, the filter key as source name and the filter type as page name, and shows or hides the
 * search row. Each change to the search text runs the adapter's Filter. sortSelectedFirst lets
 * subclasses put selected entries first before handing the list to their adapter.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.model.FilterWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class FiltersBaseFragment<T extends FilterWrapper> extends FilterListBaseFragment<T> {
    // Adapters
    protected FiltersBaseAdapter adapter;

    @Override
    protected void setupList() {
        // super sets the layout manager before the adapter is attached.
        super.setupList();
        // The concrete fragment decides which adapter backs the list.
        adapter = createAdapter();
        filterList.setAdapter(adapter);
        adapter.setSelectedFilterIds(getSelectedFilterIds(getArguments()));
        // This throws if the arguments lack the filter key.
        adapter.setSourceName(getFilterKey(getArguments()));
        adapter.setPageName(getFilterType(getArguments()));
        if(shouldShowSearch()) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }
        // Single-line mode keeps the query on one line.
        edBrandSearch.setSingleLine(true);
        edBrandSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change starts a filter pass with the full current text, including an empty
                // one, so the list follows the query as it is typed.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Create the correct adapter for the list.
     */
    protected abstract FiltersBaseAdapter createAdapter();

    /**
     * The ids go into a set for constant-time lookups, and duplicate ids collapse into one entry.
     */
    protected HashSet getSelectedFilterIds(Bundle bundle) {
        ArrayList<String> selectedIds =
                (ArrayList<String>) bundle.get("FilterListBaseFragment.selectedBrands");
        HashSet<String> selectedBrandSet = new HashSet<String>(selectedIds);
        return selectedBrandSet;
    }

    // Moves the selected filters to the front, keeping the original order otherwise.
    protected ArrayList sortSelectedFirst(ArrayList<T> unselectedFilters) {
        // Without arguments, the input list is returned unchanged.
        if (getArguments() == null || getSelectedFilterIds(getArguments()) == null) {
            return unselectedFilters;
        }
        // The scan works on a copy. The parameter is then reused to build the result, so the
        // caller's list keeps its order.
        ArrayList<T> sortedFilters = new ArrayList<T>(unselectedFilters);
        unselectedFilters = new ArrayList<>();
        HashSet<String> selectedIds = getSelectedFilterIds(getArguments());
        // Iterator.remove takes each selected entry out of the copy while scanning it, and the
        // remainder is appended afterwards. Example: filters A, B, C, D with B and D selected give
        // B, D, A, C.
        Iterator iterator = sortedFilters.listIterator();
        while (iterator.hasNext()) {
            T filterWrapper = (T) iterator.next();
            if (selectedIds.contains(filterWrapper.getFilterId())) {
                unselectedFilters.add(filterWrapper);
                iterator.remove();
            }
        }
        for (T filterWrapper : sortedFilters) {
            unselectedFilters.add(filterWrapper);
        }
        return unselectedFilters;
    }
}
