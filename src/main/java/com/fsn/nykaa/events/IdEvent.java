/*
 * Holds one int value, given to the constructor and read through getValue.
 */
package com.fsn.nykaa.events;

public class IdEvent {
    private int value;
    public IdEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
