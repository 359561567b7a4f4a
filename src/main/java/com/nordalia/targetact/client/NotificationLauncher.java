package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an in-app notification over the given activity. args carries the notification as JSON
 * under "mobile_notif" ("title", "message") and, for image kinds, the key of its downloaded
 * bitmap in TargetActClient.imageCache under "image_key".
 */
public class NotificationLauncher {

    /** Title and message only. */
    public AlertDialog showTextNotification(Activity activity, Bundle args) throws JSONException {
        return show(activity, args, false, Gravity.CENTER);
    }

    /** The image, centred. */
    public AlertDialog showImageNotification(Activity activity, Bundle args) throws JSONException {
        return show(activity, args, true, Gravity.CENTER);
    }

    /** The image as a banner at the top of the screen. */
    public AlertDialog showImageBannerNotification(Activity activity, Bundle args) throws JSONException {
        return show(activity, args, true, Gravity.TOP);
    }

    /** Title, message and, when one was downloaded, the image. */
    public AlertDialog showTemplateNotification(Activity activity, Bundle args) throws JSONException {
        return show(activity, args, args.getString("image_key") != null, Gravity.CENTER);
    }

    private AlertDialog show(Activity activity, Bundle args, boolean withImage, int gravity) throws JSONException {
        JSONObject notif = new JSONObject(args.getString("mobile_notif", "{}"));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = notif.optString("title");
        String message = notif.optString("message");
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        if (!message.isEmpty()) {
            builder.setMessage(message);
        }
        if (withImage) {
            String imageKey = args.getString("image_key");
            Bitmap bitmap = imageKey == null ? null : (Bitmap) TargetActClient.imageCache.remove(imageKey);
            if (bitmap != null) {
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                builder.setView(image);
            }
        }
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        dialog.show();
        return dialog;
    }
}
