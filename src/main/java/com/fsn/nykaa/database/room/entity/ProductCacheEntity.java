/*
 * Mutable row for one cached product: its id string, the whole product JSON as text, the time it
 * was cached in epoch milliseconds, and a sort order. ProductCacheManager sets the first three,
 * and on read it drops rows older than seven whole days.
 */
package com.fsn.nykaa.database.room.entity;

public class ProductCacheEntity {

    private int sortOrder;

    private String productId;
    private String productJson;
    private long cachedAt;

    public int getSortOrder() {
        return sortOrder;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductJson() {
        return productJson;
    }

    public long getCachedAt() {
        return cachedAt;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public void setCachedAt(long cachedAt) {
        this.cachedAt = cachedAt;
    }
}
