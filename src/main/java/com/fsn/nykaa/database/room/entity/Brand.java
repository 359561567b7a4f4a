package com.fsn.nykaa.database.room.entity;

/**
 * One cached brand row of nk_brands. A brandId of 0 is stored as NULL, so the row gets a new id.
 */
public class Brand {
    private int brandId;
    private String name;
    private int position;

    public int getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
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

    public void setPosition(int position) {
        this.position = position;
    }
}
