package com.fsn.nykaa.checkout_v2.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One free-sample offer in the cart: its message and offer text, how many samples it allows and
 * how many are claimed, and the products to pick from.
 */
public class SingleFreeSampleData {
    @Expose
    @SerializedName("free_sample_message")
    private String freeSampleMessage;

    @Expose
    @SerializedName("offer_text")
    private String offerText;

    @Expose
    @SerializedName("eligible_free_samples_count")
    private int eligibleFreeSamplesCount;

    @Expose
    @SerializedName("claimed_free_samples_count")
    private int claimedFreeSamplesCount;

    @Expose
    @SerializedName("products")
    private ArrayList<FreeProductData> freeSampleProductsList = new ArrayList<>();

    public String getFreeSampleMessage() {
        return freeSampleMessage;
    }

    public String getOfferText() {
        return offerText;
    }

    public int getEligibleFreeSamplesCount() {
        return eligibleFreeSamplesCount;
    }

    public int getClaimedFreeSamplesCount() {
        return claimedFreeSamplesCount;
    }

    public ArrayList<FreeProductData> getFreeSampleProductsList() {
        return freeSampleProductsList;
    }
}
