package com.fsn.payments.infrastructure.api.response;

/**
 * One EMI plan: its months, interest and amounts.
 */
public class EmiTenure {

    private String bankCode;

    private String emiTenure;

    private double emiInterestRate;

    private double emiAmountWithInterest;

    private double emiTotalInterestPaid;

    private double transactionAmt;

    private double totalAmountPaidWithInterest;

    public String getBankCode() {
        return bankCode;
    }

    public String getEmiTenure() {
        return emiTenure;
    }

    public double getEmiInterestRate() {
        return emiInterestRate;
    }

    public double getEmiAmountWithInterest() {
        return emiAmountWithInterest;
    }

    public double getEmiTotalInterestPaid() {
        return emiTotalInterestPaid;
    }

    public double getTransactionAmt() {
        return transactionAmt;
    }

    public double getTotalAmountPaidWithInterest() {
        return totalAmountPaidWithInterest;
    }
}
