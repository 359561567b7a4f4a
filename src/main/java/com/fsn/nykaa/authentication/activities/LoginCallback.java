/*
 * Handles the Facebook login result. onSuccess stores the access token, sends an asynchronous
 * Graph request for the user's id, name, email and a 320x320 picture, and starts the fragment's
 * token tracker. handleGraphResponse turns the reply into login params on the fragment. If
 * Facebook returns no email, the user is sent to LoginActivity instead. With a picture, the image
 * is downloaded on an io thread and FacebookPicObserver submits on the main thread; without one,
 * the login is submitted directly. Errors and cancels only hide the progress.
 */
package com.fsn.nykaa.authentication.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.util.Logger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONObject;

/*
Handles the Facebook login result: fetches the user's details through the Graph API and submits the login
 */
class LoginCallback implements FacebookCallback {

    final FBLoginFragment loginFragment;

    LoginCallback(FBLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onError(FacebookException exception) {
        loginFragment.hideProgress();
    }

    public void onLoginResult(LoginResult loginResult) {
        // Storing the token on the fragment keeps logoutIfTokenMissing from logging out while this
        // login proceeds.
        loginFragment.accessToken = loginResult.getAccessToken();
        loginFragment.showProgress();
        GraphRequest graphRequest = GraphRequest.newMeRequest(loginFragment.accessToken, (object, response) -> handleGraphResponse(object, response));

        Bundle parameters = new Bundle();
        // The picture field comes back as a nested picture.data.url, which is read below.
        parameters.putString(
                "fields", "id,name,email,picture.width(320).height(320)");

        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
        loginFragment.accessTokenTracker.startTracking();
    }

    @Override
    public void onCancel() {
        loginFragment.hideProgress();
    }

    @Override
    public void onSuccess(Object result) {
        onLoginResult((LoginResult) result);
    }

    private void handleGraphResponse(JSONObject object, GraphResponse response) {
        // A null object leads to no submission; the progress is hidden.
        if (object != null) {
            // A raw map that is filled here and then handed to submitFbLogin or
            // FacebookPicObserver.
            HashMap params = new HashMap<>();
            loginFragment.showProgress();
            if (object.has("id")) {
                loginFragment.facebookUid = object.optString("id");
                if (!TextUtils.isEmpty(loginFragment.facebookUid)) {
                    params.put("facebook_uid", loginFragment.facebookUid);
                    params.put("input_token", loginFragment.accessToken.getToken());
                    // Without an email, secure login is disabled, the token is cleared and
                    // LoginActivity opens with the fb_login_fail flag; the return skips the name,
                    // the login mode and the submission.
                    if (!object.has("email")) {
                        loginFragment.secLoginEnabled = false;
                        loginFragment.accessToken = null;
                        loginFragment.hideProgress();
                        Intent intentLoginActivity  = new Intent(loginFragment.context, LoginActivity.class);
                        intentLoginActivity.putExtra("fb_login_fail", true);
                        loginFragment.startActivity(intentLoginActivity);
                        return;
                    }
                    else {
                        loginFragment.email = object.optString("email");
                        loginFragment.secLoginEnabled = true;
                        if(!TextUtils.isEmpty(loginFragment.email)) {
                            params.put("email", loginFragment.email);
                        }
                    }
                }
            }

            if (object.has("name")) {
                loginFragment.userName = object.optString("name");
                if (loginFragment.userName.length() > 0) {
                    // Splits on runs of whitespace. For "A B C", firstname is "A", lastname is "B"
                    // and "C" is dropped; a leading space gives an empty first element, so " A"
                    // yields only lastname "A".
                    String[] spl = loginFragment.userName.split("\\s+");
                    if (!TextUtils.isEmpty(spl[0])) {
                        params.put("firstname", spl[0]);
                    }

                    if (spl.length > 1) {
                        if (!TextUtils.isEmpty(spl[1])) {
                            params.put("lastname", spl[1]);
                        }
                    }
                }
            }

            // The login mode is saved as Facebook before submission, whatever the params hold.
            NKUtils.saveLoginMode(loginFragment.activity, "Facebook");

            if (object.has("picture")) {
                try {
                    // If picture or data is absent, optJSONObject returns null and the next
                    // dereference throws; the catch below then hides the progress without
                    // submitting.
                    JSONObject picture = object.optJSONObject("picture");
                    JSONObject data = picture.optJSONObject("data");
                    loginFragment.pictureUrl = data.optString("url");

                    // The download runs on the io scheduler and is observed on the main thread,
                    // and it is tracked in disposables so onDestroy can cancel it. If loadBitmap
                    // returns null, RxJava 2's map signals a NullPointerException, which
                    // FacebookPicObserver.onError turns into a submission without the picture.
                    loginFragment.disposables.add(Observable.just(loginFragment.pictureUrl).map(s -> loadBitmap(s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new FacebookPicObserver(this, params)));

                } catch (Exception e) {
                    loginFragment.hideProgress();
                }
            }
            else {
                // These are the same device-ID and submission steps as FacebookPicObserver,
                // without a picture; an empty map submits nothing.
                if (params.size() > 0) {
                    String deviceId = Settings.Secure.getString(loginFragment.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    Logger.logVerbose("Android ID : ", deviceId);
                    params.put("device_id", deviceId);
                    loginFragment.submitFbLogin(loginFragment.secLoginEnabled, params);
                    loginFragment.hideProgress();
                }
            }
        } else {
            loginFragment.hideProgress();
        }
    }

    /**
     * Opens a Firebase Performance instrumented connection, copies the body into memory through
     * copyStream and decodes it. Returns null on IOException, or when decodeByteArray cannot
     * decode the bytes.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        try {
            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // copyStream closes this stream, which flushes its 64-byte buffer into baos before
            // toByteArray reads it.
            bos = new BufferedOutputStream(baos, 64);
            loginFragment.copyStream(is, bos);
            byte[] data = baos.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            Logger.logInfo("TAG", "Could not load Bitmap from: " + url);
        } finally {
            // These closes cover the paths where copyStream did not run or threw before closing
            // the streams.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.logDebug("Exception", " :" + e.getLocalizedMessage());

                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Logger.logDebug("Exception", " :" + e.getLocalizedMessage());
                }
            }
        }

        return bm;
    }
}
