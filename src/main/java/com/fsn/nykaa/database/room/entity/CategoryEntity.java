/*
 * Plain mutable row for one category of the cached tree. CategoryCacheManager fills it from server
 * JSON and converts it back into a Category, with no checks in between.
 */
package com.fsn.nykaa.database.room.entity;

public class CategoryEntity {

    private int categoryId;
    /**
     * A parentId of 0 is what ends the walk up the tree in CategoryCacheManager.getCategoryPath.
     */
    private int parentId;
    private String name;
    private int position;
    /**
     * left and right are read from the JSON keys "lft" and "rgt" and are copied onto Category
     * unchanged.
     */
    private int left;
    private int right;
    private int depth;
    /**
     * Stored as an int; toCategory maps exactly 1 to shown in menu and every other value to
     * hidden.
     */
    private int showInMenu;
    private String catalogTag;
    /**
     * parseCategoryEntity leaves this at 0; toCategoryList copies whatever value the DAO returns
     * onto each Category.
     */
    private int childCount;

    public String getCatalogTag() {
        return catalogTag;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getDepth() {
        return depth;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getShowInMenu() {
        return showInMenu;
    }

    public int getLeft() {
        return left;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public int getRight() {
        return right;
    }

    public void setCatalogTag(String catalogTag) {
        this.catalogTag = catalogTag;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setShowInMenu(int showInMenu) {
        this.showInMenu = showInMenu;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRight(int right) {
        this.right = right;
    }

}
