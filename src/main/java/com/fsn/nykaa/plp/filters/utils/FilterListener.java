/*
 * Callback contract through which the filter screens report a picked filter value and a category
 * being expanded, collapsed or removed.
 */
package com.fsn.nykaa.plp.filters.utils;

import com.fsn.nykaa.plp.filters.model.FilterCategory;

public interface FilterListener {

    void onFilterSelected(String filterKey, String filterId, String filterName);

    void onCategoryToggled(FilterCategory category, boolean expand);

    void onCategoryRemoved(FilterCategory category);

}
