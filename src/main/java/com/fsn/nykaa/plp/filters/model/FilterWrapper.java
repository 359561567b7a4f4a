package com.fsn.nykaa.plp.filters.model;

import java.io.Serializable;

/**
 * One selectable value of a filter menu (a facet): its id, its label and how many products carry
 * it.
 */
public class FilterWrapper implements Serializable {
    private String filterId;
    private String filterName;
    private int filterCount;

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }
}
