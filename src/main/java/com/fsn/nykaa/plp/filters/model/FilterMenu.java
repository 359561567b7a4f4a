package com.fsn.nykaa.plp.filters.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter menu of a product listing (brand, price, colour, category ...): its key, title and
 * type, and the values it offers. count is how many of its values are selected.
 */
public class FilterMenu implements Serializable {
    private String key;
    private String title;
    private String type;
    private String trackingGroup;
    private boolean toShowSearchBox;
    private int count;
    private ArrayList filterWrappers = new ArrayList();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrackingGroup() {
        return trackingGroup;
    }

    public void setTrackingGroup(String trackingGroup) {
        this.trackingGroup = trackingGroup;
    }

    public boolean isToShowSearchBox() {
        return toShowSearchBox;
    }

    public void setToShowSearchBox(boolean toShowSearchBox) {
        this.toShowSearchBox = toShowSearchBox;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList getFilterWrappers() {
        return filterWrappers;
    }

    public void setFilterWrappers(ArrayList filterWrappers) {
        this.filterWrappers = filterWrappers;
    }
}
