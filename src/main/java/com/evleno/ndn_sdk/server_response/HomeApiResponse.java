/*
 * Gson model of the page GET response, filled by reflection and exposed only through getters. Two
 * message keys, "msg" and "message", are both mapped, so whichever the server sends is kept;
 * missing keys leave null, and leave code at 0.
 */
package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The page response: status, the sections under "response" (or top-level "result") and, with
 * pagination, the ids of the inventories still to load.
 */
public class HomeApiResponse {

    @SerializedName("status")
    private String status;

    /**
     * A primitive int, so an absent code reads as 0, not null.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("message")
    private String message;

    @SerializedName("response")
    private WidgetResponse response;

    @SerializedName("result")
    private List<SectionResult> result;

    @SerializedName("remaining_inventories_ids")
    private ArrayList<String> remainingInventoriesIds;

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
     * Null when the body has no "response" object; the section list may then come from
     * getResultJsonArrayObj on this class instead.
     */
    public WidgetResponse getWidgetResponseJsonObject() {
        return response;
    }

    public List<SectionResult> getResultJsonArrayObj() {
        return result;
    }

    /**
     * Null when the key is absent.
     */
    public ArrayList<String> getRemainingInventoriesIds() {
        return remainingInventoriesIds;
    }

    public static class WidgetResponse {

        @SerializedName("message")
        private String message;

        @SerializedName("result")
        private List<SectionResult> result;

        public String getMessage() {
            return message;
        }

        public List<SectionResult> getResultJsonArrayObj() {
            return result;
        }
    }
}
