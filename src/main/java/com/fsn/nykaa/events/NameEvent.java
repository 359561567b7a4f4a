/*
 * Holds one name string, set at construction; it may be null.
 */
package com.fsn.nykaa.events;

public class NameEvent {
    private String name;
    public NameEvent(String value) {
        this.name = value;
    }

    public String getName() {
        return name;
    }
}
