/*
 * Holds one integer count, set at construction and never changed.
 */
package com.fsn.nykaa.events;

public class CountEvent {
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
