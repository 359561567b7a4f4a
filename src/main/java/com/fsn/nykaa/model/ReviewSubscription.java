package com.fsn.nykaa.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The subscription review answer (/subscriptions/review_subscription) for a chosen address:
 * whether the product can be delivered there, the delivery message, the subscription and delivery
 * bucket it falls into, and, when the server adjusts it, the quantity that can be subscribed.
 */
public class ReviewSubscription implements Serializable {
    private String subscriptionId;
    private int bucketId;
    private String deliveryMessage;
    private int cannotDeliver;
    private Integer canUpdate;
    private String qtyMessage;

    /**
     * Null for a null response. "can_update" stays null when the response has no such value.
     */
    public static ReviewSubscription initialiseFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ReviewSubscription data = new ReviewSubscription();
        data.subscriptionId = json.optString("subscription_id", "");
        data.bucketId = json.optInt("bucket_id");
        data.deliveryMessage = json.optString("delivery_message", "");
        data.cannotDeliver = json.optInt("cannot_deliver");
        if (json.has("can_update") && !json.isNull("can_update")) {
            data.canUpdate = json.optInt("can_update");
        }
        data.qtyMessage = json.optString("qty_message", "");
        return data;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public int getBucketId() {
        return bucketId;
    }

    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public int getCannotDeliver() {
        return cannotDeliver;
    }

    public Integer getCanUpdate() {
        return canUpdate;
    }

    /** The alert text shown when the server changes the quantity that can be subscribed. */
    public String getQtyMessage() {
        return qtyMessage;
    }
}
