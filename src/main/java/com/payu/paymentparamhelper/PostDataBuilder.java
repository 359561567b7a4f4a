/*
 * Turns a PaymentParams object into one key=value parameter string for a chosen payment mode,
 * wrapped in a PostData that carries either a success code with that string or an error code and
 * message. buildPostData drives the whole build: it checks the mode, appends shared fields into
 * one StringBuffer, and lets appendStandingInstructions and appendThreeDs2Data write their JSON
 * blocks into that same buffer. It then branches on the mode to add mode-specific fields and
 * return. The helper appenders return null on success and the PostData to hand back on failure, so
 * the caller must stop at the first non-null result. Validation is fail-fast: the first missing or
 * bad field ends the build with its own error.
 */
package com.payu.paymentparamhelper;

import android.text.TextUtils;

import com.payu.paymentparamhelper.siparams.BeneficiaryDetails;
import com.payu.paymentparamhelper.siparams.SIParams;
import com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType;
import com.payu.paymentparamhelper.siparams.enums.BillingCycle;
import com.payu.paymentparamhelper.siparams.enums.BillingLimit;
import com.payu.paymentparamhelper.siparams.enums.BillingRule;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the mode and parameters for one build in public, mutable fields that every method here
 * reads, so changing them between calls changes what the next buildPostData produces.
 */
public abstract class PostDataBuilder extends BrandsCategoriesViewModel {

    /**
     * Simple name of the runtime subclass rather than of PostDataBuilder, because getClass() is
     * evaluated on the actual instance.
     */
    public String className = this.getClass().getSimpleName();

    /**
     * Selects the branch in buildPostData and in appendStandingInstructions; it is compared
     * case-insensitively by the entry check and the SI branch, but case-sensitively by the final
     * switch.
     */
    public String paymentMode;
    /**
     * Source of every value written to the buffer; most reads dereference it without a null test,
     * so it must be set before a build starts.
     */
    public PaymentParams paymentParams;

    /**
     * Stores both arguments as given with no validation; a bad mode is only reported when
     * buildPostData runs.
     */
    public PostDataBuilder(PaymentParams paymentParams, String paymentMode) {
        this.paymentParams = paymentParams;
        this.paymentMode = paymentMode;
    }

