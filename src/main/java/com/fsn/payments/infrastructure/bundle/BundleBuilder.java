/*
 * Reads and writes three string arguments under fixed keys in one Bundle. Built from a fragment,
 * it wraps that fragment's own arguments object, so setters write straight into it and build
 * returns that same instance, not a copy. A getter returns null for a key that was never put.
 */
package com.fsn.payments.infrastructure.bundle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Writes the arguments of the library's screens into a Bundle, and reads them back from a
 * fragment's arguments.
 */
public class BundleBuilder {

    private static final String LANDING_PAGE = "landingPage";
    private static final String CREDIT_PARTNER = "creditPartner";
    private static final String PAYMENT_METHOD = "paymentMethod";

    private final Bundle bundle;

    public BundleBuilder() {
        bundle = new Bundle();
    }

    public BundleBuilder(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        // When the fragment has no arguments, the fresh Bundle is not attached to it, so setters
        // here reach the fragment only if build's result goes to setArguments.
        bundle = arguments != null ? arguments : new Bundle();
    }

    public void setLandingPage(String landingPage) {
        bundle.putString(LANDING_PAGE, landingPage);
    }

    public String getLandingPage() {
        return bundle.getString(LANDING_PAGE);
    }

    public void setCreditPartner(String creditPartner) {
        bundle.putString(CREDIT_PARTNER, creditPartner);
    }

    public String getCreditPartner() {
        return bundle.getString(CREDIT_PARTNER);
    }

    public void setPaymentMethod(String paymentMethod) {
        bundle.putString(PAYMENT_METHOD, paymentMethod);
    }

    public String getPaymentMethod() {
        return bundle.getString(PAYMENT_METHOD);
    }

    public Bundle build() {
        return bundle;
    }
}
