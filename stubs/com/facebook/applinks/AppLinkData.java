// Stand-in for Facebook's deferred app link lookup (com.facebook.android:facebook-applinks, not served).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * The link an ad install carried into the app. The stand-in has no attribution server behind it,
 * so a deferred lookup always completes with no link.
 */
public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onDeferredAppLinkDataFetched(null);
        }
    }
}
