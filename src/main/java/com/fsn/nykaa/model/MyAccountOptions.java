package com.fsn.nykaa.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One row of the account page, as the remote config lists them ("options": title, type and, for a
 * landing page, its URL). Two options are equal when their types are, so a row can be found or
 * removed by its type alone.
 */
public class MyAccountOptions {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("action_url")
    private String actionUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyAccountOptions)) {
            return false;
        }
        return Objects.equals(type, ((MyAccountOptions) other).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }

    /**
     * The row types the account page handles.
     */
    public enum MyAccountOptionsTypes {
        ORDERS("ORDERS"),
        WISHLIST("WISHLIST"),
        COUPONS("COUPONS"),
        WALLET("WALLET"),
        SAVED_PAYMENTS("SAVED_PAYMENTS"),
        ADDRESS("ADDRESS"),
        HELP_CENTER("HELP_CENTER"),
        LOYALTY_PROGRAM("LOYALTY_PROGRAM"),
        BEAUTY_PORTFOLIO("BEAUTY_PORTFOLIO"),
        SUBSCRIPTION("SUBSCRIPTION"),
        LANDING_PAGE("LANDING_PAGE"),
        RESET_PASSWORD("RESET_PASSWORD"),
        BUSINESS_PROFILE("BUSINESS_PROFILE"),
        DELETE_ACCOUNT("DELETE_ACCOUNT");

        private final String type;

        MyAccountOptionsTypes(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
