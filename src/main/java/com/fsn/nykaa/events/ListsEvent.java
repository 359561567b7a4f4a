/*
 * Groups an item list, an extras list and a title; the fields are package-private, so classes in
 * this package can read title directly, and either list may be null.
 */
package com.fsn.nykaa.events;

import java.util.ArrayList;

public class ListsEvent {
    ArrayList extras;

    ArrayList items;
    String title;

    public ListsEvent(ArrayList items, ArrayList extras, String title) {
        this.items = items;
        this.title = title;
        this.extras = extras;
    }


    public ArrayList getExtras() {
        return this.extras;
    }

    public ArrayList getItems() {
        return this.items;
    }
}
