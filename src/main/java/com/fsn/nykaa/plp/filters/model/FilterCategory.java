/*
 * setCategoryId also writes the inherited filter id, and the name accessors read and write the
 * inherited filter name, so code that only sees FilterWrapper gets the same values. isAscendant
 * compares the nested-set bounds, and compareTo gives the sort order.
 */
package com.fsn.nykaa.plp.filters.model;

import java.util.ArrayList;

/**
 * A value of the category filter. Categories form a tree (parent id, depth) stored as nested sets
 * (lft/rgt); siblings sort by position.
 */
public class FilterCategory extends FilterWrapper implements Comparable<FilterCategory> {
    private int categoryId;
    private int parentId;
    private int depth;
    private int lft;
    private int rgt;
    private int position;
    private boolean includeInMenu;
    private boolean hasChild;
    private boolean isSelectAllCategory;
    /**
     * Starts empty rather than null, so callers can iterate before setChildIds. The setter takes a
     * raw list and may replace it with null.
     */
    private ArrayList<Integer> childIds = new ArrayList<>();

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        // Keeps the generic filter id equal to the category id, so id 42 becomes filter id "42".
        setFilterId(String.valueOf(categoryId));
    }

    public String getName() {
        return getFilterName();
    }

    public void setName(String name) {
        setFilterName(name);
    }

    /**
     * The label shown in category lists: the name with its product count when there is one.
     */
    public String getFilterDisplayNameForAdapter() {
        // For name "Lipstick" with count 12 this gives "Lipstick (12)". A count of zero or less
        // gives the name alone.
        if (getFilterCount() > 0) {
            return getFilterName() + " (" + getFilterCount() + ")";
        }
        return getFilterName();
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getLft() {
        return lft;
    }

    public void setLft(int lft) {
        this.lft = lft;
    }

    public int getRgt() {
        return rgt;
    }

    public void setRgt(int rgt) {
        this.rgt = rgt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIncludeInMenu() {
        return includeInMenu;
    }

    public void setIncludeInMenu(boolean includeInMenu) {
        this.includeInMenu = includeInMenu;
    }

    public boolean hasChildren() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean getIsSelectAllCategory() {
        return isSelectAllCategory;
    }

    public void setIsSelectAllCategory(boolean isSelectAllCategory) {
        this.isSelectAllCategory = isSelectAllCategory;
    }

    public ArrayList<Integer> getChildIds() {
        return childIds;
    }

    public void setChildIds(ArrayList childIds) {
        this.childIds = childIds;
    }

    /** True when other is an ascendant of this category: its nested-set range encloses ours. */
    public boolean isAscendant(FilterCategory other) {
        // The bounds are compared strictly, so a category is never its own ascendant. With other
        // at lft 1, rgt 10 and this at lft 2, rgt 5 the result is true; swapping the two gives
        // false, and a null gives false.
        return other != null && other.lft < lft && rgt < other.rgt;
    }

    @Override
    public int compareTo(FilterCategory other) {
        // Only position is compared, so equal positions compare as 0 and a stable sort keeps their
        // input order.
        return Integer.compare(position, other.position);
    }
}
