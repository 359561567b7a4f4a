/*
 * Relative endpoint paths for the credit API; all but the onboarding path sit under the shared
 * credit prefix, for example credit/history/dues.
 */
package com.fsn.nykaa.credit.utils

private const val CREDIT_BASE_ENDPOINT = "credit"
const val CREDIT_ONBOARDING_UPS = "user"
const val CREDIT_GET_ALL_DETAILS = "$CREDIT_BASE_ENDPOINT/user/getAllDetails"
const val CREDIT_HISTORY_ALL = "$CREDIT_BASE_ENDPOINT/history/all"
const val CREDIT_HISTORY_DUES = "$CREDIT_BASE_ENDPOINT/history/dues"
const val CREDIT_REPAYMENT = "$CREDIT_BASE_ENDPOINT/history/repayment"
