/*
 * Lists colour filters through ColorAdapter with the already-selected colours moved to the top.
 * The factory stores the selected ids, the colours, and the menu's type, key and search flag under
 * the argument keys the base fragments read.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;

import com.fsn.nykaa.plp.filters.adapters.ColorAdapter;
import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.model.FilterColor;
import com.fsn.nykaa.plp.filters.model.FilterMenu;

import java.util.ArrayList;

public class ColorFilterFragment extends FiltersBaseFragment<FilterColor> {

    /**
     * menu must be non-null. Its key is later required by getFilterKey, which throws without it.
     */
    public static ColorFilterFragment newInstance(ArrayList<String> selectedFilterIds, FilterMenu menu, ArrayList<FilterColor> colors) {

        ColorFilterFragment fragment = new ColorFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("FilterListBaseFragment.selectedBrands", selectedFilterIds);
        args.putSerializable("FilterListBaseFragment.filters", colors);
        args.putString("FilterListBaseFragment.type", menu.getType());
        args.putString("FilterListBaseFragment.key", menu.getKey());
        args.putBoolean("FilterListBaseFragment.search", menu.isToShowSearchBox());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FiltersBaseAdapter createAdapter() {

        // Selected colours come first, and the rest keep their incoming order.
        return new ColorAdapter(getActivity(), sortSelectedFirst(getFilters()), listener);

    }

}
