/*
 * Binds filter categories into list rows: each row shows an arrow if the category has children or
 * a check mark if not, its display label, and a count of the entries in a separately supplied list
 * of all categories that lie under it. A tap on a parent category reports it through
 * onCategoryRemoved, and a tap on a leaf reports a filter selection. setCategories must supply the
 * full list for counts to appear; until then the list is empty and every count badge is hidden.
 */
package com.fsn.nykaa.plp.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.plp.filters.adapters.FiltersBaseAdapter;
import com.fsn.nykaa.plp.filters.model.FilterCategory;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class FilterCategoryAdapter extends FiltersBaseAdapter {

    /**
     * Full category list used only for counting descendants; it starts empty, so every count is
     * zero before setCategories runs.
     */
    private ArrayList<FilterCategory> categories = new ArrayList<>();

    public FilterCategoryAdapter(Context context, ArrayList items,
                                 FilterListener filterListener) {
        super(context, items, filterListener);
    }

    /**
     * We now make use of the All categories {@link #categories} that have been set separately to count up all the categories under a
     * particular one.
     *
     * @param category This is the parent category object
     * @return the number of categories in the list for which {@link FilterCategory#isAscendant(FilterCategory)} holds
     */
    private int countDescendants(FilterCategory category) {
        int count = 0;

        // Scans the whole list on every call, so binding n rows costs n passes over it.
        for (FilterCategory descendant : categories) {
            if (descendant.isAscendant(category))
                count++;
        }

        return count;
    }

    @Override
    public void bindFilterItem(FilterViewHolder holder, int position) {
        super.bindFilterItem(holder, position);

        // Requires every item to be a FilterCategory; any other type throws ClassCastException
        // here.
        FilterCategory category = (FilterCategory) items.get(position);
        if (category.hasChildren()) {
            holder.imgChecked.setVisibility(View.GONE);
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.imgArrow.setImageResource(R.drawable.ic_filter_arrow);
        } else {
            holder.imgChecked.setVisibility(View.VISIBLE);
            holder.imgArrow.setVisibility(View.GONE);
        }
        holder.txtFilterLabel.setText(category.getFilterDisplayNameForAdapter());

        int count = countDescendants(category);
        if (count > 0) {
            holder.txtFilterCount.setVisibility(View.VISIBLE);
            holder.txtFilterCount.setText(String.valueOf(count));
        } else
            holder.txtFilterCount.setVisibility(View.GONE);

    }

    @Override
    public void trackFilterSelection(int position, String filterValue) {

        // Parents are reported as a removed category with no page or source name, while leaves go
        // through the selection callback with the base adapter's page and source names.
        if (((FilterCategory) items.get(position)).hasChildren()) {
            filterListener.onCategoryRemoved(((FilterCategory) items.get(position)));
        } else {
            filterListener.onFilterSelected(pageName, filterValue, sourceName);
        }
    }

    public void setCategories(ArrayList<FilterCategory> categories) {
        this.categories = categories;
        // Rebinds every row so that the counts are recomputed against the new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilterItem((FilterViewHolder) holder, position);
    }
}
