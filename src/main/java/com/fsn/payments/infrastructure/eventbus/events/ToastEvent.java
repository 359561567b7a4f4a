package com.fsn.payments.infrastructure.eventbus.events;

/**
 * A message to show briefly, marked as a success or a failure.
 */
public class ToastEvent {

    private boolean success;

    private String message;

    public ToastEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
