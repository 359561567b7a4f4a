/*
 * Immutable state holder for a request of widgets to render. Only the static factories build it,
 * so status decides which field is set: data only on SUCCESS, error only on ERROR, and both null
 * on LOADING.
 */
package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.server_response.WidgetToRender;

import java.util.ArrayList;

import com.evleno.ndn_sdk.utility.APIStatus;

/**
 * One state of a request as published through LiveData: loading, success with data, or error.
 */
public class ApiResponse {

    public final APIStatus status;
    public final ArrayList<WidgetToRender> data;
    public final Throwable error;

    private ApiResponse(APIStatus status, ArrayList<WidgetToRender> data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static ApiResponse loading() {
        return new ApiResponse(APIStatus.LOADING, null, null);
    }

    /**
     * Keeps the caller's list, not a copy; a null list still yields SUCCESS.
     */
    public static ApiResponse success(ArrayList<WidgetToRender> data) {
        return new ApiResponse(APIStatus.SUCCESS, data, null);
    }

    public static ApiResponse error(Throwable error) {
        return new ApiResponse(APIStatus.ERROR, null, error);
    }
}
