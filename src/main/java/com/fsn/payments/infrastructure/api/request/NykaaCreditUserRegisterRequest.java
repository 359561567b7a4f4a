package com.fsn.payments.infrastructure.api.request;

/**
 * Registers the customer for store credit, from a landing page with a partner.
 */
public class NykaaCreditUserRegisterRequest {

    private String landingPage;

    private String creditPartner;

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setCreditPartner(String creditPartner) {
        this.creditPartner = creditPartner;
    }
}
