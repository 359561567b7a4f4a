/*
 * Represents one product category with its id, names, parent id, left, right, depth, position,
 * menu visibility and child and product counts. It travels between Android components as a
 * Parcelable. Two categories are equal when their ids match, whatever their other fields, while
 * sorting orders them by name ignoring case. writeToParcel and the private Parcel constructor must
 * keep the same field order.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable, Comparable<Category> {
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    private String name;
    private String nameDisplay;
    private int categoryId;
    private int parentId;
    private int left;
    private int right;
    private int depth;
    private int position;
    private boolean showInMenu;
    private int childCount;
    private int productCount;
    private String from_landing;

    public Category() {
    }

    /**
     * Builds a minimal category from an id and one name, used for both name and nameDisplay. Every
     * other field keeps its default of 0, false or null.
     */
    public static Category generateCategory(int categoryId, String categoryName) {
        Category category = new Category();
        category.setCategoryId(categoryId);
        category.setName(categoryName);
        category.setNameDisplay(categoryName);
        return category;
    }

    @Override
    public boolean equals(Object another) {
        // Compares only categoryId. The argument is cast without a type check, so a non-Category
        // argument throws ClassCastException and a null one throws NullPointerException.
        return getCategoryId() == ((Category) another).getCategoryId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so categories that are equal under equals always share a hash
        // code.
        return getCategoryId();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getFromLanding() {
        return from_landing;
    }

    public void setFromLanding(String from_landing) {
        this.from_landing = from_landing;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameDisplay() {
        return nameDisplay;
    }

    public void setNameDisplay(String nameDisplay) {
        this.nameDisplay = nameDisplay;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * True only for a positive childCount. A zero or negative count means no children.
     */
    public boolean hasChildren() {
        if (getChildCount() > 0) {
            return true;
        }
        return false;
    }

    public boolean isShowInMenu() {
        return showInMenu;
    }

    public void setShowInMenu(boolean showInMenu) {
        this.showInMenu = showInMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes fields in the order the private constructor reads them; adding a field means
        // adding it at the same position in both.
        out.writeString(name);
        out.writeString(nameDisplay);
        out.writeInt(categoryId);
        out.writeInt(parentId);
        out.writeInt(left);
        out.writeInt(right);
        out.writeInt(depth);
        out.writeInt(position);
        // Stored as an int, 1 or 0. When read, only 1 becomes true.
        out.writeInt(showInMenu ? 1 : 0);
        out.writeInt(childCount);
        out.writeInt(productCount);
        out.writeString(from_landing);
    }

    private Category(Parcel in) {
        name = in.readString();
        nameDisplay = in.readString();
        categoryId = in.readInt();
        parentId = in.readInt();
        left = in.readInt();
        right = in.readInt();
        depth = in.readInt();
        position = in.readInt();
        showInMenu = (in.readInt() == 1);
        childCount = in.readInt();
        productCount = in.readInt();
        from_landing = in.readString();
    }

    @Override
    public int compareTo(Category another) {
        // Ignores case and ignores the id. So "Lipstick" and "lipstick" compare as 0 even with
        // different ids, and a sorted set using this order keeps only one of them. A null name
        // throws NullPointerException.
        return getName().compareToIgnoreCase(another.getName());
    }
}
