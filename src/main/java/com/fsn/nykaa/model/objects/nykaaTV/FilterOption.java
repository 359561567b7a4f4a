package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped option of a filter. selected is client state, set as the user picks options.
 */
public class FilterOption {

    @SerializedName("key")
    @Expose
    private String mKey;

    @SerializedName("label")
    @Expose
    private String mLabel;

    private boolean selected;

    public String getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
