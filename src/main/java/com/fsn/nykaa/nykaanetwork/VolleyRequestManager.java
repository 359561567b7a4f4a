/*
 * Builds one network request per createVolleyRequest call. BaseUrlProvider turns the path and tag
 * into a base URL, and the parameter map is filled with common or header params, remote-config
 * extras and the user's pro and group values. The HTTP method then decides where the map goes:
 * into the query string for GET, or into form params or a JSON body for the others. Only the most
 * recent request is kept in a field, and cancelAllRequests works on that request.
 */
package com.fsn.nykaa.nykaanetwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.model.objects.User;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class VolleyRequestManager {


    public static final String PREF_KEY_PRO_CUSTOMER = "com.fsn.nykaa.model.objects.User.proCustomer";
    public static final String PREF_KEY_GROUP_ID = "com.fsn.nykaa.model.objects.User.groupId";
    private NykaaNetworkRequest request;
    private Context mContext;

    public VolleyRequestManager(Context context) {
        mContext=context;

    }

    public void cancelAllRequests(String... tags) {
        // Before any request is created this does nothing; afterwards each tag is passed to
        // invalidateCache of the latest request only.
        if(request!=null)for (String tag : tags) {
            request.invalidateCache(tag);
        }
    }

    public void createVolleyRequest(HashMap<String, String> params, String url, int actionId, String reqTag,
                                    NykaaNetworkRequest.ResponseListener listener, String baseUrl) {

        request = new NykaaNetworkRequest(mContext, listener, false);
        request.setErrorLogKey(url);
        // The caller's map is not copied, so everything added below also appears in it; null gives
        // a fresh map.
        HashMap<String, String> paramsClone = (params != null) ? params : new HashMap<String, String>();
        SharedPreferences sharedPref = NKUtils.getUserPrefs(mContext);
        String proCustomer = sharedPref.getString(PREF_KEY_PRO_CUSTOMER, "");
        String groupId = sharedPref.getString(PREF_KEY_GROUP_ID, "");
        Uri.Builder builder = BaseUrlProvider.getInstance(mContext).buildBaseUrl(url, baseUrl);
        BaseUrlProvider.getInstance(mContext).appendCommonParams( paramsClone);
        // Remote-config keys are matched against the base URL before any query parameters are
        // added.
        BaseUrlProvider.getInstance(mContext).appendFirebaseParams(builder.toString(),paramsClone);
        // Widget calls skip the pro and customer_group_id parameters.
        if (! "home_call_url".equalsIgnoreCase(baseUrl)) {

            if (!TextUtils.isEmpty(proCustomer) && proCustomer.equalsIgnoreCase("1")) {
                paramsClone.put("pro", "true");
            }
            if (!TextUtils.isEmpty(groupId) && !TextUtils.equals(groupId, "null"))
                paramsClone.put("customer_group_id", groupId);
        }
        // actionId 1 (POST) sends form params with authentication data, and 0 (GET) moves the
        // params into the query. Any other code does neither, and the map is then only passed to
        // setParameters.
        if (1 == actionId) {
                User.appendAuthenticationData((HashMap<String, String>)paramsClone,mContext, reqTag);
                request.setParams(paramsClone);

                request.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        }else if(actionId==0){
            appendQueryParameters(paramsClone, builder);
            request.setContentType("application/json; charset=UTF-8");
        }

        if(paramsClone!=null)
            request.setParameters(paramsClone.toString());
        request.setMethod(actionId);
        request.setCacheKey(reqTag);
        request.makeRequest(builder.build().toString());
    }


    public void createVolleyRequest(RequestConfig config) {
        request = new NykaaNetworkRequest(mContext, config.listener, false);
        request.setErrorLogKey(config.url);
        request.setServiceable(config.isProcessed);
        // Storing the new map back means config.params and paramsClone are the same object from
        // here on.
        if (config.params == null) {
            config.params = new HashMap<String, String>();
        }
        HashMap<String, String> paramsClone = config.params;
        SharedPreferences sharedPref = NKUtils.getUserPrefs(mContext);
        String proCustomer = sharedPref.getString(PREF_KEY_PRO_CUSTOMER, "");
        String groupId = sharedPref.getString(PREF_KEY_GROUP_ID, "");
        Uri.Builder builder = new Uri.Builder();
        builder = BaseUrlProvider.getInstance(mContext).buildBaseUrl(config.url, config.baseUrlRequestTag);

        // With appendDefaultParams false, none of the header, remote-config or user parameters are
        // added, only what the caller put in.
        if(config.appendDefaultParams) {
            BaseUrlProvider.getInstance(mContext).appendHeaderParams(paramsClone, config.baseUrlRequestTag);
            BaseUrlProvider.getInstance(mContext).appendFirebaseParams(builder.toString(), paramsClone);
            if (!"home_call_url".equalsIgnoreCase(config.baseUrlRequestTag) && ! "www.mocky.io".equalsIgnoreCase(config.baseUrlRequestTag)) {

                if (!TextUtils.isEmpty(proCustomer) && "1".equalsIgnoreCase(proCustomer)) {
                    paramsClone.put("pro", "true");
                }
                if (!TextUtils.isEmpty(groupId) && !TextUtils.equals(groupId, "null"))
                    paramsClone.put("customer_group_id", groupId);
            }
        }
        // Method codes: 1 POST, 2 PUT, 7 PATCH, 3 DELETE, 0 GET
        if(1==config.method||2==config.method||7==config.method || 3 == config.method) {
            if (paramsClone != null) {
                // The JSON path needs this exact content type, ignoring case. Top-level jsonBody
                // fields overwrite equal keys and the whole map becomes the body, so params {a=1}
                // with jsonBody {"a":2,"b":[1]} gives {"a":2,"b":[1]}. No authentication data is
                // added on this path.
                if (!TextUtils.isEmpty(config.contentType) && config.contentType.equalsIgnoreCase("application/json; charset=UTF-8")) {
                    if (config.jsonBody != null) {
                        HashMap<String,String> jsonHashmap = new Gson().fromJson(config.jsonBody.toString(), new TypeToken<HashMap<String, JsonElement>>(){}.getType());
                        paramsClone.putAll(jsonHashmap);
                    }
                    String jsonString = new Gson().toJson(paramsClone);
                    request.setBody(jsonString);
                } else {
                    // Any other content type, including null, sends form params that carry
                    // authentication data.
                    User.appendAuthenticationData(paramsClone, mContext, config.reqTag);
                    request.setParams(paramsClone);
                }
            }
        }else if(config.method==0){
            if (paramsClone != null) {
                appendQueryParameters(paramsClone, builder);
            }
        }

        if (paramsClone != null) {
            request.setParameters(paramsClone.toString());
        }

        // Set from config as given, even when null.
        request.setContentType(config.contentType);
        request.setMethod(config.method);
        request.setCacheKey(config.reqTag);
        request.makeRequest(builder.build().toString());
    }


    /**
     * The TreeMap sorts by key, so {b=2, a=1} becomes ?a=1&b=2 whatever the insertion order; a
     * null key makes the copy throw NullPointerException.
     */
    private void appendQueryParameters(HashMap<String, String> params, Uri.Builder builder) { //For GET type requests we append all post parameters to query parameters
        Map treeMapOfParams = new TreeMap<String, String>(params);

        Iterator iter = treeMapOfParams.entrySet().iterator();
        while (iter.hasNext() ) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            builder.appendQueryParameter((String) mEntry.getKey(),(String) mEntry.getValue());
        }

    }
}
