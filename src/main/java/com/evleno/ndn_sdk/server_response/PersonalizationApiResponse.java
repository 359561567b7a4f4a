/*
 * Gson model of the personalise POST response: status, code, messages, and one result per queried
 * section that carries that section's inventories.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalizationApiResponse {

    @SerializedName("status")
    private String status;

    /**
     * Primitive, so an absent code reads as 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<PersonalizationResultModel> result;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when "result" is absent.
     */
    public List<PersonalizationResultModel> getResultJsonArrayObj() {
        return result;
    }
}
