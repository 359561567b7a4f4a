/*
 * Runs a login-by-link attempt and exposes its progress as LiveData of LoadingState. readIntent
 * must run first to capture the token extra. login then sets LOADING and has the repository submit
 * the token. On an error it records the title and message for the view; for a non-null body it
 * runs loginUser. loginUser builds the user from the JSON, fires analytics, marks the config stale
 * and posts the body on EventBus later. Any exception it catches sets loginFailed, which login
 * reads right afterwards to choose LOADING_FAILED or LOADING_FINISHED.
 */
package com.fsn.nykaa.authentication.loginbylink.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.authentication.loginbylink.model.LoginLinkApiResponse2;
import com.fsn.nykaa.authentication.loginbylink.repository.LoginLinkRepository;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.viewmodel.model.LoadingState;
import com.fsn.nykaa.widget.WebSessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByLinkViewModel extends AndroidViewModel {
    /**
     * Filled in onError and read by the fragment when it shows the error layout.
     */
    public String errorMessage;
    public String errorTitle;
    private MutableLiveData state = new MutableLiveData();
    private String token;
    /**
     * Reset to false before each loginUser call and set to true only in its catch block, so it
     * reflects the latest attempt.
     */
    private boolean loginFailed;

    public LoginByLinkViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(Context applicationContext){
        state.setValue(LoadingState.LOADING);
        LoginLinkRepository repository = new LoginLinkRepository(applicationContext,new ApiResponseListener() {
            @Override
            public void onError(String Error, String ErrorMsg, JSONObject response, String action, String title,  ApiError2 apiError2) {
                // Without an ApiError2, the separate title and message arguments are used;
                // otherwise both come from the ApiError2, replacing any earlier values.
                if(apiError2 == null){
                    errorTitle = title;
                    errorMessage = ErrorMsg;
                }else {

                    errorTitle = apiError2.getTitle();
                    errorMessage = apiError2.getMessage();

                }
                state.setValue(LoadingState.LOADING_FAILED);
            }

            @Override
            public void onSuccess(Object response, String action) {
                if(response != null){
                    loginFailed = false;
                    loginUser(applicationContext,response.toString(), AnalyticsTracker.authenticatedRegularTag,true);
                    // loginUser runs synchronously before this check, so loginFailed already holds
                    // its result; the EventBus post it schedules happens afterwards.
                    state.setValue(loginFailed ? LoadingState.LOADING_FAILED : LoadingState.LOADING_FINISHED);
                }else{
                    state.setValue(LoadingState.LOADING_FAILED);
                }

            }
        });

        // token is null if readIntent was never called or the intent lacked the extra.
        repository.loginByLink(token);
    }

    public void readIntent(Intent intent) {
        if(intent != null) {
            token = intent.getStringExtra("token");
        }
    }

    public LiveData getState(){
        return state;
    }

    /**
     * Every failure here, including a bad JSON body, is caught and recorded in loginFailed.
     */
    public void loginUser(Context context, String body, String actionTag, boolean isRegistered) {
        try {
            JSONObject jsonBody = new JSONObject(body);
            String loginMode = NKUtils.getUserPrefs(context).getString("login_mode", "");
            User user = User.setUpInstance(context, jsonBody);
            NKUtils.setFabricUserIdentifier(context);
            // dateOfBirth stays empty when the user has no date of birth and is passed that way to
            // trackSevenStrings.
            String dateOfBirth = "";
            if (user.getDob() != null) {
                dateOfBirth = user.getDob().toString();
            }
            AnalyticsTracker.trackUserLogin(context, user, loginMode, Boolean.TRUE);
            AnalyticsTracker.trackSessionStart(context);

            // Failures in these three tracking calls are swallowed, so they cannot mark the login
            // as failed.
            try {
                AnalyticsTracker.trackUserEvent(context.getApplicationContext(), loginMode, user, isRegistered);
                AnalyticsTracker.trackSelection(context, "Regular");
                AnalyticsTracker.trackSevenStrings(context, user.getCustomerId(), user.getEmailAddress(), user.getMobileNumber(), user.getGenderStr(), dateOfBirth, "success", loginMode);
            } catch (Exception e) {
            }
            if (RemoteConfigHelper.isEnabled("webview_token_flow")) {
                WebSessionHelper.syncSessionCookies(context, false);
            }
            AppPreferences.setConfigStale(context, true);
            // The event is posted on the main thread 500 ms later, after this method and the state
            // update in login have already returned.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginLinkApiResponse2(jsonBody));
                }
            }, 500);
        } catch (Exception e) {
            loginFailed = true;
        }
    }
}
