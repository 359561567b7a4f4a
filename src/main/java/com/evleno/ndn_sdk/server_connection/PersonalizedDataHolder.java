/*
 * Three-state holder for a personalisation request, like ApiResponse but with its widgets grouped
 * in a map from an Integer key to that key's widget list. The factories set data only on SUCCESS
 * and error only on ERROR.
 */
package com.evleno.ndn_sdk.server_connection;

import com.evleno.ndn_sdk.server_response.WidgetToRender;

import java.util.ArrayList;
import java.util.Map;

import com.evleno.ndn_sdk.utility.APIStatus;

/**
 * One state of a request as published through LiveData: loading, success with data, or error.
 */
public class PersonalizedDataHolder {

    public final APIStatus status;
    /**
     * The map is stored as given, so later changes to it show through this holder.
     */
    public final Map<Integer, ArrayList<WidgetToRender>> data;
    public final Throwable error;

    private PersonalizedDataHolder(APIStatus status, Map<Integer, ArrayList<WidgetToRender>> data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static PersonalizedDataHolder loading() {
        return new PersonalizedDataHolder(APIStatus.LOADING, null, null);
    }

    public static PersonalizedDataHolder success(Map<Integer, ArrayList<WidgetToRender>> data) {
        return new PersonalizedDataHolder(APIStatus.SUCCESS, data, null);
    }

    public static PersonalizedDataHolder error(Throwable error) {
        return new PersonalizedDataHolder(APIStatus.ERROR, null, error);
    }
}
