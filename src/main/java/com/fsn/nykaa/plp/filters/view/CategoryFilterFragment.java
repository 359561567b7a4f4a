/*
 * Shows category filters, sorted, through FilterCategoryAdapter and keeps the adapter's selected
 * categories in step with ListsEvent posts on the default EventBus. The fragment subscribes when
 * its view is created and unsubscribes in onDestroy, so each update in between replaces the
 * adapter's category selection. Its arguments use the same keys FilterListBaseFragment reads, plus
 * a list of selected category objects that only this class reads.
 */
package com.fsn.nykaa.plp.filters.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nykaa.events.ListsEvent;
import com.fsn.nykaa.plp.adapter.FilterCategoryAdapter;
import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.model.FilterCategory;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryFilterFragment extends FiltersBaseFragment<FilterCategory> {

    FilterCategoryAdapter categoryAdapter;

    /**
     * The brands list is stored under the filters key. selectedFilterIds becomes the adapter's id
     * selection in FiltersBaseFragment, and selectedCategories seeds its category selection.
     */
    public static CategoryFilterFragment newInstance(ArrayList<String> selectedFilterIds, String filterKey, ArrayList<FilterCategory> brands, ArrayList<FilterCategory> selectedCategories) {

        CategoryFilterFragment fragment = new CategoryFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("FilterListBaseFragment.selectedBrands", selectedFilterIds);
        args.putSerializable("FilterListBaseFragment.filters", brands);
        args.putSerializable("FilterListBaseFragment.key", filterKey);
        args.putSerializable("FilterListBaseFragment.selectedCategories", selectedCategories);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FiltersBaseAdapter createAdapter() {
        // These are sorted by FilterCategory's natural ordering, not by the selected-first order
        // the other list fragments use.
        ArrayList<FilterCategory> categories = (ArrayList) getFilters();
        Collections.sort(categories);
        // The selectedCategories argument must be present (an empty list is fine), because the
        // loop below iterates it directly.
        ArrayList<FilterCategory> selectedCategories = (ArrayList<FilterCategory>) getArguments().getSerializable("FilterListBaseFragment.selectedCategories");
        ArrayList<Integer> selectedCategoryIds = new ArrayList<>();
        for (FilterCategory category : selectedCategories) {
            selectedCategoryIds.add(category.getCategoryId());
        }
        // Kept in a field as well as returned, so updateFilters reaches the same adapter that
        // backs the list.
        categoryAdapter = new FilterCategoryAdapter(getActivity(), categories, listener);
        categoryAdapter.setCategories(selectedCategories);
        return categoryAdapter;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard is needed because onCreateView can run again for the same instance, and
        // EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this for each posted ListsEvent. An event that arrives before the adapter
     * exists is dropped.
     */
    @Subscribe
    public void updateFilters(ListsEvent categoryFilterUpdate) {
        if (categoryAdapter != null) {
            categoryAdapter.setCategories(categoryFilterUpdate.getExtras());
        }
    }

}
