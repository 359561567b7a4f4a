package com.fsn.networking.observer;

import com.fsn.networking.callback.ResponseCallback;

/**
 * Observer of a call whose response is raw JSON: the response goes to the callback as it came.
 */
public class JsonResponseObserver<T> extends ApiResponseObserver<T> {

    public JsonResponseObserver(ResponseCallback<T> callback) {
        super(callback);
    }
}
