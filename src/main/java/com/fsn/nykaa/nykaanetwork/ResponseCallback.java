/*
 * Receives either the parsed response or an ApiError2, each with the request URL.
 */
package com.fsn.nykaa.nykaanetwork;

public  interface ResponseCallback {
         void onResponse(Object response, String url);
         void onError(NykaaNetworkRequest.ApiError2 apiError,String url);
}
