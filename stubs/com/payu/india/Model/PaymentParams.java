package com.payu.india.Model;

// Stand-in for the gateway SDK's PaymentParams (no registry serves the SDK): the post builder's payment parameters under the SDK's name.

/**
 * The fields of one payment that the post is built from.
 */
public class PaymentParams extends com.payu.paymentparamhelper.PaymentParams {
}
