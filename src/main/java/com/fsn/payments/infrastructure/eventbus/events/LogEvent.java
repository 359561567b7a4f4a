package com.fsn.payments.infrastructure.eventbus.events;

/**
 * A message for the log: its tag and text.
 */
public class LogEvent {

    private String tag;

    private String message;

    public LogEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
