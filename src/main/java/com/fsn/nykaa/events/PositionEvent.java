/*
 * Holds one int position, set at construction and never changed.
 */
package com.fsn.nykaa.events;

public class PositionEvent {
    private int position;
    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
