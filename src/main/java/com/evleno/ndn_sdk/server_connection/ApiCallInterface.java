/*
 * Retrofit declaration of the page server's calls, each returning an RxJava Observable. GET loads
 * a page's sections and POST personalises them; further calls fetch a product list by URL, read
 * the supported styles and send impressions.
 */
package com.evleno.ndn_sdk.server_connection;

import com.google.gson.JsonElement;
import com.evleno.ndn_sdk.server_response.HomeApiResponse;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The page server's endpoints, relative to the environment's base URL.
 */
public interface ApiCallInterface {

    @GET("inventory/data/json/")
    Observable<HomeApiResponse> getAllWidgets(@QueryMap Map<String, String> params);

    @POST("inventory/data/personalize/")
    Observable<PersonalizationApiResponse> postPersonalizeData(@QueryMap Map<String, String> params,
                                                               @HeaderMap Map<String, String> headers,
                                                               @Body String body);

    /**
     * Same personalise path as the overload above, but with no query parameters; Java picks the
     * overload by argument count.
     */
    @POST("inventory/data/personalize/")
    Observable<PersonalizationApiResponse> postPersonalizeData(@HeaderMap Map<String, String> headers,
                                                               @Body String body);

    @GET
    Observable<JsonElement> getProductListByTag(@Url String url);

    @GET("inventory/styles/")
    Observable<JsonElement> getSupportedStyles(@QueryMap Map<String, String> params);

    @POST("impressions/")
    Observable<JsonElement> postImpressionData(@Body String impressionData);
}
