/*
 * Plain mutable holder for one brand: an integer id, a name, a position and a sort index. Each
 * field is exposed through a getter and setter pair with no checks, so an unset field reads as 0
 * or null.
 */
package com.fsn.nykaa.database.room.entity;

public class BrandEntity {
    private int brandId;
    private String name;
    private int position;
    private int sortIndex;


    public int getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
