// Stand-in for the gateway SDK's BillingCycle enum (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingCycle {
}
