// Stand-in for CleverTap's push templates handler (not served by any registry): template pushes are shown as the core SDK's plain notification.
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;
import com.clevertap.android.sdk.pushnotification.CoreNotificationRenderer;
import com.clevertap.android.sdk.pushnotification.PushNotificationUtil;

/**
 * The core SDK hands template pushes to the handler set with
 * {@link CleverTapAPI#setNotificationHandler}; this one renders them with the core renderer
 * (title, message, deep link) for the account the push names.
 */
public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        CleverTapAPI instance = CleverTapAPI.getGlobalInstance(context,
                PushNotificationUtil.getAccountIdFromNotificationBundle(message));
        if (instance == null) {
            return false;
        }
        instance.renderPushNotificationOnCallerThread(new CoreNotificationRenderer(), context, message);
        return true;
    }

    /** Tokens are registered by the core SDK, not by the templates. */
    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        return false;
    }
}
