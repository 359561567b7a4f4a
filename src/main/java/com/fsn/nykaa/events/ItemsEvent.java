/*
 * Wraps an untyped list; getItems never returns null, handing back a new empty list, not stored,
 * when none was given.
 */
package com.fsn.nykaa.events;

import java.util.ArrayList;

public class ItemsEvent {
    private ArrayList items;

    public ItemsEvent(ArrayList arrayList) {
        this.items = arrayList;
    }

    public ArrayList getItems() {
        if (items == null) {
            return new ArrayList();
        }
        return items;
    }
}
