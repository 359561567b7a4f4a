/*
 * Holds one message string, set at construction; it may be null.
 */
package com.fsn.nykaa.events;

public class MessageEvent {
    String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
