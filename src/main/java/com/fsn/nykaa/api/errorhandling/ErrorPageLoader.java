/*
 * Chooses what a WebView shows for an API error. With no ApiError2 it loads a fixed remote landing
 * page, and it loads the error's own page URL when one is configured. Otherwise it shows a bundled
 * HTML template filled with the error's title, image and message.
 */
package com.fsn.nykaa.api.errorhandling;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

public abstract class ErrorPageLoader {

    // 107 is the unknown host error number
    public static boolean isUnknownHostError(int statusCode, ApiError2 apiError) {
        // The ApiError2 status code takes precedence because parseOtherErrors may have replaced it
        // with the internal error number.
        if (apiError != null) {
            return apiError.getStatusCode() == 107;
        } else
            return statusCode == 107;
    }

    public static void loadErrorPage(Context context, WebView webview, ApiError2 apiError) {
        if (apiError != null) {
            if (TextUtils.isEmpty(apiError.getPageUrl())) {

                String title = !TextUtils.isEmpty(apiError.getTitle()) ? apiError.getTitle() : "Error";
                String imageUrl = !TextUtils.isEmpty(apiError.getImageUrl()) ? apiError.getImageUrl() : "https://cdn.example/media/ErrorLanding/PageNotFound.jpg";
                String message = !TextUtils.isEmpty(apiError.getMessage()) ? apiError.getMessage() : "Something went wrong";

                String text = "";
                try {
                    InputStream is = context.getAssets().open("ApiErrorWebPage.html");

                    // The buffer is sized from available() and filled with a single read.
                    int size = is.available();

                    // Read the entire asset into a local byte buffer.
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    // Convert the buffer into a string.
                    text = new String(buffer);
                    // htmlEncode escapes markup characters so config and server text show as plain
                    // text; the message includes getMessage's RefId line.
                    text = text.replace("WebPageTitle", TextUtils.htmlEncode(title));
                    text = text.replace("WebPageImageUrl", TextUtils.htmlEncode(imageUrl));
                    text = text.replace("WebPageMessage", TextUtils.htmlEncode(message));
                } catch (IOException e) {
                    // On a read failure text stays empty, and an empty page is loaded.
                    e.printStackTrace();
                }
                // The asset base URL lets relative links in the template resolve inside the app's
                // assets.
                webview.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
            } else
                webview.loadUrl(apiError.getPageUrl());
        } else {
            webview.loadUrl("https://cdn.example/media/ErrorLanding/errorlandingpage.html");
        }
    }
}
