/*
 * Process-wide singleton holding one raw list that addItems appends to until clearInstance
 * discards the holder.
 */
package com.fsn.payments.infrastructure.util.storage;

import java.util.ArrayList;
import java.util.List;

public class CachedListHolder {

    private List items;
    private static volatile CachedListHolder instance;

    /**
     * CachedListHolder is a singleton
     */
    public static synchronized CachedListHolder getInstance() {
        if (instance == null) {
            synchronized (CachedListHolder.class) {
                if (instance == null) {
                    instance = new CachedListHolder();
                }
            }
        }

        return instance;
    }

    /**
     * method to clear instance after final use
     */
    public void clearInstance() {
        // Drops only the static reference: the next getInstance builds an empty holder, while
        // existing references keep the old list.
        instance = null;
    }

    public List getItems() {
        // Before the first addItems this returns a new detached list, so edits to it are not kept.
        if (items == null) {
            return new ArrayList();
        }
        return items;
    }

    public void addItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.addAll(items);
    }
}
