package com.fsn.nykaa.checkout_v2.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cart's free-sample picker: how many samples the cart may claim in all and how many it has,
 * the server's title message, and one entry per free-sample offer. Read by Gson with only
 * exposed fields.
 */
public class MultipleFreeSampleData {
    @Expose
    @SerializedName("free_sample_message")
    private String freeSampleMessage;

    @Expose
    @SerializedName("eligible_free_samples_count")
    private int eligibleFreeSamplesCount;

    @Expose
    @SerializedName("claimed_free_samples_count")
    private int claimedFreeSamplesCount;

    @Expose
    @SerializedName("free_samples")
    private ArrayList<SingleFreeSampleData> freeSamplesList = new ArrayList<>();

    public String getFreeSampleMessage() {
        return freeSampleMessage;
    }

    public int getEligibleFreeSamplesCount() {
        return eligibleFreeSamplesCount;
    }

    public int getClaimedFreeSamplesCount() {
        return claimedFreeSamplesCount;
    }

    public ArrayList<SingleFreeSampleData> getFreeSamplesList() {
        return freeSamplesList;
    }
}
