/*
 * Hosts a Facebook login button behind a custom sign-in text. Tapping the text checks the network,
 * shows a progress dialog and clicks the hidden button. Facebook's results come back through
 * onActivityResult to the CallbackManager, which passes them to LoginCallback. LoginCallback and
 * FacebookPicObserver then read and write this fragment's package-private fields and call
 * showProgress, hideProgress and submitFbLogin. The host activity must implement TokenProvider,
 * which supplies the secure token sent with the login, and whenever no access token is held,
 * resume, stop and token changes log the user out of Facebook.
 */
package com.fsn.nykaa.authentication.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.fsn.nykaa.LoginManager;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.superstore.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public class FBLoginFragment extends Fragment {
    public TextView signInText;

    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private TokenProvider tokenProvider;
    /**
     * Both activity and context refer to the attached host and are set in onAttach.
     */
    Activity activity;
    Context context;
    CompositeDisposable disposables;
    private ProgressDialog progressDialog;
    /**
     * Starts true; LoginCallback clears it when Facebook returns no email, which makes
     * submitFbLogin log out instead of logging in.
     */
    boolean secLoginEnabled = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is created in onCreate, and the button is registered to it in
        // onViewCreated, so results reach loginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);
        this.context = activity;
        this.activity = (Activity) context;

        // A host that does not implement TokenProvider makes this cast throw ClassCastException.
        tokenProvider = (TokenProvider) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();
        disposables = new CompositeDisposable();
        if (!FacebookSdk.isInitialized()) {
            // The SDK is initialized only when it is not already, before the token tracker below
            // is built.
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Any token change leads to a logout while this fragment holds no access token.
                logoutIfTokenMissing();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fbloginfragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending picture download, so FacebookPicObserver does not submit
        // after the fragment is destroyed.
        disposables.dispose();
        if (accessTokenTracker.isTracking()) {
            accessTokenTracker.stopTracking();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logoutIfTokenMissing();
    }

    @Override
    public void onStop() {
        super.onStop();
        logoutIfTokenMissing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        facebookLoginButton = view.findViewById(R.id.login_facebook);
        signInText = view.findViewById(R.id.tvFbSignIn);
        progressDialog = NKUtils.createProgressDialog(context, R.string.loading_logging_in);
       signInText.setOnClickListener(v -> onSignInClicked(v));

        // These permissions back the email and profile fields that LoginCallback requests from the
        // Graph API.
        facebookLoginButton.setPermissions("email", "public_profile");
        // Binding to the fragment makes the login result arrive in this fragment's
        // onActivityResult.
        facebookLoginButton.setFragment(this);
        facebookLoginButton.registerCallback(callbackManager, loginCallback);
    }

    // Without an access token, stops the token tracker and logs out of Facebook.
    private void logoutIfTokenMissing() {
        if (accessToken == null) {
            if (accessTokenTracker.isTracking()) {
                accessTokenTracker.stopTracking();
            }
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    final void showProgress() {
        // Skipped while the host is finishing or when the dialog is already showing.
        if (activity != null && !activity.isFinishing()) {
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    String userName;
    String email;
    String facebookUid;
    String pictureUrl;
    AccessToken accessToken;
    AccessTokenTracker accessTokenTracker;

    /**
     * Only when secure login is enabled are the collected params posted to the secure Facebook
     * login endpoint with the host's token; otherwise the Facebook session is only logged out.
     */
    final void submitFbLogin(Boolean secLoginEnabled, HashMap params) {
        if (secLoginEnabled) {
            LoginManager loginManager = new LoginManager(context);
            loginManager.login("/user/sec_login_fb", params, tokenProvider.getSecToken());
        }
        else {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    /**
     * Initialized with this fragment, so the callback can reach the fields above.
     */
    private FacebookCallback loginCallback = new LoginCallback(this);

    /**
     * File-to-file copies go through FileChannel.transferTo from position 0 for up to
     * Integer.MAX_VALUE bytes. If that throws, the copy falls back to the buffered loop.
     */
    final void copyStream(InputStream is, OutputStream os) throws IOException {
         // Copy through FileChannels when both ends are file streams
         if (os instanceof FileOutputStream && is instanceof FileInputStream) {
             try {
                 FileOutputStream fos = (FileOutputStream) os;
                 FileInputStream fis = (FileInputStream) is;
                 FileChannel out = fos.getChannel();
                 FileChannel in = fis.getChannel();
                 in.transferTo(0, Integer.MAX_VALUE, out); // get the data
                 in.close();
                 out.close();

                 return;
             } catch (Exception e) {
             }
         }

         // Reads 8192-byte chunks until read returns -1, then closes both streams, ignoring close
         // errors.
         byte[] buff = new byte[8192];
         int amt;
         while((amt=is.read(buff)) >= 0)
             os.write(buff, 0, amt);
         try { is.close(); } catch (IOException ignore) {}
         try { os.close(); } catch (IOException ignore) {}
     }

    final void hideProgress() {
        // Exceptions from dismissing the dialog are swallowed.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ee) {

        }
    }

    private void onSignInClicked(View v) {

        // Without a network the dialog is shown and the method returns before any progress is
        // shown.
        if (!NKUtils.isNetworkConnected(context)) {
            Context context = this.context;
            NKUtils.showInfoDialog(context, "Error", context.getResources().getString(R.string.no_internet_message));
            return;
        }
        showProgress();

        // Only the sign-in text triggers the hidden Facebook button and the analytics events.
        if (v == signInText) {
            facebookLoginButton.performClick();
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Login, AnalyticsTracker.UiAction.FBLoginClicked);
            AnalyticsTracker.trackSelection(context, "Facebook");
        }
    }


    /**
     * Works only after onViewCreated, since signInText is null before then.
     */
    public void setSignInText(String text) {
        signInText.setText(text);
    }

    /**
     * Implemented by the host activity to supply the secure token used by submitFbLogin.
     */
    public interface TokenProvider {
        String getSecToken();
    }
}
