/*
 * Saves user profile and checkout values in a private SharedPreferences file, one key per value:
 * name, email, mobile number, gender, profile picture, address, customer id, EDD message and days,
 * amount to pay, super cash and wallet settings. Every setter writes its single key with apply,
 * and every getter falls back to a fixed default instead of failing when a key is missing. Amounts
 * are kept as strings and the wallet-enabled flag as an int, so parsing and meaning are left to
 * callers.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class UserParametersPreferences {

    private Context context;

    private static final String SHARED_PREFERENCES_NAME =
            "UserParametersPreferences";

    /**
     * All keys share the UserParameters prefix inside one file; changing a key string orphans
     * whatever was saved under the old key.
     */
    private static final String ADDRESS =
            "UserParametersAddress";

    private static final String AMOUNT_TO_PAY =
            "UserParametersAmountToPay";

    private static final String APPLIED_SUPERCASH_AMOUNT =
            "UserParametersAppliedSuperCash";

    private static final String CUSTOMER_ID =
            "UserParametersCustomerId";

    private static final String EDD_DAYS_LEFT =
            "UserParametersEddDaysLeft";

    private static final String EDD_MESSAGE =
            "UserParametersEddMessage";

    private static final String EMAIL =
            "UserParametersEmailId";

    private static final String FIRST_NAME =
            "UserParametersFirstName";

    private static final String GENDER =
            "UserParametersGender";

    private static final String IS_WALLET_ENABLED =
            "UserParametersIsWalletEnabled";

    private static final String LAST_NAME =
            "UserParametersLastName";

    private static final String MOBILE_NUMBER =
            "UserParametersMobileNumber";

    private static final String PROFILE_PIC =
            "UserParametersProfilePic";

    private static final String WALLET_BALANCE_AMOUNT =
            "UserParametersWalletBalance";

    private static final String WALLET_BALANCE_APPLY =
            "UserParametersWalletBalanceApplied";

    public UserParametersPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        // File access goes through the application context rather than the context passed in, and
        // every instance reads and writes the same file.
        return context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getAddress() {
        SharedPreferences preferences = getPreferences();
        // Returns the empty string when no address was saved, or after setAddress(null), since
        // putString with null removes the key.
        return preferences.getString(ADDRESS, "");
    }

    public String getAppliedSuperCash() {
        SharedPreferences preferences = getPreferences();
        // Empty when never saved; callers parse the text themselves.
        return preferences.getString(APPLIED_SUPERCASH_AMOUNT, "");
    }

    public String getCustomerId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(CUSTOMER_ID, "");
    }

    public String getEddMessage() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(EDD_MESSAGE, "");
    }

    public String getEmailId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(EMAIL, "");
    }

    public String getFirstName() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(FIRST_NAME, "");
    }

    public int getWalletEnabled() {
        SharedPreferences preferences = getPreferences();
        // The wallet-enabled value is stored as an int, and 0 is returned when nothing was saved.
        return preferences.getInt(IS_WALLET_ENABLED, 0);
    }

    public String getLastName() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(LAST_NAME, "");
    }

    public String getMobileNumber() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(MOBILE_NUMBER, "");
    }

    public String getWalletBalance() {
        SharedPreferences preferences = getPreferences();
        // The balance in text form, exactly as passed to setWalletBalance, or empty when unset.
        return preferences.getString(WALLET_BALANCE_AMOUNT, "");
    }

    public void setAddress(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(ADDRESS, value);
        editor.apply();
    }

    public void setAmountToPay(String value) {
        // Stored as text exactly as given; no format is checked here.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(AMOUNT_TO_PAY, value);
        editor.apply();
    }

    public void setAppliedSuperCash(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(APPLIED_SUPERCASH_AMOUNT, value);
        editor.apply();
    }

    public void setCustomerId(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(CUSTOMER_ID, value);
        editor.apply();
    }

    public void setEddDaysLeft(int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Stored as an int under its own key, independent of the EDD message.
        editor.putInt(EDD_DAYS_LEFT, value);
        editor.apply();
    }

    public void setEddMessage(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(EDD_MESSAGE, value);
        editor.apply();
    }

    public void setEmailId(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(EMAIL, value);
        editor.apply();
    }

    public void setFirstName(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(FIRST_NAME, value);
        editor.apply();
    }

    public void setGender(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(GENDER, value);
        editor.apply();
    }

    public void setWalletEnabled(int value) {
        // Any int is accepted, and getWalletEnabled returns it unchanged.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(IS_WALLET_ENABLED, value);
        editor.apply();
    }

    public void setLastName(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(LAST_NAME, value);
        editor.apply();
    }

    public void setMobileNumber(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(MOBILE_NUMBER, value);
        editor.apply();
    }

    public void setProfilePic(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PROFILE_PIC, value);
        editor.apply();
    }

    public void setWalletBalanceApplied(Boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // putBoolean takes a primitive, so the Boolean is unboxed and a null argument throws
        // NullPointerException before anything is written.
        editor.putBoolean(WALLET_BALANCE_APPLY, value);
        editor.apply();
    }

    public void setWalletBalance(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Replaces the whole stored balance string; passing null removes the key, so
        // getWalletBalance returns the empty string.
        editor.putString(WALLET_BALANCE_AMOUNT, value);
        editor.apply();
    }
}
