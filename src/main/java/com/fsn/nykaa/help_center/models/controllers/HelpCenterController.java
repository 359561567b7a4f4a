/*
 * Builds help-center requests and sends their results to one ApiResponseListener. Most methods
 * pass a path, optional query parameters and an optional JSON body string through the
 * ZendeskRequestManager singleton. Each request gets a fresh callback that hands a success to
 * ZendeskResponseParser and forwards a failure as onError, tagged with the caller's fragment tag.
 * The token and verification calls post to the app's own API through NykaaRestClient instead, and
 * also record their outcome with SharedPrefUtils.
 */
package com.fsn.nykaa.help_center.models.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.SharedPrefUtils;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.help_center.models.parser.ZendeskResponseParser;
import com.fsn.nykaa.help_center.utils.ApiResponseHandler;
import com.fsn.nykaa.help_center.utils.ZendeskRequestManager;
import com.fsn.nykaa.listeners.ApiResponseListener;

import java.util.HashMap;

import org.json.JSONObject;

public class HelpCenterController {
  /**
   * Gets the errors of every request directly, and the successes of verifyUserOnZendesk; other
   * successes go to ZendeskResponseParser, which is given this listener.
   */
  private final ApiResponseListener listener;

  public HelpCenterController(ApiResponseListener listener) {
    this.listener = listener;
  }

  /**
   * Each request gets its own callback, which reports the tag of the request that started it.
   */
  private ApiResponseHandler callbackFor(final String tag) {
    return new ApiResponseHandler() {
      @Override
      public void onSuccess(Object responseObject) {
        new ZendeskResponseParser(listener, responseObject, tag);
      }

      @Override
      public void onFailure(ApiResponseHandler.ResponseError apiError) {
        // The numeric code becomes a string by concatenation, so 404 gives "404"; the last
        // argument is null here, whereas the NykaaRestClient paths pass the error's handler.
        listener.onError("" + apiError.getCode(), apiError.getMessage(), apiError.getJsonResponse(), tag, apiError.getTitle(), null);
      }
    };
  }

  public void createRequest(Context context, String jsonObject, String fragmentTag) {
    // The JSON string is sent as the body, using the same method code as uploadImage.
    ZendeskRequestManager.getInstance(context).sendRequest(1, "/requests.json", null, callbackFor(fragmentTag), fragmentTag, jsonObject);
  }

  public void fetchRequests(Context context, String fragmentTag) {
    HashMap<String, String> param = new HashMap<>();
    // sort requests by last updated descending
    param.put("sort_by", "updated_at");
    param.put("sort_order", "desc");
    ZendeskRequestManager.getInstance(context).sendRequest(0, "/requests.json", param, callbackFor(fragmentTag), fragmentTag, null);
  }

  public void fetchCategories(Context context, String fragmentTag) {
    ZendeskRequestManager.getInstance(context).sendRequest(0, "/help_center/en-us/categories.json", null, callbackFor(fragmentTag), fragmentTag, null);
  }

  public void fetchComments(Context context, String fragmentTag, String ticketId) {
    // The ticket id goes into the path as is, so "42" gives "/requests/42/comments.json".
    String url = "/requests/" + ticketId + "/comments.json";
    ZendeskRequestManager.getInstance(context).sendRequest(0, url, null, callbackFor(fragmentTag), fragmentTag, null);
  }

  public void fetchJwtToken(final Context context, final String fragmentTag) {
    HashMap<String, String> params = new HashMap<>();
    // Posts an empty parameter map; the result comes back through the anonymous listener below
    // rather than through callbackFor.
    NykaaRestClient.getInstance(context).postAuthenticated(
        "/user/get_jwt_token", params,
        new NykaaResponseListener() {
          @Override
          public void onSuccess(Object response) {
            new ZendeskResponseParser(HelpCenterController.this.listener, response, fragmentTag);
            // The parser gets the response first; only a JSONObject response is then saved, as its
            // full text, through setSupportOptions.
            if (response instanceof JSONObject) {
              JSONObject responseJson = (JSONObject) response;
              SharedPrefUtils.setSupportOptions(context, responseJson.toString());
            }
          }

          @Override
          public void onError(NykaaResponseListener.ApiError2 error) {
            listener.onError("" + error.getErrorCode(), error.getMessage(), error.getData(), fragmentTag,
                error.getTitle(), error.getErrorHandler());
          }
        }, fragmentTag);
  }

  public void updateRequest(Context context, String fragmentTag, String jsonObject, String ticketId) {
    // Ticket "42" gives "/requests/42.json"; the body goes out with method code 2, which no other
    // method here uses.
    String urlUpdateRequest = "/requests/" + ticketId + ".json";
    ZendeskRequestManager.getInstance(context).sendRequest(2, urlUpdateRequest, null, callbackFor(fragmentTag), fragmentTag, jsonObject);
  }

  /**
   * @param requestBodyObject request body of the upload
   * @param fragmentTag       Source fragment tag
   */
  public void uploadImage(Context context, String requestBodyObject, String fragmentTag,
                          String token, int sourceImageCount) {
    HashMap<String, String> params = new HashMap<>();
    // The upload name comes from the counter, so sourceImageCount 3 gives "Image3.png".
    params.put("filename", "Image" + sourceImageCount + ".png");
    // TextUtils.isEmpty is true for both null and "", so the token parameter is only sent when it
    // has content.
    if (!TextUtils.isEmpty(token)) {
      params.put("token", token);
    }
    ZendeskRequestManager.getInstance(context).sendRequest(1,
        "/uploads.json", params, callbackFor(fragmentTag), fragmentTag, requestBodyObject);
  }

  public void verifyUserOnZendesk(final Context context, final String fragmentTag) {
    HashMap<String, String> params = new HashMap<>();
    NykaaRestClient.getInstance(context).postAuthenticated(
        "/user/verify_user_on_zendesk", params,
        new NykaaResponseListener() {
          @Override
          public void onSuccess(Object response) {
            // The verified flag is stored before the listener runs, so anything it triggers
            // already sees the flag set.
            SharedPrefUtils.setVerificationStatus(context, true);
            listener.onSuccess(response, fragmentTag);
          }

          @Override
          public void onError(NykaaResponseListener.ApiError2 error) {
            listener.onError("" + error.getErrorCode(), error.getMessage(), error.getData(), fragmentTag,
                error.getTitle(), error.getErrorHandler());
          }
        }, fragmentTag);
  }
}
