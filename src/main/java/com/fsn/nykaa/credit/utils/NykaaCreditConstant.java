/*
 * Shared string keys and request tags for credit code, all public static final String values.
 */
package com.fsn.nykaa.credit.utils;

public class NykaaCreditConstant {

    public static final String CREDIT_APP_VERSION = "version";
    public static final String CREDIT_CURRENT_DUES_REQ_TAG = "CREDIT_CURRENT_DUES_REQ_TAG";
    public static final String CREDIT_UPS_REQ_TAG = "credit_ups";
    public static final String CREDIT_USER_REQ_TAG = "credit_user";
    public static final String CUSTOMER_ID = "customerId";
    public static final String USER_ID = "user_id";
    public static final String ATTRIBUTES = "attributes";
    public static final String CATALOG_TAG_FILTER = "catalog_tag_filter";
    /**
     * Two literals joined by + still form a compile-time constant, inlined into callers like the
     * other fields.
     */
    public static final String CREDIT_PAGE_TYPE = "nykaa"+"d-credit";
    public static final String CREDIT_REPAYMENT_REQ_TAG = "credit_repayment";
}
