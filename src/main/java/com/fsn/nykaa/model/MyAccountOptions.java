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
        ORDERS("orders"),
        WISHLIST("wishlist"),
        COUPONS("coupons"),
        WALLET("wallet"),
        SAVED_PAYMENTS("saved_payments"),
        ADDRESS("address"),
        HELP_CENTER("help_center"),
        LOYALTY_PROGRAM("loyalty_program"),
        BEAUTY_PORTFOLIO("beauty_portfolio"),
        SUBSCRIPTION("subscription"),
        LANDING_PAGE("landing_page"),
        RESET_PASSWORD("reset_password"),
        BUSINESS_PROFILE("business_profile"),
        DELETE_ACCOUNT("delete_account");

        private final String type;

        MyAccountOptionsTypes(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
