/*
 * Makes the shared filter list single-choice: picking a new value drops any earlier one before the
 * base toggle runs. Rows show radio icons instead of check icons.
 */
package com.fsn.nykaa.plp.filters.adapters;

import android.content.Context;

import com.fsn.nykaa.plp.filters.model.FilterWrapper;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class GeneralFilterAdapter extends FiltersBaseAdapter {

    public GeneralFilterAdapter(Context context, ArrayList filterWrappers, FilterListener listener) {
        super(context, filterWrappers, listener);
    }

    @Override
    protected void toggleSelection(String filterValue) {
        // Clears only when a different value is already selected. Example: with {"a"} selected,
        // toggling "b" clears the set before the base toggle, while toggling "a" leaves the set
        // for the base class to handle.
        if(selectedFilterIds.size() > 0 && !selectedFilterIds.contains(filterValue))
            selectedFilterIds.clear();
        super.toggleSelection(filterValue);
    }

    @Override
    protected void updateCheckedState(FiltersBaseAdapter.FilterViewHolder filterViewHolder, FilterWrapper filterItem){
        if(selectedFilterIds.contains(filterItem.getFilterId())){
            filterViewHolder.imgChecked.setImageResource(R.drawable.radio_filter_selected);
        }else{
            filterViewHolder.imgChecked.setImageResource(R.drawable.radio_filter_unselected);
        }
    }
}
