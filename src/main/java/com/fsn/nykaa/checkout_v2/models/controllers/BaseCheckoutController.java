/*
 * Holds the response listener and the current request tag shared by checkout controllers;
 * subclasses set the tag before a call and read both in their callbacks.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import com.fsn.nykaa.listeners.ApiResponseListener;

public abstract class BaseCheckoutController {
    private ApiResponseListener listener;
    private String tag = "";

    public ApiResponseListener getListener() {
        return this.listener;
    }

    public String getTag() {
        return this.tag;
    }

    public void setListener(ApiResponseListener apiResponseListener) {
        this.listener = apiResponseListener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