    /**
     * Builds the parameter string in a fixed order: mode check, common fields, required fields, SI
     * and 3DS2 blocks, optional fields, then the mode branch. Each failure returns at once, so the
     * returned PostData reports only the first problem found and the partly filled buffer is
     * dropped.
     */
    public PostData buildPostData() {

        new PostData();

        StringBuffer postParamsBuffer = new StringBuffer();

        // Accepts a mode listed in AccountDeleteState.pgTypes or one of four extra names compared
        // ignoring case; anything else fails before any field is read. For example 'lazypay'
        // passes here, but no case in the final switch matches it, so the build ends with only the
        // common fields.
        if (!AccountDeleteState.pgTypes.contains(paymentMode) &&
                !paymentMode.equalsIgnoreCase("LAZYPAY") &&
                !paymentMode.equalsIgnoreCase("NEFTRTGS") &&
                !paymentMode.equalsIgnoreCase("SODEXO") &&
                !paymentMode.equalsIgnoreCase("TEZOMNI")) {
            return getParamErrorData("Invalid pg!, pg should be any one of CC, EMI, CASH, NB, PAYU_MONEY");
        }
        // device_type is the first pair written, ahead of every field taken from paymentParams.
        postParamsBuffer.append(getPostParamPair("device_type", "1", true));

        // TextUtils.isEmpty treats null and an empty string alike, so both cases hand null to
        // getSdkPlatform instead of the raw value.
        if (TextUtils.isEmpty(paymentParams.getSdkPlatformData())) {
            postParamsBuffer.append(getPostParamPair("sdk_platform", getSdkPlatform(null), false));
        } else {
            postParamsBuffer.append(getPostParamPair("sdk_platform", getSdkPlatform(paymentParams.getSdkPlatformData()), false));
        }

        // Walks AccountDeleteState.paramNames in array order, so that array decides both which
        // required fields are checked and the order they appear in the output; a name with no
        // matching case is skipped silently.
        for (int indexParam = 0; indexParam < AccountDeleteState.paramNames.length; indexParam++) {
            switch (AccountDeleteState.paramNames[indexParam]) {
                case "udf1":
                    // Each udf field only needs to be non-null; an empty string is accepted and
                    // written as a pair with an empty value.
                    if (paymentParams.getUdf1() != null) {
                        postParamsBuffer.append(getPostParamPair("udf1", paymentParams.getUdf1(), true));
                    } else {
                        return getParamErrorData("UDF1 should not be null, it can be empty or string");
                    }
                    break;
                case "productinfo":
                    // productinfo, surl, furl, hash, key and txnid need at least one character,
                    // whereas the udf fields, email and firstname only reject null and accept
                    // empty strings.
                    if (paymentParams.getProductInfo() != null &&
                            paymentParams.getProductInfo().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("productinfo", paymentParams.getProductInfo(), true));
                    } else {
                        return getParamErrorData("Mandatory param product info is missing");
                    }
                    break;
                case "udf5":
                    if (paymentParams.getUdf5() != null) {
                        postParamsBuffer.append(getPostParamPair("udf5", paymentParams.getUdf5(), true));
                    } else {
                        return getParamErrorData("UDF5 should not be null, it can be empty or string");
                    }
                    break;
                case "udf4":
                    if (paymentParams.getUdf4() != null) {
                        postParamsBuffer.append(getPostParamPair("udf4", paymentParams.getUdf4(), true));
                    } else {
                        return getParamErrorData("UDF4 should not be null, it can be empty or string");
                    }
                    break;
                case "udf3":
                    if (paymentParams.getUdf3() != null) {
                        postParamsBuffer.append(getPostParamPair("udf3", paymentParams.getUdf3(), true));
                    } else {
                        return getParamErrorData("UDF3 should not be null, it can be empty or string");
                    }
                    break;
                case "udf2":
                    if (paymentParams.getUdf2() != null) {
                        postParamsBuffer.append(getPostParamPair("udf2", paymentParams.getUdf2(), true));
                    } else {
                        return getParamErrorData("UDF2 should not be null, it can be empty or string");
                    }
                    break;
                case "surl":
                    if (paymentParams.getSurl() != null &&
                            paymentParams.getSurl().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("surl", paymentParams.getSurl(), true));
                    } else {
                        return getParamErrorData("Mandatory param surl is missing");
                    }
                    break;
                case "email":
                    if (paymentParams.getEmail() != null) {
                        postParamsBuffer.append(getPostParamPair("email", paymentParams.getEmail(), true));
                    } else {
                        return getParamErrorData("Mandatory param email is missing");
                    }
                    break;
                case "firstname":
                    if (paymentParams.getFirstName() != null) {
                        postParamsBuffer.append(getPostParamPair("firstname", paymentParams.getFirstName(), true));
                    } else {
                        return getParamErrorData("Mandatory param firstname is missing");
                    }
                    break;
                case "furl":
                    if (paymentParams.getFurl() != null &&
                            paymentParams.getFurl().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("furl", paymentParams.getFurl(), true));
                    } else {
                        return getParamErrorData("Mandatory param furl is missing");
                    }
                    break;
                case "hash":
                    if (paymentParams.getHash() != null &&
                            paymentParams.getHash().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("hash", paymentParams.getHash(), true));
                    } else {
                        return getParamErrorData("Mandatory param hash is missing");
                    }
                    break;
                case "key":
                    if (paymentParams.getKey() != null &&
                            paymentParams.getKey().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("key", paymentParams.getKey(), true));
                    } else {
                        return getParamErrorData("Mandatory param key is missing");
                    }
                    break;
                case "txnid":
                    if (paymentParams.getTxnId() != null &&
                            paymentParams.getTxnId().length() >= 1) {
                        postParamsBuffer.append(getPostParamPair("txnid", paymentParams.getTxnId(), true));
                    } else {
                        return getParamErrorData("Mandatory param txnid is missing");
                    }
                    break;
                case "amount":
                    // Parsing only validates; the original string, not the parsed double, is
                    // written, so '5' and '5.00' are both passed on unchanged. A null amount makes
                    // Double.parseDouble throw NullPointerException (code 5003), while text such
                    // as 'abc' throws NumberFormatException (code 5002).
                    try {
                        // check here whether we can create a double value out of it or not.
                        if (paymentParams != null) {
                            Double.parseDouble(paymentParams
                                    .getAmount());
                        }
                    } catch (NumberFormatException e2) {
                        return getErrorReturnData(5002, "Amount should be a Double value example 5.00");
                    } catch (NullPointerException npe) {
                        return getErrorReturnData(5003, "Amount should be a Double value example 5.00");
                    }
                    postParamsBuffer.append(getPostParamPair("amount", paymentParams
                            .getAmount(), true));
                    break;
                // This array entry is a literal fragment appended verbatim rather than through
                // getPostParamPair; it is written only when the retry count is above zero, so a
                // first attempt with count 0 omits it.
                case "&sdk_retry=1":
                    if (paymentParams.getSdkRetryCount() > 0) {
                        postParamsBuffer.append("&sdk_retry=1");
                    }
                    break;
                case "user_credentials":
                    // Only checked when paramNames lists user_credentials; a null value then fails
                    // the build, while an empty string is accepted.
                    if (paymentParams.getUserCredentials() != null) {
                        postParamsBuffer.append(getPostParamPair("user_credentials", paymentParams.getUserCredentials(), true));
                    } else {
                        return getParamErrorData(" Card can not be stored!, user_credentials is missing!");
                    }
            }

        }

        // Phone and user token are optional: each is written only when non-null, and unlike the
        // required loop a null here is not an error.
        if (paymentParams.getPhone() != null) {
            postParamsBuffer.append(getPostParamPair("phone", paymentParams.getPhone(), true));
        }

        if (paymentParams.getUserToken() != null) {
            postParamsBuffer.append(getPostParamPair("user_token", paymentParams.getUserToken(), true));
        }
        PostData standingInstructionsResultData = null;
        // Standing-instruction fields are appended before 3DS2 and the mode switch, and a non-null
        // result is an error returned as is. The CC branch below relies on this having run, since
        // with SI present it leaves pg and bankcode to this block.
        if (paymentParams.getSiParams() != null) {
            standingInstructionsResultData = appendStandingInstructions(postParamsBuffer);
            if (standingInstructionsResultData != null) {
                return standingInstructionsResultData;
            }
        }

        PostData threeDs2Data = null;
        // 3DS2 data is only built when SDK info is supplied; like the SI block, a non-null result
        // means the build failed and that PostData is returned.
        if (paymentParams.getSdkInfo() != null) {
            threeDs2Data = appendThreeDs2Data(postParamsBuffer);
            if (threeDs2Data != null) {

                return threeDs2Data;
            }
        }

        // Builds the JSON by string concatenation; with account '1234567890' and IFSC
        // 'ABCD0001234' the value is
        // {"beneficiaryAccountNumber":"1234567890","ifscCode":"ABCD0001234"}. The IFSC key is
        // added only when that field is non-empty. The same flag later picks the TPV bank codes in
        // the INTENT, upi, TEZ and TEZOMNI branches.
        if (hasBeneficiaryAccountNumber()) {
            StringBuilder beneficiaryDetail = new StringBuilder();
            beneficiaryDetail.append("{\"beneficiaryAccountNumber\":\"" + paymentParams.getBeneficiaryAccountNumber() + "\"");
            if (hasBeneficiaryIfscCode()) {
                beneficiaryDetail.append(",\"ifscCode\":\"" + paymentParams.getIfscCode() + "\"");
            }
            beneficiaryDetail.append("}");

            postParamsBuffer.append(getPostParamPair("beneficiarydetail", beneficiaryDetail.toString(), true));
        }

        // Each optional field is written only when non-null; an empty string still produces a pair
        // with an empty value. The order of these appends fixes their order in the output.
        postParamsBuffer.append(paymentParams.getOfferKey() != null ?
                getPostParamPair("offer_key", paymentParams.getOfferKey(), true) : "");
        postParamsBuffer.append(paymentParams.getLastName() != null ?
                getPostParamPair("lastname", paymentParams.getLastName(), true) : "");
        postParamsBuffer.append(paymentParams.getAddress1() != null ?
                getPostParamPair("address1", paymentParams.getAddress1(), true) : "");
        postParamsBuffer.append(paymentParams.getAddress2() != null ?
                getPostParamPair("address2", paymentParams.getAddress2(), true) : "");
        postParamsBuffer.append(paymentParams.getCity() != null ?
                getPostParamPair("city", paymentParams.getCity(), true) : "");
        postParamsBuffer.append(paymentParams.getState() != null ?
                getPostParamPair("state", paymentParams.getState(), true) : "");
        postParamsBuffer.append(paymentParams.getCountry() != null ?
                getPostParamPair("country", paymentParams.getCountry(), true) : "");
        postParamsBuffer.append(paymentParams.getZipCode() != null ?
                getPostParamPair("zipcode", paymentParams.getZipCode(), true) : "");
        postParamsBuffer.append(paymentParams.getCodUrl() != null ?
                getPostParamPair("codurl", paymentParams.getCodUrl(), true) : "");
        postParamsBuffer.append(paymentParams.getDropCategory() != null ?
                getPostParamPair("drop_category", paymentParams.getDropCategory(), true) : "");
        postParamsBuffer.append(paymentParams.getEnforcePayMethod() != null ?
                getPostParamPair("enforce_paymethod", paymentParams.getEnforcePayMethod(), true) : "");
        postParamsBuffer.append(paymentParams.getCustomNote() != null ?
                getPostParamPair("custom_note", paymentParams.getCustomNote(), true) : "");
        postParamsBuffer.append(paymentParams.getNoteCategory() != null ?
                getPostParamPair("note_category", paymentParams.getNoteCategory(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingFirstName() != null ?
                getPostParamPair("shipping_firstname", paymentParams.getShippingFirstName(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingLastName() != null ?
                getPostParamPair("shipping_lastname", paymentParams.getShippingLastName(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingAddress1() != null ?
                getPostParamPair("shipping_address1", paymentParams.getShippingAddress1(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingAddress2() != null ?
                getPostParamPair("shipping_address2", paymentParams.getShippingAddress2(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingCity() != null ?
                getPostParamPair("shipping_city", paymentParams.getShippingCity(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingState() != null ?
                getPostParamPair("shipping_state", paymentParams.getShippingState(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingCountry() != null ?
                getPostParamPair("shipping_county", paymentParams.getShippingCountry(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingZipCode() != null ?
                getPostParamPair("shipping_zipcode", paymentParams.getShippingZipCode(), true) : "");
        postParamsBuffer.append(paymentParams.getShippingPhone() != null ?
                getPostParamPair("shipping_phone", paymentParams.getShippingPhone(), true) : "");
        postParamsBuffer.append(paymentParams.getSplitRequest() != null ?
                getPostParamPair("splitRequest", paymentParams.getSplitRequest(), true) : "");
        postParamsBuffer.append(paymentParams.getOutletId() != null ?
                getPostParamPair("outletId", paymentParams.getOutletId(), true) : "");

        // Only a token type of exactly 1 triggers tokenized-card handling; other values, including
        // 0, add nothing. The type pair is appended before validation, which does not matter
        // because any failure below returns an error and the buffer is dropped.
        if (paymentParams.getStoreCardTokenType() == 1) {
            postParamsBuffer.append(getPostParamPair("storecard_token_type", "" + paymentParams
                    .getStoreCardTokenType(), true));
            JSONObject tokenizedParams = new JSONObject();
            try {
                // All four tokenized fields must be non-empty and are checked in the order
                // last4Digits, tavv, trid, tokenRefNo, so only the first missing one is reported.
                // They are then serialized together as a single additional_info JSON value.
                if (paymentParams.getAdditionalInfo() != null) {
                    if (!TextUtils.isEmpty(paymentParams.getAdditionalInfo().getLast4Digits())) {
                        tokenizedParams.put("last4Digits", paymentParams.getAdditionalInfo().getLast4Digits());
                    } else {
                        return getParamErrorData("Mandatory param last4digits is missing");
                    }

                    if (!TextUtils.isEmpty(paymentParams.getAdditionalInfo().getTavv())) {
                        tokenizedParams.put("tavv", paymentParams.getAdditionalInfo().getTavv());
                    } else {
                        return getParamErrorData("Mandatory param tavv is missing");
                    }

                    if (!TextUtils.isEmpty(paymentParams.getAdditionalInfo().getTrid())) {
                        tokenizedParams.put("trid", paymentParams.getAdditionalInfo().getTrid());
                    } else {
                        return getParamErrorData("Mandatory param trid is missing");
                    }

                    if (!TextUtils.isEmpty(paymentParams.getAdditionalInfo().getTokenRefNo())) {
                        tokenizedParams.put("tokenRefNo", paymentParams.getAdditionalInfo().getTokenRefNo());
                    } else {
                        return getParamErrorData("Mandatory param tokenRefNo is missing");
                    }

                    postParamsBuffer.append(getPostParamPair("additional_info", tokenizedParams.toString(), true));
                } else {
                    return getParamErrorData("Mandatory param additional_info is missing");
                }
            } catch (JSONException e) {
                return getErrorReturnData(5024, "Invalid tokenized card details");
            }

        }
        // cart_details and device_details are written when non-null; store_card only when the flag
        // is exactly 1, and that same flag decides card_name in the CC and EMI branches.
        postParamsBuffer.append(paymentParams.getCartDetails() != null ?
                getPostParamPair("cart_details", paymentParams
                        .getCartDetails(), false) : "");
        postParamsBuffer.append(paymentParams.getStoreCard() == 1 ?
                getPostParamPair("store_card", "" + paymentParams.getStoreCard(), true) : "");
        postParamsBuffer.append(paymentParams.getDeviceDetails() != null ?
                getPostParamPair("device_details", paymentParams.getDeviceDetails(), false) : "");

        new StringBuilder().append("PaymenMode =").append(paymentMode);
        // A String switch matches case-sensitively, so the mode must equal a case label exactly; a
        // mode that passed the entry check but matches no label, such as 'LAZYPAY' or 'sodexo',
        // falls through to the final return with only the common fields.
        switch (paymentMode) {
            case "NB": {
                // The bank code must have at least two characters; a one-character code such as
                // 'X' gets error 5005 just like null.
                if (paymentParams.getBankCode() != null && paymentParams
                        .getBankCode().length() > 1) {
                    // With SI present the gateway becomes ENACH instead of NB; the mandate data
                    // was already appended by appendStandingInstructions.
                    if (paymentParams.getSiParams() != null) {
                        postParamsBuffer.append(getPostParamPair("pg", "ENACH", true));
                    } else {
                        postParamsBuffer.append(getPostParamPair("pg", "NB", true));
                    }
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            paymentParams.getBankCode(), true));
                    // A code ending in TPV needs a beneficiary account number, as decided by
                    // isBankCodeValid; without one the build fails even though bankcode was
                    // already appended.
                    if (!isBankCodeValid())
                        return getParamErrorData("Mandatory param beneficiaryAccountNumber is missing");

                    // TPV bank codes also get api_version 6 before the result is returned.
                    if (paymentParams.getBankCode() != null && paymentParams.getBankCode().endsWith("TPV")) {
                        postParamsBuffer.append(getPostParamPair("api_version", "6", true));
                    }

                    return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
                } else {
                    return getErrorReturnData(5005, "Invalid bank code please verify");
                }
            }
            case "INTENT": {
                // With a beneficiary account number the code INTTPV plus api_version 6 replace
                // plain INTENT, matching the TPV handling in the upi, TEZ and TEZOMNI cases.
                if (hasBeneficiaryAccountNumber()) {
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            "INTTPV", true));
                    postParamsBuffer.append(getPostParamPair("api_version", "6", true));
                } else {
                    postParamsBuffer.append(getPostParamPair("bankcode", "INTENT", true));
                }

                // The key 'upiAppName' is lowercased to 'upiappname'; it and User-Agent are
                // written only when non-empty and, unlike most pairs, with false as the last
                // argument to getPostParamPair.
                if (paymentParams != null && paymentParams.getUpiAppName() != null && !paymentParams.getUpiAppName().isEmpty())
                    postParamsBuffer.append(getPostParamPair("upiAppName".toLowerCase(), paymentParams.getUpiAppName(), false));
                if (paymentParams != null && paymentParams.getUserAgent() != null && !paymentParams.getUserAgent().isEmpty())
                    postParamsBuffer.append(getPostParamPair("User-Agent", paymentParams.getUserAgent(), false));
                postParamsBuffer.append(getPostParamPair("pg", "upi", true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
            }
            case "PAY_BY_REWARDS":
                // Pay-by-rewards needs a non-empty phone; it then writes the fixed bankcode TWID,
                // pg CASH and salt_version 1, otherwise the build fails with the missing-phone
                // error.
                if (paymentParams.getPhone() != null && !paymentParams.getPhone().equalsIgnoreCase("")) {
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            "TWID", true));
                    postParamsBuffer.append(getPostParamPair("pg", "CASH", true));
                    postParamsBuffer.append(getPostParamPair("salt_version", "1", true));

                    // The customer hash is optional and is skipped when null or empty.
                    if (paymentParams.getTwidCustomerHash() != null &&
                            !paymentParams.getTwidCustomerHash().equalsIgnoreCase("")) {
                        postParamsBuffer.append(getPostParamPair("twid_customer_hash",
                                paymentParams.getTwidCustomerHash(), true));
                    }
                    return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
                } else {
                    return getParamErrorData("Mandatory param phone is missing");
                }

            case "CC": {

                // Without SI this branch sets pg and bankcode to CC itself; with SI they were
                // already written by appendStandingInstructions from the SI bank code and payment
                // mode, so they are not written twice.
                if (paymentParams.getSiParams() == null) {
                    postParamsBuffer.append(getPostParamPair("pg", "CC", true));
                    postParamsBuffer.append(getPostParamPair("bankcode", "CC", true));
                }

                // lookupId is optional and written only when non-empty.
                if (paymentParams.getLookupId() != null && !paymentParams.getLookupId().isEmpty()) {
                    postParamsBuffer.append(getPostParamPair("lookupId", paymentParams.getLookupId(), true));
                }

                // A valid card number takes priority: this path returns before the saved-token
                // path below is considered, even when a card token is also set. A null or invalid
                // number falls through to the token check.
                if (paymentParams.getCardNumber() != null && isValidCardNumber(paymentParams
                        .getCardNumber())) {
                    postParamsBuffer.append(getPostParamPair("ccnum", paymentParams
                            .getCardNumber(), true));
                    // cvv and expiry are optional for SMAE cards
                    if (getIssuer
                            (paymentParams.getCardNumber())
                            .contentEquals("SMAE")) {
                        // For SMAE cards an invalid cvv is dropped silently rather than reported,
                        // and an expiry that isValidExpiry rejects is omitted without error.
                        if (isValidCvv(paymentParams
                                .getCardNumber(), paymentParams.getCvv())) {
                            postParamsBuffer.append(getPostParamPair("ccvv",
                                    paymentParams
                                            .getCvv(), true));
                        }

                        // Integer.parseInt throws NumberFormatException for null or non-numeric
                        // text; the broad catch turns that, or any other exception from
                        // isValidExpiry, into 5023.
                        try {
                            if (isValidExpiry(Integer.parseInt(paymentParams
                                            .getExpiryMonth()),
                                    Integer.parseInt(paymentParams.getExpiryYear()))) {
                                postParamsBuffer.append(getPostParamPair("ccexpyr",
                                        paymentParams
                                                .getExpiryYear(),
                                        true));
                                postParamsBuffer.append(getPostParamPair("ccexpmon",
                                        paymentParams
                                                .getExpiryMonth(),
                                        true));
                            }
                        } catch (Exception nfe) {
                            return getErrorReturnData(5023, " Invalid expiry date");
                        }


                    } else {
                        // For other issuers cvv and expiry are both required: a bad cvv gives
                        // 5009, an expiry that isValidExpiry rejects gives 5012, an unparseable
                        // month or year gives 5002, and any other exception 5001.
                        if (isValidCvv(paymentParams
                                .getCardNumber(), paymentParams.getCvv())) {
                            postParamsBuffer.append(getPostParamPair("ccvv",
                                    paymentParams
                                            .getCvv(), true));
                        } else {
                            return getErrorReturnData(5009, " Invalid cvv, please verify");
                        }
                        try {
                            if (isValidExpiry(Integer.parseInt(paymentParams
                                            .getExpiryMonth()),
                                    Integer.parseInt(paymentParams.getExpiryYear()))) {
                                postParamsBuffer.append(getPostParamPair("ccexpyr",
                                        paymentParams
                                                .getExpiryYear(),
                                        true));
                                postParamsBuffer.append(getPostParamPair("ccexpmon",
                                        paymentParams
                                                .getExpiryMonth(),
                                        true));
                            } else {
                                return getErrorReturnData(5012,
                                        " It seems the card is expired!");
                            }
                        } catch (NumberFormatException nfe) {
                            return getErrorReturnData(5002,
                                    " It seems the card is expired!");
                        } catch (Exception e2) {
                            return getErrorReturnData(5001,
                                    " It seems the card is expired!");
                        }
                    }

                    // name_on_card falls back to 'PayuUser' when null or only whitespace, so '   '
                    // becomes 'PayuUser'; card_name falls back to that resolved name only when
                    // getCardName() is null, so an empty card name stays empty.
                    String name_on_card = "PayuUser";
                    if (paymentParams.getNameOnCard() != null &&
                            paymentParams.getNameOnCard().trim().length() > 0) {
                        name_on_card = paymentParams.getNameOnCard();
                    }
                    String card_name = paymentParams.getCardName() == null ? name_on_card : paymentParams.getCardName();
                    postParamsBuffer.append(getPostParamPair("ccname",
                            name_on_card, true));
                    // card_name is written only when store_card is 1, mirroring the store_card
                    // pair appended earlier.
                    postParamsBuffer.append(paymentParams.getStoreCard() == 1 ? getPostParamPair("card_name",
                            card_name, true) : "");

                    return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
                }

                // Reached only without a usable card number. The token is sent instead of ccnum,
                // and cvv and expiry are checked only when a card BIN is given and its issuer is
                // not SMAE; with no BIN they are never checked.
                if (paymentParams.getCardToken() != null) {
                    postParamsBuffer.append(getPostParamPair("store_card_token",
                            paymentParams.getCardToken(), true));

                    if (paymentParams.getCardBin() != null && !getIssuer
                            (paymentParams.getCardBin())
                            .contentEquals("SMAE")) {
                        // Only the nullness of cvv is tested here; isValidCvv is not applied on
                        // the token path, so any non-null cvv passes.
                        if (paymentParams.getCvv() == null) {
                            return getParamErrorData(" Invalid cvv, please verify");
                        }
                        try {
                            // A month or year that does not parse as an integer, including null,
                            // gives 5002; a parsed expiry rejected by isValidExpiry gives the
                            // parameter error instead.
                            if (!isValidExpiry(Integer.parseInt(paymentParams.getExpiryMonth()), Integer.parseInt(paymentParams.getExpiryYear())))
                                return getParamErrorData(" It seems the card is expired!");
                        } catch (NumberFormatException nfe) {
                            return getErrorReturnData(5002, " It seems the card is expired!");
                        }
                    }

                    // Missing cvv, expiry month and expiry year are filled with the fixed values
                    // '123', '12' and '2080', so all three pairs are present on this path.
                    postParamsBuffer.append(getPostParamPair("ccvv", paymentParams
                            .getCvv() != null ? paymentParams.getCvv() : "123", true));
                    postParamsBuffer.append(getPostParamPair("ccexpmon",
                            paymentParams.getExpiryMonth() != null ? paymentParams.getExpiryMonth() : "12", true));
                    postParamsBuffer.append(paymentParams.getExpiryYear() != null ?
                            getPostParamPair("ccexpyr", paymentParams.getExpiryYear(), true) :
                            getPostParamPair("ccexpyr", "2080", true));


                    // Unlike the card-number path, only null falls back to 'PayuUser'; a blank
                    // name is sent as is, and card_name is not written here.
                    postParamsBuffer.append(getPostParamPair("ccname",
                            paymentParams.getNameOnCard() == null ? "PayuUser" : paymentParams
                                    .getNameOnCard(), true));
                    return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
                }
                // Neither a valid card number nor a token was given, so the CC build fails with
                // 5008.
                return getErrorReturnData(5008, " Invalid card number, Failed while applying Luhn");
            }
            case "EMI": {
                // EMI needs a bank code of at least two characters; a null or one-character code
                // ends with the parameter error below.
                if (paymentParams.getBankCode() != null &&
                        paymentParams.getBankCode().length() > 1) {
                    postParamsBuffer.append(getPostParamPair("pg", "EMI", true));
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            paymentParams.getBankCode(), true));

                    // panNumber is optional and written only when non-empty.
                    if (paymentParams.getPanNumber() != null && !paymentParams.getPanNumber().isEmpty()) {
                        postParamsBuffer.append(getPostParamPair("panNumber", paymentParams.getPanNumber(), true));
                    }

                    // Subvention is optional; when present it must parse as a double and lie
                    // between 0 and the transaction amount inclusive. With amount '100.00',
                    // subvention '100' passes while '100.01' or '-1' returns 5021. The original
                    // string, not the parsed value, is written.
                    String emiSubvention = paymentParams.getSubventionAmount();
                    if (emiSubvention != null && !emiSubvention.isEmpty()) {
                        double emi_subvention;
                        try {
                            emi_subvention = Double.parseDouble(paymentParams
                                    .getSubventionAmount());
                        } catch (NumberFormatException e2) {
                            return getErrorReturnData(5002, "Subvention Amount should be a Double value example 5.00");
                        } catch (NullPointerException npe) {
                            return getErrorReturnData(5021, "Subvention Amount should be a Double value example 5.00");
                        }
                        if (emi_subvention >= 0 && emi_subvention <= Double.parseDouble(paymentParams.getAmount())) {
                            postParamsBuffer.append(getPostParamPair("subvention_amount", paymentParams
                                    .getSubventionAmount(), true));
                        } else {
                            return getErrorReturnData(5021, "Subvention Amount should be positive and less than or equal to the transaction amount.");
                        }
                    }

                    // When isCardlessEmi accepts the bank code the build returns right after the
                    // bank fields with no card data. Codes accepted by isCardNumberOnlyEmi, and
                    // any code starting with BAJFIN, need only a valid ccnum, with no cvv or
                    // expiry.
                    if (BrandsCategoriesViewModel.isCardlessEmi(paymentParams.getBankCode())) {
                        return getReturnData(0, "SUCCESS", postParamsBuffer.toString());
                    } else if (BrandsCategoriesViewModel.isCardNumberOnlyEmi(paymentParams.getBankCode())
                            || paymentParams.getBankCode().startsWith("BAJFIN")) {
                        // Concatenating with "" turns a null card number into the text "null", so
                        // isValidCardNumber receives a string in every case.
                        if (isValidCardNumber(paymentParams.getCardNumber() + "")) {
                            postParamsBuffer.append(getPostParamPair("ccnum",
                                    paymentParams.getCardNumber() + "", true));
                            return getReturnData(0, "SUCCESS", postParamsBuffer.toString());
                        }
                        return getErrorReturnData(5008, " Invalid card number, Failed while applying Luhn");
                    } else if (isValidCardNumber(paymentParams
                            .getCardNumber() + "")) {
                        postParamsBuffer.append(getPostParamPair("ccnum",
                                paymentParams
                                        .getCardNumber() + "",
                                true));
                        // Non-SMAE cards must carry a valid cvv and expiry; for SMAE cards neither
                        // is checked nor written, unlike the CC branch, which still sends them
                        // when valid.
                        if (!getIssuer
                                (paymentParams
                                        .getCardNumber() + "")
                                .contentEquals
                                        ("SMAE")) {
                            // As with the card number, a null cvv becomes the text "null" before
                            // isValidCvv sees it.
                            if (!isValidCvv(paymentParams
                                            .getCardNumber() + "",
                                    paymentParams.getCvv() + ""))
                                return getErrorReturnData(5009, " Invalid cvv, please verify");


                            postParamsBuffer.append(getPostParamPair("ccvv",
                                    paymentParams
                                            .getCvv() + "",
                                    true));
                            try {
                                if (isValidExpiry(Integer.parseInt(paymentParams
                                                .getExpiryMonth()),
                                        Integer.parseInt(paymentParams.getExpiryYear()))) {
                                    postParamsBuffer.append(getPostParamPair("ccexpyr",
                                            paymentParams
                                                    .getExpiryYear() + "", true));
                                    postParamsBuffer.append(getPostParamPair("ccexpmon",
                                            paymentParams
                                                    .getExpiryMonth() + "", true));
                                } else {
                                    return getErrorReturnData(5012,
                                            " It seems the card is expired!");
                                }
                            } catch (NumberFormatException nfe) {
                                return getErrorReturnData(5002,
                                        " It seems the card is expired!");
                            }
                        }
                        // ccname falls back to 'PayuUser' only for null; card_name is written only
                        // with store_card 1 and then falls back to 'PayuUser' when getCardName()
                        // is null.
                        postParamsBuffer.append(paymentParams.getNameOnCard() == null ?
                                getPostParamPair("ccname", "PayuUser",
                                        true) : getPostParamPair("ccname",
                                paymentParams.getNameOnCard(), true));
                        postParamsBuffer.append(paymentParams.getStoreCard() == 1 ?
                                (paymentParams.getCardName() == null ?
                                        getPostParamPair("card_name", "PayuUser", true) :
                                        getPostParamPair("card_name", paymentParams.getCardName(), true)) :
                                "");

                        return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
                    }
                    return getErrorReturnData(5008, " Invalid card number, Failed while applying Luhn");
                } else {
                    return getParamErrorData("Please provide valid email details");
                }
            }

            case "CASH": {
                // pg CASH is appended before the bank code is checked; an invalid code still ends
                // with 5005, so the partial buffer is never returned.
                postParamsBuffer.append(getPostParamPair("pg", "CASH", true));

                if (paymentParams != null && paymentParams.getBankCode() != null &&
                        paymentParams.getBankCode().length() > 1) {
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            paymentParams.getBankCode(), true));
                    return getReturnData(0, "SUCCESS", postParamsBuffer.toString());
                } else
                    return getErrorReturnData(5005, "Invalid bank code please verify");
            }

            case "PAYU_MONEY":
                // PAYU_MONEY needs no bank code from the caller: it writes the lowercased code
                // 'payuw' and pg wallet, then returns.
                postParamsBuffer.append(getPostParamPair("bankcode",
                        "PAYUW".toLowerCase(),
                        true));
                postParamsBuffer.append(getPostParamPair("pg", "wallet", true));
                return getReturnData(0, "SUCCESS", postParamsBuffer.toString());

            // The 'clw' mode delegates the rest of the build, including its own validation and
            // result, to buildWalletParams.
            case "clw":
                return buildWalletParams(postParamsBuffer);

            case "BNPL":
                // pg BNPL is written first; a bank code of at least two characters is then
                // required, otherwise the build fails with 5005.
                postParamsBuffer.append(getPostParamPair("pg", "BNPL", true));
                if (paymentParams != null && paymentParams.getBankCode() != null
                        && paymentParams.getBankCode().length() > 1) {
                    postParamsBuffer.append(getPostParamPair("bankcode",
                            paymentParams.getBankCode(), true));
                    return getReturnData(0, "SUCCESS", postParamsBuffer.toString());
                } else
                    return getErrorReturnData(5005, "Invalid bank code please verify");

            case "SODEXO":
                // bankcode and pg are fixed. A non-empty source id takes precedence and no card
                // fields are added; otherwise a valid card number adds the card fields. If neither
                // holds, the build still succeeds with only the fixed pairs.
                postParamsBuffer.append(getPostParamPair("bankcode",
                        "SODEXO", true));
                postParamsBuffer.append(getPostParamPair("pg", "MC", true));

                if (paymentParams.getSourceId() != null &&
                        !paymentParams.getSourceId().equalsIgnoreCase("")) {
                    postParamsBuffer.append(getPostParamPair("source_id",
                            paymentParams.getSourceId(), true));
                } else if (paymentParams
                        .getCardNumber() != null &&
                        isValidCardNumber(paymentParams
                                .getCardNumber())) {
                    postParamsBuffer.append(getPostParamPair("ccnum", paymentParams
                            .getCardNumber(), true));
                    // The issuer test is the reverse of the CC branch's: non-SMAE cards come first
                    // and must carry a valid cvv and expiry, while SMAE cards below add them only
                    // when valid.
                    if (!getIssuer
                            (paymentParams.getCardNumber())
                            .contentEquals("SMAE")) {

                        if (isValidCvv(paymentParams
                                .getCardNumber(), paymentParams.getCvv())) {
                            postParamsBuffer.append(getPostParamPair("ccvv",
                                    paymentParams
                                            .getCvv(), true));
                        } else {
                            return getErrorReturnData(5009, " Invalid cvv, please verify");
                        }

                        try {
                            if (isValidExpiry(Integer.parseInt(paymentParams
                                            .getExpiryMonth()),
                                    Integer.parseInt(paymentParams.getExpiryYear()))) {
                                postParamsBuffer.append(getPostParamPair("ccexpyr",
                                        paymentParams
                                                .getExpiryYear(), true));
                                postParamsBuffer.append(getPostParamPair("ccexpmon",
                                        paymentParams
                                                .getExpiryMonth(), true));
                            } else {
                                return getErrorReturnData(5012, " It seems the card is expired!");
                            }
                        } catch (NumberFormatException nfe) {
                            return getErrorReturnData(5002, " It seems the card is expired!");
                        } catch (Exception e2) {
                            return getErrorReturnData(5001, " It seems the card is expired!");
                        }

                    } else {
                        if (isValidCvv(paymentParams
                                .getCardNumber(), paymentParams.getCvv())) {
                            postParamsBuffer.append(getPostParamPair("ccvv",
                                    paymentParams
                                            .getCvv(), true));
                        }
                        try {
                            if (isValidExpiry(Integer.parseInt(paymentParams
                                            .getExpiryMonth()),
                                    Integer.parseInt(paymentParams.getExpiryYear()))) {
                                postParamsBuffer.append(getPostParamPair("ccexpyr",
                                        paymentParams
                                                .getExpiryYear(), true));
                                postParamsBuffer.append(getPostParamPair("ccexpmon",
                                        paymentParams
                                                .getExpiryMonth(), true));
                            }

                        } catch (Exception e) {
                            // For SMAE cards an expiry that cannot be parsed gives 5023, while one
                            // that parses but is rejected is just left out.
                            return getErrorReturnData(5023, " Invalid expiry date");

                        }
                    }


                    // Same name fallback as the CC branch, but here both ccname and card_name are
                    // written whatever the store_card flag is.
                    String name_on_card = "PayuUser";
                    if (paymentParams.getNameOnCard() != null &&
                            paymentParams.getNameOnCard().trim().length() > 0) {
                        name_on_card = paymentParams.getNameOnCard();
                    }
                    String card_name = paymentParams.getCardName() == null ? name_on_card : paymentParams.getCardName();
                    postParamsBuffer.append(getPostParamPair("ccname", name_on_card, true));
                    postParamsBuffer.append(getPostParamPair("card_name", card_name, true));
                    // save_sodexo_card is written only for 0 or 1; any other value, such as -1,
                    // leaves the pair out.
                    postParamsBuffer.append(paymentParams.getSaveSodexoCard() == 1 || paymentParams.getSaveSodexoCard() == 0 ?
                            getPostParamPair("save_sodexo_card", "" + paymentParams.getSaveSodexoCard(), true) : "");
                }
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "NEFTRTGS":
                // NEFTRTGS takes no caller input beyond the common fields: the bank code EFTAXIS
                // and pg NEFTRTGS are fixed.
                postParamsBuffer.append(getPostParamPair("bankcode",
                        "EFTAXIS", true));
                postParamsBuffer.append(getPostParamPair("pg", "NEFTRTGS", true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "upi":
                // The checks run on the trimmed VPA in order: null, then empty, then longer than
                // 50, then the pattern. A 50-character address passes and 51 fails; ' a@b ' trims
                // to 'a@b' and passes. Each failure uses code 5022.
                if(paymentParams.getVpa()==null)
                    return getErrorReturnData(5022, "virtual address is null");
                if (paymentParams.getVpa().trim().length() == 0)
                    return getErrorReturnData(5022, "virtual address is empty");
                if (paymentParams.getVpa().trim().length() > 50)
                    return getErrorReturnData(5022, "virtual address length should be less then 50 charaters");
                String vpa = paymentParams.getVpa().trim();
                // matches() must cover the whole string, so the pattern needs at least one
                // character on each side of an '@': 'user@bank' passes, 'user@' and '@bank' fail.
                if (!Pattern.compile(".+@.+").matcher(vpa).matches())
                    return getErrorReturnData(5022, "INVALID VPA");
                if(hasBeneficiaryAccountNumber()) {
                    postParamsBuffer.append(getPostParamPair("bankcode", "UPITPV", true));
                    postParamsBuffer.append(getPostParamPair("api_version", "6", true));
                } else {
                    postParamsBuffer.append(getPostParamPair("bankcode", "upi".toLowerCase(), true));
                }
                postParamsBuffer.append(getPostParamPair("pg", "upi", true));
                // The trimmed address is written, so surrounding spaces never reach the output.
                postParamsBuffer.append(getPostParamPair("vpa", paymentParams.getVpa().trim(), true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "TEZ":
                // TEZ uses TEZTPV with api_version 6 when a beneficiary account number is set,
                // otherwise TEZ; the VPA is optional here and written trimmed only when non-empty.
                if(hasBeneficiaryAccountNumber()) {
                    postParamsBuffer.append(getPostParamPair("bankcode", "TEZTPV", true));
                    postParamsBuffer.append(getPostParamPair("api_version", "6", true));
                } else {
                    postParamsBuffer.append(getPostParamPair("bankcode", "TEZ", true));
                }
                postParamsBuffer.append(getPostParamPair("pg", "upi", true));
                if (!TextUtils.isEmpty(paymentParams.getVpa()))
                    postParamsBuffer.append(getPostParamPair("vpa", paymentParams.getVpa().trim(), true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "TEZOMNI":
                // With a beneficiary account number this mode uses UPITPV, the same code as the
                // upi case, rather than a code of its own.
                if (hasBeneficiaryAccountNumber()) {
                    postParamsBuffer.append(getPostParamPair("bankcode", "UPITPV", true));
                    postParamsBuffer.append(getPostParamPair("api_version", "6", true));
                } else {
                    postParamsBuffer.append(getPostParamPair("bankcode", "TEZOMNI".toLowerCase(), true));
                }
                postParamsBuffer.append(getPostParamPair("pg", "upi", true));
                // This mode expects a non-null phone, which is trimmed and sent as vpa_phone in
                // place of a VPA.
                postParamsBuffer.append(getPostParamPair("vpa_phone", paymentParams.getPhone().trim(), true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "OLA_MONEY":
                // OLA_MONEY and PPINTENT below both write a fixed bank code with pg CASH and need
                // no other input.
                postParamsBuffer.append(getPostParamPair("bankcode", "OLAM", true));
                postParamsBuffer.append(getPostParamPair("pg", "CASH", true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));

            case "SAMPAY":
                // The appends are chained because StringBuffer.append returns the same buffer; the
                // bank code is the lowercased form of 'SAMPAY' while pg keeps the uppercase text.
                postParamsBuffer.append(getPostParamPair("bankcode",
                        "SAMPAY".toLowerCase(), true))
                        .append(getPostParamPair("pg",
                                "SAMPAY", true));
                return getReturnData(0, "SUCCESS", postParamsBuffer.toString());

            case "PPINTENT":
                postParamsBuffer.append(getPostParamPair("bankcode", "PPINTENT", true));
                postParamsBuffer.append(getPostParamPair("pg", "CASH", true));
                return getReturnData(0, "SUCCESS", trimAmpersand(postParamsBuffer.toString()));
        }
        // Reached by a mode that passed the entry check but matched no case above; the common
        // fields alone make up the successful result.
        return getReturnData(0, "SUCCESS", postParamsBuffer.toString());
    }

    /**
     * Completes a 'clw' request in the shared buffer: pg is the uppercased 'CLW', then a non-empty
     * bank code (5005) and wallet URN (5001) are required. Errors here pass the code, 'ERROR' and
     * the message to getReturnData rather than going through getErrorReturnData.
     */
    public final PostData buildWalletParams(StringBuffer postParamsBuffer) {
        postParamsBuffer.append(getPostParamPair("pg", "clw".toUpperCase(),
                true));

        if (paymentParams != null && paymentParams.getBankCode() != null &&
                !paymentParams.getBankCode().isEmpty()) {
            postParamsBuffer.append(getPostParamPair("bankcode",
                    paymentParams.getBankCode(), true));
        } else {
            PostData pd = getReturnData(5005,
                    "ERROR", "Invalid bank code please verify");
            return pd;
        }

        if (paymentParams != null && paymentParams.getWalletUrn() != null &&
                !paymentParams.getWalletUrn().isEmpty()) {
            postParamsBuffer.append(getPostParamPair("walletUrn",
                    paymentParams.getWalletUrn(), true));
        } else {
            PostData pd = getReturnData(5001,
                    "ERROR", "Wallet Urn is missing");
            return pd;

        }

        // A null load amount is allowed and ends the build successfully without load_amount; an
        // empty string or text that does not parse as a double returns 5003. The unparsed string
        // is what gets written.
        if (paymentParams != null && paymentParams.getLoadAmount() != null) {
            String loadAmount = paymentParams.getLoadAmount();
            if (loadAmount != null &&
                    !loadAmount.isEmpty()) {
                try {
                    Double.parseDouble(loadAmount);
                } catch (NumberFormatException nfe) {
                    return getReturnData(5003, "ERROR", "Amount should be a Double value example 5.00");
                }
                postParamsBuffer.append(getPostParamPair("load_amount",
                        paymentParams.getLoadAmount(),
                        true));
            } else {
                return getReturnData(5003,
                        "ERROR",
                        "Amount should be a Double value example 5.00");
            }
        } else {
            PostData pd = getReturnData(0,
                    "SUCCESS",
                    postParamsBuffer.toString());
            return pd;
        }

        return getReturnData(0,
                "SUCCESS",
                postParamsBuffer.toString());
    }

    /**
     * True unless the code ends with 'TPV' and no beneficiary account number is set; a null code
     * counts as valid. For example 'ABCTPV' with an empty account number gives false, while 'ABC'
     * gives true either way. The suffix test is case-sensitive, so 'abctpv' counts as non-TPV.
     */
    public final boolean isBankCodeValid() {
        String bankCode = paymentParams.getBankCode();
        return bankCode == null || !bankCode.endsWith("TPV") || hasBeneficiaryAccountNumber();
    }

    /**
     * Returns null on success after appending one threeDS2RequestData pair, or an error PostData
     * and appends nothing: 5001 names the first missing field and 5024 covers a JSON failure. The
     * checks run in a fixed order and stop at the first gap.
     */
    public final PostData appendThreeDs2Data(StringBuffer postParamsBuffer) {
        JSONObject sdkDetailsObject = new JSONObject();
        JSONObject sdkEphemPubKeyObject = new JSONObject();
        JSONObject finalThreeDs2JsonObject = new JSONObject();
        JSONObject deviceRenderOptionObject = new JSONObject();
        // The four string fields must be non-empty, whereas the ephemeral key object and its crv,
        // kty, x and y only need to be non-null, so empty strings pass for those.
        if (TextUtils.isEmpty(paymentParams.getSdkInfo().getSdkEncData()))
            return getReturnData(5001, "ERROR", "Mandatory param " +
                    "sdk enc data is missing");
        else if (TextUtils.isEmpty(paymentParams.getSdkInfo().getSdkAppId()))
            return getReturnData(5001, "ERROR", "Mandatory param " +
                    "sdk app id is missing");
        else if (TextUtils.isEmpty(paymentParams.getSdkInfo().getSdkReferenceNumber()))
            return getReturnData(5001, "ERROR", "Mandatory param " +
                    "sdk reference number is missing");
        else if (TextUtils.isEmpty(paymentParams.getSdkInfo().getSdkTransId()))
            return getReturnData(5001, "ERROR", "Mandatory param " +
                    "sdk trans id is missing");
        else if (paymentParams.getSdkInfo().getSdkEphemPubKey() == null)
            return getReturnData(5001, "ERROR", "Mandatory param sdk ephem is " +
                    "missing");
        else if (paymentParams.getSdkInfo().getSdkEphemPubKey().getCrv() == null)
            return getReturnData(5001, "ERROR", "Mandatory param ephem crv is " +
                    "missing");
        else if (paymentParams.getSdkInfo().getSdkEphemPubKey().getKty() == null)
            return getReturnData(5001, "ERROR", "Mandatory param ephem kty is " +
                    "missing");
        else if (paymentParams.getSdkInfo().getSdkEphemPubKey().getX() == null)
            return getReturnData(5001, "ERROR", "Mandatory param ephem x is " +
                    "missing");
        else if (paymentParams.getSdkInfo().getSdkEphemPubKey().getY() == null)
            return getReturnData(5001, "ERROR", "Mandatory param ephem y is " +
                    "missing");

        try {
            sdkDetailsObject.put("sdkEncData", paymentParams.getSdkInfo().getSdkEncData());
            sdkDetailsObject.put("sdkAppID", paymentParams.getSdkInfo().getSdkAppId());
            sdkDetailsObject.put("sdkReferenceNumber", paymentParams.getSdkInfo().getSdkReferenceNumber());
            sdkDetailsObject.put("sdkTransID", paymentParams.getSdkInfo().getSdkTransId());
            // sdkMaxTimeout and the device render options are not validated above, so they are
            // copied as they come.
            sdkDetailsObject.put("sdkMaxTimeout", paymentParams.getSdkInfo().getSdkMaxTimeout());
            deviceRenderOptionObject.put("sdkInterface", paymentParams.getSdkInfo().getDeviceRenderOptions().getSdkInterface());
            // The UI types are wrapped in a JSONArray so they serialize as a JSON list inside
            // deviceRenderOptions.
            deviceRenderOptionObject.put("sdkUiType", new JSONArray(paymentParams.getSdkInfo().getDeviceRenderOptions().getSdkUiType()));
            sdkDetailsObject.put("deviceRenderOptions", deviceRenderOptionObject);
            sdkEphemPubKeyObject.put("crv", paymentParams.getSdkInfo().getSdkEphemPubKey().getCrv());
            sdkEphemPubKeyObject.put("kty", paymentParams.getSdkInfo().getSdkEphemPubKey().getKty());
            sdkEphemPubKeyObject.put("x", paymentParams.getSdkInfo().getSdkEphemPubKey().getX());
            sdkEphemPubKeyObject.put("y", paymentParams.getSdkInfo().getSdkEphemPubKey().getY());
            sdkDetailsObject.put("sdkEphemPubKey", sdkEphemPubKeyObject);
            // The final object nests sdkInfo, holding deviceRenderOptions and sdkEphemPubKey, next
            // to a fixed deviceChannel of 'APP' and the threeDSVersion from the parameters.
            finalThreeDs2JsonObject.put("sdkInfo", sdkDetailsObject);
            finalThreeDs2JsonObject.put("deviceChannel", "APP");
            finalThreeDs2JsonObject.put("threeDSVersion", paymentParams.getThreeDSVersion());
        } catch (JSONException e) {
            return getReturnData(5024, "ERROR", "Invalid SDK Info details");
        }
        postParamsBuffer.append(getPostParamPair("threeDS2RequestData",
                finalThreeDs2JsonObject.toString(), true));
        // Null tells buildPostData that the pair was appended and the build should continue.
        return null;
    }

    /**
     * An empty string counts as absent. This flag switches bank codes to their TPV forms and makes
     * buildPostData add the beneficiarydetail JSON.
     */
    public final boolean hasBeneficiaryAccountNumber() {
        return paymentParams.getBeneficiaryAccountNumber() != null && !paymentParams.getBeneficiaryAccountNumber().isEmpty();
    }

    /**
     * Same contract as appendThreeDs2Data: null after appending the SI pairs, otherwise an error
     * PostData. api_version, si and free_trial are appended before any validation, so a later
     * failure leaves them in a buffer the caller then discards.
     */
    public final PostData appendStandingInstructions(StringBuffer postParamsBuffer) {
        SIParams siParams = paymentParams.getSiParams();
        // A free trial forces api_version 11 and ignores the version held in siParams; free_trial
        // is then written as '1', otherwise '0'.
        if(siParams.isFreeTrial()) {
            postParamsBuffer.append(getPostParamPair("api_version", "11", true));
        } else {
            postParamsBuffer.append(getPostParamPair("api_version", siParams.getApiVersion(), true));
        }
        postParamsBuffer.append(getPostParamPair("si", siParams.getSi(), true));
        postParamsBuffer.append(getPostParamPair("free_trial", siParams.isFreeTrial() ? "1" : "0", true));
        JSONObject siDetails = new JSONObject();
        // A billing cycle is required; a null cycle skips every date and detail check and returns
        // 5037 from the else branch at the end.
        if (siParams.getSiDetails().getBillingCycle() != null && Arrays.asList(BillingCycle.values()).contains(siParams.getSiDetails().getBillingCycle())) {
            String paymentStartDate = siParams.getSiDetails().getPaymentStartDate();
            // The start date must be in yyyy-MM-dd form and not earlier than today, compared
            // through getDayTimestamp on both sides; unparseable text and past dates share code
            // 5031.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startdate = sdf.parse(paymentStartDate);
                if (getDayTimestamp(startdate) < getDayTimestamp(new Date())) {
                    PostData pd = getReturnData(5031,
                            "ERROR",
                            "Invalid start date");
                    return pd;
                }
            } catch (ParseException e) {
                PostData pd = getReturnData(5031,
                        "ERROR",
                        "Invalid start date");
                return pd;
            }
            // The end date is checked on its own first (5032) and only then against the start date
            // (5033), so a malformed end date never reaches the range check.
            if (!isValidDate(siParams.getSiDetails().getPaymentEndDate())) {
                PostData pd = getReturnData(5032,
                        "ERROR",
                        "Invalid end date");
                return pd;
            }
            if (!isValidDateRange(siParams.getSiDetails().getPaymentStartDate(), siParams.getSiDetails().getPaymentEndDate())) {
                PostData pd = getReturnData(5033,
                        "ERROR",
                        "End date should be greater than start date");
                return pd;
            }
            try {

                // The detail JSON takes billing amount, currency, interval and both dates as
                // given, and the cycle by its enum name.
                siDetails.put("billingAmount", siParams.getSiDetails().getBillingAmount());
                siDetails.put("billingCurrency", siParams.getSiDetails().getBillingCurrency());
                siDetails.put("billingCycle", siParams.getSiDetails().getBillingCycle().name());
                siDetails.put("billingInterval", siParams.getSiDetails().getBillingInterval());
                siDetails.put("paymentStartDate", siParams.getSiDetails().getPaymentStartDate());
                siDetails.put("paymentEndDate", siParams.getSiDetails().getPaymentEndDate());
                // Remarks are optional and capped at 50 characters: 50 passes, 51 returns 5039.
                if(!TextUtils.isEmpty(siParams.getSiDetails().getRemarks())){
                    if(siParams.getSiDetails().getRemarks().length() > 50){
                        PostData pd = getReturnData(5039,
                                "ERROR",
                                "Remarks can be maximum of 50 characters");
                        return pd;
                    }else {
                        siDetails.put("remarks", siParams.getSiDetails().getRemarks());
                    }
                }
            } catch (JSONException e) {
                return getReturnData(5024, "ERROR", "Invalid standing instructions details");
            }

            // Mode-specific SI data: NB needs full beneficiary details from siParams, CC needs the
            // bank code and payment mode that the CC branch of buildPostData then leaves out, and
            // upi adds optional billing fields to siDetails. Other modes add nothing extra. The
            // comparisons ignore case, unlike the switch in buildPostData.
            if (paymentMode.equalsIgnoreCase("NB")) {
                BeneficiaryDetails beneficiaryDetails = siParams.getBeneficiaryDetails();
                // The account number is required and must have at least 8 characters: '1234567'
                // returns 5038, an empty value 5001.
                if (!TextUtils.isEmpty(beneficiaryDetails.getAccountNumber())) {
                    if (beneficiaryDetails.getAccountNumber().length() < 8){
                        return getReturnData(5038, "ERROR", "Please enter atleast 8 digit account number");
                    }
                } else {
                    return getReturnData(5001, "ERROR", "Mandatory param account number is missing");
                }
                // Holder name, IFSC code and account type are each required, checked in that
                // order, and all report code 5001 with their own message.
                if (TextUtils.isEmpty(beneficiaryDetails.getBeneficiaryName()))
                    return getReturnData(5001, "ERROR", "Mandatory param account holder name is missing");

                if (TextUtils.isEmpty(beneficiaryDetails.getIfscCode()))
                    return getReturnData(5001, "ERROR", "Mandatory param account ifsc code is missing");

                if (beneficiaryDetails.getAccountType() == null ||
                        !Arrays.asList(BeneficiaryAccountType.values()).contains(beneficiaryDetails.getAccountType())) {
                    return getReturnData(5001, "ERROR", "Mandatory param account type is missing");
                }

                // The beneficiary JSON is appended as its own beneficiarydetail pair, separate
                // from si_details.
                JSONObject beneficiaryDetail = new JSONObject();
                try {
                    beneficiaryDetail.put("beneficiaryName", beneficiaryDetails.getBeneficiaryName());
                    beneficiaryDetail.put("beneficiaryAccountNumber", beneficiaryDetails.getAccountNumber());
                    beneficiaryDetail.put("ifscCode", beneficiaryDetails.getIfscCode());
                    beneficiaryDetail.put("beneficiaryAccountType", beneficiaryDetails.getAccountType());
                    // verificationMode is optional and added only when non-empty.
                    if (!TextUtils.isEmpty(beneficiaryDetails.getVerificationMode()))
                        beneficiaryDetail.put("verificationMode", beneficiaryDetails.getVerificationMode());
                    postParamsBuffer.append(getPostParamPair("beneficiarydetail", beneficiaryDetail.toString(), true));
                } catch (JSONException e) {
                    return getReturnData(5024, "ERROR", "Invalid beneficiary details");
                }

            } else if (paymentMode.equalsIgnoreCase("CC")) {
                // For CC mandates the bank code and pg come from siParams rather than being fixed,
                // and both are required with code 5001.
                if (TextUtils.isEmpty(siParams.getCcBankCode())) {
                    return getReturnData(5001, "ERROR", "Mandatory param bank code is missing");
                } else {
                    postParamsBuffer.append(getPostParamPair("bankcode", siParams.getCcBankCode(), true));
                }

                if (TextUtils.isEmpty(siParams.getCcPaymentMode())) {
                    return getReturnData(5001, "ERROR", "Mandatory param payment mode is missing");
                } else {
                    postParamsBuffer.append(getPostParamPair("pg", siParams.getCcPaymentMode(), true));
                }
            } else if (paymentMode.equalsIgnoreCase("upi")) {
                // The UPI-only fields go into siDetails, not straight into the buffer; each is
                // added only when set.
                try {
                    if (siParams.getSiDetails().getBillingLimit() != null && Arrays.asList(BillingLimit.values()).contains(siParams.getSiDetails().getBillingLimit())) {
                        siDetails.put("billingLimit", siParams.getSiDetails().getBillingLimit().name());
                    }

                    if (siParams.getSiDetails().getBillingRule() != null && Arrays.asList(BillingRule.values()).contains(siParams.getSiDetails().getBillingRule())) {
                        siDetails.put("billingRule", siParams.getSiDetails().getBillingRule().name());
                    }

                    if (!TextUtils.isEmpty(siParams.getSiDetails().getBillingDate())) {
                        siDetails.put("billingDate", siParams.getSiDetails().getBillingDate());
                    }
                } catch (JSONException e) {
                    return getReturnData(5024, "ERROR", "Invalid standing instructions details");
                }
            }
            // siDetails is serialized only now, after the mode branch, so the UPI-only fields end
            // up inside si_details.
            postParamsBuffer.append(getPostParamPair("si_details", siDetails.toString(), true));
        } else {
            // No billing cycle was given, so none of the SI details above were validated or
            // written.
            return getReturnData(5037, "ERROR", "Invalid billing cycle value passed");
        }
        // Null tells buildPostData that every SI pair was appended and the build should continue.
        return null;

    }

    /**
     * An empty string counts as absent; buildPostData consults this only when a beneficiary
     * account number is present, to decide whether the ifscCode key is written.
     */
    public final boolean hasBeneficiaryIfscCode() {
        return paymentParams.getIfscCode() != null && !paymentParams.getIfscCode().isEmpty();
    }

}
