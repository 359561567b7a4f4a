/*
 * Posts an authenticated notify-me request for a product and routes the result to the listener
 * given at construction. Each call builds its own callback bound to that call's tag, so
 * overlapping requests report with their own tags. Successful responses go to
 * WidgetResponseParser, and errors are forwarded with the error code converted to a string.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.parsers.WidgetResponseParser;
import com.fsn.nykaa.listeners.ApiResponseListener;

import java.util.HashMap;

public class CartNotifyController {
    private final ApiResponseListener listener;

    public CartNotifyController(ApiResponseListener apiResponseListener) {
        this.listener = apiResponseListener;
    }

    /**
     * The tag is given to this request's own callback and also passed to the client as the request tag.
     */
    public void notifyMe(Context context, String productId, String tag) {
        HashMap hashMap = new HashMap();
        hashMap.put("product_id", productId);
        NykaaRestClient.getInstance(context).postAuthenticated("/cart/notify_me", hashMap, callbackFor(tag), tag);
    }

    /**
     * Returns a new anonymous listener on each call, capturing the tag; nothing is stored on the
     * controller.
     */
    private NykaaResponseListener callbackFor(final String tag) {
        return new NykaaResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                new WidgetResponseParser(CartNotifyController.this.listener, obj, tag);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {
                CartNotifyController.this.listener.onError("" + apiError.getErrorCode(), apiError.getMessage(), apiError.getData(), tag, apiError.getTitle(), apiError.getErrorHandler());
            }
        };
    }
}
