/*
 * Three-state holder for calls whose body stays a raw Gson JsonElement. The final fields and
 * private constructor mean a posted state never changes, and status tells which of data or error
 * may be non-null.
 */
package com.evleno.ndn_sdk.server_connection;

import com.google.gson.JsonElement;

import com.evleno.ndn_sdk.utility.APIStatus;

/**
 * One state of a request as published through LiveData: loading, success with data, or error.
 */
public class JsonElementResponse {

    public final APIStatus status;
    public final JsonElement data;
    public final Throwable error;

    private JsonElementResponse(APIStatus status, JsonElement data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static JsonElementResponse loading() {
        return new JsonElementResponse(APIStatus.LOADING, null, null);
    }

    /**
     * Status is SUCCESS whatever data holds, even null or a JsonNull.
     */
    public static JsonElementResponse success(JsonElement data) {
        return new JsonElementResponse(APIStatus.SUCCESS, data, null);
    }

    public static JsonElementResponse error(Throwable error) {
        return new JsonElementResponse(APIStatus.ERROR, null, error);
    }
}
