// Stand-in for the gateway SDK's BillingLimit enum (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingLimit {
}
