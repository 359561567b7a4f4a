/*
 * Mutable bag of settings read by VolleyRequestManager.createVolleyRequest(RequestConfig). method
 * uses Volley's codes, and params may be null, in which case a new map is stored back into it.
 */
package com.fsn.nykaa.nykaanetwork;

import java.util.HashMap;

import org.json.JSONObject;

public class RequestConfig {
    public String url;
    public HashMap params;
    public JSONObject jsonBody;
    public String contentType;
    public int method;
    public NykaaNetworkRequest.ResponseListener listener;
    public String reqTag;
    public String baseUrlRequestTag;
    public boolean appendDefaultParams=true;
    public boolean isProcessed;
}
