/*
 * Sends a login request on behalf of a hosting activity, then records analytics and navigates once
 * the server answers. The context given to the constructor must be an Activity implementing
 * LoginCallback, because it is cast to both. login shows a shared progress dialog and posts the
 * params; onCompletion dismisses the dialog, onSuccess builds the User, tracks the login, marks
 * config stale and calls navigateAfterLogin, and onError shows a failure dialog and signs out of
 * the social provider. The login mode is read from preferences once per call and shared by both
 * outcomes.
 */
package com.fsn.nykaa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.authentication.activities.WelcomeLoginActivity;
import com.fsn.nykaa.authentication.mobile_mapping.views.MobileMappingBottomSheet;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.authentication.views.activities.LoginActivity;
import com.fsn.nykaa.checkout_v2.views.activities.CartActivity;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.WebSessionHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginManager
{
    private Context context;
    public final String loginTag = "com.fsn.nykaa.authentication.activities.WelcomeLoginActivity.login";
    /**
     * Created once in the constructor and reused by every login call: login shows it and
     * onCompletion dismisses it.
     */
    public ProgressDialog progressDialog;

    private LoginCallback callback;
    public interface LoginCallback
    {
        Intent getLoginIntent();
    }

    /**
     * The cast below throws ClassCastException unless the context implements LoginCallback, and
     * login later casts the same context to Activity, so only an activity implementing the
     * callback works here.
     */
    public LoginManager(Context context)
    {
        this.context = context;
        progressDialog = NKUtils.createProgressDialog(context, R.string.loading_logging_in);
        callback = (LoginCallback) context;
    }

    /**
     * Returns as soon as the request is posted; the result arrives later through the listener, and
     * redirectUrl is only used on success to choose where navigateAfterLogin goes.
     */
    public void login(String url, HashMap<String, String> params, final String redirectUrl)
    {
        Activity activity = (Activity) context;
        // Read once before the request so both outcomes track the same mode; an unset preference
        // gives "".
        final String loginMode = NKUtils.getUserPrefs(context).getString("login_mode", "");
        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        // Shows the dialog only while the activity still exists and is not finishing.
        if(activityRef.get() != null && !activityRef.get().isFinishing())
            progressDialog.show();

        NykaaRestClient.getInstance(context).postAuthenticated(url, params, new NykaaResponseListener() {
            @Override
            public void onCompletion() {

                try{
                    // Checked again because the activity can finish while the request is in
                    // flight; any error while dismissing is swallowed.
                    if(activityRef.get() == null || activityRef.get().isFinishing())
                        return;

                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }catch (Exception ignored)
                {}

            }

            @Override
            public void onSuccess(Object response) {
                // Casts the response to JSONObject and delegates to the overload below, which is
                // not an override and is reached only from here; any other response type throws
                // ClassCastException.
                onSuccess((JSONObject) response);
            }

            public void onSuccess(JSONObject response) {

                AnalyticsTracker.logUiActionWithLabel(CartActivity.analyticsScreen, AnalyticsTracker.UiAction.SuccessfullyLoggedIn, url);

                User user = User.setUpInstance(context.getApplicationContext(), response);
                NKUtils.setFabricUserIdentifier(context);

                // A missing date of birth is sent to analytics as an empty string.
                String dob = user.getDob() != null ? user.getDob().toString() : "";

                AnalyticsTracker.trackUserLogin(context, user, loginMode, true);

                // Non-social modes always send the seven-string event; for Google and Facebook,
                // compared case-insensitively, the extended event is sent only when is_new_user is
                // "1".
                if (!"Google".equalsIgnoreCase(loginMode) && !"Facebook".equalsIgnoreCase(loginMode))
                    AnalyticsTracker.trackSevenStrings(context, user.getCustomerId(), user.getEmailAddress(), user.getMobileNumber(), user.getGenderStr(), dob, "success", loginMode);
                else {
                    if (response.has("is_new_user") && response.optString("is_new_user").equals("1"))
                        AnalyticsTracker.trackExtendedEvent(context, user.getCustomerId(), user.getEmailAddress(), user.getMobileNumber(), user.getGenderStr(), dob, "success", loginMode);
                    else
                        AnalyticsTracker.trackSevenStrings(context, user.getCustomerId(), user.getEmailAddress(), user.getMobileNumber(), user.getGenderStr(), dob, "success", loginMode);
                }

                boolean isNewUserBool = false;

                try {
                    // optString returns "" for a missing key, so an absent is_new_user counts as
                    // an existing user and no session start is tracked.
                    if(response.optString("is_new_user").equals("1")) {
                        isNewUserBool = true;
                        AnalyticsTracker.trackSessionStart(context.getApplicationContext());
                    }
                }
                catch (Exception e) {
                    Logger.logDebug("InviteReferralsApi", e.getMessage());
                }

                // Runs after the new-user flag is settled so the user event records it.
                trackLoginAnalytics(user, url, isNewUserBool);

                if (RemoteConfigHelper.isEnabled("webview_token_flow")) {
                    WebSessionHelper.syncSessionCookies(context,false);
                }

                // Marked stale on every successful login, whatever the response holds.
                AppPreferences.setConfigStale(context, true);

                // Asks the hosting activity for the intent to use after login; it is handed to
                // navigation unchanged.
                Intent iBack = callback.getLoginIntent();

                // A show_interested_android value of 1 sets the popup flag; any other value or a
                // missing key passes false.
                if (response.has("show_interested_android")) {
                    int val = response.optInt("show_interested_android");
                    boolean showInterdestedPopup = (val == 1);

                    navigateAfterLogin(showInterdestedPopup, redirectUrl, iBack);
                }
                else {
                    navigateAfterLogin(false, redirectUrl, iBack);
                }

                // Set on every successful login, after navigation has been requested.
                MobileMappingBottomSheet.otpAutoRead = false;
                MobileMappingBottomSheet.pendingVerification = true;

            }

            @Override
            public void onError(ApiError2 error) {

                // The dialog and provider sign-out happen only for a non-null error while the
                // activity is alive; the analytics below run in every case.
                if(error != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                    NKUtils.showDialogWithIcon(context, context.getString(R.string.alert_login_failed), error.getMessage(), error.getErrorCode());
                    // The Facebook endpoint logs out of Facebook only when both a token and a
                    // profile exist; every other URL, regular logins included, signs out of
                    // Google.
                    if (url.equalsIgnoreCase("/user/sec_login_fb")) {
                        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null)
                            com.facebook.login.LoginManager.getInstance().logOut();
                    } else {
                        GoogleSignInHelper.getInstance().signOut();
                    }
                }

                AnalyticsTracker.logUiActionWithLabel(CartActivity.analyticsScreen, AnalyticsTracker.UiAction.FailedLogin, url);
                AnalyticsTracker.trackSimpleContext(context.getApplicationContext());

                // loginMode is compared case-sensitively here; Google or Facebook send the
                // five-string event and any other mode the seven-string one, each with the email
                // param or "" when absent.
                if("Google".equals(loginMode) || "Facebook".equals(loginMode))
                    AnalyticsTracker.trackFiveStringsEvent(context, "", params.containsKey("email") ? params.get("email") : "", "", "", "fail");
                else
                    AnalyticsTracker.trackSevenStrings(context, "", params.containsKey("email") ? params.get("email") : "", "","","","fail", loginMode);
            }
        }, loginTag);
    }

    /**
     * Ends the analytics session first, then labels the login by endpoint: the Facebook and Google
     * URLs match case-insensitively and anything else is tracked as "Regular".
     */
    private void trackLoginAnalytics(User user, String url, boolean isNewUser) {

        AnalyticsTracker.endSession(context);

        if(url.equalsIgnoreCase("/user/sec_login_fb")) {
            AnalyticsTracker.trackUserEvent(context.getApplicationContext(), "Facebook", user, isNewUser);
            AnalyticsTracker.trackVisit(context, "Facebook");
        } else if(url.equalsIgnoreCase("/user/sec_login_google")) {
            AnalyticsTracker.trackUserEvent(context.getApplicationContext(), "Google", user, isNewUser);
            AnalyticsTracker.trackVisit(context, "Google");
        } else {
            AnalyticsTracker.trackUserEvent(context.getApplicationContext(), "Regular", user, isNewUser);
            AnalyticsTracker.trackVisit(context, "Regular");
        }

    }

    /**
     * Hands navigation to the hosting activity when it is a LoginActivity or WelcomeLoginActivity,
     * checked in that order; any other activity opens home for a null or "login_guest" redirect
     * and otherwise resolves redirectUrl with iBack.
     */
    private void navigateAfterLogin(boolean showPopup, String redirectUrl, Intent iBack) {

        if(this.context instanceof LoginActivity) {
            ((LoginActivity) this.context).navigateAfterLogin(redirectUrl, iBack);
        }
        else if(this.context instanceof WelcomeLoginActivity) {
            ((WelcomeLoginActivity) this.context).navigateAfterLogin(this.context);
        }
        else {
            if(redirectUrl != null) {
                if (redirectUrl.equals("login_guest")) {
                    openHome();
                }
                else {
                    NKUtils.handleNavigationResult((Activity) this.context, redirectUrl, iBack);
                }
            }
            else {
                openHome();
            }
        }

    }

    public void openHome() {
        // setFlags below replaces any flags the returned intent carried with only
        // FLAG_ACTIVITY_NEW_TASK.
        Intent iHome = NKUtils.getHomeTabsIntent(context);
        iHome.putExtra("com.fsn.nykaa.product.not.clicked", false);
        iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(iHome);
    }

}
