/*
 * A bare data holder with a name, a URL, a count, a position and two raw lists, items and tags.
 * Each field has a plain getter and setter, with no checks or copying.
 */
package com.fsn.nykaa.firebase.firestore.model;

import java.util.ArrayList;

public class ApiRuleDetailModel {

    /**
     * items and tags are raw lists whose element types are not checked, while count and position
     * default to 0 until set.
     */
    private ArrayList items;
    private String name;
    private int count;
    private String url;
    private ArrayList tags;
    private int position;

    public ArrayList getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList getTags() {
        return tags;
    }

    public int getPosition() {
        return position;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
