/*
 * Issues three credit API calls through the Volley-based base class and sends each outcome to the
 * single ApiResponseListener given at construction. Each public method builds an anonymous
 * ResponseListener that parses the raw body into a typed model, then fills a RequestConfig with
 * endpoint, method and params and hands it to createVolleyRequest. Results come back through
 * onSuccess or onError carrying the caller's reqTag, which is how one shared listener tells the
 * requests apart. checkUserCreditStatus and getAllDetails parse with Moshi, fetchUserCreditDues
 * with Jackson, and in each parser an IOException is logged and yields a null result.
 */
package com.fsn.nykaa.credit.models.controller;

import android.content.Context;

import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fsn.nykaa.credit.models.data.CreditStatusResponse;
import com.fsn.nykaa.credit.models.data.Data;
import com.fsn.nykaa.credit.models.data.GetAllDetailsResponse;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.util.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class CreditNetworkUtils extends VolleyRequestManager {

    /**
     * Receives every success and error from all three requests; the callbacks call it without a
     * null check, so it must be non-null.
     */
    private final ApiResponseListener mOnApiResponseListener;

    public CreditNetworkUtils(Context context, ApiResponseListener apiResponseListener) {
        super(context);
        mOnApiResponseListener = apiResponseListener;
    }

    /**
     * Used to check the credit status of a user
     *
     * @param reqTag        - Request Tag
     * @param customerId    - the customer whose credit status we need to check
     */
    public void checkUserCreditStatus(final String reqTag, String customerId) {
        final NykaaNetworkRequest.ResponseListener<CreditStatusResponse> statusResponseListener = new NykaaNetworkRequest.ResponseListener<CreditStatusResponse>() {
            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                // The numeric API code becomes a String and getMessage2 supplies the message,
                // while the raw response, title and error handler are passed on for the caller to
                // inspect.
                mOnApiResponseListener.onError(String.valueOf(apiError2.getCode()), apiError2.getMessage2(), apiError2.getResponse(), reqTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }

            @Override
            public void onResponse(CreditStatusResponse response) {
                // A null response is reported through onError with empty code, message and title
                // and a null response and handler, keeping the reqTag so the caller can still
                // match it.
                if (response != null) {
                    mOnApiResponseListener.onSuccess(response,reqTag);
                } else {
                    mOnApiResponseListener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public CreditStatusResponse parseNetworkResponse(Object networkResponse, KeyValuePair networkResponseMetaData) {
                // A new Moshi instance and adapter are built for every response; the reflective
                // adapter binds JSON keys to CreditStatusResponse's field names, ruleengine and
                // user_id.
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<CreditStatusResponse> popularItemListAdapter = moshi.adapter(CreditStatusResponse.class);

                CreditStatusResponse statusResponse = null;
                try {
                    statusResponse = popularItemListAdapter.fromJson(networkResponse.toString());

                } catch (IOException e) {
                    // Only IOException is caught here; it is logged under reqTag and the method
                    // returns null.
                    Logger.logInfo(reqTag, e.getMessage());
                }
                return statusResponse;
            }
        };

        // The customer id goes with two fixed values, the filter nd and the attribute ruleengine,
        // the latter matching the ruleengine field the reply is parsed into.
        HashMap<String, String> param = new HashMap<>();
        try {
            param.put("catalog_tag_filter", "nd");
            param.put("user_id", customerId);
            param.put("attributes", "ruleengine");
        } catch (Exception e) {}

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = statusResponseListener;
        requestConfig.params = param;
        // The endpoint is a base-URL tag plus the relative path user, sent as a GET with
        // appendDefaultParams set to false.
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "user";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;
        requestConfig.appendDefaultParams = false;
        createVolleyRequest(requestConfig);
    }

    public void fetchUserCreditDues(final String reqTag, String version) {

        final NykaaNetworkRequest.ResponseListener<Data> creditDetailsResponseListener = new NykaaNetworkRequest.ResponseListener<Data>() {
            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError) {
                // Unlike the other two requests, the message comes from the error handler's
                // getMessage rather than getMessage2.
                mOnApiResponseListener.onError(String.valueOf(apiError.getCode()), apiError.getErrorHandler().getMessage(), apiError.getResponse(), reqTag, apiError.getTitle(), apiError.getErrorHandler());
            }

            @Override
            public void onResponse(Data creditDetailsResponse) {
                if (creditDetailsResponse != null) {
                    mOnApiResponseListener.onSuccess(creditDetailsResponse,reqTag);
                } else {
                    mOnApiResponseListener.onError("", "", null, reqTag, "", null);
                }
            }

            @Override
            public Data parseNetworkResponse(Object networkResponse, KeyValuePair networkResponseMetaData) {
                Data networkResponseData = null;
                // Jackson builds Data through its no-arg constructor and setters, and skips
                // unknown keys because Data is annotated to ignore them.
                final ObjectMapper mapper = new ObjectMapper();
                try {
                    networkResponseData = mapper.readValue(networkResponse.toString(), Data.class);

                } catch (IOException e) {
                    Logger.logInfo(reqTag, e.getMessage());
                }
                return networkResponseData;
            }
        };

        HashMap<String, String> params = new HashMap<>();
        try {
            // A null version is sent as an empty string so the version param is always present;
            // for example version null maps to "version" with value "".
            params.put("version", version == null ? "" : version);
        } catch (Exception e) {}

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = creditDetailsResponseListener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "credit/history/dues";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;
        requestConfig.appendDefaultParams = false;
        createVolleyRequest(requestConfig);
    }

    public void getAllDetails(final String reqTag, String customerId) {
        final NykaaNetworkRequest.ResponseListener<GetAllDetailsResponse> allDetailsListener = new NykaaNetworkRequest.ResponseListener<GetAllDetailsResponse>() {
            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                mOnApiResponseListener.onError(String.valueOf(apiError2.getCode()), apiError2.getMessage2(),apiError2.getResponse() , reqTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }

            @Override
            public void onResponse(GetAllDetailsResponse getAllDetails) {
                if (getAllDetails != null) {
                    mOnApiResponseListener.onSuccess(getAllDetails,reqTag);
                } else {
                    mOnApiResponseListener.onError("", "",null, reqTag, "",null);
                }
            }

            @Override
            public GetAllDetailsResponse parseNetworkResponse(Object networkResponse, KeyValuePair networkResponseMetaData) {
                // Moshi's reflective adapter also fills the nested orderedStepsMap list, building
                // each OrderedStepsMap from its label, desc and imageURL keys.
                Moshi moshi = new Moshi.Builder().build();
                JsonAdapter<GetAllDetailsResponse> popularItemListAdapter = moshi.adapter(GetAllDetailsResponse.class);
                GetAllDetailsResponse allDetailsResponse = null;
                try {
                    allDetailsResponse = popularItemListAdapter.fromJson(networkResponse.toString());

                } catch (IOException e) {
                    Logger.logInfo(reqTag, e.getMessage());
                }
                return allDetailsResponse;
            }
        };
        // org.json's put declares JSONException, which the try absorbs; if customerId is null, put
        // removes the key and the body is sent as {}.
        JSONObject params=new JSONObject();
        try {
            params.put("customerId",customerId);
        } catch (Exception e) {}
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = allDetailsListener;
        // This request carries a JSON body via jsonBody and is a POST, unlike the two GET requests
        // that use params.
        requestConfig.jsonBody = params;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "credit/user/getAllDetails";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;
        requestConfig.appendDefaultParams = false;
        createVolleyRequest(requestConfig);
    }


}
