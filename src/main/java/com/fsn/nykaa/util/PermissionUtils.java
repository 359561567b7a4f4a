package com.fsn.nykaa.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission checks and requests. A request made for a fragment is made through the
 * fragment, so its own onRequestPermissionsResult receives the answer; otherwise the activity's.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions under requestCode. When a rationale is given and the system says
     * one should be shown (the shopper declined before), it is shown first and the request follows
     * its OK button.
     */
    public static void requestPermissionsWithRationale(final Activity activity, final Fragment fragment,
                                                       final int requestCode, final String[] permissions,
                                                       String rationale) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(rationale) && shouldShowRationale(activity, permissions)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> request(activity, fragment, requestCode, permissions))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            request(activity, fragment, requestCode, permissions);
        }
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static void request(Activity activity, Fragment fragment, int requestCode, String[] permissions) {
        if (fragment != null && fragment.isAdded()) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
