package com.fsn.payments.infrastructure.api.response.credit;

import java.util.List;

/**
 * The customer's store-credit data and how long (seconds) it may be cached.
 */
public class NykaaCreditGetDataResponse {

    private boolean creditEnabled;

    private int cacheTimeout;

    private List<NykaaCreditLoanInfo> loanInfoList;

    public boolean isCreditEnabled() {
        return creditEnabled;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    public List<NykaaCreditLoanInfo> getLoanInfoList() {
        return loanInfoList;
    }
}
