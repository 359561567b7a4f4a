/*
 * Volley image callback for picture pushes, created per push with the builder, payload and
 * notification ID. When a bitmap arrives it applies a BigPictureStyle with the service's static
 * contentText as summary, adds actions and posts. On error it adds actions and posts the same
 * builder as big text.
 */
package com.fsn.nykaa.push;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONObject;

class BigPictureLoadListener implements ImageLoader.ImageListener {
    final NykaaFirebaseMessagingService owner;
    final Context context;
    final NotificationCompat.Builder builder;
    final JSONObject payload;
    final int notifId;
    BigPictureLoadListener(NykaaFirebaseMessagingService owner, NotificationCompat.Builder builder, Context context, JSONObject payload, int notifId) {
        this.owner = owner;
        this.builder = builder;
        this.context = context;
        this.payload = payload;
        this.notifId = notifId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bmp = response.getBitmap();
        // Volley can call onResponse first with a null bitmap when the image isn't cached, and
        // again once it loads, so posting only on a non-null bitmap avoids an empty picture and a
        // double post.
        if (bmp != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bmp)
                    .setSummaryText(NykaaFirebaseMessagingService.contentText));
            owner.applyNotificationActions(context, builder, payload, notifId);
            owner.notifySafely(context, builder.build(), notifId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.applyNotificationActions(context, builder, payload, notifId);
        owner.showBigText(context, builder, NykaaFirebaseMessagingService.contentText, notifId);
    }
}
