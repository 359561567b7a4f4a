package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.parsers.WidgetResponseParser;
import com.fsn.nykaa.listeners.ApiResponseListener;

import java.util.HashMap;

public class CartNotifyController {
    /**
     * Reads listener and requestTag when a response arrives, so a later notifyMe retags a response
     * still pending from an earlier one.
     */
    private NykaaResponseListener apiCallback = new NykaaResponseListener() {
        @Override
        public void onSuccess(Object obj) {
            new WidgetResponseParser(CartNotifyController.this.listener, obj, CartNotifyController.this.requestTag);
        }

        @Override
        public void onError(NykaaResponseListener.ApiError2 apiError) {
            CartNotifyController.this.listener.onError("" + apiError.getErrorCode(), apiError.getMessage(), apiError.getData(), CartNotifyController.this.requestTag, apiError.getTitle(), apiError.getErrorHandler());
        }
    };
    private final ApiResponseListener listener;
    private String requestTag = "";

    public CartNotifyController(ApiResponseListener apiResponseListener) {
        this.listener = apiResponseListener;
    }

    /**
     * The tag is stored for the callback and also passed to the client as the request tag.
     */
    public void notifyMe(Context context, String productId, String tag) {
        this.requestTag = tag;
        HashMap hashMap = new HashMap();
        hashMap.put("product_id", productId);
        NykaaRestClient.getInstance(context).postAuthenticated("/cart/notify_me", hashMap, this.apiCallback, tag);
    }
}
