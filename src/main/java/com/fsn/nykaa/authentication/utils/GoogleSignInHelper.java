/*
 * Wraps Google Sign-In in one shared instance. init builds the sign-in client and stores the
 * listener, signIn launches the sign-in activity under a request code chosen by the caller, and
 * onActivityResult, which the host activity must forward, turns a signed-in account into a map of
 * fields for the listener. The request code and listener are shared state, so init must run before
 * signIn, and each later call replaces them for every user of the instance. A cancelled or failed
 * result ends in signOut.
 */
package com.fsn.nykaa.authentication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.authentication.listener.MapResultListener;
import com.fsn.nykaa.superstore.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInHelper {

    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static GoogleSignInHelper instance;
    private int requestCode;
    private MapResultListener listener;
    private GoogleSignInClient googleSignInClient;
    private String serverClientId;

    private GoogleSignInHelper() {

    }

    public static GoogleSignInHelper getInstance() {
        if (instance == null) {
            instance = new GoogleSignInHelper();
        }
        return instance;
    }

    /**
     * Runs when the first sign-out finishes and asks the client to sign out once more; that second
     * result is not observed.
     */
    private void onSignOutComplete(Task<Void> task) {
        googleSignInClient.signOut();
    }

    /**
     * Always calls the listener, even for a null account, which yields an empty map.
     */
    private void onAccountReceived(GoogleSignInAccount acct) {
        HashMap<String, String> googleUserJson = new HashMap<>();
        if (acct != null) {
            String idToken = acct.getIdToken();
            googleUserJson.put("id_token", idToken);
            String name = acct.getDisplayName();
            // Only the first two space-separated words are used: "Mary Ann Smith" gives firstname
            // Mary and lastname Ann. A name with no space, an empty one or a null one is stored
            // whole as firstname.
            if (!TextUtils.isEmpty(name) && name.contains(" ")) {
                String split[] = name.split(" ");
                if (split.length > 0) {
                    googleUserJson.put("firstname", split[0]);
                }
                if (split.length > 1) {
                    googleUserJson.put("lastname", split[1]);
                }
            } else {
                googleUserJson.put("firstname", name);
            }
            String email = acct.getEmail();

            googleUserJson.put("inchoo_googleconnect_id", acct.getId());
            googleUserJson.put("email", email);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("firstname", name);
                jsonObject.put("email", email);

            } catch (JSONException e) {
            }
        }
        listener.onResult(googleUserJson);
    }

    public void init(Context context, MapResultListener listener, String serverClientId) {
        this.listener = listener;
        this.serverClientId = serverClientId;


        // requestIdToken makes the returned account carry an ID token for this client id, which
        // onAccountReceived sends as id_token.
        String webClientId = context.getString(R.string.server_client_id);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(webClientId)
                .build();
        googleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    /**
     * Stores requestCode so onActivityResult can match the result. googleSignInClient must already
     * exist, so init has to come first.
     */
    public void signIn(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Login, AnalyticsTracker.UiAction.GooglePlusLoginClicked);
        AnalyticsTracker.trackSelection(activity.getApplicationContext(), "Google");
        Intent signInIntent = googleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, this.requestCode);
    }

    public void signOut() {
        if (googleSignInClient != null) {
            googleSignInClient.signOut()
                    .addOnCompleteListener(this::onSignOutComplete);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored and leave the session untouched.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The task is already complete here; a failed sign-in signs out.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (task.isSuccessful()) {
                    onAccountReceived(task.getResult());
                } else {
                    signOut();
                }
            } else {
                signOut();
            }
        }
    }

}
