package com.fsn.nykaa.plp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One guided-search chip of a listing: a filter value (key is the filter, id the value) offered as
 * a one-tap choice. Two items are the same choice when key and id match.
 */
public class GuidedSearchItem implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String key;

    @SerializedName("name")
    public String name;

    @SerializedName("string_id")
    public String stringId;

    public boolean isSelected;

    /** Whether the chip is offered as a live choice. */
    public boolean isActive;

    /** Whether the user picked the chip (rather than it being preselected). */
    public boolean selectedByUser;

    public GuidedSearchItem() {
    }

    /** A plain chip with its label, selected or not (the listing's own filter and sort chips). */
    public GuidedSearchItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public GuidedSearchItem(String id, String name, String stringId, String key) {
        this.id = id;
        this.name = name;
        this.stringId = stringId;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuidedSearchItem)) {
            return false;
        }
        GuidedSearchItem item = (GuidedSearchItem) other;
        return java.util.Objects.equals(key, item.key) && java.util.Objects.equals(id, item.id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, id);
    }
}
