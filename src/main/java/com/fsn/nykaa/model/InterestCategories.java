package com.fsn.nykaa.model;

/**
 * A category the user can mark as an interest: its id, name and image, and whether it is selected.
 */
public class InterestCategories {

    private final String id;
    private final String name;
    private final String url;
    private boolean selected;

    public InterestCategories(String id, String name, String url, boolean selected) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
