/*
 * Takes the same arguments and uses the same selected-first order as GeneralFilterListFragment,
 * but backs the list with a plain FiltersBaseAdapter instead of a specialised adapter.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;

import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.plp.filters.model.GeneralFilters;

import java.util.ArrayList;

public class GeneralFiltersFragment extends FiltersBaseFragment<GeneralFilters> {

    /**
     * menu must be non-null, because its type, key and search flag are read here.
     */
    public static GeneralFiltersFragment newInstance(ArrayList<String> selectedFilterIds, FilterMenu menu, ArrayList<GeneralFilters> brands) {

        GeneralFiltersFragment fragment = new GeneralFiltersFragment();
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

        // FiltersBaseAdapter is built directly, and the listener from onAttach receives its
        // selections.
        return new FiltersBaseAdapter(getActivity(), sortSelectedFirst(getFilters()), listener);

    }
}
