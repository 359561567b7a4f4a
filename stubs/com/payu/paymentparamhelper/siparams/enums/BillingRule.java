// Stand-in for the gateway SDK's BillingRule enum (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingRule {
}
