/*
 * Declares what a help-center screen receives: a response tagged with its source, error details
 * with code, message, JSON and title, token and URL messages, and item clicks.
 */
package com.fsn.nykaa.help_center.listeners;

import android.view.View;

import org.json.JSONObject;

public interface HelpCenterListener {
    void onResponse(Object responseObject, String sourceTag);
    void onRequestSent(String errorCode, String errorMsg, JSONObject errorObject, String sourceTag, String errorTitile);
    void onTokenReceived(String errorMsg);
    void onItemClick(View v, int position);
    void onUrlOpened(String errorMsg);
}
