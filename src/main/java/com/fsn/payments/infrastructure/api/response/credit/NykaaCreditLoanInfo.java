/*
 * Holds one credit line as parsed: its limits are doubles that stay 0.0 when absent, and its
 * onboarding status is raw text.
 */
package com.fsn.payments.infrastructure.api.response.credit;

/**
 * One store-credit line: its limits and onboarding status.
 */
public class NykaaCreditLoanInfo {

    private double availableCreditLimit;

    private double totalCreditLimit;

    private String creditOnboardingStatus;

    public double getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public double getTotalCreditLimit() {
        return totalCreditLimit;
    }

    public String getCreditOnboardingStatus() {
        return creditOnboardingStatus;
    }
}
