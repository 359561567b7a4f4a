/*
 * Holds one fixed int identifier, global, as a compile-time constant.
 */
package com.fsn.payments;

public abstract class PaymentGlobalIds {
    public static final int global = 2131689474;
}
