// Stand-in for the gateway SDK's payment constants (no registry serves the SDK): the accepted payment modes and the order of the common parameters.
package com.payu.paymentparamhelper;

import java.util.Arrays;
import java.util.List;

public class AccountDeleteState {

    /** Payment modes the post builder accepts as pg. */
    public static final List<String> pgTypes = Arrays.asList("NB", "INTENT", "PAY_BY_REWARDS", "CC", "EMI", "CASH",
            "PAYU_MONEY", "clw", "BNPL", "upi", "TEZ", "OLA_MONEY", "SAMPAY", "PPINTENT");

    /** The common parameters, in the order they are appended to every post. */
    public static final String[] paramNames = {"key", "txnid", "amount", "productinfo", "firstname", "email", "surl",
            "furl", "hash", "udf1", "udf2", "udf3", "udf4", "udf5", "user_credentials", "&sdk_retry=1"};
}
