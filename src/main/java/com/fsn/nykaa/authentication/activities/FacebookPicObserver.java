/*
 * Bridges the picture download started by LoginCallback back to the fragment. The bitmap arrives
 * on the main thread and is added to the params map built by LoginCallback, which then completes
 * the submission.
 */
package com.fsn.nykaa.authentication.activities;

import android.graphics.Bitmap;
import android.provider.Settings;

import com.fsn.nykaa.NKUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

/**
 * Receives the downloaded profile picture and then submits the login. onError submits the login
 * without the picture, so a failed download still submits.
 */
class FacebookPicObserver extends DisposableObserver {

    final LoginCallback loginCallback;
    final HashMap params;

    FacebookPicObserver(LoginCallback callback, HashMap params) {
        this.loginCallback = callback;
        this.params = params;
    }

    @Override
    public void onNext(Object value) {
        onProfilePicLoaded((Bitmap) value);
    }

    @Override
    public void onError(Throwable e) {
        onProfilePicLoaded(null);
    }

    @Override
    public void onComplete() {}

    /**
     * A non-null bitmap becomes a base64 string stored under profilepic only when it is non-empty.
     * The device ID is then added and the login is submitted, but only when the map holds at least
     * one entry.
     */
    public void onProfilePicLoaded(Bitmap bitmap) {
        String src = null != bitmap ? NKUtils.bitmapToBase64(bitmap) : null;

        if (null != src && src.length() > 0) {
            params.put("profilepic", src);
        }

        if (params.size() > 0) {
            String deviceId = Settings.Secure.getString(loginCallback.loginFragment.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("device_id", deviceId);
            loginCallback.loginFragment.submitFbLogin(loginCallback.loginFragment.secLoginEnabled, params);
            loginCallback.loginFragment.hideProgress();
        }
    }
}
