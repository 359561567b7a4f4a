/*
 * Loads help-center data: each fetch method builds a new HelpCenterController with this presenter
 * as its callback and passes a header string, and onSuccess and onError switch on that same string
 * to route results to the HelpCenterListener. A successful token fetch stores the token and its
 * computed expiry in SharedPrefUtils, then chains into fetchAllTickets. isTokenExpired reads that
 * stored expiry. The fetch methods and both callbacks do nothing while the listener is null.
 */
package com.fsn.nykaa.help_center.presenter;

import android.content.Context;

import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.help_center.listeners.HelpCenterListener;
import com.fsn.nykaa.help_center.models.controllers.HelpCenterController;
import com.fsn.nykaa.help_center.models.data.HelpCenterTokenAndSupportOptions;
import com.fsn.nykaa.help_center.utils.HelpCenterUtils;
import com.fsn.nykaa.listeners.ApiResponseListener;

import org.json.JSONObject;

public class HelpCenterPresenter implements ApiResponseListener {

    private final Context context;
    private final HelpCenterListener listener;

    public HelpCenterPresenter(Context context, HelpCenterListener helpCenterListener) {
        this.context = context;
        listener = helpCenterListener;
    }


    public void fetchCategories() {
        if (listener != null) {
            // "pb_categories" goes to onUrlOpened before the request, and the same string goes to
            // onTokenReceived when categories succeed or fail, so these two calls bracket the
            // request.
            listener.onUrlOpened("pb_categories");
            HelpCenterController controller = new HelpCenterController(this);
            // "zd_categories" is the header that onSuccess and onError match to route this result.
            controller.fetchCategories(context, "zd_categories");
        }
    }

    public void fetchAllTickets() {
        if (listener != null) {
            HelpCenterController controller = new HelpCenterController(this);
            controller.fetchRequests(context, "all_tickets");
        }
    }


    public void fetchToken() {
        if (listener != null) {
            HelpCenterController controller = new HelpCenterController(this);
            // The "get_token" result is handled in onSuccess, which caches the token and then
            // requests all tickets.
            controller.fetchJwtToken(context, "get_token");
        }
    }

    // A stored expiry of 0 means no token has been cached yet.
    public boolean isTokenExpired() {
        long cacheTime = SharedPrefUtils.getCacheTime(context);
        // Expired when nothing is cached (0) or the clock has passed the stored expiry, e.g.
        // expiry 1000 and now 1001 gives true; a negative stored value gives false.
        if (cacheTime == 0 || cacheTime > 0 && System.currentTimeMillis() > cacheTime) {
            return true;
        }
        return false;
    }

    @Override
    public void onError(String message, String url, JSONObject params, String headers, String tag, ApiError2 error) {
        if (listener != null) {
            // Every failure reaches the listener first, before any header-specific handling.
            listener.onRequestSent(message, url, params, headers, tag);
            switch (headers) {
                case "zd_categories":
                    // Only the categories request needs more here: its "pb_categories" state is
                    // closed out just as on success.
                    listener.onTokenReceived("pb_categories");
                    break;
            }
        }
    }

    @Override
    public void onSuccess(Object response, String headers) {
        if (listener != null) {
            switch (headers) {
                case "get_token":
                    if (response != null) {
                        // The "get_token" response is cast to HelpCenterTokenAndSupportOptions;
                        // the token is stored before fetchAllTickets runs below.
                        SharedPrefUtils.setZendeskToken(context, ((HelpCenterTokenAndSupportOptions) response).getToken());
                        // Stores now plus the server's cache duration, the value isTokenExpired
                        // later compares against.
                        SharedPrefUtils.setCacheTime(context, new HelpCenterUtils().parseCacheTime(((HelpCenterTokenAndSupportOptions) response).getCacheTime()));
                        listener.onResponse(response, headers);
                        fetchAllTickets();
                    }
                    break;
                case "recent_orders":
                    // Null responses for "get_token" and "recent_orders" are dropped, while
                    // "zd_categories" and "all_tickets" pass the response on even when it is null.
                    if (response != null) {
                        listener.onResponse(response, headers);
                    }
                    break;
                case "zd_categories":
                    listener.onResponse(response, headers);
                    listener.onTokenReceived("pb_categories");
                    break;
                case "all_tickets":
                    listener.onResponse(response, headers);
                    break;
            }
        }
    }
}
