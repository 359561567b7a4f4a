// Stand-in for the gateway SDK's standing-instruction beneficiary (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams;

import com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType;

/**
 * Beneficiary of a standing instruction; nothing here sets a field, so each getter returns null.
 */
public class BeneficiaryDetails {

    private String beneficiaryName;
    private String accountNumber;
    private BeneficiaryAccountType accountType;
    private String ifscCode;
    private String verificationMode;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public BeneficiaryAccountType getAccountType() {
        return accountType;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getVerificationMode() {
        return verificationMode;
    }
}
