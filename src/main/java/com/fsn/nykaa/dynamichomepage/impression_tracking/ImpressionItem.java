/*
 * Holds one tracked impression: the page key, section name, list name and item id, plus slot,
 * subtitle, extra text and how many times it was counted. equals and hashCode use only listName.
 * Two items with different ids, pages or counts are therefore equal in sets and as map keys when
 * their list names match.
 */
package com.fsn.nykaa.dynamichomepage.impression_tracking;

import java.util.Objects;

public class ImpressionItem {
    private String pageKey;
    /**
     * Written by setSectionName but has no getter; package-private, so only same-package code can
     * read it.
     */
    String sectionName;
    String listName;
    String itemId;
    String slot;
    String subtitle;
    String extra;
    int count;

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }


    public String getPageKey() {
        return pageKey;
    }

    public String getListName() {
        return listName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSlot() {
        return slot;
    }


    public String getExtra() {
        return extra;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImpressionItem that = (ImpressionItem) o;
        // Only listName is compared, and two null list names count as equal.
        return Objects.equals(getListName(), that.getListName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getListName());
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }


}
