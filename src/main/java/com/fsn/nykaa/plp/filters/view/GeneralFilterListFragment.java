/*
 * Lists general filters through GeneralFilterAdapter, with selected entries first. The factory
 * stores the selected ids, the filter list, and the menu's type, key and search flag under the
 * keys the base fragments read, so getFilterKey finds its required key.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;

import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.adapters.GeneralFilterAdapter;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.plp.filters.model.GeneralFilters;

import java.util.ArrayList;

public class GeneralFilterListFragment extends FiltersBaseFragment<GeneralFilters> {

    public static GeneralFilterListFragment newInstance(ArrayList<String> selectedFilterIds, FilterMenu menu, ArrayList<GeneralFilters> brands) {

        GeneralFilterListFragment fragment = new GeneralFilterListFragment();
        Bundle args = new Bundle();
        args.putSerializable("FilterListBaseFragment.selectedBrands", selectedFilterIds);
        args.putSerializable("FilterListBaseFragment.filters", brands);
        args.putString("FilterListBaseFragment.type", menu.getType());
        args.putString("FilterListBaseFragment.key", menu.getKey());
        args.putBoolean("FilterListBaseFragment.search", menu.isToShowSearchBox());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FiltersBaseAdapter createAdapter() {

        // The adapter receives listener, which is the host activity kept in onAttach.
        return new GeneralFilterAdapter(getContext(), sortSelectedFirst(getFilters()), listener);

    }

}
