// Stand-in for the gateway SDK's standing-instruction (recurring payment) parameters (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams;

/**
 * Standing-instruction settings with schedule and beneficiary; nothing here sets a field, so
 * getters give null and isFreeTrial false.
 */
public class SIParams {

    private String apiVersion;
    private String si;
    private boolean freeTrial;
    private String ccBankCode;
    private String ccPaymentMode;
    private SIParamsDetails siDetails;
    private BeneficiaryDetails beneficiaryDetails;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getSi() {
        return si;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public String getCcBankCode() {
        return ccBankCode;
    }

    public String getCcPaymentMode() {
        return ccPaymentMode;
    }

    public SIParamsDetails getSiDetails() {
        return siDetails;
    }

    public BeneficiaryDetails getBeneficiaryDetails() {
        return beneficiaryDetails;
    }
}
