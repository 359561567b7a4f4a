/*
 * Holds My Account screen state and runs its account requests: saving and deleting the profile
 * picture, updating the profile, changing the password, logging out, and fetching user and
 * business details. Each request sets its LiveData to LOADING, posts through NykaaRestClient or
 * VolleyRequestManager, and on callback publishes the result together with LOADING_FINISHED or
 * LOADING_FAILED. currentUser starts from User.getInstance and is replaced by the user built from
 * profile, password and details responses; userLiveData republishes it. fetchBusinessInfo stores
 * businessName and then calls fetchUserDetails, which stamps the name on the refreshed user.
 */
package com.fsn.nykaa.viewmodel.provider;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.util.ErrorLiveData;
import com.fsn.nykaa.viewmodel.model.LoadingState;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountViewModel extends AndroidViewModel {

    /**
     * Shared by fetchUserDetails and fetchBusinessInfo, so a business-info call drives this value
     * through LOADING and FINISHED twice.
     */
    private MutableLiveData<LoadingState> userDetailsStatus = new MutableLiveData<>();
    /**
     * Receives the current user after picture, profile and details calls, and null when a details
     * call fails or returns no body.
     */
    private MutableLiveData<User> userLiveData = new MutableLiveData<>();
    /**
     * Picture and details calls do nothing while this is null; profile, password and details
     * responses replace it.
     */
    private User currentUser;

    /**
     * Picture results carry the raw response JSONObject, while the profile result carries the
     * updated User; failures post null.
     */
    private ErrorLiveData deleteProfilePicResult = new ErrorLiveData();
    private ErrorLiveData saveProfilePicResult = new ErrorLiveData();
    private ErrorLiveData updateProfileResult = new ErrorLiveData();

    /**
     * Progress value shared by the picture and profile calls, so observers cannot tell which of
     * those calls it refers to.
     */
    private ErrorLiveData loadingState = new ErrorLiveData();
    private ErrorLiveData<LoadingState> logoutResult = new ErrorLiveData<>();
    private ErrorLiveData changePasswordResult = new ErrorLiveData();

    /**
     * True after a successful logout and false after a failed one; logoutResult carries the
     * matching LoadingState.
     */
    private ErrorLiveData<Boolean> logoutStatus = new ErrorLiveData<>();
    public boolean isLoading;
    /**
     * Null until fetchBusinessInfo parses a response; fetchUserDetails copies it onto each
     * refreshed user.
     */
    private String businessName;

    public MyAccountViewModel(@NonNull Application application) {
        super(application);
        currentUser = User.getInstance(getApplication());
    }

    /**
     * With no current user this returns without posting LOADING or any result.
     */
    public void saveProfilePic(String value) {
        if (currentUser != null) {
            HashMap params = new HashMap();
            params.put("profilepic", value);
            loadingState.setValue(LoadingState.LOADING);
            NykaaRestClient.getInstance(getApplication()).postAuthenticated(
                    "/user/save_self_profilepic", params, new NykaaResponseListener() {
                        @Override
                        public void onSuccess(Object result) {
                            // Delegates to the JSONObject overload; a result that is not a
                            // JSONObject makes this cast throw ClassCastException.
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                saveProfilePicResult.setValue(response);
                                // optString yields an empty string when "profilepic" is absent, so
                                // the user's picture is then cleared rather than left unchanged.
                                String profilePic = response.optString("profilepic");
                                currentUser.setProfilePic(profilePic);
                                // Updates both the in-memory user and its saved copy, so the new
                                // picture outlives this view model.
                                currentUser.saveProfilepic(getApplication(), profilePic);
                                userLiveData.setValue(currentUser);
                            } else {
                                saveProfilePicResult.setValue(null);
                            }
                            // Reached in both branches, so a null response still ends with
                            // FINISHED after saveProfilePicResult receives null.
                            loadingState.setValue(LoadingState.LOADING_FINISHED);
                        }


                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            saveProfilePicResult.setValue(null);
                            // Copies the API error's code, message and title onto the shared
                            // LOADING_FAILED constant before publishing it.
                            loadingState.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }
                    }, "com.fsn.nykaa.viewmodel.provider.MyAccountsViewModel");
        }
    }

    public void updateProfile(HashMap params) {
        // Null params skip the call entirely, with no LOADING emitted.
        if (params != null) {
            loadingState.setValue(LoadingState.LOADING);
            NykaaRestClient.getInstance(getApplication()).postAuthenticated(
                    "/user/update_profile", params, new NykaaResponseListener() {
                        @Override
                        public void onSuccess(Object result) {
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                // The user built from the response replaces currentUser, so later
                                // picture calls act on the updated profile.
                                User updatedUser = User.updateInstance(getApplication(), response);
                                currentUser = updatedUser;
                                updateProfileResult.setValue(updatedUser);
                                userLiveData.setValue(updatedUser);
                            } else {
                                updateProfileResult.setValue(null);
                            }
                            loadingState.setValue(LoadingState.LOADING_FINISHED);
                        }

                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            updateProfileResult.setValue(null);
                            loadingState.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }
                    }, "com.fsn.nykaa.viewmodel.provider.MyAccountsViewModel");
        }
    }

    public void logout(Context context, HashMap params, boolean isLogoutFromAll) {
        // Logout runs through VolleyRequestManager with a RequestConfig instead of
        // NykaaRestClient, so its listener also parses the raw response.
        logoutResult.setValue(LoadingState.LOADING);
        NykaaNetworkRequest.ResponseListener listener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                logoutStatus.setValue(false);
                // Uses the plain string setter, which sets only the message; code and title keep
                // whatever an earlier call left on the constant.
                logoutResult.setValue(LoadingState.LOADING_FAILED.setError(error.getMessage2()));
            }

            public void onSuccess(JSONObject response) {
                logoutStatus.setValue(true);
                logoutResult.setValue(LoadingState.LOADING_FINISHED);
            }

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair headers) {
                // Passes the raw response through as a JSONObject; onResponse then routes it to
                // onSuccess.
                return (JSONObject) response;
            }

            @Override
            public void onResponse(Object response) {
                onSuccess((JSONObject) response);
            }
        };
        String url;
        int method;
        String baseUrlTag;
        String contentType;
        // Logging out of all sessions posts form-encoded data to the base URL tagged
        // nykaa_base_url. A single-session logout posts JSON to the API gateway URL.
        if (isLogoutFromAll) {
            url = "/customer/logout_from_all_session";
            method = 1; // POST
            baseUrlTag = "nykaa_base_url";
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        } else {
            url = "/apis/customer/logoutsession";
            method = 1; // POST
            baseUrlTag = "api_gateway_url";
            contentType = "application/json; charset=UTF-8";
        }
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = listener;
        requestConfig.params = params;
        requestConfig.reqTag = "com.fsn.nykaa.viewmodel.provider.MyAccountsViewModel.logout";
        requestConfig.url = url;
        requestConfig.method = method;
        requestConfig.baseUrlRequestTag = baseUrlTag;
        requestConfig.contentType = contentType;
        // Asks the request manager to add its default parameters on top of the caller's params.
        requestConfig.appendDefaultParams = true;
        // The request is built with the caller's Context, not the Application held by this view
        // model.
        new VolleyRequestManager(context).createVolleyRequest(requestConfig);
    }

    public void changePassword(HashMap params) {
        if (params != null) {
            changePasswordResult.setValue(LoadingState.LOADING);
            // Posts LOADING_FINISHED even when the response is null.
            NykaaRestClient.getInstance(getApplication()).postAuthenticated("/user/change_password",
                    params, new NykaaResponseListener() {
                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            changePasswordResult.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                // Replaces currentUser but does not republish userLiveData, so
                                // observers of the user see no change from a password update.
                                User updatedUser = User.updateInstance(getApplication(), response);
                                currentUser = updatedUser;
                            }
                            changePasswordResult.setValue(LoadingState.LOADING_FINISHED);
                        }
                    }, "com.fsn.nykaa.viewmodel.provider.MyAccountsViewModel");
        }
    }


    public void fetchUserDetails() {
        if (currentUser != null) {
            userDetailsStatus.setValue(LoadingState.LOADING);
            // Sends an empty parameter map; the authenticated post identifies the user.
            HashMap params = new HashMap();
            NykaaRestClient nykaaRestClient = NykaaRestClient.getInstance(getApplication());
            nykaaRestClient.postAuthenticated("/user/user_details", params,
                    new NykaaResponseListener() {
                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            // A failure publishes a null user before the failed status, so user
                            // observers must handle null.
                            userLiveData.setValue(null);
                            userDetailsStatus.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                User updatedUser = User.updateInstance(getApplication(), response);
                                // businessName is null unless fetchBusinessInfo ran first and
                                // parsed a name.
                                updatedUser.setBusinessName(businessName);
                                currentUser = updatedUser;
                                userLiveData.setValue(updatedUser);
                            } else {
                                userLiveData.setValue(null);
                            }

                            userDetailsStatus.setValue(LoadingState.LOADING_FINISHED);
                        }
                    }, "com.fsn.nykaa.activities.MyAccountActivity.userDetails");
        }
    }

    public ErrorLiveData<LoadingState> getChangePasswordResult() {
        return changePasswordResult;
    }

    public MutableLiveData<LoadingState> getUserDetailsStatus() {
        return userDetailsStatus;
    }

    public ErrorLiveData<LoadingState> getLogoutResult() {
        return logoutResult;
    }

    public void fetchBusinessInfo() {
        if (currentUser != null) {
            userDetailsStatus.setValue(LoadingState.LOADING);
            HashMap params = new HashMap();
            // Form-encoded post with deviceType set to ANDROID, unlike the authenticated posts
            // used elsewhere in this class.
            params.put("deviceType", "ANDROID");
            NykaaRestClient nykaaRestClient = NykaaRestClient.getInstance(getApplication());
            nykaaRestClient.postFormEncoded("/bulkuser/nykaadData", params,
                    new NykaaResponseListener() {
                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            // Details are still fetched on failure. That call sets LOADING
                            // synchronously, and the LOADING_FAILED set next overrides it until
                            // the details callback posts its own state.
                            fetchUserDetails();
                            userDetailsStatus.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }

                        @Override
                        public void onSuccess(Object result) {
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                try {
                                    JSONObject businessInfo = response.getJSONObject("businessInfo");

                                    // getJSONObject and getString throw JSONException when a key
                                    // is missing. The catch below leaves businessName at its
                                    // previous value and still continues.
                                    businessName=businessInfo.getString("businessName");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // For example, on success the status goes LOADING, FINISHED, then
                            // LOADING again from fetchUserDetails, and finally FINISHED or FAILED
                            // from its callback.
                            userDetailsStatus.setValue(LoadingState.LOADING_FINISHED);
                            fetchUserDetails();
                        }
                    }, "com.fsn.nykaa.activities.MyAccountActivity.userDetails");
        }
    }

    public ErrorLiveData getLoadingState() {
        return loadingState;
    }

    public ErrorLiveData getDeleteProfilePicResult() {
        return deleteProfilePicResult;
    }

    public ErrorLiveData getSaveProfilePicResult() {
        return saveProfilePicResult;
    }

    public ErrorLiveData getUpdateProfileResult() {
        return updateProfileResult;
    }

    public MutableLiveData<User> getUserLiveData() {
        return userLiveData;
    }

    public ErrorLiveData<Boolean> getLogoutStatus() {
        return logoutStatus;
    }

    public void deleteProfilePic() {
        if (currentUser != null) {
            loadingState.setValue(LoadingState.LOADING);
            HashMap params = new HashMap();
            NykaaRestClient.getInstance(getApplication()).postAuthenticated(
                    "/user/delete_self_profilepic", params, new NykaaResponseListener() {
                        @Override
                        public void onSuccess(Object result) {
                            onSuccess((JSONObject) result);
                        }

                        public void onSuccess(JSONObject response) {
                            if (response != null) {
                                deleteProfilePicResult.setValue(response);
                                // Clears the picture to an empty string in memory and in the saved
                                // copy, then republishes the user.
                                currentUser.setProfilePic("");
                                currentUser.saveProfilepic(getApplication(), "");
                                userLiveData.setValue(currentUser);
                            } else {
                                deleteProfilePicResult.setValue(null);
                            }
                            // Set even when the response is null, after deleteProfilePicResult
                            // receives null.
                            loadingState.setValue(LoadingState.LOADING_FINISHED);
                        }

                        @Override
                        public void onError(NykaaResponseListener.ApiError2 error) {
                            deleteProfilePicResult.setValue(null);
                            loadingState.setValue(LoadingState.LOADING_FAILED.setNykaaError(error));
                        }
                    }, "com.fsn.nykaa.viewmodel.provider.MyAccountsViewModel");
        }
    }
}
