package com.fsn.networking.callback.model;

/**
 * An error reported by an API call: a code, a title and a message to show.
 */
public interface Error {

    String getCode();

    String getTitle();

    String getMessage();
}
