// Stand-in for the gateway SDK's BeneficiaryAccountType enum (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams.enums;

public enum BeneficiaryAccountType {
}
