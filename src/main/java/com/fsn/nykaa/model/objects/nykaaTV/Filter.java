/*
 * Describes one Nykaa TV filter as Gson parses it: its request key, display title, default value,
 * option list and whether several options may be picked.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    @SerializedName("default")
    @Expose
    private String mDefault;

    @SerializedName("key")
    @Expose
    private String mKey;

    @SerializedName("title")
    @Expose
    private String mTitle;


    @SerializedName("multiple_selection")
    @Expose
    private boolean hasMultipleSelection;

    public void setHasMultipleSelection(boolean hasMultipleSelection) {
        this.hasMultipleSelection = hasMultipleSelection;
    }

    @SerializedName("options")


    @Expose
    private List<FilterOption> mFilterOptions = new ArrayList<>();

    public String getDefault() {
        return mDefault;
    }

    public List<FilterOption> getFilterOptions() {
        return mFilterOptions;
    }

    public String getKey() {
        return mKey;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isHasMultipleSelection() {
        return hasMultipleSelection;
    }
}
