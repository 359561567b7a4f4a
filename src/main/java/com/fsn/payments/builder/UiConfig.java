/*
 * Carries the customer's profile, delivery-estimate fields and wallet display values from the host
 * app into the payment library. UiConfigBuilder collects them through chained setters, build
 * copies all fourteen into a UiConfig that has only getters, and PaymentSdk.saveUiConfig writes
 * each getter into the user preferences. Money-like values such as walletBalance, amountToPay and
 * appliedSuperCash travel as strings.
 */
package com.fsn.payments.builder;

/**
 * Has no setters, so a built UiConfig never changes; to alter a value, build a new one.
 */
public class UiConfig {
    private int eddDaysLeft;
    private String customerId;
    private String firstName;
    /**
     * Text, not a number: "12.5" and "12.50" are different values here, and this class parses
     * neither.
     */
    private String walletBalance;
    private String gender;
    private String amountToPay;
    private String address;
    private String emailId;
    private String profilePic;
    private String mobileNumber;
    private String lastName;
    /**
     * An int, not a boolean; this class gives no meaning to any value, and saveUiConfig passes it
     * on unchanged.
     */
    private int walletEnabled;
    private String eddMessage;
    private String appliedSuperCash;

    public String getAmountToPay() {
        return this.amountToPay;
    }

    public int getEddDaysLeft() {
        return this.eddDaysLeft;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public String getProfilePic() {
        return this.profilePic;
    }

    public String getEddMessage() {
        return this.eddMessage;
    }

    public String getAddress() {
        return this.address;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getWalletBalance() {
        return this.walletBalance;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getGender() {
        return this.gender;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public int getWalletEnabled() {
        return this.walletEnabled;
    }

    public String getAppliedSuperCash() {
        return this.appliedSuperCash;
    }

    /**
     * Copies every builder field. Unset strings stay null, and eddDaysLeft and walletEnabled
     * stay 0.
     */
    private UiConfig(UiConfigBuilder uiConfigBuilder) {
        this.firstName = uiConfigBuilder.firstName;
        this.lastName = uiConfigBuilder.lastName;
        this.profilePic = uiConfigBuilder.profilePic;
        this.gender = uiConfigBuilder.gender;
        this.emailId = uiConfigBuilder.emailId;
        this.mobileNumber = uiConfigBuilder.mobileNumber;
        this.address = uiConfigBuilder.address;
        this.customerId = uiConfigBuilder.customerId;
        this.eddMessage = uiConfigBuilder.eddMessage;
        this.eddDaysLeft = uiConfigBuilder.eddDaysLeft;
        this.walletEnabled = uiConfigBuilder.walletEnabled;
        this.walletBalance = uiConfigBuilder.walletBalance;
        this.amountToPay = uiConfigBuilder.amountToPay;
        this.appliedSuperCash = uiConfigBuilder.appliedSuperCash;
    }

    /**
     * Setters store each argument as is and return this. build can run more than once, each time
     * giving a separate UiConfig from the current values.
     */
    public static class UiConfigBuilder {
        private String appliedSuperCash;
        private String walletBalance;
        private String gender;
        private int walletEnabled;
        private String customerId;
        private String eddMessage;
        private String lastName;
        private String address;
        private String emailId;
        private String amountToPay;
        private String mobileNumber;
        private String profilePic;
        private String firstName;
        private int eddDaysLeft;

        public UiConfig build() {
            UiConfig uiConfig = new UiConfig(this);
            onBuild(uiConfig);
            return uiConfig;
        }

        /**
         * Has an empty body, so build returns the config as the constructor filled it.
         */
        private void onBuild(UiConfig uiConfig) {
        }

        /**
         * Stored as text; nothing checks that it is a number or that it fits the wallet balance.
         */
        public UiConfigBuilder setAppliedSuperCash(String appliedSuperCash) {
            this.appliedSuperCash = appliedSuperCash;
            return this;
        }

        /**
         * Kept as a plain string. Nothing here parses or checks it, so a bad value only shows up
         * where it is read.
         */
        public UiConfigBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        /**
         * Stored as text; nothing here checks what it refers to.
         */
        public UiConfigBuilder setProfilePic(String profilePic) {
            this.profilePic = profilePic;
            return this;
        }

        /**
         * No format or length check; any string, null included, is kept.
         */
        public UiConfigBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public UiConfigBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * Kept as given; null and empty strings are both accepted.
         */
        public UiConfigBuilder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        /**
         * eddMessage and eddDaysLeft are set separately, and nothing keeps them consistent.
         */
        public UiConfigBuilder setEddMessage(String eddMessage) {
            this.eddMessage = eddMessage;
            return this;
        }

        /**
         * Stored as text and written to the user preferences by saveUiConfig as given.
         */
        public UiConfigBuilder setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
            return this;
        }

        /**
         * No range check. A value of 0 cannot be told apart from a value that was never set.
         */
        public UiConfigBuilder setWalletEnabled(int walletEnabled) {
            this.walletEnabled = walletEnabled;
            return this;
        }

        /**
         * No range check. A value of 0 cannot be told apart from a value that was never set.
         */
        public UiConfigBuilder setEddDaysLeft(int eddDaysLeft) {
            this.eddDaysLeft = eddDaysLeft;
            return this;
        }

        public UiConfigBuilder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public UiConfigBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Text only; it is not compared with any PaymentRequest amount here.
         */
        public UiConfigBuilder setAmountToPay(String amountToPay) {
            this.amountToPay = amountToPay;
            return this;
        }

        /**
         * Stored as text only. It is not checked to be an email address.
         */
        public UiConfigBuilder setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }
    }
}
