package com.evleno.ndn_sdk.server_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One personalised section: the query id sent for it and the inventories returned.
 */
public class PersonalizationResultModel {

    @SerializedName("query_id")
    private String queryId;

    @SerializedName("inventories")
    private List<SectionResult> inventoriesArray;

    public String getQueryId() {
        return queryId;
    }

    public List<SectionResult> getInventoriesArray() {
        return inventoriesArray;
    }
}
