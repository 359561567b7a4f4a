/*
 * Binds each constant to one fixed string through the constructor, and both getters return it
 * unchanged. getEntries returns every constant as a single list that is built when the class
 * loads.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthEvent {
    LOGIN_SIGNUP_START("login_signup_start"),
    LOGIN_PROCEED_CLICKED("login_proceed_clicked"),
    REGISTRATION_COMPLETE("registration_complete"),
    LOGIN_OTP_SENT("login_otp_sent"),
    SUCCESSFUL_LOGIN("successful_login"),
    KYC_START("kyc_start"),
    KYC_PROCEED("kyc_proceed"),
    KYC_COMPLETE("kyc_complete"),
    LOGOUT_START("logout_start"),
    LOGOUT_COMPLETE("logout_complete"),
    WELCOME_SCREEN("welcome_screen"),
    DELETE_ACCOUNT_OPENED("delete_account_opened"),
    DELETE_ACCOUNT_CLICKED("delete_account_clicked"),
    DELETE_ACCOUNT_PROCEEDED("delete_account_proceeded"),
    CALL_CUSTOMER_CARE_CLICKED("call_customer_care_clicked"),
    DELETE_ACCOUNT_OTP_VERIFIED("delete_account_otp_verified"),

    /**
     * Every other value is lowercase snake case, but this one starts with a capital letter. No
     * getter changes its case.
     */
    IDENTIFY("Identify")

    ;

    /**
     * values() copies the array on each call, so the list is built from it once and getEntries
     * returns that same list, in declaration order, every time.
     */
    private static final EnumEntries<AuthEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getEventString() {
        return event;
    }

    public final String getEvent() {
        return event;
    }

    private final String event;

    AuthEvent(String event) {
        this.event = event;
    }

    public static EnumEntries<AuthEvent> getEntries() {
        return ENTRIES;
    }
}
