/*
 * Deprecated holder of a FilterQuery, a count and an explore type string. Until they are set,
 * these start as null, 0 and an empty string, and the setters store values as given without
 * checks.
 */
package com.fsn.nykaa.model.objects;

import com.fsn.nykaa.api.FilterQuery;

@Deprecated
public class ExploreMoreData {
    FilterQuery filterQuery = null;
    int count;
    String exploreType = "";

    public int getCount() {
        return count;
    }

    public String getExploreType() {
        return exploreType;
    }

    public FilterQuery getFilterQuery() {
        return filterQuery;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExploreType(String exploreType) {
        this.exploreType = exploreType;
    }

    public void setFilterQuery(FilterQuery filterQuery) {
        this.filterQuery = filterQuery;
    }


}
